/*
 * Binds TakePhotoSearchActivity's container and two image views into its fields, and sends clicks
 * on five controls to onClick through debouncing listeners. unbind later clears the fields and
 * listeners.
 */
package com.ralravo.visionsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class TakePhotoSearchActivity_ViewBinding implements Unbinder {
  public TakePhotoSearchActivity target;

  public View showTakePhotoView;

  public View flashView;

  public View backView;

  public View takePhotoView;

  public View switchCameraView;

  public TakePhotoSearchActivity_ViewBinding(TakePhotoSearchActivity target) {
    // Without an explicit source the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoSearchActivity_ViewBinding(final TakePhotoSearchActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", RelativeLayout.class);
    // The preview image is both a field and a click target, so one lookup serves both: the view is
    // cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_show_take_photo, "field 'ivShowTakePhoto' and method 'onClick'");
    target.ivShowTakePhoto = Utils.castView(view, R.id.iv_show_take_photo, "field 'ivShowTakePhoto'", ImageView.class);
    showTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivSwitchFlash' and method 'onClick'");
    target.ivSwitchFlash = Utils.castView(view, R.id.iv_flash, "field 'ivSwitchFlash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, shutter and camera-switch are click-only and get no field; references are kept only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call, since the first sets target to null. It nulls the three fields and
   * detaches all five listeners so no click reaches the activity afterwards.
   */
  @Override
  public void unbind() {
    TakePhotoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivShowTakePhoto = null;
    target.ivSwitchFlash = null;

    showTakePhotoView.setOnClickListener(null);
    showTakePhotoView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    backView.setOnClickListener(null);
    backView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
  }
}
