/*
 * Declares the order-creation POST, which sends an already built raw RequestBody and returns the
 * response body as a Flowable String.
 */
package app.network.order;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderCreateApi {

    @POST("order/create?valvato-profile=1")
    Flowable<String> createOrder(@Body @NonNull RequestBody body);
}
