/*
 * Offers one shared IImageFetcher that passes every loadImage call, with its arguments unchanged,
 * to the delegate held in fetcher. The instance is created in the Internal holder when that class
 * is first initialized, normally by getInstance, together with its default GlideImageFetcher
 * delegate. createProcesser replaces the delegate on that instance, so every call made after it,
 * from any caller, reaches the new implementation.
 */
package com.im.sdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageFetcherHelper implements IImageFetcher {

    /**
     * Holder class. Its static field is the only place the private constructor is called.
     */
    public static class Internal {
        public static ImageFetcherHelper instance = new ImageFetcherHelper();
    }

    public static ImageFetcherHelper getInstance() {
        return Internal.instance;
    }

    /**
     * A null argument leaves fetcher null, and any later loadImage then throws
     * NullPointerException.
     */
    public static void createProcesser(IImageFetcher processer) {
        getInstance().fetcher = processer;
    }

    /**
     * Public, so it can also be reassigned directly instead of through createProcesser.
     */
    public IImageFetcher fetcher = new GlideImageFetcher();

    private ImageFetcherHelper() {

    }

    /**
     * No checks or defaults are added here. Each override relies entirely on the delegate's
     * behavior, including how it handles 0 and null.
     */
    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip) {
        this.fetcher.loadImage(imageView, path, w, h, clip);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, int error) {
        this.fetcher.loadImage(imageView, path, w, h, clip, error);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int clip) {
        this.fetcher.loadImage(imageView, path, clip);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int clip,int error) {
        this.fetcher.loadImage(imageView, path, clip,error);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, OnLoadListener listener) {
        this.fetcher.loadImage(imageView, path, w, h, clip,listener);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int clip, OnLoadListener listener) {
        this.fetcher.loadImage(imageView, path, clip,listener);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, int clip, int error, OnLoadListener listener) {
        this.fetcher.loadImage(imageView, path, w, h, clip,error,listener);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip) {
        this.fetcher.loadImage(imageView, path, clip);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip, Drawable error) {
        this.fetcher.loadImage(imageView, path, clip,error);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip, Drawable error) {
        this.fetcher.loadImage(imageView, path,w,h, clip,error);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable clip, OnLoadListener listener) {
        this.fetcher.loadImage(imageView, path, clip,listener);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip, Drawable error, OnLoadListener listener) {
        this.fetcher.loadImage(imageView, path, w,h,clip,error,listener);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h, Drawable clip) {
        this.fetcher.loadImage(imageView, path, w,h,clip);
    }

    @Override
    public void loadImage(ImageView imageView, Object path) {
       // The bare form is forwarded too, so a replacement fetcher sees every call shape of the
       // interface.
       this.fetcher.loadImage(imageView,path);
    }
}
