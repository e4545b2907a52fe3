/*
 * Builds engine keys by passing its arguments straight to the EngineKey constructor, which takes
 * the signature before the width and height, in the same order as this method.
 */
package app.engine;

import load.CacheKey;
import load.Options;
import load.Transformation2;

import java.util.Map;

public class EngineKeyFactory {
    public EngineKey buildKey(Object model, CacheKey signature, int width, int height,
                              Map<Class<?>, Transformation2<?>> transformations, Class<?> resourceClass, Class<?> transcodeClass,
                              Options options) {
        return new EngineKey(model, signature, width, height, transformations, resourceClass,
                transcodeClass, options);
    }
}
