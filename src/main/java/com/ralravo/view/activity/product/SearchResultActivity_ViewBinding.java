/*
 * Attaches debounced click handlers for the filter reset and submit views found in a result
 * screen's view tree, and both send the clicked view to the screen's onViewClicked. unbind
 * detaches them and drops every reference. A second call throws, because the target is already
 * null.
 */
package com.ralravo.view.activity.product;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public final class SearchResultActivity_ViewBinding implements Unbinder {
  public SearchResultActivity target;

  public View resetView;

  public View submitView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so both views must already be in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing, so binding fails at construction rather than
    // on a later click.
    view = Utils.findRequiredView(source, R.id.tv_filter_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so this guard makes any repeat unbind fail instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
