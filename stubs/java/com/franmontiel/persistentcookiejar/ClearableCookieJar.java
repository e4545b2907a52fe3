/*
 * Stand-in for PersistentCookieJar (no registry serves it): a cookie jar that can be emptied.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Drops the cookies that last only for this session. */
    void clearSession();

    void clear();
}
