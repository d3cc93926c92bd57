/*
 * Connects UpdatePasswordFragment's title and three password inputs to its inflated layout, and
 * sends clicks on ll_back and tv_save to target.onClick through debouncing listeners. unbind
 * clears those fields and removes both listeners, and it may run only once.
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  /**
   * Kept so unbind can remove the ll_back listener; the next field does the same for tv_save.
   */
  private View view2131296435;

  private View view2131296694;

  /**
   * Every listed id must exist in source, or the required lookup fails with text naming the field
   * or method.
   */
  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_affirm_password = Utils.findRequiredViewAsType(source, R.id.et_affirm_password, "field 'et_affirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131296694 = view;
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
    UpdatePasswordFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.et_affirm_password = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
  }
}
