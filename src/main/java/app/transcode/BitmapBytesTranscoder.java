/*
 * Transcoder that compresses a Bitmap resource into a byte-array resource. It uses JPEG at quality
 * 100 unless the caller chooses another format and quality.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.engine.Resource;

import app.resource.bytes.ByteArrayResource;

import app.load.Options;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
	
	public final Bitmap.CompressFormat compressFormat;
	public final int quality;
	
	public BitmapBytesTranscoder() {
		this(Bitmap.CompressFormat.JPEG, 100);
	}
	
	public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
		this.compressFormat = format;
		this.quality = quality;
	}
	
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Bitmap bitmap = toTranscode.get();
		bitmap.compress(compressFormat, quality, os);
		// The input resource is recycled after compression, so callers must not use it or its
		// Bitmap once transcode returns.
		toTranscode.recycle();
		return new ByteArrayResource(os.toByteArray());
	}
}
