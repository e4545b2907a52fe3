/*
 * Disk-cache key for a decoded and transformed resource, built from a source key, signature,
 * target width and height, an optional transformation, the decoded class and options. Equality,
 * hashing and the digest all cover the same fields, and each accepts a null transformation. The
 * digest packs both dimensions into an 8-byte array borrowed from the array pool. It also caches
 * the class-name bytes in a shared LRU cache created with size 50.
 */
package app.engine;

import androidx.annotation.NonNull;

import load.CacheKey;
import load.Options;
import load.Transformation2;

import pool.ArrayPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.util3.LruCache;
import app.util3.Util;

public final class ResourceCacheKey implements CacheKey {
    /**
     * Shared by every key, so repeated digests for the same decoded class reuse the stored bytes
     * while they stay in the cache.
     */
    public static final LruCache<Class<?>, byte[]> RESOURCE_CLASS_BYTES_CACHE = new LruCache<>(50L);

    public final ArrayPool arrayPool;
    public final CacheKey sourceKey;
    public final CacheKey signature;
    public final int width;
    public final int height;
    public final Class<?> decodedResourceClass;
    public final Options options;
    /**
     * May be null: equals compares it with a null-tolerant check, and hashCode and the digest skip
     * it when it is null.
     */
    public final Transformation2<?> transformation;

    public ResourceCacheKey(
            ArrayPool arrayPool,
            CacheKey sourceKey,
            CacheKey signature,
            int width,
            int height,
            Transformation2<?> appliedTransformation,
            Class<?> decodedResourceClass,
            Options options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
        this.transformation = appliedTransformation;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof ResourceCacheKey) {
            ResourceCacheKey other = (ResourceCacheKey) o;

            // The int comparisons come first, so keys with different sizes fail before any object
            // comparison runs.
            result = height == other.height
                    && width == other.width
                    && Util.objectsEqual(transformation, other.transformation)
                    && decodedResourceClass.equals(other.decodedResourceClass)
                    && sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature)
                    && options.equals(other.options);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        if (transformation != null) {
            result = 31 * result + transformation.hashCode();
        }
        result = 31 * result + decodedResourceClass.hashCode();
        result = 31 * result + options.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ResourceCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + ", width=" + width
                + ", height=" + height
                + ", decodedResourceClass=" + decodedResourceClass
                + ", transformation='" + transformation + '\''
                + ", options=" + options
                + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Borrows an array of 8 bytes from the pool and writes width and height into it
        // big-endian, 4 bytes each; for example, width 100 and height 50 give 00 00 00 64 00 00 00
        // 32.
        byte[] dimensions = (byte[]) arrayPool.get(8, byte[].class);
        ByteBuffer.wrap(dimensions).putInt(width).putInt(height).array();
        // Fields enter the digest in a fixed order: signature, source, dimensions, the
        // transformation if present, options, then the class name. Changing this order changes
        // every disk key.
        signature.updateDiskCacheKey(messageDigest);
        sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(dimensions);
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        options.updateDiskCacheKey(messageDigest);
        messageDigest.update(getResourceClassBytes());
        // The array goes back to the pool only after the digest has consumed it.
        arrayPool.put(dimensions);
    }

    /**
     * On a cache miss, the class name is encoded with CHARSET and stored, so later calls for the
     * same class skip the encoding.
     */
    public final byte[] getResourceClassBytes() {
        byte[] result = RESOURCE_CLASS_BYTES_CACHE.get(decodedResourceClass);
        if (result == null) {
            result = decodedResourceClass.getName().getBytes(CHARSET);
            RESOURCE_CLASS_BYTES_CACHE.put(decodedResourceClass, result);
        }
        return result;
    }
}
