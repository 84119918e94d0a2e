/*
 * Looks up the views of the nearby-stations screen inside a given root view, stores them in fields
 * of a NearbyFragment, and sends clicks from seven of them to that fragment's single onClick(View)
 * method. The constructor does all lookups and listener wiring in one pass on the UI thread.
 * unbind() reverses this by nulling the fragment's view fields and detaching every listener the
 * constructor set. The binder keeps its own references to the clickable views so unbind() can
 * still reach them, and it can be unbound only once.
 */
package com.telnetro.bus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telnetro.bus.R;
import com.telnetro.bus.widget.slidingbottompanel.SlidingUpPanelLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in. It is set by the constructor and nulled by unbind(), which treats
   * null here as its already-unbound marker.
   */
  private NearbyFragment target;

  /**
   * Clickable views are kept only so unbind() can remove their listeners. The fragment holds
   * fields for just two of them (mIbRoadCondition and mTvRouteNumber); the other five are
   * reachable only through these references.
   */
  private View view2131755404;

  private View view2131755308;

  private View view2131755414;

  private View view2131755418;

  private View view2131755421;

  private View view2131755416;

  private View view2131755401;

  /**
   * Every lookup is required. If source lacks an id, or the view has the wrong class, the library
   * throws an exception whose message includes the quoted field or method text. The layout must
   * therefore contain all of these ids, including both map views.
   */
  @UiThread
  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapNearby, "field 'mapView'", MapView.class);
    // A view that is both a field and a click target is found once and then cast to the field's
    // type, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.ibRoadCondition, "field 'mIbRoadCondition' and method 'onClick'");
    target.mIbRoadCondition = Utils.castView(view, R.id.ibRoadCondition, "field 'mIbRoadCondition'", ImageView.class);
    view2131755404 = view;
    // Each listener forwards to the same target.onClick, so the fragment tells clicks apart by the
    // view passed in. The debouncing base class drops any further click that arrives before the
    // main thread re-enables clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPassStationCounts = Utils.findRequiredViewAsType(source, R.id.tvPassStationCounts, "field 'mTvPassStationCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRouteNumber, "field 'mTvRouteNumber' and method 'onClick'");
    target.mTvRouteNumber = Utils.castView(view, R.id.tvRouteNumber, "field 'mTvRouteNumber'", TextView.class);
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    target.mNearbyStationlst = Utils.findRequiredViewAsType(source, R.id.lvStation, "field 'mNearbyStationlst'", ListView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'mRlNoData'", RelativeLayout.class);
    target.mLlNearbyStation = Utils.findRequiredViewAsType(source, R.id.llNearStation, "field 'mLlNearbyStation'", LinearLayout.class);
    target.mLlSlideArea = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'mLlSlideArea'", LinearLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'mLlSearch'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.mTvNearbyStation = Utils.findRequiredViewAsType(source, R.id.tvNearbyStation, "field 'mTvNearbyStation'", TextView.class);
    target.mTvLocalStation = Utils.findRequiredViewAsType(source, R.id.tvLocalStation, "field 'mTvLocalStation'", TextView.class);
    // Two map views are bound side by side: mapView above is the AMap one, and this mMapView is
    // the Google Maps one. Both are required, so the layout must contain both ids.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.google_map, "field 'mMapView'", com.google.android.gms.maps.MapView.class);
    target.mLlBtnZoom = Utils.findRequiredViewAsType(source, R.id.btn_zoom_ll, "field 'mLlBtnZoom'", LinearLayout.class);
    target.mLlTrafficIndicator = Utils.findRequiredViewAsType(source, R.id.ll_traffic_line, "field 'mLlTrafficIndicator'", LinearLayout.class);
    // The zoom, search and location views are click targets only. The fragment gets no field for
    // them, so the local view variable is reused and each view is kept only in the binder's own
    // field.
    view = Utils.findRequiredView(source, R.id.btn_zoom_in, "method 'onClick'");
    view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_out, "method 'onClick'");
    view2131755418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'onClick'");
    view2131755416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocalStation, "method 'onClick'");
    view2131755401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call nulls this.target before anything else. The local
   * copy keeps the fragment reachable for the clearing below.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references into the view tree so that tree can be
    // collected after the fragment's view is gone. Fragment code that touches these fields
    // afterwards will see null.
    target.mapView = null;
    target.mIbRoadCondition = null;
    target.mTvPassStationCounts = null;
    target.mTvRouteNumber = null;
    target.mTvNoData = null;
    target.mNearbyStationlst = null;
    target.mRlNoData = null;
    target.mLlNearbyStation = null;
    target.mLlSlideArea = null;
    target.mLlSearch = null;
    target.mLayout = null;
    target.mTvNearbyStation = null;
    target.mTvLocalStation = null;
    target.mMapView = null;
    target.mLlBtnZoom = null;
    target.mLlTrafficIndicator = null;

    // Each anonymous listener holds the final target parameter. Removing the listeners stops a
    // view that is still alive from keeping the fragment reachable.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
    view2131755418.setOnClickListener(null);
    view2131755418 = null;
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
    view2131755416.setOnClickListener(null);
    view2131755416 = null;
    view2131755401.setOnClickListener(null);
    view2131755401 = null;
  }
}
