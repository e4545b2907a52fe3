/*
 * Hosts ImageCropFragment as its content and sets the crop screen's title after the base setup has
 * run.
 */
package com.ralravo.visionsearch;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

/**
 * 裁剪选中的图片
 */
public class ImageCropActivity extends YSBaseActivity {

    @Override
    public Fragment createFragment() {
        return new ImageCropFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.image_crop_str_title);
    }
}
