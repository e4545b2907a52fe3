/*
 * Hosts the checkout fragment and guards the way out of it. The static start methods all lead into
 * startCheckOutFull, which packs the launch intent with the order, address id, quick-pay flag and
 * token, coupon code, bts bean and an optional coupon type. createFragment gives the activity's
 * bundle to a new CheckOutOrderFragment and keeps it in a field, which the exit path later
 * queries. The back key, back press and navigateBack all go through showExitDialog, which asks
 * about a pending PayPal order, offers a discount dialog, or finishes.
 */
package com.ralravo.module.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralravo.MyApplication;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.order.CheckoutOrderBean;
import com.ralravo.bean.response.system.CommonBtsBean;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.dialog.OrderCheckoutGiveUpDiscountDialog;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;

public class CheckOutOrderActivity extends YSBaseActivity {

    public CheckOutOrderFragment fragment;

    /**
     * Plain checkout: not quick, no token, empty coupon code, no bts bean and coupon type 0.
     */
    public static void startCheckOut(Activity activity, CheckoutOrderBean orderCreateBean, String parentId) {
        startCheckOutQuick(activity, orderCreateBean, parentId, false, null);
    }

    public static void startCheckOutQuick(Activity activity, CheckoutOrderBean orderCreateBean, String parentId, boolean isQuick, String token) {
        startCheckOutFull(activity, orderCreateBean, parentId, isQuick, token, "", null, 0);
    }

    /**
     * Passes null for the bts bean; a couponType of 0 means no coupon message extra is added.
     */
    public static void startCheckOutWithCoupon(Activity activity, CheckoutOrderBean orderCreateBean,
                                               String parentId,
                                               boolean isQuick, String token,
                                               String couponCode, int couponType) {
        startCheckOutFull(activity, orderCreateBean, parentId, isQuick, token, couponCode, null, couponType);
    }

    public static void startCheckOutFull(Activity activity, CheckoutOrderBean orderCreateBean,
                                         String parentId,
                                         boolean isQuick, String token,
                                         String couponCode, CommonBtsBean btsBean, int couponType) {
        // A null or finishing activity drops the launch without any notice.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, CheckOutOrderActivity.class);
            //清除栈内页面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXTRA_ORDER_CREATRE_BEAN", orderCreateBean);
            intent.putExtra("addressId", parentId);
            intent.putExtra("is_quick", isQuick);
            intent.putExtra("quickPayToken", token);
            intent.putExtra("COUPON_CODE", couponCode);
            intent.putExtra("param_bts", btsBean);
            // The extra is written only for a nonzero type, so when there is no coupon message the
            // receiver finds the extra absent, not set to 0.
            if (couponType != 0)
                intent.putExtra("COUPON_MSG", couponType);
            activity.startActivity(intent);
        }
    }

    @Override
    public Fragment createFragment() {
        prepareFragment();
        // Kept in a field because showExitDialog calls the fragment through it without a null
        // check.
        fragment = new CheckOutOrderFragment();
        fragment.setArguments(getBundle());
        return fragment;
    }

    @Override
    public void navigateBack() {
        showExitDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleRes(R.string.title_check_order_information);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed here. Only key-up calls onBackPressed, and key-down also
        // returns true, so the default back handling does not run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void prepareFragment() {
    }

    public final void showExitDialog() {
        //paypal弹窗逻辑
        if (MyApplication.getInstanceOrNull().paypalOrderPending) {
            new AlertDialog.Builder(this).setMessage(
                    R.string.text_paypal_order_cancel)
                    .setPositiveButton(R.string.dialog_yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                    .setNegativeButton(R.string.dialog_cancel_normal, null).create().show();
        } else {
            // Otherwise, if the fragment returns any goods from getTopDiscountGoods, a discount
            // give-up dialog opens instead of leaving; with none, the activity finishes at once.
            ArrayList<CartGoods> invalidGoods = fragment.getTopDiscountGoods();
            if (invalidGoods != null && !invalidGoods.isEmpty()) {
                OrderCheckoutGiveUpDiscountDialog dialog = OrderCheckoutGiveUpDiscountDialog.newInstance(invalidGoods);
                dialog.show(getSupportFragmentManager(), "OrderCheckoutInvalidGoods");
            } else {
                finish();
            }
        }
    }
}
