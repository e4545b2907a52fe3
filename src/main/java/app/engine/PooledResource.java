/*
 * Wraps another resource in a recyclable shell taken from a thread-safe pool created with a size
 * of 20. A wrapper starts locked, and recycle() only marks it recycled until unlock() is called.
 * Whichever of the two runs last recycles the wrapped resource and returns the shell to the pool.
 */
package app.engine;

import androidx.annotation.NonNull;

import pools.ObjectPool;
import tracing.FactoryPools;
import tracing.Releasable;
import app.util3.ArrayUtils;

public final class PooledResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    public static final ObjectPool<PooledResource<?>> POOL =
            FactoryPools.threadSafe(
                    20,
                    new FactoryPools.Factory<PooledResource<?>>() {
                        @Override
                        public PooledResource<?> create() {
                            return new PooledResource<>();
                        }
                    });

    public final Releasable stateVerifier = Releasable.create();
    public Resource<Z> wrapped;
    public boolean locked;
    public boolean recycled;


    @NonNull
    public static <Z> PooledResource<Z> obtain(Resource<Z> toWrap) {
        @SuppressWarnings("unchecked") PooledResource<Z> result =
                ArrayUtils.checkNotNull((PooledResource<Z>) POOL.acquire());
        // Pooled instances are reused, so init resets all three fields; otherwise a recycled flag
        // or wrapped value left from an earlier use would carry over.
        result.init(toWrap);
        return result;
    }

    public final void init(Resource<Z> toWrap) {
        recycled = false;
        locked = true;
        wrapped = toWrap;
    }

    @Override
    @NonNull
    public Class<Z> getResourceClass() {
        return wrapped.getResourceClass();
    }

    @NonNull
    @Override
    public Z get() {
        return wrapped.get();
    }

    @Override
    public int getSize() {
        return wrapped.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.ensureActive();

        recycled = true;

        // While the wrapper is locked, recycling is deferred; unlock() sees the recycled flag and
        // calls back into this method.
        if (!locked) {
            wrapped.recycle();
            release();
        }
    }


    public synchronized void unlock() {
        stateVerifier.ensureActive();
        // Each obtain allows one unlock; a second call throws until init locks the wrapper again.
        if (!locked) {
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;

        if (recycled) {
            recycle();
        }
    }

    public final void release() {
        wrapped = null;
        POOL.release(this);
    }

    @NonNull
    @Override
    public Releasable getVerifier() {
        return stateVerifier;
    }
}
