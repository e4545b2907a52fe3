/*
 * Shows a safety-check dialog before payment, closes it about 1.6 seconds later on the main
 * thread, and then tells the listener that the check passed.
 */
package com.ralravo.view.dialog;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 支付前的安全交易校验窗口
 */
public class PaySafeCheckUtils {

    public static void showPaySafeCheck(FragmentManager fragmentManager, PaySafeCheckListener checkListener) {
        // Both arguments are required: if either is null, no dialog is shown and onCheckPassed is
        // never called.
        if (fragmentManager == null || checkListener == null) {
            return;
        }
        PaySafeCheckDialog paySafeCheckDialog = new PaySafeCheckDialog();
        paySafeCheckDialog.show(fragmentManager, "paySafeCheckDialog");
        // intervalRange with count 1 and an initial delay of 1600 ms emits only the value 0, once.
        // observeOn makes the dismissal and the callback run on the Android main thread, in that
        // order.
        Flowable.intervalRange(0, 1, 1600, 1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            paySafeCheckDialog.dismissAllowingStateLoss();
            checkListener.onCheckPassed();
        }, throwable -> {
            // 忽略错误
        });
    }

    public interface PaySafeCheckListener {
        void onCheckPassed();
    }
}
