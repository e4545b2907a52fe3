/*
 * Connects an UpdateDialog to its inflated view. It fills the content text and both button fields,
 * and sends clicks on both buttons to the dialog's one onClick method. unbind clears the fields
 * and listeners again.
 */
package com.ralravo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog target;

  public View btnUpgradeNowView;

  public View btnUpgradeLaterView;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // A single required lookup serves two purposes. The found view is cast to TextView for the
    // field and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_upgrade_now, "field 'btnUpgradeNow' and method 'onClick'");
    target.btnUpgradeNow = Utils.castView(view, R.id.btn_upgrade_now, "field 'btnUpgradeNow'", TextView.class);
    btnUpgradeNowView = view;
    // The listener is Butter Knife's debouncing one, so a burst of taps reaches onClick only once.
    // onClick then tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade_later, "field 'btnUpgradeLater' and method 'onClick'");
    target.btnUpgradeLater = Utils.castView(view, R.id.btn_upgrade_later, "field 'btnUpgradeLater'", TextView.class);
    btnUpgradeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // unbind may run only once. After target has been cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnUpgradeNow = null;
    target.btnUpgradeLater = null;

    // The views are kept in this object's own fields so that their listeners can be removed even
    // after the dialog's fields have been set to null.
    btnUpgradeNowView.setOnClickListener(null);
    btnUpgradeNowView = null;
    btnUpgradeLaterView.setOnClickListener(null);
    btnUpgradeLaterView = null;
  }
}
