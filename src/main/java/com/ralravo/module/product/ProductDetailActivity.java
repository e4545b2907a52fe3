/*
 * Opens and hosts the product detail screen. Each static launcher packs the goods id and image
 * into intent extras, plus an optional detail flag, special id, sort value or cart marker, and
 * starts the activity with a shared-element transition; the simple launcher starts it directly. On
 * creation the intent extras become the arguments of a single detail fragment placed in the layout
 * container, and results delivered to the activity are forwarded to that fragment.
 */
package com.ralravo.module.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.module.product.fragment.NewProductDetailFragment;
import com.ralravo.utils.ActivityTransitionUtils;
import com.valvato.app.ralravo.R;

public class ProductDetailActivity extends YSBaseActivity {
    public NewProductDetailFragment detailFragment;

    /**
     * A null activity makes this a no-op; the flag extra is written only when non-empty, so an
     * empty flag leaves no key in the extras at all.
     */
    public static void startDetail(Activity activity, View view, String goodsId, String goodsImg, String openDetailFlag) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("GOODS_IMG", goodsImg);
        if (!TextUtils.isEmpty(openDetailFlag)) {
            intent.putExtra("open_product_detail_flag", openDetailFlag);
        }
        ActivityTransitionUtils.startActivityWithTransition(activity, intent, view);
    }


    public static void startDetailWithSpecial(Activity activity, View view, String specialId, String goodsId, String goodsImg, String openDetailFlag) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        // Unlike the other launchers, the detail flag is written even when empty or null, while
        // the special id is added only when non-empty.
        intent.putExtra("open_product_detail_flag", openDetailFlag);
        if (!TextUtils.isEmpty(specialId)) {
            intent.putExtra("SPECIAL_ID", specialId);
        }

        intent.putExtra("GOODS_IMG", goodsImg);
        ActivityTransitionUtils.startActivityWithTransition(activity, intent, view);
    }


    public static void startDetailFromCart(Activity activity, View view, String goodsId, String goodsImg, String openDetailFlag, boolean fromCartLink) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("GOODS_IMG", goodsImg);
        // Always written, so a false value is present as an explicit extra.
        intent.putExtra("CART_PRODUCT", fromCartLink);
        if (!TextUtils.isEmpty(openDetailFlag)) {
            intent.putExtra("open_product_detail_flag", openDetailFlag);
        }
        ActivityTransitionUtils.startActivityWithTransition(activity, intent, view);
    }


    /** Same as startDetailSimple. */
    public static void start(Context context, String goodsId, String goodsImg) {
        startDetailSimple(context, goodsId, goodsImg);
    }

    /** Same as startDetail. */
    public static void start(Activity activity, View view, String goodsId, String goodsImg, String openDetailFlag) {
        startDetail(activity, view, goodsId, goodsImg, openDetailFlag);
    }

    /** Same as startDetailFromCart. */
    public static void start(Activity activity, View view, String goodsId, String goodsImg, String openDetailFlag, boolean fromCartLink) {
        startDetailFromCart(activity, view, goodsId, goodsImg, openDetailFlag, fromCartLink);
    }

    /**
     * Works from any context: a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android
     * requires to start an activity from outside a task. Any exception from starting is printed
     * and swallowed, so the caller gets no failure signal.
     */
    public static void startDetailSimple(Context context, String goodsId, String goodsImg) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("GOODS_ID", goodsId);
            intent.putExtra("GOODS_IMG", goodsImg);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void startDetailWithSort(Activity activity, View view, String goodsId, String goodsImg, String sort, String openDetailFlag) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("GOODS_IMG", goodsImg);
        // The sort value is stored under its own key whether or not it is empty.
        intent.putExtra("GOODS_sort", sort);
        if (!TextUtils.isEmpty(openDetailFlag)) {
            intent.putExtra("open_product_detail_flag", openDetailFlag);
        }
        ActivityTransitionUtils.startActivityWithTransition(activity, intent, view);
    }


    @Override
    public Fragment createFragment() {
        detailFragment = new NewProductDetailFragment();
        // Passes every launcher extra through unchanged, so keys such as GOODS_ID are read from
        // the fragment arguments.
        detailFragment.setArguments(getIntent().getExtras());
        return detailFragment;
    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the fragment sees every result the activity receives; skipped if no
        // fragment has been created or restored yet.
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // After recreation the fragment manager has already restored the detail fragment into the
        // container, so it is only re-referenced; creating one here would replace it with a fresh
        // instance.
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_product_detail);
            if (restored instanceof NewProductDetailFragment) {
                detailFragment = (NewProductDetailFragment) restored;
                return;
            }
        }
        Fragment fragment = createFragment();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_product_detail, fragment)
                    .commit();
        }
    }
}
