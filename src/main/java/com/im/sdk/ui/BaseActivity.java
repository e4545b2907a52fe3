/*
 * Activity base that calls DensityUtil.initialize and DensityUtil.match with 360 once the activity
 * is created, and DensityUtil.cancelMatch when it is destroyed, so every subclass gets both calls.
 */
package com.im.sdk.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.im.sdk.utils.DensityUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在界面未初始化之前调用的初始化
        DensityUtil.initialize(this);
        DensityUtil.match(this, 360);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DensityUtil.cancelMatch(this);
    }
}
