/*
 * Connects MeFragment to its inflated layout through ButterKnife. The constructor looks up each
 * bound id under the source view, casts it and stores it in the fragment's field. For the fourteen
 * clickable ids, it also attaches a DebouncingOnClickListener that forwards to MeFragment.onClick,
 * and keeps the view in a private field of this class. unbind reverses all of this: it nulls the
 * fragment's fields, detaches each kept listener and clears the kept views. It is valid only once
 * per binding, and a second call throws.
 */
package com.telnetro.bus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.bus.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, where a null value marks the binding as already
   * released.
   */
  private MeFragment target;

  /**
   * Clickable views are held here as well as in the fragment's fields, so that unbind can still
   * remove their listeners after the fragment's fields have been nulled.
   */
  private View btnTitleBackView;
  private View rlSelectCityView;
  private View rlCurrentVersionView;
  private View rlCallServiceView;
  private View rlToolSetView;
  private View rlOfflineMapView;
  private View rlMessageBookView;
  private View rlAboutProtocolView;
  private View rlUserCenterView;
  private View rlComplaintView;
  private View rlAboutUsView;
  private View rlChangeLanguageView;
  private View rlShareView;
  private View rlMultiMapView;

  /**
   * Must run on the main thread. source is the root returned by inflate, and each required lookup
   * fails with the given description if its id is missing under it.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Non-clickable views use findRequiredViewAsType, which looks up and casts in one step.
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tvTitleText, "field 'mTvTitleText'", TextView.class);
    View view;
    // Clickable views are looked up first as a plain View, because that same object is then cast
    // for the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btnTitleBack, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.btnTitleBack, "field 'mIvTitleBack'", ImageView.class);
    btnTitleBackView = view;
    // The debouncing listener drops a click that arrives in quick succession after another one, so
    // a double tap does not, for example, open SetChangeCityActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view itself, so that onClick can choose its branch by getId().
        target.onClick(p0);
      }
    });
    // mBtnTitleMore is only bound; no click listener is attached to it here.
    target.mBtnTitleMore = Utils.findRequiredViewAsType(source, R.id.btnTitleMore, "field 'mBtnTitleMore'", ImageButton.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    target.mTvChangeCity = Utils.findRequiredViewAsType(source, R.id.tvChangeCity, "field 'mTvChangeCity'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'mTvVersionName'", TextView.class);
    target.mTvToolSet = Utils.findRequiredViewAsType(source, R.id.tvToolSet, "field 'mTvToolSet'", TextView.class);
    target.mTvOfflineMap = Utils.findRequiredViewAsType(source, R.id.tvOfflineMap, "field 'mTvOfflineMap'", TextView.class);
    target.mTvComplaint = Utils.findRequiredViewAsType(source, R.id.tvComplaint, "field 'mTvComplaint'", TextView.class);
    target.mTvOpinion = Utils.findRequiredViewAsType(source, R.id.tvOpinion, "field 'mTvOpinion'", TextView.class);
    target.mTvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.tvChangeLanguage, "field 'mTvChangeLanguage'", TextView.class);
    target.mTvAboutus = Utils.findRequiredViewAsType(source, R.id.tvAboutus, "field 'mTvAboutus'", TextView.class);
    target.mTvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'mTvSet'", TextView.class);
    // The city row follows the same find, cast, keep and listen pattern as the back button, and so
    // does each clickable row after it.
    view = Utils.findRequiredView(source, R.id.rlSelectCity, "field 'mRlSelectCity' and method 'onClick'");
    target.mRlSelectCity = Utils.castView(view, R.id.rlSelectCity, "field 'mRlSelectCity'", RelativeLayout.class);
    rlSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCurrentVersion, "field 'mRlCurrentVersion' and method 'onClick'");
    target.mRlCurrentVersion = Utils.castView(view, R.id.rlCurrentVersion, "field 'mRlCurrentVersion'", RelativeLayout.class);
    rlCurrentVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCallService, "field 'mRlCallService' and method 'onClick'");
    target.mRlCallService = Utils.castView(view, R.id.rlCallService, "field 'mRlCallService'", RelativeLayout.class);
    rlCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvCallService is bound for its text only; the click belongs to its parent row
    // rlCallService.
    target.mTvCallService = Utils.findRequiredViewAsType(source, R.id.tvCallService, "field 'mTvCallService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlToolSet, "field 'mRlToolSet' and method 'onClick'");
    target.mRlToolSet = Utils.castView(view, R.id.rlToolSet, "field 'mRlToolSet'", RelativeLayout.class);
    rlToolSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOfflineMap, "field 'mRlOfflineMap' and method 'onClick'");
    target.mRlOfflineMap = Utils.castView(view, R.id.rlOfflineMap, "field 'mRlOfflineMap'", RelativeLayout.class);
    rlOfflineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessageBook, "field 'mRlMessageBook' and method 'onClick'");
    target.mRlMessageBook = Utils.castView(view, R.id.rlMessageBook, "field 'mRlMessageBook'", RelativeLayout.class);
    rlMessageBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description and assignment use rlAboutProtocol without the m prefix, because they must
    // match the fragment's field name exactly.
    view = Utils.findRequiredView(source, R.id.rlAboutProtocol, "field 'rlAboutProtocol' and method 'onClick'");
    target.rlAboutProtocol = Utils.castView(view, R.id.rlAboutProtocol, "field 'rlAboutProtocol'", RelativeLayout.class);
    rlAboutProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserCenter, "field 'mRlUserCenter' and method 'onClick'");
    target.mRlUserCenter = Utils.castView(view, R.id.rlUserCenter, "field 'mRlUserCenter'", RelativeLayout.class);
    rlUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComplaint, "field 'mRlComplaint' and method 'onClick'");
    target.mRlComplaint = Utils.castView(view, R.id.rlComplaint, "field 'mRlComplaint'", RelativeLayout.class);
    rlComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboutUs, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rlAboutUs, "field 'mRlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChangeLanguage, "field 'mRlChangeLanguage' and method 'onClick'");
    target.mRlChangeLanguage = Utils.castView(view, R.id.rlChangeLanguage, "field 'mRlChangeLanguage'", RelativeLayout.class);
    rlChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShare, "field 'mRlShare' and method 'onClick'");
    target.mRlShare = Utils.castView(view, R.id.rlShare, "field 'mRlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMultiMap is the last clickable row. Its clicks reach onClick, which calls changeMap.
    view = Utils.findRequiredView(source, R.id.rlMultiMap, "field 'mRlMultiMap' and method 'onClick'");
    target.mRlMultiMap = Utils.castView(view, R.id.rlMultiMap, "field 'mRlMultiMap'", RelativeLayout.class);
    rlMultiMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second call: once target is null the bindings are gone, so calling again
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so that any later call trips the guard above.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy, so those
    // views can be collected after the view is destroyed.
    target.mTvTitleText = null;
    target.mIvTitleBack = null;
    target.mBtnTitleMore = null;
    target.mTvCity = null;
    target.mTvChangeCity = null;
    target.mTvVersion = null;
    target.mTvVersionName = null;
    target.mTvToolSet = null;
    target.mTvOfflineMap = null;
    target.mTvComplaint = null;
    target.mTvOpinion = null;
    target.mTvChangeLanguage = null;
    target.mTvAboutus = null;
    target.mTvSet = null;
    target.mRlSelectCity = null;
    target.mRlCurrentVersion = null;
    target.mRlCallService = null;
    target.mTvCallService = null;
    target.mRlToolSet = null;
    target.mRlOfflineMap = null;
    target.mRlMessageBook = null;
    target.rlAboutProtocol = null;
    target.mRlUserCenter = null;
    target.mRlComplaint = null;
    target.mRlAboutUs = null;
    target.mRlChangeLanguage = null;
    target.mRlShare = null;
    target.mRlMultiMap = null;

    // Removing each listener breaks the link from the kept view back to the fragment through the
    // listener, and then the kept view reference is dropped.
    btnTitleBackView.setOnClickListener(null);
    btnTitleBackView = null;
    rlSelectCityView.setOnClickListener(null);
    rlSelectCityView = null;
    rlCurrentVersionView.setOnClickListener(null);
    rlCurrentVersionView = null;
    rlCallServiceView.setOnClickListener(null);
    rlCallServiceView = null;
    rlToolSetView.setOnClickListener(null);
    rlToolSetView = null;
    rlOfflineMapView.setOnClickListener(null);
    rlOfflineMapView = null;
    rlMessageBookView.setOnClickListener(null);
    rlMessageBookView = null;
    rlAboutProtocolView.setOnClickListener(null);
    rlAboutProtocolView = null;
    rlUserCenterView.setOnClickListener(null);
    rlUserCenterView = null;
    rlComplaintView.setOnClickListener(null);
    rlComplaintView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlChangeLanguageView.setOnClickListener(null);
    rlChangeLanguageView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlMultiMapView.setOnClickListener(null);
    rlMultiMapView = null;
  }
}
