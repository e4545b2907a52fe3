/*
 * Supplies the pieces of a request chain: transformers that move work to the io scheduler and
 * delivery to the main thread, transformers that check an HttpResponse's success and unwrap its
 * result, and factories that wrap a ResultListener or Callback in a RequestSubscriber. A failed
 * response becomes a ResponseException carrying its status code, so it travels down the error path
 * to the subscriber.
 */
package com.ralravo.utils;

import com.ralravo.data.remote.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Callable;

import app.network2.RequestSubscriber;
import app.network2.ResultListener;
import app.settings.Callback;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: RxJava 的线程切换、响应拆包与结果回调
 */
public final class RxUtils2 {
    private RxUtils2() {
    }

    /**
     * A request whose status is not a success. Its message is the JSON {statusCode, message} that
     * RequestSubscriber reads back for the listener.
     */
    public static class ResponseException extends RuntimeException {
        /**
         * The status code is kept as a field so callers can test it without parsing the message.
         */
        public final int code;

        public ResponseException(int code, String message) {
            // For code 401 and message "expired" the message becomes
            // {"statusCode":401,"message":"expired"}; a null message is written as an empty
            // string.
            super(toJson(code, message));
            this.code = code;
        }

        private static String toJson(int code, String message) {
            try {
                return new JSONObject().put("statusCode", code).put("message", message == null ? "" : message).toString();
            } catch (JSONException e) {
                return String.valueOf(message);
            }
        }
    }

    public static <T> Observable<T> fromCallable(Callable<T> callable) {
        return Observable.fromCallable(callable);
    }

    /** Works on the io scheduler, delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn affects the upstream wherever it is placed, while observeOn switches only
        // what follows it, so operators composed after this transformer run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        // Leaves delivery on the io thread, so whatever consumes the items must not touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        return ioTransformer();
    }

    public static <T> ObservableTransformer<T, T> mainTransformer() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observeOnMain() {
        return mainTransformer();
    }

    public static <T> ObservableTransformer<T, T> applyTransformer() {
        return mainTransformer();
    }

    /** Passes successful responses on; a failed one becomes a ResponseException. */
    public static ObservableTransformer<HttpResponse, HttpResponse> httpResponse() {
        return upstream -> upstream.map(response -> {
            if (!response.isSuccess()) {
                throw new ResponseException(response.getStatusCode(), response.getMessage());
            }
            return response;
        });
    }

    /** Unwraps the result of a successful response; a failed one becomes a ResponseException. */
    public static <T> ObservableTransformer<HttpResponse<T>, T> jsonResponse() {
        return upstream -> upstream.map(response -> {
            // A success without a result also fails, since an RxJava 2 map may not emit null.
            if (!response.isSuccess() || response.getResult() == null) {
                throw new ResponseException(response.getStatusCode(), response.getMessage());
            }
            return response.getResult();
        });
    }

    /** Passes a result on, refusing a missing one. */
    public static <T> Function<T, T> mapResult() {
        return result -> {
            if (result == null) {
                // RxJava 2 would reject a null item anyway; throwing here gives the error a clear
                // message.
                throw new NullPointerException("empty result");
            }
            return result;
        };
    }

    public static <T> RequestSubscriber<T> withListener(ResultListener<T> listener) {
        // withListener and safeObserver build the same subscriber; so do toObserver and
        // callbackObserver for a Callback.
        return new RequestSubscriber<>(listener);
    }

    public static <T> RequestSubscriber<T> safeObserver(ResultListener<T> listener) {
        return new RequestSubscriber<>(listener);
    }

    public static <T> RequestSubscriber<T> toObserver(Callback<T> callback) {
        return new RequestSubscriber<>(callback);
    }

    public static <T> RequestSubscriber<T> callbackObserver(Callback<T> callback) {
        return new RequestSubscriber<>(callback);
    }
}
