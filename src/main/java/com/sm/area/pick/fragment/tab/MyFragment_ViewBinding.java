/*
 * Binds a MyFragment's widgets from an inflated layout using ButterKnife's lookup helpers, and
 * sends clicks on three views to the fragment's single onClick. The constructor does every lookup
 * and sets every listener in one pass. Each required lookup throws if its id is missing from the
 * source view. unbind reverses the work: it nulls the fragment's fields and detaches the
 * listeners, and it may be called only once.
 */
package com.sm.area.pick.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners later.
   */
  private View view2131296453;

  private View view2131296452;

  private View view2131296675;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.riv_header = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'riv_header'", CircleImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvExclusiveSer = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_ser, "field 'tvExclusiveSer'", TextView.class);
    // The view is looked up once, then cast, because it both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_my_customerf, "field 'llMyCustomerf' and method 'onClick'");
    target.llMyCustomerf = Utils.castView(view, R.id.ll_my_customerf, "field 'llMyCustomerf'", LinearLayout.class);
    view2131296453 = view;
    // The debouncing listener forwards to the fragment's one onClick, so that method must tell its
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExclusiveExc = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_exc, "field 'tvExclusiveExc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_customerd, "field 'llMyCustomerd' and method 'onClick'");
    target.llMyCustomerd = Utils.castView(view, R.id.ll_my_customerd, "field 'llMyCustomerd'", LinearLayout.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rvMy'", RecyclerView.class);
    // The logout view gets a listener but no field, so it is reachable only through this binding.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    view2131296675 = view;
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
    MyFragment target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_header = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvUsername = null;
    target.tvFour = null;
    target.tvExclusiveSer = null;
    target.llMyCustomerf = null;
    target.tvExclusiveExc = null;
    target.llMyCustomerd = null;
    target.rvMy = null;

    // The listeners are anonymous classes that capture the fragment, so they are removed to drop
    // those references.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
