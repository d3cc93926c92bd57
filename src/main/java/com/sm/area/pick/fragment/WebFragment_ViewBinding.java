/*
 * Wires WebFragment's annotated fields and click handler to the views of its layout, in the way
 * ButterKnife's generated bindings do. The constructor looks up six views by id and stores them in
 * the fragment's fields. It also attaches debouncing click listeners to the back and more
 * containers, and these forward to WebFragment.onClick. unbind reverses all of this: it clears the
 * fields, detaches both listeners and drops the target.
 */
package com.sm.area.pick.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.area.pick.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's field has been
   * cleared.
   */
  private View llBackView;

  private View llMoreView;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails here at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.wv_WebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wv_WebView'", WebView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.wv_WebView = null;
    target.llTitleBar = null;
    target.llBack = null;
    target.llMore = null;
    target.llLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
