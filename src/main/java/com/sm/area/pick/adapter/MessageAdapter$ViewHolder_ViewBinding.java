/*
 * Finds each view of a message row by id and stores it on MessageAdapter.ViewHolder, including the
 * swipe root, the swipe menu container and its delete button. The constructor must finish before
 * the holder uses any field. Unbind nulls the same fields and can succeed only once, since a
 * second call finds target cleared and throws.
 */
package com.sm.area.pick.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.itheima.roundedimageview.RoundedImageView;
import com.sm.area.pick.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; null means the binding was already cleared.
   */
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row view or the view is not of the
    // named class.
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llContactsDelete = Utils.findRequiredViewAsType(source, R.id.ll_contacts_delete, "field 'llContactsDelete'", LinearLayout.class);
    target.llSwipmenuLayout = Utils.findRequiredViewAsType(source, R.id.ll_swipmenu_layout, "field 'llSwipmenuLayout'", LinearLayout.class);
    // The holder sets its swipe delegate on this field, so the lookup must succeed before that
    // code runs.
    target.silItemSwipeRoot = Utils.findRequiredViewAsType(source, R.id.sil_item_swipe_root, "field 'silItemSwipeRoot'", BGASwipeItemLayout.class);
    // Looked up as a plain View, so no class check is made.
    target.vRed = Utils.findRequiredView(source, R.id.v_red, "field 'vRed'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rivHeader = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
    target.llContactsDelete = null;
    target.llSwipmenuLayout = null;
    target.silItemSwipeRoot = null;
    target.vRed = null;
  }
}
