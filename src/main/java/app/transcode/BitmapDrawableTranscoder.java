/*
 * Transcoder that turns a Bitmap resource into a BitmapDrawable resource, using the Resources
 * captured at construction. The Context constructor simply uses context.getResources(). The
 * deprecated constructor ignores its BitmapPool argument, so all three constructors end up holding
 * only the Resources.
 */
package app.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import app.engine.Resource;

import app.load.Options;

import app.bitmap.BitmapPool;

import app.resource.bitmap.LazyBitmapDrawableResource;

import app.util3.ArrayUtils;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
	
	public final Resources resources;
	
	public BitmapDrawableTranscoder(@NonNull Context context) {
		this(context.getResources());
	}
	
	
	public BitmapDrawableTranscoder(@NonNull Resources resources) {
		// The Resources pass through ArrayUtils.requireNonNull before they are stored.
		this.resources = ArrayUtils.requireNonNull(resources);
	}
	
	/**
	 * @deprecated Use {@link #BitmapDrawableTranscoder(Resources)} instead, {@link BitmapPool}
	 * is no longer used.
	 */
	@SuppressWarnings("unused")
	@Deprecated
	public BitmapDrawableTranscoder(@NonNull Resources resources, BitmapPool ignore) {
		this(resources);
	}
	
	@Override
	public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
		// The input resource and the stored Resources are handed to
		// LazyBitmapDrawableResource.obtain, and transcode itself does no further work.
		return LazyBitmapDrawableResource.obtain(resources, toTranscode);
	}
}
