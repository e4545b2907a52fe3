/*
 * Holds the common fields sent with every request bean: language, platform, device id, user token,
 * app version and currency. The values are read from application-wide singletons when the object
 * is built. The no-argument constructor runs through the language constructor into the full one,
 * so a subclass that calls super() implicitly takes each value as it is at construction time.
 */
package com.ralravo.bean.request.base;

import com.ralravo.MyApplication;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.DeviceIdUtils;

import java.io.Serializable;

public class BaseRequest implements Serializable {

    private static final long serialVersionUID = 6685548255322224253L;

    protected final String lang;
    protected final String pf;
    protected final String deviceId;
    protected final String token;
    protected final String ver;
    protected final String exchangeRateCode;

    /** Whether the answer may be read from, and kept in, a response cache; not sent in the body. */
    private transient boolean onlyReadCache;
    /**
     * Java serialization skips transient fields, so both flags reset to false on a deserialized
     * copy.
     */
    private transient boolean saveCache;

    /**
     * Needs MyApplication's instance to exist already, since the language is read from it before
     * any other field is set.
     */
    public BaseRequest() {
        this(MyApplication.getInstance().getLanguageCode());
    }

    /**
     * Fixes the platform to "android" and the version to a literal string, and reads the device id
     * and the current user token at construction.
     */
    public BaseRequest(String lang) {
        this(lang, "android",
                DeviceIdUtils.getDeviceId(MyApplication.getAppContext()),
                UserManager.getInstance().getUserToken(), "7.4.1");
    }

    public BaseRequest(String lang, String pf, String deviceId, String token, String ver) {
        this.lang = lang;
        this.pf = pf;
        this.deviceId = deviceId;
        this.token = token;
        this.ver = ver;
        // The currency comes from the application, not from a parameter, so even this
        // five-argument constructor always takes the app's current currency.
        this.exchangeRateCode = MyApplication.getInstance().getCurrency();
    }

    public void setOnlyReadCache(boolean onlyReadCache) {
        this.onlyReadCache = onlyReadCache;
    }

    public void setSaveCache(boolean saveCache) {
        this.saveCache = saveCache;
    }
}
