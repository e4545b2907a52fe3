/*
 * Keeps one shared instance that calls three POST endpoints of CountryApi and reads or writes the
 * cached country groups. Each request asks ApiClient for the service, sends the param's request
 * body, runs on the io scheduler and delivers to the given callback or observer on the Android
 * main thread. The cache is read through SettingsStore under AddressManager's group and key, while
 * writing it is handed to AddressManager.
 */
package common.app.net.service;

import com.ralravo.bean.address.CityBean;
import com.ralravo.bean.address.CoutryCity;
import com.ralravo.bean.address.NewCountyBean;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.AddressManager;

import java.util.List;

import app.common.network.callback.BaseObserver;
import app.core.net.callback.NetCallback;
import app.service.api.ApiClient;
import app.settings2.SettingsStore;
import common.rx.observer.RequestObserver;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The address pickers' country and city lists: the server's lists, and the country groups that
 * AddressManager keeps in the settings store.
 */
public class CountryService {
    private static final CountryService INSTANCE = new CountryService();

    public static CountryService getInstance() {
        return INSTANCE;
    }

    /** The cached country groups; an empty cache ends in onError. */
    public void getCachedCountries(RequestObserver<List<NewCountyBean>> observer) {
        // The async value read under AddressManager's address group and countries key is turned
        // into an Observable so that a RequestObserver can take it.
        SettingsStore.<List<NewCountyBean>>getValueAsync(AddressManager.GROUP_ADDRESS, AddressManager.GROUP_COUNTRIES, null)
                .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void cacheCountries(List<NewCountyBean> countries) {
        AddressManager.getInstance().cacheCountries(countries);
    }

    public void requestCountries(RequestParam param, NetCallback<NetResultData<List<NewCountyBean>>> callback) {
        subscribe(api().listCountries(param.createRequestBody()), callback);
    }

    /** The cities of a province (provinceId). */
    public void requestCities(RequestParam param, NetCallback<NetResultData<List<CoutryCity>>> callback) {
        subscribe(api().listCities(param.createRequestBody()), callback);
    }

    /** The cities that match the typed text; param carries the request's method and content. */
    public void requestCity(RequestParam param, BaseObserver<CityBean> observer) {
        api().cityAutoComplete(param.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Shared by the two list requests: the work is subscribed on io and results are observed on
     * the main thread, so callbacks can update views.
     */
    static <T> void subscribe(Flowable<T> request, NetCallback<T> callback) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    static CountryApi api() {
        // Asks ApiClient for the service each time a request is made; this class keeps no
        // reference to it.
        return ApiClient.getInstance().createService(CountryApi.class);
    }

    public interface CountryApi {
        /**
         * Each path carries the valvato-profile=1 query parameter as part of the path itself.
         */
        @POST("country/list?valvato-profile=1")
        Flowable<NetResultData<List<NewCountyBean>>> listCountries(@Body RequestBody body);

        @POST("country/city?valvato-profile=1")
        Flowable<NetResultData<List<CoutryCity>>> listCities(@Body RequestBody body);

        /**
         * Unlike the two list calls, which return a Flowable of NetResultData, this returns a bare
         * CityBean as an Observable.
         */
        @POST("address/city-auto-complete?valvato-profile=1")
        Observable<CityBean> cityAutoComplete(@Body RequestBody body);
    }
}
