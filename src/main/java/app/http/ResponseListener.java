/*
 * Result callbacks; ApiResponse holds code and message, and postForm passes null for it.
 */
package app.http;

import com.valvato.hqpay.model.ApiResponse;

import java.io.IOException;

public interface ResponseListener<T> {

    void onSuccess(ApiResponse response, T t);

    void onError(IOException e);

}
