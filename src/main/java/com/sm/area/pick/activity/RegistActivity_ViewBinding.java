/*
 * ButterKnife binding for RegistActivity: the constructor finds each required view in the given
 * root, writes the typed reference into the activity's fields and attaches debouncing click
 * listeners that all call onclick. The clickable views are also kept here so unbind can detach
 * their listeners and null the activity's fields. unbind may run only once per binding; a second
 * call throws.
 */
package com.sm.area.pick.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View tvRegisterLoginView;
  private View tvGetValidateView;
  private View tvPinkTextView;
  private View tvRegisterView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onclick'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
    tvRegisterLoginView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_validate, "field 'tvGetValidate' and method 'onclick'");
    target.tvGetValidate = Utils.castView(view, R.id.tv_get_validate, "field 'tvGetValidate'", TextView.class);
    tvGetValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_Male, "field 'rbMale'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pink_text, "field 'tvPinkText' and method 'onclick'");
    target.tvPinkText = Utils.castView(view, R.id.tv_pink_text, "field 'tvPinkText'", TextView.class);
    tvPinkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The register button has no field, only the click method, so this reference exists solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onclick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // target becomes null below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCheckCode = null;
    target.etPassword = null;
    target.tvRegisterLogin = null;
    target.tvGetValidate = null;
    target.etNickname = null;
    target.rbMale = null;
    target.tvPinkText = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    tvRegisterLoginView.setOnClickListener(null);
    tvRegisterLoginView = null;
    tvGetValidateView.setOnClickListener(null);
    tvGetValidateView = null;
    tvPinkTextView.setOnClickListener(null);
    tvPinkTextView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
