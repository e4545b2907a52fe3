/*
 * Declares the fourteen loadImage overloads that put an image from path into an ImageView. They
 * cover optional w and h, a placeholder clip and error given as resource ints or Drawables, and an
 * optional OnLoadListener. GlideImageFetcher implements them through Glide, and ImageFetcherHelper
 * forwards each call to whichever implementation it holds.
 */
package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片抓取接口，加载图片可以使用该接口来抽象等其他现实实现方式。<br>
 */
public interface IImageFetcher {

    /**
     * In GlideImageFetcher, w and h both at or below 0 mean a half-scale load instead of a fixed
     * size.
     */
    void loadImage(ImageView imageView, Object      path, int w, int h, int clip);
    void loadImage(ImageView imageView, Object      path, int w, int h, int clip, int error);
    void loadImage(ImageView imageView, Object      path,           int clip);
    void loadImage(ImageView imageView, Object      path,           int clip, int error);
    /**
     * The Glide implementation accepts a null listener.
     */
    void loadImage(ImageView imageView, Object      path,           int clip,                OnLoadListener listener);
    void loadImage(ImageView imageView, Object      path, int w, int h, int clip,                OnLoadListener listener);
    void loadImage(ImageView imageView, Object      path, int w, int h, int clip, int error, OnLoadListener listener);
    void loadImage(ImageView imageView, Object      path,           Drawable clip);
    void loadImage(ImageView imageView, Object      path,           Drawable clip, Drawable error);
    void loadImage(ImageView imageView, Object      path, int w, int h, Drawable clip, Drawable error);
    void loadImage(ImageView imageView, Object      path,           Drawable clip,                OnLoadListener listener);
    void loadImage(ImageView imageView, Object      path, int w, int h, Drawable clip, Drawable error, OnLoadListener listener);
    void loadImage(ImageView imageView, Object      path, int w, int h, Drawable clip);
    void loadImage(ImageView imageView, Object      path);

}
