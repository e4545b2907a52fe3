/*
 * Tracks in-progress jobs by cache key in two separate maps, picked by the boolean that p()
 * returns, so a lookup with onlyCacheable set sees only the jobs in the cacheable map.
 */
package app.engine;

import com.bumptech.glide.load.engine.g_2;

import load.CacheKey;

import java.util.HashMap;
import java.util.Map;

public final class ActiveJobs {
    public final Map<CacheKey, g_2<?>> nonCacheableJobs = new HashMap<>();
    public final Map<CacheKey, g_2<?>> cacheableJobs = new HashMap<>();

    public g_2<?> getJob(CacheKey key, boolean onlyCacheable) {
        return getJobMap(onlyCacheable).get(key);
    }

    public final Map<CacheKey, g_2<?>> getJobMap(boolean onlyCacheable) {
        return onlyCacheable ? cacheableJobs : nonCacheableJobs;
    }

    public void addJob(CacheKey key, g_2<?> job) {
        getJobMap(job.p()).put(key, job);
    }

    public void removeJob(CacheKey key, g_2<?> expected) {
        Map<CacheKey, g_2<?>> jobMap = getJobMap(expected.p());
        // Removes the entry only when the stored job equals the one passed in, so a different job
        // already registered under the same key stays in place.
        if (expected.equals(jobMap.get(key))) {
            jobMap.remove(key);
        }
    }
}
