/*
 * Binds the crop view and the confirm button for ImageCropFragment, routing confirm clicks to its
 * onClick. It uses ButterKnife's debouncing listener, which drops a click that comes right after
 * another. unbind clears the view field and the listener, and throws if called twice.
 */
package com.ralravo.visionsearch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ImageCropFragment_ViewBinding implements Unbinder {
    public ImageCropFragment target;

    public View confirmView;

    public ImageCropFragment_ViewBinding(final ImageCropFragment target, View source) {
        this.target = target;

        View view;
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'cropImageView'", CropImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageCropFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropImageView = null;

        // Removing the listener stops later clicks from calling into the fragment after unbind.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
