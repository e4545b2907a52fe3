package agconnect.core;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link Resolver} Registrar
 */
public final class ResolverRegistry {
    /**
     * A plain HashMap with no locking; registering from several threads at once needs outside
     * synchronization.
     */
    public static final Map<String, Resolver> RESOLVERS = new HashMap<>();

    /**
     * Register a Resolver instance to a specific id.
     *
     * @param id       the id of service to be registered
     * @param resolver the {@link Resolver} to be registered
     */
    public static void register(String id, Resolver resolver) {
        // A second registration under the same id replaces the earlier resolver.
        RESOLVERS.put(id, resolver);
    }

    /**
     * Get all registered {@link Resolver}s
     *
     * @return the originated resolvers map
     */
    public static Map<String, Resolver> getResolvers() {
        // Returns the live map, so callers can change the registry through it.
        return RESOLVERS;
    }

    /**
     * Resolver registered under an id
     */
    public interface Resolver {
        /**
         * Resolve a value from {@link AGConnectOptions}
         *
         * @param options {@link AGConnectOptions}
         * @return the resolved value
         */
        String resolve(AGConnectOptions options);
    }
}
