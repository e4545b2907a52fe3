/*
 * Configures Glide once for the whole app. Default requests decode to ARGB_8888 and do not use
 * hardware bitmaps. The memory cache and bitmap pool are sized in screen multiples, and the disk
 * cache lives in the app's internal cache directory. Manifest module scanning is switched off.
 * Registration routes GlideUrl stream loads to OkHttpModelLoader's factory and puts the Exif-based
 * header parser in place of the default one.
 */
package com.ralravo.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.io.InputStream;
import java.util.Iterator;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

public class SimpleGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置加载图片默认
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        requestOptions.disallowHardwareConfig();
        builder.setDefaultRequestOptions(requestOptions);

        //设置图片内存缓存
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2)
                .setBitmapPoolScreens(3)
                .build();
        // The calculator turns screen counts into byte sizes from the display size: about two full
        // screens of pixels for the memory cache and three for the bitmap pool.
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older module entries, so this
        // class is the only configuration source.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops every loader already registered for GlideUrl to InputStream, so network
        // image loads go only through the OkHttp-based factory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.Factory());
        // Drop every registered header parser of type DefaultImageHeaderParser. Removing through the iterator avoids a
        // ConcurrentModificationException while walking the list.
        Iterator<ImageHeaderParser> iterator = registry.getImageHeaderParsers().iterator();
        while (iterator.hasNext()) {
            ImageHeaderParser imageHeaderParser = iterator.next();
            if (imageHeaderParser instanceof DefaultImageHeaderParser) {
                iterator.remove();
            }
        }
        // Registered after the loop, so the Exif-based parser takes over the header-detection slot
        // the default parser held.
        registry.register(new ExifInterfaceImageHeaderParser());
    }
}
