package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.f_2;
import com.bumptech.glide.request.target.h_2;

/**
 * Keeps its own reference to the view so that p can put the drawable into it directly.
 */
public class DrawableImageTarget extends f_2<Drawable> {

    public ImageView imageView;

    public DrawableImageTarget(@NonNull ImageView view) {
        super(view);
        imageView = view;
    }

    @Override
    public void d(Drawable resource) {
        super.d(resource);
    }

    @Override
    public void i(@NonNull h_2 request) {
        super.i(request);
    }

    /**
     * A null resource clears the image, as setImageDrawable(null) does.
     */
    @Override
    public void p(Drawable resource) {
        imageView.setImageDrawable(resource);
    }

}
