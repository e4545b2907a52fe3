/*
 * Callback for engine jobs, told the job and its key when a job completes with a resource or is
 * cancelled.
 */
package app.engine;

import com.bumptech.glide.load.engine.g_2;
import com.bumptech.glide.load.engine.h_2;

import load.CacheKey;

public interface EngineJobListener {

    void onEngineJobComplete(g_2<?> engineJob, CacheKey key, h_2<?> resource);

    void onEngineJobCancelled(g_2<?> engineJob, CacheKey key);
}
