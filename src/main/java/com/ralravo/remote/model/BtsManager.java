/*
 * Holds test-group (Bts) answers per policy code in a ConcurrentHashMap that lives as long as the
 * single instance. sendBtsRequest answers from that map when it can, and otherwise asks the
 * product service's shunt endpoint. It does not store the network reply itself: the caller must
 * pass the reply to saveBtsCache(String, NetResult) before later reads can use it.
 * getBtsVersionCode and isBtsTestVersion read the map, using VERSION_0 when a code was never
 * saved.
 */
package com.ralravo.remote.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralravo.bean.response.system.CommonBtsBean;
import com.ralravo.remote.config.BtsRequestParam;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.base.NetBaseBean;
import com.ralravo.kt_beans.NetResult;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.TextFormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.service.api.ApiClient;

/**
 * 公共的Bts
 */
public class BtsManager extends NetBaseBean {
    /**
     * Version reported for a policy code that has no cached bean.
     */
    public static final String VERSION_0 = "0";
    /**
     * Test codes that callers compare with isBtsTestVersion; the comparison ignores case, so "A"
     * also matches.
     */
    public static final String BTS_CODE_A = "a";
    public static final String BTS_CODE_B = "b";
    public static final String BTS_CODE_C = "c";
    public static final String BTS_CODE_1 = "1";
    public static final String BTS_CODE_2 = "2";
    /**
     * Preference key in the "group_bts" group; its default is true, and when it is false
     * sendBtsRequest returns an empty result without a request.
     */
    public static final String BTS_ENABLE = "EnableBts";
    /**
     * Preference key in "group_bts" read by getCustomBtsFlag, with false as its default.
     */
    public static final String CUSTOMSETTINGENABLE = "CustomSettingEnable";
    private static BtsManager instance;
    //增量数据源
    private ConcurrentHashMap<String, CommonBtsBean> incrementalBtsResult = new ConcurrentHashMap<>();
    public static final String PLAN_CODE_IS_COUNTRYEU = "iscountryeu";
    public static final String PLAN_CODE_DLSEARCHHOTAND = "dlsearchhotand";

    /**
     * Runs the NetBaseBean constructor; the class is a singleton, so only getInstance calls this.
     */
    private BtsManager() {
        super();
    }

    public static BtsManager getInstance() {
        if (instance == null) {
            instance = new BtsManager();
        }
        return instance;
    }

    @NonNull
    private Map<String, CommonBtsBean> readMultiBtsCache(String... policyCodes) {
        if (policyCodes.length == 0) return new HashMap<>();
        Map<String, CommonBtsBean> map = new HashMap<>();
        for (String policyCode : policyCodes) {
            CommonBtsBean bean = readBtsCache(policyCode);
            if (bean != null) {
                map.put(policyCode, bean);
            }
        }
        return map;
    }

    /**
     * Returns a new list, so callers can change it without touching the cache.
     */
    public List<CommonBtsBean> getBtsDataForTrack() {
        List<CommonBtsBean> list = new ArrayList<>();
        list.addAll(incrementalBtsResult.values());
        return list;
    }

    //包含自定义Bts
    public String getBtsVersionCode(String policyCode) {
        CommonBtsBean commonBtsBean = readBtsCache(policyCode);
        // A cached bean is used even when its getPolicy returns null, and isBtsTestVersion then
        // answers false.
        String version = commonBtsBean != null ? commonBtsBean.getPolicy() : VERSION_0;
        return getCustomBtsFlag(policyCode, version);
    }

    /**
     * Returns version as given for every input, so the result is always the cached policy or
     * VERSION_0.
     */
    public String getCustomBtsFlag(String policyCode, String version) {
        // the custom setting is read, but the version is returned unchanged
        Boolean customEnable = PreferenceUtils.getValue("group_bts", CUSTOMSETTINGENABLE, Boolean.FALSE);
        return version;
    }


    /**
     * 是否是测试版本Bts
     *
     * @param policyCode 测试的代码
     * @param testCode   测试的版本
     * @return false : 不是
     */
    public boolean isBtsTestVersion(String policyCode, String testCode) {
        String versionCode = getBtsVersionCode(policyCode);
        // Example: cached policy "B" and testCode "b" give true; a code with no cache gives "0",
        // which matches only a testCode of "0".
        return versionCode != null && versionCode.equalsIgnoreCase(testCode);
    }


    /**
     * Null means the code was never saved; entries are only added or replaced, never removed.
     */
    public CommonBtsBean readBtsCache(String policyCode) {
        return incrementalBtsResult.get(policyCode);
    }

    public void saveBtsCache(String policyCode, NetResult<CommonBtsBean> bean) {
        // Only a successful reply with data is stored, so a failed request keeps any earlier
        // answer for the code.
        if (bean != null && bean.isSuccess() && bean.getData() != null) {
            saveBtsCache(policyCode, bean.getData());
        }
    }

    public void sendBtsRequest(Context context, String code,
                               JsonResponseCallback<NetResult<CommonBtsBean>> callback) {
        // Uses the cache by default.
        sendBtsRequest(context, code, callback, true);
    }


    public void sendBtsRequest(Context context, String code,
                               JsonResponseCallback<NetResult<CommonBtsBean>> callback,
                               boolean useCache) {
        // Bad input returns at once and the callback is never called, so callers waiting on it get
        // no answer.
        if (context == null || TextFormatUtils.isBlank(code) || callback == null) return;

        boolean enable = PreferenceUtils.getValue("group_bts", BTS_ENABLE, Boolean.TRUE);
        if (!enable) {
            // The callback receives a NetResult with no data set, so callers must handle a missing
            // bean.
            callback.onSuccess(new NetResult<>());
            return;
        }

        // The cached bean is wrapped with code 200 and passed to onSuccess on the calling thread,
        // with no network call.
        if (useCache && readBtsCache(code) != null) {
            NetResult result = new NetResult();
            result.setCode(200);
            result.setData(readBtsCache(code));
            callback.onSuccess(result);
        } else {
            BtsRequestParam param = new BtsRequestParam(code);
            // The nationstation field is always "US".
            param.put("nationstation", "US");
            // The reply goes only to the callback; nothing is cached here.
            ApiClient.getProductService().shunt(param.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        }
    }

    /**
     * Blank codes and null beans are ignored; saving the same code again replaces the earlier
     * bean.
     */
    private void saveBtsCache(String policyCode, CommonBtsBean bean) {
        if (bean == null || TextFormatUtils.isBlank(policyCode)) return;
        incrementalBtsResult.put(policyCode, bean);
    }

}
