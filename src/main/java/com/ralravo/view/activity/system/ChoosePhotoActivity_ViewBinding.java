/*
 * Fills four fields of a ChoosePhotoActivity from the inflated layout: a RecyclerView, a TextView,
 * an ImageView and a MultiStateView. unbind sets them back to null. A missing id or a mismatched
 * view class makes the constructor throw before the later fields are set.
 */
package com.ralravo.view.activity.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

public class ChoosePhotoActivity_ViewBinding implements Unbinder {
  public ChoosePhotoActivity target;

  public ChoosePhotoActivity_ViewBinding(ChoosePhotoActivity target, View source) {
    this.target = target;

    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_review_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'ivDone'", ImageView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    ChoosePhotoActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target before setting the fields
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.tvPreview = null;
    target.ivDone = null;
    target.multiStateView = null;
  }
}
