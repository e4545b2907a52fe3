/*
 * Wraps the order service's address endpoints behind one lazily created instance. Each request
 * method turns a RequestParam into a body, runs the call on the RxJava io scheduler and delivers
 * the answer to the caller's callback on the Android main thread. The country list is also cached
 * in SettingsStore under GROUP_ADDRESS/GROUP_COUNTRIES. syncCountries reads that cache, and when
 * it is empty or unreadable it calls refreshCountryCache, which fetches the list and stores it
 * again through cacheCountries.
 */
package com.ralravo.remote.model;

import android.content.Context;

import com.ralravo.bean.address.CoutryCity;
import com.ralravo.bean.address.NewCountyBean;
import com.ralravo.bean.address.SelectCodeBean;
import com.ralravo.bean.address.ZipCodeBean;
import com.ralravo.bean.response.user.GoogleSmartAddressResponse;
import com.ralravo.bean.user.GoogleSmartAddressDetail;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.service.api.ApiClient;
import app.settings2.SettingsStore;

/**
 * @类名：AddressManager
 * @功能描述：地址列表管理
 */
public class AddressManager {
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static AddressManager instance;
    //存储收货地址的HashMap名称和参数的key名称
    public final static String GROUP_ADDRESS = "GROUP_ADDRESS";//地址
    public final static String PROVINCE_BENA_NAME = "PROVINCE_BENA_NAME";
    /**
     * Key, inside the GROUP_ADDRESS group, under which cacheCountries writes the country list and
     * loadCountries reads it.
     */
    public final static String GROUP_COUNTRIES = "GROUP_COUNTRIES";//国家
    public final static String COUNTRY_BENA_NAME = "COUNTRY_BENA_NAME";
    public final static String GROUP_CITY = "GROUP_CITY";//城市

    private AddressManager() {
    }

    /**
     * The null check is not synchronized, so only the first caller creates the instance as long as
     * calls come from one thread.
     */
    public static AddressManager getInstance() {
        if (instance == null) {
            instance = new AddressManager();
        }
        return instance;
    }

