/*
 * Binds InviteFriendsFragment's three widgets and routes clicks on the back and save-image views
 * to its onClick, which dispatches by id. unbind nulls the fields and detaches both listeners.
 */
package com.sm.area.pick.fragment.tab.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View view2131296435;

  private View view2131296695;

  @UiThread
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_small_program = Utils.findRequiredViewAsType(source, R.id.iv_small_program, "field 'iv_small_program'", ImageView.class);
    target.tv_invate_code = Utils.findRequiredViewAsType(source, R.id.tv_invate_code, "field 'tv_invate_code'", TextView.class);
    // The back and save views get listeners but no fields, yet the required lookup still throws if
    // either id is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_image, "method 'onClick'");
    view2131296695 = view;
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
    InviteFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the guard.
    this.target = null;

    target.tv_title = null;
    target.iv_small_program = null;
    target.tv_invate_code = null;

    // Detaching matters because each listener captures the fragment.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
