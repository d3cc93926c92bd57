/*
 * Connects SearchFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's field. It also routes taps on the cancel and back views to
 * the fragment's onClick through debouncing listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once per binding.
 */
package com.sm.area.pick.fragment.tab.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.sm.area.pick.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View cancelView;

  private View backView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and it puts the given
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    // Debouncing drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tagcontainerLayout = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout, "field 'tagcontainerLayout'", TagContainerLayout.class);
    target.rv_RecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'", RecyclerView.class);
    target.ll_layout_hot = Utils.findRequiredViewAsType(source, R.id.ll_layout_hot, "field 'll_layout_hot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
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
    SearchFragment target = this.target;
    // target is nulled before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.et_search = null;
    target.tagcontainerLayout = null;
    target.rv_RecyclerView = null;
    target.ll_layout_hot = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
