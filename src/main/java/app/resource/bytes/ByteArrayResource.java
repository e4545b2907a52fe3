/*
 * Wraps a byte array, passed through ArrayUtils.checkNotNull when stored, as a resource. get hands
 * back that same array, the size is its length, and recycling releases nothing.
 */
package app.resource.bytes;

import androidx.annotation.NonNull;

import app.engine.Resource;

import app.util3.ArrayUtils;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = ArrayUtils.checkNotNull(data);
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        // The size counts array elements, so a 1024-byte array reports 1024.
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
