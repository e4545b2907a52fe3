package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry for finding {@link ResourceTranscoder ResourceTranscoders} capable of transforming
 * resources of one type to resources of another type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TranscoderRegistry {
    // Kept in registration order. Duplicates are allowed and lookups take the first match, so
    // earlier registrations win.
    public final List<Entry<?, ?>> transcoders = new ArrayList<>();

    /**
     * Returns a transcoder capable of converting the given resource class to the desired
     * resource class.
     *
     * @param resourceClass   The resource to convert.
     * @param toResourceClass The type of resource to convert to.
     * @param <Z>             The type of resource to convert from.
     */
    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            @NonNull Class<Z> resourceClass, @NonNull Class<R> toResourceClass) {
        // No conversion is needed when the resource already is of the target type.
        if (toResourceClass.isAssignableFrom(resourceClass)) {
            // This is checked before the registered list, so no registered transcoder is ever
            // returned for an assignable pair.
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }

        for (Entry<?, ?> entry : transcoders) {
            if (entry.matches(resourceClass, toResourceClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // Never returns null. An unmatched pair is an error here, unlike getTranscodeClasses,
        // which returns an empty list.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " +
                toResourceClass);
    }

    /**
     * Returns the target classes of the registered transcoders that can convert the given class
     * to the given registered resource class.
     *
     * @param dataClass The class of data the resource was decoded from.
     * @param <Z>       The type of resource that will be transcoded
     * @param <R>       The type of resource that will be created by the transcoder
     */
    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> dataClass, @NonNull Class<R> registeredResourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // No conversion is needed when the resource already is of the target type.
        if (registeredResourceClass.isAssignableFrom(dataClass)) {
            // The list then holds only this one class, and registered transcoders are not
            // consulted.
            result.add(registeredResourceClass);
            return result;
        }

        for (Entry<?, ?> entry : transcoders) {
            if (entry.matches(dataClass, registeredResourceClass)) {
                // Skips duplicate target classes and keeps them in first-seen order.
                if (!result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }

        return result;
    }

    /**
     * Associates the given {@link ResourceTranscoder} with the given from/to resource classes.
     */
    public synchronized <Z, R> void register(
            @NonNull Class<Z> decodedClass,
            @NonNull Class<R> registeredTranscodedClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        // Appends without checking for an existing pair, so an earlier entry for the same pair
        // still wins lookups.
        transcoders.add(new Entry<>(decodedClass, registeredTranscodedClass, transcoder));
    }

    /**
     * Represents a single transcoder for a given from/to class pair.
     */
    public static final class Entry<Z, R> {
        /* 原始类 */
        public final Class<Z> dataClass;
        /* 目标类 */
        public final Class<R> resourceClass;
        /* 操作分发器 */
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> decodedClass, @NonNull Class<R> registeredTranscodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = decodedClass;
            this.resourceClass = registeredTranscodedClass;
            this.transcoder = transcoder;
        }

        /**
         * Returns true if we have a transcoder that can convert a resource of the given from class to
         * a resource of the given to class.
         * <p>
         * 这个entry，dataClass 是 decodedClass 的父类
         * 这个转换器，resourceClass 是 transcodedClass 的子类
         */
        public boolean matches(@NonNull Class<?> decodedClass, @NonNull Class<?> transcodedClass) {
            // Example: an entry from Drawable to byte[] matches decoded BitmapDrawable with target
            // Object. It does not match decoded Object or target String.
            return dataClass.isAssignableFrom(decodedClass) && transcodedClass.isAssignableFrom(resourceClass);
        }
    }
}
