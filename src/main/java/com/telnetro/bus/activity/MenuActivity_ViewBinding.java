/*
 * Connects a MenuActivity to the views of its layout, routes their clicks to it, and undoes that
 * connection on request. The constructor looks up each view by resource id inside a root view and
 * stores it in a field of the activity. For the clickable LinearLayouts it also keeps its own
 * reference and installs a debouncing listener that forwards to MenuActivity.onClick. Most lookups
 * are required and fail at once if the id is missing or the view has the wrong class; two
 * clickable ids are optional. unbind must come after construction and only once: it nulls the
 * activity's fields, removes every listener this object installed and drops its own references.
 */
package com.telnetro.bus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.bus.R;
import com.telnetro.bus.widget.ImageCycleView;

/**
 * Holds the activity plus the click targets, so that unbind can reach the same objects later. The
 * activity's own fields are written directly, so they must be accessible from this package.
 */
public class MenuActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the binding as
   * already released, which unbind uses to reject a second call.
   */
  private MenuActivity target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can detach
   * exactly those listeners even though the activity's matching fields are cleared before that
   * step.
   */
  private View view2131624219;

  private View view2131624222;

  private View view2131624225;

  private View view2131624228;

  private View view2131624231;

  private View view2131624234;

  private View view2131624239;

  private View view2131624241;

  private View view2131624245;

  private View view2131624247;

  private View view2131624250;

  private View view2131624217;

  /**
   * Holds the ll_xh_journey view once its listener is attached.
   */
  private View view2131624293;

  /**
   * Set only if ll_xh_weather exists in the layout, so it may stay null; unbind checks it before
   * use.
   */
  private View view2131624298;

  /**
   * Same role as the numbered fields above, for the layouts behind mLlXhICcard, mLlDynamic,
   * mLlIntroduction and mLlHxNotice.
   */
  private View xh_iccard;

  private View enterprise_dynamic;

  private View enterprise_introduction;

  private View hx_notice;

  /**
   * Same optional handling as view2131624298, for ll_hotline.
   */
  private View view2131624285;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window content;
   * the activity's layout must already be in place, or the required lookups throw.
   */
  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds using source as the search root. target is final because each anonymous listener
   * captures it; those listeners keep the activity reachable from the views until unbind removes
   * them.
   */
  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each block finds the view, casts it into the activity
    // field, stores it here and then attaches the listener, so a missing or wrongly typed view
    // throws before any listener is set on it.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageCycleView; the
    // quoted field name only goes into that error message.
    target.mImageCycleView = Utils.findRequiredViewAsType(source, R.id.imageCycleView, "field 'mImageCycleView'", ImageCycleView.class);
    // Looked up as a plain View first so the same object can be kept in view2131624219 for unbind;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_ww_food, "field 'mLlWwFood'");
    target.mLlWwFood = Utils.castView(view, R.id.ll_ww_food, "field 'mLlWwFood'", LinearLayout.class);
    view2131624219 = view;
    // DebouncingOnClickListener passes a click to doClick only if no earlier debounced click is
    // still waiting for its re-enable step on the main thread. So a fast double tap, on one tile
    // or on two, calls onClick once. p0 is the clicked view, which lets the single onClick tell
    // the tiles apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same find, cast, store and listen sequence as the block above; every clickable LinearLayout
    // through ll_ww_weather follows it and ends in the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_ww_public, "field 'mLlWwPublic'");
    target.mLlWwPublic = Utils.castView(view, R.id.ll_ww_public, "field 'mLlWwPublic'", LinearLayout.class);
    view2131624222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_bus, "field 'mLlRealBus'");
    target.mLlRealBus = Utils.castView(view, R.id.ll_real_bus, "field 'mLlRealBus'", LinearLayout.class);
    view2131624225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_traffic_condition, "field 'mLlTraffic'");
    target.mLlTraffic = Utils.castView(view, R.id.ll_traffic_condition, "field 'mLlTraffic'", LinearLayout.class);
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotel, "field 'mLlHotel'");
    target.mLlHotel = Utils.castView(view, R.id.ll_hotel, "field 'mLlHotel'", LinearLayout.class);
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'mLlTicket'");
    target.mLlTicket = Utils.castView(view, R.id.ll_ticket, "field 'mLlTicket'", LinearLayout.class);
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_budeng, "field 'mLlBudeng'");
    target.mLlBudeng = Utils.castView(view, R.id.ll_budeng, "field 'mLlBudeng'", LinearLayout.class);
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_train, "field 'mLlTrain'");
    target.mLlTrain = Utils.castView(view, R.id.ll_train, "field 'mLlTrain'", LinearLayout.class);
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plane, "field 'mLlPlane'");
    target.mLlPlane = Utils.castView(view, R.id.ll_plane, "field 'mLlPlane'", LinearLayout.class);
    view2131624245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_journey, "field 'mLlJourney'");
    target.mLlJourney = Utils.castView(view, R.id.ll_journey, "field 'mLlJourney'", LinearLayout.class);
    view2131624247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_query_express, "field 'mLlQueryExpress'");
    target.mLlQueryExpress = Utils.castView(view, R.id.ll_query_express, "field 'mLlQueryExpress'", LinearLayout.class);
    view2131624250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_ww_weather is bound after the other tiles but keeps the same handler; its view is stored
    // in view2131624217.
    view = Utils.findRequiredView(source, R.id.ll_ww_weather, "field 'mLlWwWeather'");
    target.mLlWwWeather = Utils.castView(view, R.id.ll_ww_weather, "field 'mLlWwWeather'", LinearLayout.class);
    view2131624217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining text, image and area views get no listener and no separate reference, so
    // unbind only clears the activity's fields for them. Each one is still required and throws if
    // it is absent or of another type.
    target.mTvWeatherForcast = Utils.findRequiredViewAsType(source, R.id.tv_weather_forcast, "field 'mTvWeatherForcast'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvLinyi = Utils.findRequiredViewAsType(source, R.id.tv_linyi, "field 'mTvLinyi'", TextView.class);
    target.mTvTempreature = Utils.findRequiredViewAsType(source, R.id.tv_tempreature, "field 'mTvTempreature'", TextView.class);
    target.mTvWindHumidity = Utils.findRequiredViewAsType(source, R.id.tv_wind_humidity, "field 'mTvWindHumidity'", TextView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleText, "field 'mTvTitle'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    target.mTvWwJourney = Utils.findRequiredViewAsType(source, R.id.tv_ww_journey, "field 'mTvWwJourney'", TextView.class);
    target.mTvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'mTvBus'", TextView.class);
    target.mTvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'mTvTraffic'", TextView.class);
    target.mTvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'mTvHotel'", TextView.class);
    target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    target.mTvPlane = Utils.findRequiredViewAsType(source, R.id.tv_plane, "field 'mTvPlane'", TextView.class);
    target.mTvTrain = Utils.findRequiredViewAsType(source, R.id.tv_train, "field 'mTvTrain'", TextView.class);
    target.mTvJourney = Utils.findRequiredViewAsType(source, R.id.tv_journey, "field 'mTvJourney'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
    target.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
    target.mTvBudeng = Utils.findRequiredViewAsType(source, R.id.tv_budeng, "field 'mTvBudeng'", TextView.class);
    target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'mTvExpress'", TextView.class);
    // The area layouts are bound as containers only; this class attaches no listener to them.
    target.mLlSecondArea = Utils.findRequiredViewAsType(source, R.id.ll_second_area, "field 'mLlSecondArea'", LinearLayout.class);
    target.mLlThirdArea = Utils.findRequiredViewAsType(source, R.id.ll_third_area, "field 'mLlThirdArea'", LinearLayout.class);
    target.mLlXhArea1 = Utils.findRequiredViewAsType(source, R.id.ll_xh_area1, "field 'mLlXhArea1'", LinearLayout.class);
    target.mLlXhArea2 = Utils.findRequiredViewAsType(source, R.id.ll_xh_area2, "field 'mLlXhArea2'", LinearLayout.class);
    // mTvHotline is required here even though the ll_hotline row further down is optional.
    target.mTvHotline = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'mTvHotline'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'mTvDynamic'", TextView.class);
    target.mTvXhICard = Utils.findRequiredViewAsType(source, R.id.tv_xh_iccard, "field 'mTvXhICard'", TextView.class);
    target.mTvXhWeather = Utils.findRequiredViewAsType(source, R.id.tv_xh_weather, "field 'mTvXhWeather'", TextView.class);
    target.mTvXhJourney = Utils.findRequiredViewAsType(source, R.id.tv_xh_journey, "field 'mTvXhJourney'", TextView.class);
    target.mTvHxNotice = Utils.findRequiredViewAsType(source, R.id.tv_hx_notice, "field 'mTvHxNotice'", TextView.class);
    // The clickable pattern resumes for the xh, enterprise and hx rows. ll_xh_journey is stored in
    // a numbered field; the three rows after it use named fields.
    view = Utils.findRequiredView(source, R.id.ll_xh_journey, "field 'mLlXhJourney'");
    target.mLlXhJourney = Utils.castView(view, R.id.ll_xh_journey, "field 'mLlXhJourney'", LinearLayout.class);
    view2131624293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xh_iccard, "field 'mLlXhICcard'");
    target.mLlXhICcard = Utils.castView(view, R.id.ll_xh_iccard, "field 'mLlXhICcard'", LinearLayout.class);
    xh_iccard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise_dynamic, "field 'mLlDynamic'");
    target.mLlDynamic = Utils.castView(view, R.id.ll_enterprise_dynamic, "field 'mLlDynamic'", LinearLayout.class);
    enterprise_dynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise_introduction, "field 'mLlIntroduction'");
    target.mLlIntroduction = Utils.castView(view, R.id.ll_enterprise_introduction, "field 'mLlIntroduction'", LinearLayout.class);
    enterprise_introduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hx_notice, "field 'mLlHxNotice'");
    target.mLlHxNotice = Utils.castView(view, R.id.ll_hx_notice, "field 'mLlHxNotice'", LinearLayout.class);
    hx_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the rows above, ll_hotline is optional. findViewById returns null when the layout
    // lacks the id; in that case no listener is set and view2131624285 stays null.
    view = source.findViewById(R.id.ll_hotline);
    if (view != null) {
      view2131624285 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Same optional handling for ll_xh_weather; a view is stored and wired only if it is found.
    view = source.findViewById(R.id.ll_xh_weather);
    if (view != null) {
      view2131624298 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // A second call throws IllegalStateException rather than silently doing nothing, so a double
    // unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and cleared before the fields are reset, so the binding already
    // counts as released if a later step throws.
    this.target = null;

    // Nulling these fields drops the activity's hold on the views, so the layout's views are not
    // kept alive by the activity object after unbind.
    target.mImageCycleView = null;
    target.mLlWwFood = null;
    target.mLlWwPublic = null;
    target.mLlRealBus = null;
    target.mLlTraffic = null;
    target.mLlHotel = null;
    target.mLlTicket = null;
    target.mLlBudeng = null;
    target.mLlTrain = null;
    target.mLlPlane = null;
    target.mLlJourney = null;
    target.mLlQueryExpress = null;
    target.mLlWwWeather = null;
    target.mTvWeatherForcast = null;
    target.mTvCity = null;
    target.mTvLinyi = null;
    target.mTvTempreature = null;
    target.mTvWindHumidity = null;
    target.mTvWeather = null;
    target.mTvTitle = null;
    target.mTvVideo = null;
    target.mTvWwJourney = null;
    target.mTvBus = null;
    target.mTvTraffic = null;
    target.mTvHotel = null;
    target.mTvTicket = null;
    target.mTvPlane = null;
    target.mTvTrain = null;
    target.mTvJourney = null;
    target.mTvCar = null;
    target.mIvCar = null;
    target.mTvBudeng = null;
    target.mTvExpress = null;
    target.mLlSecondArea = null;
    target.mLlThirdArea = null;
    target.mLlXhArea1 = null;
    target.mLlXhArea2 = null;
    target.mTvHotline = null;
    target.mTvIntroduction = null;
    target.mTvDynamic = null;
    target.mTvXhICard = null;
    target.mTvXhWeather = null;
    target.mTvXhJourney = null;
    target.mTvHxNotice = null;
    target.mLlXhJourney = null;
    target.mLlXhICcard = null;
    target.mLlDynamic = null;
    target.mLlIntroduction = null;
    target.mLlHxNotice = null;

    // Listener removal uses this object's own references, because the activity's fields were just
    // nulled. Removing the listeners breaks the link from each view back to the activity through
    // the captured target.
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
    view2131624225.setOnClickListener(null);
    view2131624225 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
    view2131624245.setOnClickListener(null);
    view2131624245 = null;
    view2131624247.setOnClickListener(null);
    view2131624247 = null;
    view2131624250.setOnClickListener(null);
    view2131624250 = null;
    view2131624217.setOnClickListener(null);
    view2131624217 = null;
    view2131624293.setOnClickListener(null);
    view2131624293 = null;
    xh_iccard.setOnClickListener(null);
    xh_iccard = null;
    enterprise_dynamic.setOnClickListener(null);
    enterprise_dynamic = null;
    enterprise_introduction.setOnClickListener(null);
    enterprise_introduction = null;
    hx_notice.setOnClickListener(null);
    hx_notice = null;
    // The two optional views are null-checked because they are set only when found in the layout.
    // The required ones above are always set once construction has succeeded.
    if (view2131624285 != null) {
      view2131624285.setOnClickListener(null);
      view2131624285 = null;
    }
    // Same guard for the ll_xh_weather view.
    if (view2131624298 != null) {
      view2131624298.setOnClickListener(null);
      view2131624298 = null;
    }
  }
}
