/*
 * Glide target that puts each loaded Drawable straight into the wrapped ImageView through
 * setResource, while setDrawable and getSize pass through to the base class unchanged. The view is
 * also kept in a public field.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;

public class DrawableImageTarget extends ImageViewTarget<Drawable> {

    public ImageView imageView;

    public DrawableImageTarget(@NonNull ImageView view) {
        super(view);
        imageView = view;
    }

    @Override
    public void setDrawable(Drawable resource) {
        super.setDrawable(resource);
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback request) {
        super.getSize(request);
    }

    @Override
    protected void setResource(Drawable resource) {
        imageView.setImageDrawable(resource);
    }

}
