/*
 * Hosts a CategoryProductFragment in the fl_container frame and hands it the activity's extras
 * bundle as its arguments. The back key first closes that fragment's end-side drawer.
 * createFragment builds the fragment and stores it in a field that onBackPressed reads, so back
 * handling checks the fragment only after onCreate has placed it.
 */
package com.ralravo.view.activity.product;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.view.fragment.product.CategoryProductFragment;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CategoryProductActivity extends YSBaseActivity {
    @Override
    public boolean allowsSwipeBack() {
        return false;
    }
    public CategoryProductFragment categoryProductFragment;

    @Override
    public Fragment createFragment() {
        categoryProductFragment =new CategoryProductFragment();
        categoryProductFragment.setArguments(getExtrasBundle());
        return  categoryProductFragment;
    }

    //将手机自身的返回键事件汇集到fragment中处理
    @Override
    public void onBackPressed() {
        // The field stays null until createFragment has run. An open filter drawer is closed and
        // the screen stays; otherwise back leaves it.
        if (null!=categoryProductFragment && categoryProductFragment.drawerLayout != null
                && categoryProductFragment.drawerLayout.isDrawerOpen(Gravity.END)){
            categoryProductFragment.closeDrawer();
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_product);
        // Each onCreate creates a new fragment and overwrites the field, so after the activity is
        // recreated the field points at the fragment added here.
        Fragment fragment = createFragment();
        if(fragment != null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.m();
            ft.s(R.id.fl_container, fragment);
            // The GrowingIO agent also receives the transaction, the container id and the
            // fragment.
            VdsAgent.onFragmentTransactionReplace(ft, R.id.fl_container, fragment, ft);
            ft.j();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
