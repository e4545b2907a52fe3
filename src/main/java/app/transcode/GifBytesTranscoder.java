/*
 * Transcoder that copies a GifDrawable's buffer into a byte array with ByteBufferUtil.toBytes and
 * wraps the result in a ByteArrayResource. Unlike BitmapBytesTranscoder, it does not recycle the
 * input resource.
 */
package app.transcode;

import androidx.annotation.NonNull;

import app.engine.Resource;

import app.resource.bytes.ByteArrayResource;

import app.util3.ByteBufferUtil;

import app.load.Options;

import app.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
	@Override
	public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
	                                  @NonNull Options options) {
		GifDrawable gifData = toTranscode.get();
		ByteBuffer byteBuffer = gifData.getBuffer();
		return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
	}
}
