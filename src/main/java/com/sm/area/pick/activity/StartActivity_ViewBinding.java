/*
 * Wires three progress views of a StartActivity to its fields and clears them again. The
 * one-argument constructor looks the views up in the activity's window decor view, and the
 * two-argument one looks them up under any given root view; each lookup fails if the id is missing
 * or the view has another type. unbind may run only once: it drops the target reference first, so
 * a second call throws.
 */
package com.sm.area.pick.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.pd_progress = Utils.findRequiredViewAsType(source, R.id.pd_progress, "field 'pd_progress'", ProgressBar.class);
    target.ll_down_progress = Utils.findRequiredViewAsType(source, R.id.ll_down_progress, "field 'll_down_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_progress = null;
    target.pd_progress = null;
    target.ll_down_progress = null;
  }
}