    /**
     * 获取收货地址列表
     *
     * @param callback
     */
    public void fetchAddressList(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the order service's correctAddress endpoint.
        ApiClient.getOrderService().correctAddress(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Builds its own parameters holding only addressId and sends them to the order service's
     * deleteAddress endpoint.
     */
    public void fetchAddressDetail(String addressId, JsonResponseCallback callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("addressId", addressId);
        ApiClient.getOrderService().deleteAddress(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 新增地址
     *
     * @param requestParam
     * @param callback
     */
    public void saveAddress(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the order service's editAddress endpoint.
        ApiClient.getOrderService().editAddress(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * 地址中获取国家列表
     *
     * @param requestParam
     * @param callback
     */

    public void fetchCityList(RequestParam requestParam, DialogNetCallback callback) {
        // Takes a DialogNetCallback, yet refreshCountryCache passes a JsonResponseCallback here,
        // so that type must be assignable to DialogNetCallback.
        ApiClient.getOrderService().listCountries(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 根据国家 ID 与语种获取对应的名称
     */
    public void fetchRegions(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the order service's getMapAddress endpoint.
        ApiClient.getOrderService().getMapAddress(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * 新增地址中获取国家列表
     *
     * @param callback
     */
    public void loadCountries(RemoteCallback callback) {
        // Reads the cached country list with null as the default, so a missing entry reaches the
        // callback as null rather than as an empty list.
        SettingsStore.getValueAsync(AddressManager.GROUP_ADDRESS,
                AddressManager.GROUP_COUNTRIES, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * 获取邮编列表
     */
    public void fetchZipCodes(RequestParam requestParam, JsonResponseCallback<NetResultData<List<ZipCodeBean>>> callback) {
        // Posts the caller's parameters to the getPostCode endpoint; the callback is typed for a
        // list of ZipCodeBean.
        ApiClient.getOrderService().getPostCode(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Goes to the network only when the cache cannot supply a list, so a non-empty cached list
     * ends the work here.
     */
    public void syncCountries(Context context) {
        getInstance().loadCountries(new RemoteCallback<List<NewCountyBean>>() {
            @Override
            public void onNext(List<NewCountyBean> list) {
                // Both null, which is the read default, and an empty list count as a miss and
                // start a refresh.
                if (list == null || list.size() == 0) {
                    refreshCountryCache(context);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the list is fetched from the server as
                // if the cache were empty.
                super.onError(e);
                refreshCountryCache(context);
            }
        });
    }

    public void fetchCountryCodes(JsonResponseCallback callback) {
        // No caller parameters: an empty RequestParam is sent to the listAddresses endpoint.
        ApiClient.getOrderService().listAddresses(new RequestParam().createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public void fetchProvinces(JsonResponseCallback callback) {
        // An empty RequestParam is sent to the getCurCountryInfo endpoint.
        ApiClient.getOrderService().getCurCountryInfo(new RequestParam().createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Has no result of its own: a good answer is only written to the cache, so callers see it on
     * their next loadCountries.
     */
    public void refreshCountryCache(Context context) {
        getInstance().fetchCityList(new RequestParam(), new JsonResponseCallback<NetResultData<List<NewCountyBean>>>
                (context, false) {
            @Override
            public void onSuccess(NetResultData<List<NewCountyBean>> data) {
                // Only a successful reply with a non-empty list is cached; an empty or failed
                // reply leaves the old cache, so the next syncCountries tries again.
                if (data.isSuccess()) {
                    //返回成功缓存数据
                    if (data.data != null && data.data.size() > 0) {
                        getInstance().cacheCountries(data.data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors get the base handling only, and nothing is written to the cache.
                super.onError(e);
            }
        });
    }



    /**
     * 根据邮编和国家 ID 获取地址信息
     * @param requestParam
     * @param callback
     */
   public void fetchSelectCodes(RequestParam requestParam , JsonResponseCallback<NetResultData<SelectCodeBean>> callback){
        // Sends the caller's parameters to the getPostcodeCountry endpoint and expects one
        // SelectCodeBean.
        ApiClient.getOrderService().getPostcodeCountry(requestParam.createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * 获取对应国家下所有城市
     * @param requestParam
     * @param callback
     */
    public void fetchCountryCities(RequestParam requestParam , JsonResponseCallback<NetResultData<List<CoutryCity>>> callback){
        // Sends the caller's parameters to the listCities endpoint and expects a list of
        // CoutryCity.
        ApiClient.getOrderService().listCities(requestParam.createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * 参数：
     * @param requestParam 国家编码，城市编码
     * @param callback 根据国家和城市 获取地区
     */
    public void fetchAreas(RequestParam requestParam , JsonResponseCallback callback){
        // Sends the caller's parameters to the getStateDetail endpoint.
        ApiClient.getOrderService().getStateDetail(requestParam.createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }



    public void fetchDistricts(RequestParam requestParam , JsonResponseCallback callback){
        // Sends the caller's parameters to the getGoogleState endpoint.
        ApiClient.getOrderService().getGoogleState(requestParam.createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * The places that match the typed address (input, country_code).
     */
    public void requestSmartAddressTips(RequestParam requestParam, JsonResponseCallback<NetResultData<GoogleSmartAddressResponse>> callback) {
        // Sends the caller's parameters to the getSmartAddressTips endpoint.
        ApiClient.getOrderService().getSmartAddressTips(requestParam.createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * The address of a place that requestSmartAddressTips gave (place_id).
     */
    public void requestSmartAddressDetail(RequestParam requestParam, JsonResponseCallback<NetResultData<GoogleSmartAddressDetail>> callback) {
        // Sends the caller's parameters to the getSmartAddressDetail endpoint.
        ApiClient.getOrderService().getSmartAddressDetail(requestParam.createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Ignores null or empty lists, so a cached empty list can never hide the refresh path in
     * syncCountries.
     */
    public void cacheCountries(final List<NewCountyBean> cachData) {
        if (cachData != null && cachData.size() > 0) {
            // 24 × 60 × 60 = 86,400, the number of seconds in the 24 hours the entry is meant to
            // live.
            int timeout = 24 * 60 * 60;//24小时
            // Uses the same group and key that loadCountries reads.
            SettingsStore.setValueAsync(AddressManager.GROUP_ADDRESS,
                    AddressManager.GROUP_COUNTRIES, timeout, cachData);
        }
    }




}
