/*
 * Connects SettingFragment's view fields and click handler to its inflated layout. The constructor
 * finds each view in source, assigns it to the fragment, and sends clicks on five views to
 * target.onClick through debouncing listeners. unbind undoes this by clearing the fragment's view
 * fields and removing the listeners, and it may run only once.
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingFragment target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener: this one
   * holds tv_header, then come ll_back, ll_clear_cache, ll_update_password and ll_user.
   */
  private View view2131296666;

  private View view2131296435;

  private View view2131296439;

  private View view2131296466;

  private View view2131296467;

  /**
   * The required lookups fail when an id is missing from source, and the quoted text names the
   * field or method, so every listed id must exist in the layout.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", CircleImageView.class);
    // tv_header is both a field and a click target, so it is found once as a plain View, kept for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_header, "field 'tv_header' and method 'onClick'");
    target.tv_header = Utils.castView(view, R.id.tv_header, "field 'tv_header'", TextView.class);
    view2131296666 = view;
    // The debouncing listener ignores extra clicks that come right after one it has passed on, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // ll_back, ll_clear_cache, ll_user and ll_update_password have no field in the fragment; each
    // is only a click target, kept in its own view field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "method 'onClick'");
    view2131296466 = view;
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
    SettingFragment target = this.target;
    // A second call throws instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view references lets the layout be released while the fragment
    // object stays alive.
    target.tv_title = null;
    target.tv_cache_size = null;
    target.tv_username = null;
    target.rv_header = null;
    target.tv_header = null;
    target.ll_layout = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
