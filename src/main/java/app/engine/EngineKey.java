/*
 * Memory key built from a load request: model, signature, target size, transformation map,
 * resource and transcode classes, and options. Equality and hashing cover all of these in the same
 * order, and the hash is computed once and kept. Asking the key to write a disk digest throws, so
 * it cannot stand in for a disk-cache key.
 */
package app.engine;

import androidx.annotation.NonNull;

import load.CacheKey;
import load.Options;
import load.Transformation2;

import java.security.MessageDigest;
import java.util.Map;

import app.util3.ArrayUtils;

public class EngineKey implements CacheKey {
    public final Object model;
    public final int width;
    public final int height;
    public final Class<?> resourceClass;
    public final Class<?> transcodeClass;
    public final CacheKey signature;
    /**
     * Cached hash; 0 means it has not been computed yet, which is why this one field is not final.
     */
    public int hashCode;
    public final Map<Class<?>, Transformation2<?>> transformations;
    public final Options options;

    public EngineKey(
            Object model,
            CacheKey signature,
            int width,
            int height,
            Map<Class<?>, Transformation2<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        // Each reference argument goes through checkNotNull before it is stored; equals and
        // hashCode below dereference these fields without null checks of their own.
        this.model = ArrayUtils.checkNotNull(model);
        this.signature = ArrayUtils.checkNotNull(signature, "Signature must not be null");
        this.width = width;
        this.height = height;
        this.transformations = ArrayUtils.checkNotNull(transformations);
        this.resourceClass = ArrayUtils.checkNotNull(resourceClass, "Resource class must not be null");
        this.transcodeClass = ArrayUtils.checkNotNull(transcodeClass, "Transcode class must not be null");
        this.options = ArrayUtils.checkNotNull(options);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof EngineKey) {
            EngineKey other = (EngineKey) o;
            result = model.equals(other.model)
                    && signature.equals(other.signature)
                    && height == other.height
                    && width == other.width
                    && transformations.equals(other.transformations)
                    && resourceClass.equals(other.resourceClass)
                    && transcodeClass.equals(other.transcodeClass)
                    && options.equals(other.options);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash is computed on the first call and reused afterwards; if the combined value
        // happens to be 0, it is recomputed on every call, giving the same result each time.
        if (hashCode == 0) {
            // Each step multiplies by 31 and adds the next field; for example, a model hash of 1
            // and a signature hash of 2 give 31*1+2 = 33 before width is added.
            int result = model.hashCode();
            result = 31 * result + signature.hashCode();
            result = 31 * result + width;
            result = 31 * result + height;
            result = 31 * result + transformations.hashCode();
            result = 31 * result + resourceClass.hashCode();
            result = 31 * result + transcodeClass.hashCode();
            result = 31 * result + options.hashCode();
            hashCode = result;
        }
        return hashCode;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Always throws, so this key never contributes to a disk-cache digest.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // Includes the cached hashCode field, which shows 0 until hashCode() has been called.
        return "EngineKey{"
                + "model=" + model
                + ", width=" + width
                + ", height=" + height
                + ", resourceClass=" + resourceClass
                + ", transcodeClass=" + transcodeClass
                + ", signature=" + signature
                + ", hashCode=" + hashCode
                + ", transformations=" + transformations
                + ", options=" + options
                + '}';
    }
}
