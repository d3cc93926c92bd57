/*
 * Binds the search record row's name text and delete container to the holder's fields and sends
 * taps on both to the holder's onClick. It keeps each tapped view so unbind can remove the click
 * listeners as well as clear the fields. Unbind can succeed only once; a second call throws.
 */
package com.sm.area.pick.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class SearchRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRecordsAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View tvSearchNameClick;
  private View llDeleteClick;

  @UiThread
  public SearchRecordsAdapter$ViewHolder_ViewBinding(final SearchRecordsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view is looked up once and then cast separately, because the same reference also
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_search_name, "field 'tv_search_name' and method 'onClick'");
    target.tv_search_name = Utils.castView(view, R.id.tv_search_name, "field 'tv_search_name'", TextView.class);
    tvSearchNameClick = view;
    // ButterKnife's debouncing listener drops rapid repeat taps and forwards the tapped view to
    // the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view variable is reused, so each lookup, cast and listener setup must finish before the
    // next one starts.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClick'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    llDeleteClick = view;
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
    SearchRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind call fail at the check above.
    this.target = null;

    target.tv_search_name = null;
    target.ll_delete = null;

    // Removing the listeners ensures the views no longer forward taps to the released holder.
    tvSearchNameClick.setOnClickListener(null);
    tvSearchNameClick = null;
    llDeleteClick.setOnClickListener(null);
    llDeleteClick = null;
  }
}
