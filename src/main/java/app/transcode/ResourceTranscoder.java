package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.engine.Resource;

import app.load.Options;

/**
 * An interface for transcoding between one type of resource and another.
 * 从一个Resource 转换为另一个 Resource
 *
 * @param <Z> The type of resource to transcode from.
 * @param <R> The type of resource to transcode to.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Converts the given resource of type {@code Z} into a resource of type {@code R}.
     *
     * @param toTranscode resource to transcode.
     * @return new transcoded resource
     */
    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
