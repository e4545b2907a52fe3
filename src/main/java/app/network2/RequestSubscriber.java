/*
 * Keeps the last value a stream emits and, when the stream completes, reports it to a Callback or
 * a ResultListener. Errors are turned into a code and a message for the same receiver. Nothing is
 * reported after disposal. When neither receiver is set, success is silent and an error shows a
 * short toast.
 */
package app.network2;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import app.settings.Callback;
import app.logging.AppLogger;

public class RequestSubscriber<T> extends DisposableSubscriber<T> implements Observer<T> {

    public Callback<T> callback;
    public ResultListener<T> listener;
    /**
     * Holds the latest onNext value for onComplete to deliver; it stays null if nothing was
     * emitted.
     */
    public T result;

    public RequestSubscriber() {

    }

    public RequestSubscriber(SubscriberContext context) {

    }

    public RequestSubscriber(Callback callback) {
        this.callback = callback;
    }

    public RequestSubscriber(ResultListener listener) {
        this.listener = listener;
    }


    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T t) {
        if (isDisposed()) return;
        this.result = t;
    }

    @Override
    public void onError(Throwable e) {
        if (isDisposed()) return;
        int errorCode = 0;
        String errorMsg;
        if (e instanceof SocketTimeoutException) {
            errorCode = -100;
            errorMsg = ResourceUtils.getString(R.string.tips_request_timeout);
        } else if (e instanceof ConnectException) {
            errorCode = -101;
            errorMsg = ResourceUtils.getString(R.string.tips_network_interrupted);
        } else {
            errorMsg = ResourceUtils.getString(R.string.request_failed);
        }
        AppLogger.debug("Exception:" + errorMsg);

        if (callback != null) {
            // Callback receivers always get one fixed failure text, whatever cause was worked out
            // above.
            errorMsg = ResourceUtils.getString(R.string.tips_failed);
            callback.onFailure(errorMsg);
        } else if (listener != null) {
            try {
                // 超时或断网时不解析服务端返回的错误信息
                if (errorCode == -101 ||
                        errorCode == -100 ||
                        StringCheckUtils.isEmpty(e.getMessage())) {
                    // Returning from try still runs finally, so the listener gets -100 or -101
                    // with the matching text, or code 0 with the generic text when the message is
                    // empty.
                    return;
                }
                // The exception message is read as JSON, e.g. {"statusCode":500,"message":"busy"}
                // yields 500 and busy; missing keys give 0 and an empty string.
                JSONObject object = new JSONObject(e.getMessage());
                errorCode = object.optInt("statusCode");
                errorMsg = object.optString("message");
            } catch (Exception e2) {
                AppLogger.debug(e2.getMessage());
                AppLogger.debug(e.getMessage());
            } finally {
                // Fills in an empty message key; a failed JSON parse instead leaves code 0 and the
                // generic text set earlier.
                if (StringCheckUtils.isEmpty(errorMsg)) {
                    errorMsg = ResourceUtils.getString(R.string.request_failed);
                }
                listener.onFailure(errorCode, errorMsg);
            }

        } else {
            ToastUtils.showShortToastText(errorMsg);
        }
    }

    @Override
    public void onComplete() {
        if (isDisposed()) return;

        if (callback != null) {
            callback.onSuccess(result);
        } else if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
