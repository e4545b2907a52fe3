package com.im.sdk.image;

import android.graphics.drawable.Drawable;

/**
 * 抽象实现一个加载回调接口
 */
public interface OnLoadListener {

    /**
     * 加载成功的回调
     * @param model 加载说的Path路径
     * @param resource 加载成功的Drawable资源
     * @return true：bypass，则Glide不处理该资源
     *         false：不bypass则Glide再次绑定到{@code ImageView}
     */
    boolean onResourceReady(Object model, Drawable resource);

    /**
     * 加载失败回调
     * @param errorDrawable 加载失败需要绑定到控件的drawable/没有则传null不影响加载的
     * @return true:则Glide将不会给{@link android.widget.ImageView }绑定error的Drawable图片
     *         false：则可以资源绑定到控件上
     */
    boolean onLoadFailed(Drawable errorDrawable);
}
