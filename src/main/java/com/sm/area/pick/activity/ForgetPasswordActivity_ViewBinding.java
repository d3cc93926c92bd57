/*
 * Wires ForgetPasswordActivity's annotated fields and click handler to the views of a layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id and assigns it
 * to the activity's field. It also routes clicks on the back, save and get-code views to the
 * activity's single onClick. References to the clickable views are kept so unbind can clear their
 * listeners, and unbind may run only once per binding.
 */
package com.sm.area.pick.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach them.
   */
  private View tvGetValidateView;
  private View llBackView;
  private View tvSaveView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binds against the activity's decor view, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The get-code view is both a field and a click target, so it is looked up once, cast for the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_validate, "field 'tv_get_validate' and method 'onClick'");
    target.tv_get_validate = Utils.castView(view, R.id.tv_get_validate, "field 'tv_get_validate'", TextView.class);
    tvGetValidateView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    // The back view is only a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A repeated unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_get_validate = null;
    target.et_mobile = null;
    target.et_validate_code = null;
    target.et_password = null;
    target.et_password2 = null;

    // Clearing the listeners removes the views' references to the activity.
    tvGetValidateView.setOnClickListener(null);
    tvGetValidateView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
