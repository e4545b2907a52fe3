package com.fz.network.cache;

/**
 * The part of a response that tells a cached answer from the network's: while a cached answer stands
 * in for the network one, more (the network answer) is still to come.
 */
public class CacheResponse {
    protected boolean isCacheData;

    public boolean isCacheData() {
        return isCacheData;
    }

    public boolean getHasMore() {
        return isCacheData;
    }

    public void setHasMore(boolean hasMore) {
        isCacheData = hasMore;
    }
}
