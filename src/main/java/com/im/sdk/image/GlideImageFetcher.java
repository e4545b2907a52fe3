package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import g.b.a.m.m.f.c;
import g.b.a.q.f_2;
import g.b.a.q.g_2;
import g.b.a.q.j.k_2;

/**
 * Glide加载处理
 */

public final class GlideImageFetcher implements IImageFetcher {

    /**
     * 宽高都不大于0时按0.5倍缩放，否则按指定宽高加载
     */
    public final g_2 buildSizeOptions(final int w, final int h){

       // Only when both w and h are 0 or less does u0(0.5f) apply. One positive side is enough for
       // s0, so w=200, h=0 gives s0(200, 0), while w=0, h=0 gives u0(0.5f).
       return w <= 0 && h <= 0 ? g_2.u0(0.5f) : g_2.s0(w, h);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip) {
        // Passes error 0 on to the full int overload.
        loadImage(imageView,path,w,h, clip, 0);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, int error) {
        // Adds a null listener, so both callbacks return false and no outside code is called.
        loadImage(imageView,path,w,h,clip,error,null);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int clip) {
        // The cast picks the int-clip listener overload. With no listener both callbacks return
        // false.
        loadImage(imageView,path,clip,(OnLoadListener) null);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int p,int error) {
        // Every overload builds the same chain: w(imageView).t(path).M0(c.i()), then its options,
        // then B0(imageView). A change to that chain must be repeated in each overload. This
        // overload does not use buildSizeOptions, so the w/h rule does not apply here.
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(new g_2().a0(p).i(error)).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int p,final OnLoadListener listener) {
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(new g_2().a0(p)).q0(new f_2<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, k_2<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    // The GlideException is dropped, so the listener always receives null and
                    // never an error drawable. The listener's return value becomes the callback's
                    // result.
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, k_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only model and resource reach the listener. Target, dataSource and
                // isFirstResource are not passed on.
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, OnLoadListener listener) {
        loadImage(imageView,path,w,h,clip,0,listener);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, int error, final OnLoadListener listener) {
        // Options start from buildSizeOptions, so non-positive w and h follow its rule before a0
        // and i are added.
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(this.buildSizeOptions(w, h).a0(clip).i(error)).q0(new f_2<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, k_2<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, k_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip) {
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(new g_2().b0(clip)).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip, final OnLoadListener listener) {
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(new g_2().b0(clip)).q0(new f_2<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, k_2<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, k_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip, Drawable error, final OnLoadListener listener) {
        // Drawable clip and error go through b0 and j on top of the size options. The listener
        // handling matches the int overloads.
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(this.buildSizeOptions(w, h).b0(clip).j(error)).q0(new f_2<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, k_2<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadFailed(null);
                } else
                    return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, k_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    return listener.onResourceReady(model, resource);
                else
                    return false;
            }
        }).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip, Drawable error) {
       g.b.a.c.w(imageView).t(path).M0(c.i()).a(this.buildSizeOptions(w, h).b0(clip).j(error)).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip, Drawable error) {
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(new g_2().b0(clip).j(error)).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip) {
        g.b.a.c.w(imageView).t(path).M0(c.i()).a(this.buildSizeOptions(w, h).b0(clip)).B0(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path) {
        // Adds no options at all, only the shared chain.
        g.b.a.c.w(imageView).t(path).M0(c.i()).B0(imageView);
    }

}
