/*
 * Options for what an image load keeps in its disk cache: raw data, decoded results, both, or
 * none.
 */
package com.fz.imageloader

enum class DiskCacheStrategy {
    /**缓存原始未压缩的image数据以及降采样图片*/
    ALL,

    /**
     * 不缓存图片并且每次都从网络中请求原始数据
     */
    NONE,
    /**
     * 只缓存原始的原始数据，不缓存裁剪图片、缩放图片数据
     */
    DATA,

    /**
     * 只缓存解码、变换后的图片，不缓存原始数据
     */
    RESOURCE,

    AUTOMATIC,
}
