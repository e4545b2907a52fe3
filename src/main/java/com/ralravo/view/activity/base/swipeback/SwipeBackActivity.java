/*
 * Base activity that adds swipe-to-go-back through a SwipeBackHelper. It creates and installs the
 * helper right after super.onCreate and forwards onPostCreate to it. View lookups that miss the
 * activity's own hierarchy fall through to the helper.
 */
package com.ralravo.view.activity.base.swipeback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * <code>Activity</code> 滑动返回帮助基类
 *
 */
public class SwipeBackActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs, so getSwipeBackLayout and setSwipeBackEnabled must not be called
     * earlier.
     */
    public SwipeBackHelper swipeBackHelper;

    /**
     * 先从 <code>Activity</code> 中查找视图，找不到时交给滑动返回帮助类查找
     *
     * @param resId 资源id
     * @param <T>   泛型
     * @return 资源视图
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int resId) {
        T view = super.findViewById(resId);
        // Before onCreate the helper is null, and the plain lookup result is returned even when it
        // is null.
        return (view == null && swipeBackHelper != null) ? (T) swipeBackHelper.findViewOrFallback(resId) : view;
    }

    @Override
    public void setContentView(@LayoutRes int layoutId) {
        super.setContentView(layoutId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    /**
     * 获取滑动返回布局对象
     *
     * @return 返回的滑动返回布局视图
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getLayout();
    }

    /**
     * 设置滑动返回是否可用
     *
     * @param enable 开启 true, 否则 false
     */
    public void setSwipeBackEnabled(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.installHelper();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Depends on onCreate having created the helper earlier in the same lifecycle.
        swipeBackHelper.onPostCreate();
    }
}
