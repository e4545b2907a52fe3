/*
 * Hosts EditAddressFragment under a toolbar titled edit address or new address, depending on
 * whether the bundle holds an addressBean. The same bundle is passed to the fragment as its
 * arguments. Back navigation pops the fragment back stack first and falls back to the default only
 * when the stack is empty.
 */
package com.ralravo.view.activity.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.user.presenter.UserOrderPresenter;

import com.ralravo.MyApplication;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.user.EditAddressFragment;
import com.valvato.app.ralravo.R;

public class EditAddressActivity2 extends ToolbarFragmentActivity<UserOrderPresenter, Void> {
    public EditAddressFragment addressFragment;
    public boolean isEditMode = false;

    public boolean showToolbarBackground() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        Bundle bundle = getBundle();
        // isEditMode is set here as a side effect of building the title, so it is valid only after
        // getToolbarTitle has run.
        isEditMode = (AddressBean) bundle.getParcelable("addressBean") != null;
        return ResourceUtils.getString(isEditMode ? R.string.text_edit_address : R.string.text_new_address);
    }

    @Override
    public void initView() {
        MyApplication.buildActivityComponent(this).injectEditAddress(this);
    }

    @Override
    public Fragment getFragment() {
        addressFragment = new EditAddressFragment();
        Bundle bundle = getBundle();
        // The fragment receives the whole launch bundle, including any addressBean to edit.
        addressFragment.setArguments(bundle);
        return addressFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNavigateBack() {
        // With one or more back-stack entries, back pops the top fragment instead of leaving the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onNavigateBack();
        }
    }
}
