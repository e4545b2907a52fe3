/*
 * Loads images into an ImageView through Glide, implementing IImageFetcher. Each of the ten
 * overloads that builds its own request starts from with(view).load(path) and adds a cross-fade
 * transition. Its options then start from buildSizeOptions for the sized forms, or from a new
 * RequestOptions for the rest, with placeholder and error added on top. The other four overloads
 * build no chain and forward to a fuller overload, filling 0 for the error resource or null for
 * the listener. Where a listener is given, an anonymous RequestListener adapts Glide's callbacks
 * to OnLoadListener, and its boolean result decides whether Glide still puts the outcome into the
 * view itself.
 */
package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide加载处理
 */

public final class GlideImageFetcher implements IImageFetcher {

    /**
     * 宽高都不大于0时按0.5倍缩放，否则按指定宽高加载
     */
    public final RequestOptions buildSizeOptions(final int w, final int h){

       // Only when both w and h are 0 or less does sizeMultiplierOf(0.5f) apply. One positive side is enough for
       // overrideOf, so w=200, h=0 gives overrideOf(200, 0), while w=0, h=0 gives sizeMultiplierOf(0.5f).
       return w <= 0 && h <= 0 ? RequestOptions.sizeMultiplierOf(0.5f) : RequestOptions.overrideOf(w, h);
    }

    /**
     * Forwards with error 0, and the next overload adds a null listener, so these requests pass
     * through buildSizeOptions and the seven-argument chain.
     */
    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip) {
        loadImage(imageView,path,w,h, clip, 0);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, int error) {
        // null fills the listener slot, so both callbacks return false and Glide applies the
        // placeholder and error itself.
        loadImage(imageView,path,w,h,clip,error,null);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int clip) {
        // The cast only names the parameter type. null lands in the listener overload, which then
        // behaves like a plain placeholder load.
        loadImage(imageView,path,clip,(OnLoadListener) null);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int clip,int error) {
        // Every overload builds the same chain: with(imageView).load(path).transition(withCrossFade()), then its options,
        // then into(imageView). A change to that chain must be repeated in each overload. This
        // overload does not use buildSizeOptions, so the w/h rule does not apply here.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(clip).error(error)).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int clip,final OnLoadListener listener) {
        // Placeholder only: no size options and no error resource are set on this request.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(clip)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The GlideException is not passed on, so the listener always gets null as
                // errorDrawable. Returning true tells Glide the failure is handled and no error
                // drawable goes to the view. Returning false leaves that to Glide.
                if (listener != null) {
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The listener gets the request's model and the loaded Drawable. If it returns
                // true, Glide does not set the drawable on the ImageView, so the listener must do
                // that itself.
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, OnLoadListener listener) {
        loadImage(imageView,path,w,h,clip,0,listener);
    }

    /**
     * Fullest int overload, reached by both sized int overloads above. For example, the
     * five-argument form arrives here with w=0, h=0, error 0 and a null listener. That gives a
     * half-scale request whose callbacks both return false.
     */
    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, int error, final OnLoadListener listener) {
        // Options start from buildSizeOptions, so non-positive w and h follow its rule before placeholder
        // and i are added.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(this.buildSizeOptions(w, h).placeholder(clip).error(error)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Same adaptation as in the placeholder-only listener overload: the exception is
                // dropped and null is passed as errorDrawable.
                if (listener != null) {
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip) {
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(clip)).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip, final OnLoadListener listener) {
        // Same listener adaptation as the int placeholder overload, here with a Drawable
        // placeholder and no error.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(clip)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).into(imageView);
    }

    /**
     * Drawable counterpart of the seven-argument int overload. A null listener makes both
     * callbacks return false.
     */
    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip, Drawable error, final OnLoadListener listener) {
        // Drawable clip and error go through placeholder and error on top of the size options. The listener
        // handling matches the int overloads.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(this.buildSizeOptions(w, h).placeholder(clip).error(error)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).into(imageView);
    }

    /**
     * Builds its own chain instead of forwarding to the listener overload above, so no
     * RequestListener is attached at all.
     */
    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip, Drawable error) {
       Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(this.buildSizeOptions(w, h).placeholder(clip).error(error)).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip, Drawable error) {
        // Unsized, like the int clip/error overload, so the w/h rule is not applied.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(clip).error(error)).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip) {
        // Sized placeholder load with no error drawable set.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(this.buildSizeOptions(w, h).placeholder(clip)).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path) {
        // Only the cross-fade is applied: no placeholder, error or size options.
        Glide.with(imageView).load(path).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

}
