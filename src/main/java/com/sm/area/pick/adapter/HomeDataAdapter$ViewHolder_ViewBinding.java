/*
 * Looks up each view of a home list row by its resource id and stores it on the matching
 * HomeDataAdapter.ViewHolder field, then clears those fields again on unbind. The constructor
 * fills every field before the holder reads any of them, and unbind can succeed only once.
 */
package com.sm.area.pick.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class HomeDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the holder's fields; a null value marks a binding that is already
   * cleared.
   */
  private HomeDataAdapter.ViewHolder target;

  @UiThread
  public HomeDataAdapter$ViewHolder_ViewBinding(HomeDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
    target.tv_group_title = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tv_group_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // vRed is only looked up as a plain View, so no class check is made for it.
    target.vRed = Utils.findRequiredView(source, R.id.v_red, "field 'vRed'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.ll_group = null;
    target.ll_child = null;
    target.tv_group_title = null;
    target.tv_message = null;
    target.tv_time = null;
    target.vRed = null;
    target.tvContent = null;
  }
}
