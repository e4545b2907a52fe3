/*
 * Connects a ReviewFailDialog to its inflated view. It fills the tvTips field, sends clicks on the
 * OK and close views to the dialog's one onClick method, and unbind undoes all of this.
 */
package com.ralravo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class ReviewFailDialog_ViewBinding implements Unbinder {
  public ReviewFailDialog target;

  /**
   * Kept so that unbind can remove the click listener from the OK view. ivCloseView plays the same
   * role for the close view.
   */
  public View btnOkView;

  public View ivCloseView;

  public ReviewFailDialog_ViewBinding(final ReviewFailDialog target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onClick
    // only once. The handler then tells the two views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewFailDialog target = this.target;
    // unbind may run only once, because the first call clears target. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
