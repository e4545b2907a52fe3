/* Stand-in for Google Play services sign-in, a sign-in service that is not rebuilt here. An API that a GoogleApiClient is built with. */
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
