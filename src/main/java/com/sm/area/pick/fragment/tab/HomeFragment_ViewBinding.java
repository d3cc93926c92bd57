/*
 * Connects a HomeFragment to its inflated layout and later undoes that connection. The constructor
 * looks up each required view in the source view and stores it into the fragment's fields. It also
 * attaches a debounced click listener to the three tappable text views, and each listener forwards
 * to the fragment's single onClick. Those three views are kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run only once per instance: it nulls every
 * fragment field it set and then clears the listeners, and a second call throws.
 */
package com.sm.area.pick.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * These three View fields keep the clickable views, so unbind can still remove their listeners
   * after the fragment's own references are cleared.
   */
  private View view7f0901d0;

  private View view7f0901b2;

  private View view7f0901ad;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source, or the
   * view is not of the stated class, the lookup throws with the quoted field description. The
   * layout and the fragment's fields must therefore stay in step.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view7f0901d0 = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so HomeFragment must tell tv_sign, tv_r_home
        // and tv_p_home apart by the id of the view passed in.
        target.onClick(p0);
      }
    });
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvShowMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_show_money1, "field 'tvShowMoney1'", TextView.class);
    target.tvShowDay1 = Utils.findRequiredViewAsType(source, R.id.tv_show_day1, "field 'tvShowDay1'", TextView.class);
    // The vShow views are kept as plain View, so any widget type in the layout satisfies the
    // lookup.
    target.vShow2 = Utils.findRequiredView(source, R.id.v_show_2, "field 'vShow2'");
    target.tvShowMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_show_money2, "field 'tvShowMoney2'", TextView.class);
    target.tvShowDay2 = Utils.findRequiredViewAsType(source, R.id.tv_show_day2, "field 'tvShowDay2'", TextView.class);
    target.vShow3 = Utils.findRequiredView(source, R.id.v_show_3, "field 'vShow3'");
    target.tvShowMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_show_money3, "field 'tvShowMoney3'", TextView.class);
    target.tvShowDay3 = Utils.findRequiredViewAsType(source, R.id.tv_show_day3, "field 'tvShowDay3'", TextView.class);
    target.vShow4 = Utils.findRequiredView(source, R.id.v_show_4, "field 'vShow4'");
    target.tvShowMoney4 = Utils.findRequiredViewAsType(source, R.id.tv_show_money4, "field 'tvShowMoney4'", TextView.class);
    target.tvShowDay4 = Utils.findRequiredViewAsType(source, R.id.tv_show_day4, "field 'tvShowDay4'", TextView.class);
    target.vShow5 = Utils.findRequiredView(source, R.id.v_show_5, "field 'vShow5'");
    target.tvShowMoney5 = Utils.findRequiredViewAsType(source, R.id.tv_show_money5, "field 'tvShowMoney5'", TextView.class);
    target.tvShowDay5 = Utils.findRequiredViewAsType(source, R.id.tv_show_day5, "field 'tvShowDay5'", TextView.class);
    // Slots 10 down to 6 are looked up in descending order. Each lookup is independent, so the
    // order has no effect on the result.
    target.tvShowMoney10 = Utils.findRequiredViewAsType(source, R.id.tv_show_money10, "field 'tvShowMoney10'", TextView.class);
    target.tvShowDay10 = Utils.findRequiredViewAsType(source, R.id.tv_show_day10, "field 'tvShowDay10'", TextView.class);
    target.vShow10 = Utils.findRequiredView(source, R.id.v_show_10, "field 'vShow10'");
    target.tvShowMoney9 = Utils.findRequiredViewAsType(source, R.id.tv_show_money9, "field 'tvShowMoney9'", TextView.class);
    target.tvShowDay9 = Utils.findRequiredViewAsType(source, R.id.tv_show_day9, "field 'tvShowDay9'", TextView.class);
    target.vShow9 = Utils.findRequiredView(source, R.id.v_show_9, "field 'vShow9'");
    target.tvShowMoney8 = Utils.findRequiredViewAsType(source, R.id.tv_show_money8, "field 'tvShowMoney8'", TextView.class);
    target.tvShowDay8 = Utils.findRequiredViewAsType(source, R.id.tv_show_day8, "field 'tvShowDay8'", TextView.class);
    target.vShow8 = Utils.findRequiredView(source, R.id.v_show_8, "field 'vShow8'");
    target.tvShowMoney7 = Utils.findRequiredViewAsType(source, R.id.tv_show_money7, "field 'tvShowMoney7'", TextView.class);
    target.tvShowDay7 = Utils.findRequiredViewAsType(source, R.id.tv_show_day7, "field 'tvShowDay7'", TextView.class);
    target.vShow7 = Utils.findRequiredView(source, R.id.v_show_7, "field 'vShow7'");
    target.tvShowMoney6 = Utils.findRequiredViewAsType(source, R.id.tv_show_money6, "field 'tvShowMoney6'", TextView.class);
    target.tvShowDay6 = Utils.findRequiredViewAsType(source, R.id.tv_show_day6, "field 'tvShowDay6'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_r_home, "field 'tvRHome' and method 'onClick'");
    target.tvRHome = Utils.castView(view, R.id.tv_r_home, "field 'tvRHome'", TextView.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p_home, "field 'tvPHome' and method 'onClick'");
    target.tvPHome = Utils.castView(view, R.id.tv_p_home, "field 'tvPHome'", TextView.class);
    view7f0901ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the fragment is touched, so the null check
    // rejects a second unbind with IllegalStateException.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds views from a tree that is
    // being torn down.
    target.banner = null;
    target.tvDayNum = null;
    target.tvSign = null;
    target.tvSignDate = null;
    target.tvShowMoney1 = null;
    target.tvShowDay1 = null;
    target.vShow2 = null;
    target.tvShowMoney2 = null;
    target.tvShowDay2 = null;
    target.vShow3 = null;
    target.tvShowMoney3 = null;
    target.tvShowDay3 = null;
    target.vShow4 = null;
    target.tvShowMoney4 = null;
    target.tvShowDay4 = null;
    target.vShow5 = null;
    target.tvShowMoney5 = null;
    target.tvShowDay5 = null;
    target.tvShowMoney10 = null;
    target.tvShowDay10 = null;
    target.vShow10 = null;
    target.tvShowMoney9 = null;
    target.tvShowDay9 = null;
    target.vShow9 = null;
    target.tvShowMoney8 = null;
    target.tvShowDay8 = null;
    target.vShow8 = null;
    target.tvShowMoney7 = null;
    target.tvShowDay7 = null;
    target.vShow7 = null;
    target.tvShowMoney6 = null;
    target.tvShowDay6 = null;
    target.llLayout = null;
    target.tvRHome = null;
    target.tvPHome = null;

    // Each listener captures target, so it is removed from its view before the view field is
    // dropped. Without this step, the views would keep the fragment reachable through their
    // listeners.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
  }
}
