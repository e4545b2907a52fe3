/*
 * Wires SearchBottomPhotoLayout's view stub and button group into its fields, and routes the
 * camera and album button clicks to onBtnClick through debouncing listeners.
 */
package com.ralravo.visionsearch;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class SearchBottomPhotoLayout_ViewBinding implements Unbinder {
  public SearchBottomPhotoLayout target;

  public View cameraButtonView;

  public View photoButtonView;

  public SearchBottomPhotoLayout_ViewBinding(SearchBottomPhotoLayout target) {
    this(target, target);
  }

  /**
   * Each lookup fails with the quoted field or method name if the id is missing from source, so
   * the layout must contain all four ids.
   */
  public SearchBottomPhotoLayout_ViewBinding(final SearchBottomPhotoLayout target, View source) {
    this.target = target;

    View view;
    target.vsPhonts = Utils.findRequiredViewAsType(source, R.id.vs_photos, "field 'vsPhonts'", ViewStub.class);
    target.btnsGroup = Utils.findRequiredViewAsType(source, R.id.btns_group, "field 'btnsGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onBtnClick'");
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onBtnClick'");
    photoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  /**
   * A second unbind throws, because the first one clears target. Listeners are removed so the
   * buttons no longer call into the layout.
   */
  @Override
  public void unbind() {
    SearchBottomPhotoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsPhonts = null;
    target.btnsGroup = null;

    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    photoButtonView.setOnClickListener(null);
    photoButtonView = null;
  }
}
