/*
 * Transcoder that picks a byte encoder by the drawable's runtime type. For a BitmapDrawable, its
 * Bitmap is wrapped in a BitmapResource tied to the pool and passed to the bitmap encoder. A
 * GifDrawable's resource is reinterpreted as a GifDrawable resource and passed to the GIF encoder.
 * Any other drawable gives null. The injected transcoders decide the output format, so the same
 * class can serve different formats.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.engine.Resource;

import app.load.Options;

import app.bitmap.BitmapPool;

import app.resource.bitmap.BitmapResource;

import app.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link BitmapDrawable}s and {@link GifDrawable}s
 * into bytes.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
	public final BitmapPool bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
	public final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;
	
	
	public DrawableBytesTranscoder(
			@NonNull BitmapPool bitmapPool,
			@NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
			@NonNull ResourceTranscoder<GifDrawable, byte[]>
					gifDrawableBytesTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapBytesTranscoder = bitmapBytesTranscoder;
		this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
	}
	
	@Override
	@Nullable
	public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
	                                  @NonNull Options options) {
		final Drawable drawable = toTranscode.get();
		if (drawable instanceof BitmapDrawable) {
			// A new BitmapResource wraps the drawable's Bitmap, and it is that wrapper, not the
			// original drawable resource, that the bitmap transcoder receives.
			return bitmapBytesTranscoder.transcode(
					BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
		} else if (drawable instanceof GifDrawable) {
			return gifDrawableBytesTranscoder.transcode(castToGifResource(toTranscode), options);
		} else {
			// Only BitmapDrawables and GifDrawables are handled here.
			return null;
		}
	}
	
	@NonNull
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Resource<GifDrawable> castToGifResource(
			@NonNull Resource<Drawable> resource) {
		// The double cast through the raw type only compiles and checks nothing. It is correct
		// only because transcode has already confirmed that the drawable is a GifDrawable.
		return (Resource<GifDrawable>) (Resource) resource;
	}
}
