/*
 * Binds the fl_messge container of MessageFragment's layout to flMessge in the constructor and
 * clears it in unbind; a second unbind throws because target is nulled on the first call.
 */
package com.sm.area.pick.fragment.tab.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks fl_messge or if that view is not a FrameLayout.
    target.flMessge = Utils.findRequiredViewAsType(source, R.id.fl_messge, "field 'flMessge'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMessge = null;
  }
}
