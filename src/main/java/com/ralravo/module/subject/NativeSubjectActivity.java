package com.ralravo.module.subject;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.view.fragment.product.NativeSubjectFragment;

/**
 * 本地专题
 */
public class NativeSubjectActivity extends YSBaseActivity {

    @Override
    public Fragment createFragment() {
        // The fragment takes both values from the intent's CATEGORY_ID and CATEGORY_NAME extras,
        // and either one is null when its extra is absent.
        return NativeSubjectFragment.newInstance(
                getIntent().getStringExtra("CATEGORY_ID"),
                getIntent().getStringExtra("CATEGORY_NAME"));
    }

    /**
     * Does nothing while toolbar is null, so callers may invoke it at any time.
     */
    public void setToolbarTitle(String title) {
        if(toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial title is the same CATEGORY_NAME extra that was passed to the fragment.
        String string = getIntent().getStringExtra("CATEGORY_NAME");
        toolbar.setTitle(string);
    }
}
