/*
 * Hosts OrderReviewSuccessFragment, passing it the activity's bundle, and sets the order review
 * title.
 */
package com.ralravo.module.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

public class OrderReviewSuccessActivity extends YSBaseActivity {

    @Override
    public Fragment createFragment() {

        Fragment fragment = new OrderReviewSuccessFragment();
        fragment.setArguments(getBundle());
        return fragment;
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }

    @Override
    public void setTitleRes(int textRes) {
        setTitleText(getString(textRes));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.order_review_title);
    }
}
