/*
 * Finds the views of the query screen inside a given root view, assigns seventeen of them to
 * fields of a QueryFragment, and sends clicks from nine of them to the fragment's single
 * onClick(View) method. The constructor does every lookup and listener registration in one pass on
 * the UI thread; unbind() later nulls those fields and removes the listeners. The binder stores
 * its own reference to each clickable view, because three of them have no fragment field and the
 * others' fields are cleared before the listeners are detached.
 */
package com.telnetro.bus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.bus.R;
import com.telnetro.bus.widget.ImageCycleView;
import com.telnetro.bus.widget.MarqueeView;

public class QueryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in. It is set by the constructor and nulled by unbind(), which uses null
   * here to detect a repeated call.
   */
  private QueryFragment target;

  /**
   * These references exist so unbind() can detach listeners. The first six views also back
   * fragment fields, while the last three (route number, route search, station exchange) are held
   * only here.
   */
  private View view2131755683;

  private View view2131755685;

  private View view2131755400;

  private View view2131755687;

  private View view2131755689;

  private View view2131755691;

  private View view2131755308;

  private View view2131755692;

  private View view2131755693;

  /**
   * Every id must be present in source with the expected class. Otherwise the library throws with
   * the quoted text naming the missing field or method, so a layout that drops one of these ids
   * fails when binding starts, not later.
   */
  @UiThread
  public QueryFragment_ViewBinding(final QueryFragment target, View source) {
    this.target = target;

    View view;
    target.mImageCycleView = Utils.findRequiredViewAsType(source, R.id.imageCycleView, "field 'mImageCycleView'", ImageCycleView.class);
    target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'mLvHistory'", ListView.class);
    // Fields and ids are matched by the id given here, not by name: mLvRouteHistory is bound to
    // lvHotpois, and mRouteIbDelHistory on the next line to btn_close_hotpois.
    target.mLvRouteHistory = Utils.findRequiredViewAsType(source, R.id.lvHotpois, "field 'mLvRouteHistory'", ListView.class);
    // The two delete-history buttons get fields only; this class sets no listener on them.
    target.mIbDelHistory = Utils.findRequiredViewAsType(source, R.id.ibDelHistory, "field 'mIbDelHistory'", ImageButton.class);
    target.mRouteIbDelHistory = Utils.findRequiredViewAsType(source, R.id.btn_close_hotpois, "field 'mRouteIbDelHistory'", ImageButton.class);
    // The view is found once and then cast, so mTvFromStation and its click listener share one
    // object. The cast throws if the layout declares a different class.
    view = Utils.findRequiredView(source, R.id.tvFromStation, "field 'mTvFromStation' and method 'onClick'");
    target.mTvFromStation = Utils.castView(view, R.id.tvFromStation, "field 'mTvFromStation'", TextView.class);
    view2131755683 = view;
    // Every listener forwards to the same target.onClick, so the fragment distinguishes clicks by
    // the view passed in. The debouncing base class ignores another click arriving before the main
    // thread re-enables clicks, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToStation, "field 'mTvToStation' and method 'onClick'");
    target.mTvToStation = Utils.castView(view, R.id.tvToStation, "field 'mTvToStation'", TextView.class);
    view2131755685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tvTitleText, "field 'mTvTitleText'", TextView.class);
    // The btnTitleBack id is cast to ImageView, so that layout element must be an ImageView or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.btnTitleBack, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.btnTitleBack, "field 'mIvTitleBack'", ImageView.class);
    view2131755400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three radio buttons are wired only through click listeners. Nothing here listens for
    // checked-state changes, so the fragment learns of a selection only through onClick.
    view = Utils.findRequiredView(source, R.id.rbRouteHistory, "field 'mRbRouteHistory' and method 'onClick'");
    target.mRbRouteHistory = Utils.castView(view, R.id.rbRouteHistory, "field 'mRbRouteHistory'", RadioButton.class);
    view2131755687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTransferHistory, "field 'mRbTransferHistory' and method 'onClick'");
    target.mRbTransferHistory = Utils.castView(view, R.id.rbTransferHistory, "field 'mRbTransferHistory'", RadioButton.class);
    view2131755689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbChargeBusCard, "field 'mRbChargeBusCard' and method 'onClick'");
    target.mRbChargeBusCard = Utils.castView(view, R.id.rbChargeBusCard, "field 'mRbChargeBusCard'", RadioButton.class);
    view2131755691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytRouteHistory = Utils.findRequiredViewAsType(source, R.id.llytRouteHistory, "field 'mLlytRouteHistory'", LinearLayout.class);
    target.mLlytTransferHistory = Utils.findRequiredViewAsType(source, R.id.llytTransferHistory, "field 'mLlytTransferHistory'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.mIvLoudspeak = Utils.findRequiredViewAsType(source, R.id.ivLoudspeaker, "field 'mIvLoudspeak'", ImageView.class);
    target.mLlytAd = Utils.findRequiredViewAsType(source, R.id.llytAd, "field 'mLlytAd'", LinearLayout.class);
    // tvRouteNumber, ivRouteSearch and ivStationExchange are click-only. The fragment gets no
    // field for them, and the reused local view is saved only in the binder.
    view = Utils.findRequiredView(source, R.id.tvRouteNumber, "method 'onClick'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRouteSearch, "method 'onClick'");
    view2131755692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStationExchange, "method 'onClick'");
    view2131755693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call nulls this.target before clearing anything. The
   * local copy keeps the fragment available for the clearing steps below.
   */
  @Override
  @CallSuper
  public void unbind() {
    QueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the view tree. Any later fragment code
    // that reads these fields must cope with null.
    target.mImageCycleView = null;
    target.mLvHistory = null;
    target.mLvRouteHistory = null;
    target.mIbDelHistory = null;
    target.mRouteIbDelHistory = null;
    target.mTvFromStation = null;
    target.mTvToStation = null;
    target.mTvTitleText = null;
    target.mIvTitleBack = null;
    target.mRbRouteHistory = null;
    target.mRbTransferHistory = null;
    target.mRbChargeBusCard = null;
    target.mLlytRouteHistory = null;
    target.mLlytTransferHistory = null;
    target.marqueeView = null;
    target.mIvLoudspeak = null;
    target.mLlytAd = null;

    // Each anonymous listener captures target. Setting the listeners to null stops a view that
    // outlives the binding from keeping the fragment reachable.
    view2131755683.setOnClickListener(null);
    view2131755683 = null;
    view2131755685.setOnClickListener(null);
    view2131755685 = null;
    view2131755400.setOnClickListener(null);
    view2131755400 = null;
    view2131755687.setOnClickListener(null);
    view2131755687 = null;
    view2131755689.setOnClickListener(null);
    view2131755689 = null;
    view2131755691.setOnClickListener(null);
    view2131755691 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755692.setOnClickListener(null);
    view2131755692 = null;
    view2131755693.setOnClickListener(null);
    view2131755693 = null;
  }
}
