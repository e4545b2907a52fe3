package com.ralravo.module.base;

import android.os.Message;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ralravo.kt_common.DLActivity;
import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;
import com.zz.libcore.ui.ZBaseActivity;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose views come through a view binding T: when the screen sets its layout, the layout
 * is bound with T.bind and initViews runs. loadData is the screen's load, run again on a retry.
 */
public abstract class DLBaseActivity<T extends ViewBinding> extends DLActivity {

    protected T binding;

    public abstract void loadData();

    protected void initViews() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The base frame that ZBaseActivity sets first holds none of T's views: T.bind refuses it.
        T bound = bind(getContentChild());
        if (bound != null) {
            binding = bound;
            initViews();
        }
    }

    @SuppressWarnings("unchecked")
    private T bind(View root) {
        try {
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return (T) type.getMethod("bind", View.class).invoke(null, root);
        } catch (Exception e) {
            return null;
        }
    }

    public void hideLoading() {
        handleMessage(Message.obtain(null, ZBaseActivity.MSG_DISMISS_LOADING));
    }

    public void showEmpty() {
        ToastUtils.showShortToastRes(R.string.status_empty_text);
    }

    public void showError() {
        ToastUtils.showShortToastRes(R.string.text_network_error);
    }
}
