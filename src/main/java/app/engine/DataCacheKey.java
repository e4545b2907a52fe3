/*
 * Combines a source key and a signature into one cache key; equality, hash and disk digest all use
 * both parts, so two keys match only when both sources and both signatures match.
 */
package app.engine;

import androidx.annotation.NonNull;

import load.CacheKey;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {
    public final CacheKey sourceKey;
    public final CacheKey signature;

    public DataCacheKey(
            CacheKey sourceKey,
            CacheKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(
            @NonNull MessageDigest messageDigest) {
        // The source is fed into the digest before the signature; this order is part of the
        // resulting disk key, so swapping these lines would change every stored key.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            result = sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Example: a source hash of 5 and a signature hash of 2 give 31*5+2 = 157.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + '}';
    }
}
