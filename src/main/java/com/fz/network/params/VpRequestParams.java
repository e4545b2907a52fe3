package com.fz.network.params;

import com.fz.okhttp.params.OkRequestParams;
import com.google.gson.Gson;

/**
 * The app's request parameters; subclasses add the common fields and reshape the body.
 */
public class VpRequestParams extends OkRequestParams {

    /** The Gson that turns the fields into JSON. */
    public Gson getMGson() {
        return GSON;
    }
}
