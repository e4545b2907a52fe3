/*
 * Builds an AutoDispose converter from the owner's lifecycle. A stream passed through it with
 * as(...) is disposed at the event that matches its subscription: subscribed in onResume, disposed
 * in onPause.
 */
package com.ralravo.utils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Description: 让 Rx 订阅随页面的生命周期结束而取消
 */
public final class AutoDisposeUtils {
    private AutoDisposeUtils() {
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /**
     * The same converter under a second name.
     */
    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner) {
        return autoDisposable(owner);
    }
}
