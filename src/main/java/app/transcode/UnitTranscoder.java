package app.transcode;

import androidx.annotation.NonNull;

import app.engine.Resource;

import app.load.Options;

/**
 * A {@link ResourceTranscoder} that performs no operation and simply returns the input.
 * <p>
 * 既然资源已经 transcoded，就不在 transcode
 *
 * @param <Z> The type of resource.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One stateless shared instance serves every type, and the cast in get() cannot fail at run
     * time.
     */
    public static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

    /**
     * Returns an instance of {@link UnitTranscoder}.
     */
    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) UNIT_TRANSCODER;
    }

    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        // Returns the same resource object, so ownership stays with the caller.
        return toTranscode;
    }
}
