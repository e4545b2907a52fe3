/*
 * Declares the address, country, city and postcode calls as Retrofit POST endpoints returning
 * RxJava Flowables; each call sends its request when its Flowable is subscribed and emits one
 * response string or an error.
 */
package app.remote.api;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path carries valvato-profile=1 as a query parameter. The caller builds and encodes the
 * body, and gets back the raw response text to parse itself.
 */
public interface AddressApi {

    @POST("address/get-state-detail?valvato-profile=1")
    Flowable<String> getStateDetail(@Body @NonNull RequestBody body);

    @POST("address/get-cur-country-info?valvato-profile=1")
    Flowable<String> getCurCountryInfo(@Body @NonNull RequestBody body);

    @POST("address/address-correction?valvato-profile=1")
    Flowable<String> correctAddress(@Body @NonNull RequestBody body);

    @POST("address/edit?valvato-profile=1")
    Flowable<String> editAddress(@Body @NonNull RequestBody body);

    /**
     * Paths are relative, so Retrofit appends them to the base URL of the instance that creates
     * this interface and keeps the query string as written.
     */
    @POST("country/list?valvato-profile=1")
    Flowable<String> listCountries(@Body RequestBody body);

    @POST("address/list?valvato-profile=1")
    Flowable<String> listAddresses(@Body @NonNull RequestBody body);

    @POST("home/get-postcode-country?valvato-profile=1")
    Flowable<String> getPostcodeCountry(@Body RequestBody body);

    @POST("address/post-code?valvato-profile=1")
    Flowable<String> getPostCode(@Body RequestBody body);

    @POST("address/get-map-address?valvato-profile=1")
    Flowable<String> getMapAddress(@Body @NonNull RequestBody body);

    @POST("country/city?valvato-profile=1")
    Flowable<String> listCities(@Body RequestBody body);

    @POST("address/get-google-state?valvato-profile=1")
    Flowable<String> getGoogleState(@Body @NonNull RequestBody body);

    @POST("address/delete?valvato-profile=1")
    Flowable<String> deleteAddress(@Body RequestBody body);

    @POST("address/smart-address-tips?valvato-profile=1")
    Flowable<String> getSmartAddressTips(@Body @NonNull RequestBody body);

    @POST("address/smart-address-detail?valvato-profile=1")
    Flowable<String> getSmartAddressDetail(@Body @NonNull RequestBody body);
}
