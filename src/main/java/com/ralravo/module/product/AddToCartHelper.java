/*
 * Runs the add-to-cart flow for one product shown from a host Fragment. It loads the goods detail
 * from one of three endpoints, chosen by manzengId and intervalId, and opens either the suit sheet
 * or the plain add-cart sheet. A sheet callback then sends the add request, and the outcome goes
 * to the ProductActionListener and onto EventBus. The public fields (goodsId, goodsSn,
 * cartAddSucceeded and the sheet references) carry state between these asynchronous steps. The
 * usual order is loadProductByMode or refreshProduct, then handleGoodsDetail, a sheet callback,
 * addItemToCart, and finally onAddSuccessTracked or notifyListenerCancelled.
 */
package com.ralravo.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralravo.bean.cart.AddManzengBean;
import com.ralravo.bean.cart.ManzengDetailBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.cart.ManzengActivity;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.remote.model.UserManager;
import app.util2.DensityUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.dialog.CommonDialog;
import com.fz.common.utils.ContextUtils;
import com.valvato.app.ralravo.R;

import org.greenrobot.eventbus.EventBus;

import analytics.AnalyticsEvents;
import analytics.ItemCount;
import analytics.MessageEvent;
import app.display.AmountFormatter;
import app.logging.AppLogger;

public class AddToCartHelper {

    public Fragment fragment;
    public ProductActionListener listener;
    public String goodsId;
    /**
     * The Builder defaults this to -1. Only values above 0 count as set: fetchProductDetail then
     * sends it, and sheet confirmations go to addRecommendedGoods instead of adding. The one
     * exception is a plain-sheet update while a manzeng id is also set, which still adds to cart.
     */
    public int recId;
    public String fromPage;
    public String manzengId;
    /**
     * A value of 0 selects the gift-replace text in showReplaceDialog; any other value selects the
     * new-in text.
     */
    public int replaceType;
    public String intervalId;
    public AddCartBottomSheet addCartSheet;
    public AddSuitProductBottomSheet addSuitSheet;
    public SwitchNewUserPriceProductBottomSheet newUserPriceSheet;
    public boolean isSuitProduct;
    public boolean isNewUserPrice;

    /**
     * Taken from the last goods detail handled. The manzeng add request sends it, and the suit
     * confirm callback writes it back onto the goods.
     */
    public String goodsSn;

    /**
     * Set to true by a successful add. The dismiss callbacks of both sheets read it to decide
     * whether to call listener.onClose, then reset it to false so the next sheet session starts
     * clean.
     */
    public boolean cartAddSucceeded;

    /**
     * The detail last passed to showAddCartSheet. It stays null until that runs, and onUpdated
     * overwrites its id and sn in place with the chosen variant.
     */
    private GoodsDetailBean addCartGoods;

    /**
     * The confirm button of the replace dialog adds the goods with the quantity chosen before the
     * dialog opened.
     */
    private void onReplaceConfirm(CommonDialog commonDialog, GoodsDetailBean goodsDetailBean, int quantity, View ignore) {
        commonDialog.dismiss();
        addToCart(goodsDetailBean, quantity);
    }

    /**
     * Cancelling the replace dialog also closes the open sheet, and no add request is sent.
     */
    private void onReplaceCancel(CommonDialog commonDialog, View ignore) {
        commonDialog.dismiss();
        dismissSheets();
    }

    /**
     * Plain add with no suit ids, so addGoodsViaApi leaves the suitIds parameter out.
     */
    public final void addToCart(GoodsBean goodsBean, int quantity) {
        addItemToCart(goodsBean, quantity, null);
    }

    /**
     * Clamps quantity into 1..stock before sending. With stock 5, a request of 8 becomes 5 and 0
     * becomes 1. The minimum check runs last, so with a stock of 0 the quantity becomes 1.
     */
    public final void addItemToCart(GoodsBean goodsBean, int quantity, String suitIds) {
        if (goodsBean == null) {
            return;
        }
        try {
            // 超过最大值时直接采用最大值
            if (quantity > goodsBean.getGoodsNumber()) {
                quantity = goodsBean.getGoodsNumber();
            }
            // 低于最小值时以最小值为准
            if (quantity < 1) {
                quantity = 1;
            }
            // Stored on the field because addGoodsViaApi reads the goods id from the field, not
            // from goodsBean.
            this.goodsId = goodsBean.getGoodsId();
            //如果是满减加价购进来
            if (hasManzengIdSet()) {
                addManzengGoods(goodsBean, quantity);
            } else {
                addGoodsViaApi(goodsBean, quantity, suitIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends manzengId and the goodsSn field rather than values from goodsBean; quantity is not
     * sent and is used only for tracking. A failure shows a toast or a rule dialog, then notifies
     * the listener. A success is tracked with a cart count of 0, so no count events are posted,
     * and a hosting ManzengActivity is finished.
     */
    public final void addManzengGoods(GoodsBean goodsBean, int quantity) {
        CartManager.getInstance().addManzengToCart(manzengId, goodsSn, new DialogNetCallback<NetResultData<AddManzengBean>>(fragment.getContext(), true) {
            @Override
            public void onNext(NetResultData<AddManzengBean> manzengResponse) {
                if (!manzengResponse.isSuccess()) {
                    if (StringUtils.isBlank(manzengResponse.msg)) {
                        ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
                    } else {
                        // When data is present, the #diffAmount placeholder in the server message
                        // is filled from data.replaceKeyMap before the message is shown.
                        String ruleMsg = manzengResponse.data == null ? manzengResponse.msg : AmountFormatter.replaceAmountPlaceholder(manzengResponse.data.replaceKeyMap, "#diffAmount", manzengResponse.msg, false);
                        showRuleDialogPrompt(ruleMsg);
                        dismissSheets();
                    }
                    notifyListenerCancelled();
                } else {
                    onAddSuccessTracked(goodsBean, quantity, 0);

                    if (fragment.getActivity() != null && fragment.getActivity() instanceof ManzengActivity) {
                        fragment.getActivity().finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The response data is the new cart count, which onAddSuccessTracked passes on. suitIds and
     * intervalId are added only when set, and a "0" interval id is left out.
     */
    public final void addGoodsViaApi(GoodsBean goodsBean, int quantity, String suitIds) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", goodsId);
        requestParam.put("num", quantity);
        if (StringUtils.isNotBlank(suitIds)) {
            requestParam.put("suitIds", suitIds);
        }
        if (hasIntervalIdSet()) {
            requestParam.put("intervalId", intervalId);
        }
        CartManager.getInstance().fetchCartPrice(requestParam, new JsonResponseCallback<NetResultData<Integer>>(fragment.getContext(), true) {

            @Override
            public void onSuccess(NetResultData<Integer> netResultData) {
                if (!netResultData.isSuccess()) {
                    // The server's own message is shown only in the interval flow when it is a
                    // valid string; every other failure gets the generic failure text.
                    if (hasIntervalIdSet() && TextFormatUtils.isValidString(netResultData.msg)) {
                        //增加发布专区错误信息提示
                        ToastUtils.showShortToastText(netResultData.msg);
                    } else {
                        ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
                    }
                    notifyListenerCancelled();
                } else {
                    onAddSuccessTracked(goodsBean, quantity, netResultData.data);
                }
            }

            // A transport error shows the failure toast but does not call notifyListenerCancelled,
            // unlike a failed response.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLogger.debug("添加商品至购物车失败");
                ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
            }
        });
    }

    /**
     * Reports a failed add to the listener through its onBuyNow callback; it does nothing when no
     * listener is set.
     */
    public final void notifyListenerCancelled() {
        if (listener != null) {
            listener.onBuyNow();
        }
    }

    /**
     * Sets the success flag before dismissing the sheets, so their dismiss callbacks skip
     * listener.onClose. It then shows the toast and sends the analytics event. A positive
     * cartCount posts ItemCount and MessageEvent(3, count), while MessageEvent(34) is posted on
     * every success; last, the listener gets the goods together with the manzeng and interval ids.
     */
    public final void onAddSuccessTracked(GoodsBean goodsBean, int quantity, int cartCount) {
        cartAddSucceeded = true;
        dismissSheets();
        onBeforeAddSuccess(goodsBean);

        ToastUtils.showShortToastText(ResourceUtils.getString(R.string.add_cart_successfully));

        // 埋点
        AnalyticsEvents.sendGoodsBeanEvent(1, goodsBean, fromPage, null, 0, 0, quantity);

        // 更新购物车数量
        if (cartCount > 0) {
            EventBus.getDefault().post(new ItemCount(cartCount));
            EventBus.getDefault().post(new MessageEvent(3, cartCount));
        }
        EventBus.getDefault().post(new MessageEvent(34));

        if (listener != null) {
            listener.onAddToCart(goodsBean, manzengId, intervalId);
        }
    }

    /**
     * Called after the sheets are closed and before the success toast; the body is empty here.
     */
    public final void onBeforeAddSuccess(GoodsBean goodsBean) {
    }

    /**
     * Used when a recId is set: it sends no cart request and instead passes the chosen goods id
     * and suit ids to the listener's onAttributeChanged together with recId.
     */
    public void addRecommendedGoods(String goodsId, String suitIds) {
        dismissSheets();
        if (listener != null) {
            listener.onAttributeChanged(recId, goodsId, suitIds);
        }
    }

    /**
     * 获取赠品图片的Url
     */
    public final String getGiftImage() {
        // Reads two preferences and returns the image only when manzengId is non-blank and the
        // flag is true. Unlike hasManzengIdSet, this check treats an id of "0" as present.
        boolean giftSaved = PreferenceUtils.getBoolean("is_cart_add_gift", false);
        String gif = PreferenceUtils.getString("is_cart_add_gift_img", "");
        return StringUtils.isNotBlank(manzengId) && giftSaved ? gif : null;
    }

    /**
     * Closes at most one sheet per call, checking the add-cart sheet first, and returns whether
     * one was closed. Clearing the reference makes the next show build a new sheet with fresh
     * callbacks.
     */
    public final boolean dismissSheets() {
        if (addCartSheet != null && addCartSheet.isAdded()) {
            addCartSheet.dismiss();
            addCartSheet = null;
            return true;
        }
        if (addSuitSheet != null && addSuitSheet.isAdded()) {
            addSuitSheet.dismiss();
            addSuitSheet = null;
            return true;
        }
        return false;
    }

    public final void handleGoodsDetail(GoodsDetailBean goods) {
        // Skips results that arrive after the host fragment has detached, because both sheets are
        // shown through its child fragment manager.
        if (goods == null || fragment == null || fragment.isDetached()) {
            return;
        }
        goodsSn = goods.goodsSn;
        // Only an isSuit value of exactly 1 routes to the suit sheet; any other value uses the
        // plain add-cart sheet.
        isSuitProduct = goods.isSuit == 1;
        if (isSuitProduct) {
            showSuitSheet(goods);
        } else {
            showAddCartSheet(goods);
        }
    }


    public final boolean hasRecIdSet() {
        return recId > 0;
    }


    /**
     * A blank interval id or "0" counts as unset.
     */
    public final boolean hasIntervalIdSet() {
        return StringUtils.isNotBlank(intervalId) && !"0".equals(intervalId);
    }

    /**
     * 是否有满减Id
     */
    public final boolean hasManzengIdSet() {
        return StringUtils.isNotBlank(manzengId) && !"0".equals(manzengId);
    }


    /**
     * When both ids are set, the manzeng id takes priority over the interval id; with neither set,
     * the plain detail endpoint is used.
     */
    public final void loadProductByMode(String goodsId) {
        if (hasManzengIdSet()) {
            fetchManzengDetail(manzengId, goodsId);
        } else if (hasIntervalIdSet()) {
            //获取NEW IN 加购
            fetchNewProductInfo(intervalId, goodsId);
        } else {
            fetchProductDetail(goodsId);
        }
    }

    public final void fetchNewProductInfo(String intervalId, String goodsId) {
        CartManager.getInstance().fetchIntervalProduct(intervalId, goodsId, new DialogNetCallback<NetResultData<NewProductInfo>>(fragment.getContext(), true) {
            @Override
            public void onNext(NetResultData<NewProductInfo> result) {
                if (result.isSuccess()) {
                    // A success without goods is ignored silently, and no sheet opens.
                    if (result.data != null && result.data.goods != null) {
                        handleGoodsDetail(result.data.goods);
                    }
                } else {
                    result.showError(fragment.getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 满减瓜分加购 商品详情
     */
    public final void fetchManzengDetail(String manzengId, String goodsId) {
        CartManager.getInstance().fetchManzengDetail(manzengId, goodsId, new DialogNetCallback<NetResultData<ManzengDetailBean>>(fragment.getContext(), true) {
            @Override
            public void onNext(NetResultData<ManzengDetailBean> result) {

                if (result != null && result.isSuccess()) {
                    // On success, data.goods goes straight to handleGoodsDetail, which returns
                    // early when goods is null.
                    handleGoodsDetail(result.data.goods);

                } else if (result != null) {
                    result.showError(fragment.getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    //商品详情
    public final void fetchProductDetail(String goodsId) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", goodsId);
        // The Builder's default of -1 keeps recId out of the request.
        if (recId > 0) {
            requestParam.put("recId", recId);
        }
        ProductModel.getInstance().requestGoodsDetail(requestParam, new DialogNetCallback<NetResultData<NewProductInfo>>(fragment.getContext(), true) {
            @Override
            public void onNext(NetResultData<NewProductInfo> result) {
                if (result.isSuccess()) {
                    if (result.data != null && result.data.goods != null) {
                        handleGoodsDetail(result.data.goods);
                    }
                } else {
                    result.showError(fragment.getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Lets the loading dialog held by the callback be dismissed by tapping outside it,
                // which only this request allows.
                if (mAlertDialog != null) {
                    mAlertDialog.setCanceledOnTouchOutside(true);
                }
            }
        });
    }

    /**
     * A user who is not logged in is sent to the login screen in register mode. A logged-in user
     * with notifications enabled is subscribed to the stock notice; with notifications disabled,
     * showLoginDialog asks them to open the notification settings.
     */
    public final void checkLoginAndAdd(String goodsId) {
        if (UserManager.getInstance().isLogin()) {
            if (ContextUtils.isNotificationEnabled(fragment.getContext())) {
                subscribeNotifyStock(goodsId);
            } else {
                showLoginDialog();
            }
        } else {
            Intent intent = new Intent(fragment.getContext(), LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "register_type");
            fragment.getContext().startActivity(intent);
        }
    }

    // 显示满减加购失败的提示弹框
    public final void showRuleDialogPrompt(String content) {
        // Blocks the back key and needs the OK button to close. It is shown through
        // getFragmentManager, not the child manager that the sheets use.
        CommonDialog dialog = new CommonDialog();
        dialog.setMessage(content)
                .setBackCancelable(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessageColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.color_000000))
                .setImageInfo(new CommonDialog.ImageInfo(R.mipmap.ic_warning, DensityUtils.dpToPx(40), DensityUtils.dpToPx(40)))
                .setConfirmButton(R.string.text_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show(fragment.getFragmentManager(), "rule");
    }

    //订阅库存提醒
    public final void subscribeNotifyStock(String goodsId) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", goodsId);
        // A null result shows the generic failure toast, a success opens the confirmation dialog,
        // and any other failure shows the server message.
        ProductModel.getInstance().subscribeStockNotify(requestParam, new DialogNetCallback<NetResultData<Object>>(fragment.getContext(), true) {
            @Override
            public void onNext(NetResultData<Object> result) {
                if (result == null) {
                    ToastUtils.showLongToastRes(R.string.request_failed);
                } else {
                    if (result.isSuccess()) {
                        showNotifyResult();
                    } else {
                        ToastUtils.showLongToastText(result.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public final void showAddCartSheet(GoodsDetailBean goodsBean) {
        // Callbacks are attached only when the sheet is created; a reused sheet keeps them until
        // dismissSheets clears the reference.
        if (addCartSheet == null) {
            addCartSheet = new AddCartBottomSheet();
            addCartSheet.setListener(new AttrSelectionListener() {
                @Override
                public void onSelected(String goodsId) {
                    try {
                        // A variant change reloads the detail through the same mode. That call
                        // comes back through handleGoodsDetail to this method, which refreshes the
                        // open sheet.
                        AddToCartHelper.this.goodsId = goodsId;
                        loadProductByMode(AddToCartHelper.this.goodsId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRemoved(String goodsId) {
                    // Removal leads into the stock-notification path, not into a cart change.
                    checkLoginAndAdd(goodsId);
                }


                @Override
                public void onUpdated(String goodsId, String goodsSn, int quantity) {
                    GoodsDetailBean goodsBean = addCartGoods;
                    goodsBean.setGoodsId(goodsId);
                    goodsBean.setGoodsSn(goodsSn);
                    if (hasRecIdSet()) {
                        if (hasManzengIdSet()) {
                            addToCart(goodsBean, quantity);
                        } else {
                            addRecommendedGoods(goodsId, null);
                        }
                    } else {
                        String url = getGiftImage();
                        if (!StringUtils.isBlank(url)) {
                            showReplaceDialog(goodsBean, url, quantity);
                        } else {
                            addToCart(goodsBean, quantity);
                        }
                    }
                }

                @Override
                public void onDismiss() {
                    //添加关闭整个加购的功能
                    if (listener != null && !cartAddSucceeded) {
                        listener.onClose();
                    }
                    cartAddSucceeded = false;
                }


            });
        }

        // The arguments are rebuilt on every call, so a reused sheet gets the current fromPage,
        // manzeng id and recId flag.
        Bundle args = new Bundle();
        args.putString("from_page", fromPage);
        args.putString("extra_manzeng_id", manzengId);
        args.putBoolean("extra_cart_type", hasRecIdSet());
        addCartSheet.setArguments(args);
        // Assigned before the sheet gets the detail, so onUpdated always edits the goods currently
        // displayed.
        addCartGoods = goodsBean;
        addCartSheet.setGoodsDetail(goodsBean);
        // A sheet that is already showing is refreshed in place instead of being shown a second
        // time.
        if (!addCartSheet.isAdded()) {
            addCartSheet.show(fragment.getChildFragmentManager(), "add cart");
        } else {
            addCartSheet.refresh();
        }
    }

    /**
     * The confirm button opens the app's notification settings; the cancel button is given no
     * handler here.
     */
    public final void showLoginDialog() {
        final CommonDialog commonDialog = new CommonDialog();
        commonDialog.setBackCancelable(false)
                .setMessage(R.string.notify_tips)
                .setOutsideCancelable(true)
                .setConfirmButton(R.string.text_yes, view -> openCartFromDialog(commonDialog, view))
                .setCancelButton(R.string.text_no, null)
                .show(fragment.getChildFragmentManager(), "notify");
    }

    private void openCartFromDialog(CommonDialog commonDialog, View ignore) {
        ContextUtils.openAppNotificationSettings(fragment.getContext());
        commonDialog.dismiss();
    }

    public final void showReplaceDialog(GoodsDetailBean goodsBean, String url, int quantity) {
        final CommonDialog commonDialog = new CommonDialog();
        // Uses getFragmentManager like the rule dialog; the image comes from the saved gift URL
        // and is 80 by 100 dp.
        int replaceRes = replaceType == 0 ? R.string.add_gift_replace : R.string.add_new_in_replace;
        commonDialog.setSubTitle(replaceRes)
                .setBackCancelable(false)
                .setImageInfo(new CommonDialog.ImageInfo(url, DensityUtils.dpToPx(80), DensityUtils.dpToPx(100)))
                .setConfirmButton(R.string.text_ok, view -> onReplaceConfirm(commonDialog, goodsBean, quantity, view))
                .setCancelButton(R.string.text_cancel, view -> onReplaceCancel(commonDialog, view));
        commonDialog.show(fragment.getFragmentManager(), "rule");
    }

    /**
     * Does nothing without a valid goodsId. In new-user-price mode it opens the switch sheet
     * instead of reloading the detail.
     */
    public void refreshProduct() {
        if (TextFormatUtils.isValidString(goodsId)) {
            if (isNewUserPrice) {
                showNewUserPriceSheet(goodsId);
            } else {
                loadProductByMode(goodsId);
            }
        }
    }

    public static void dismissDialog(CommonDialog dialog, View ignore) {
        dialog.dismiss();
    }

    /**
     * Failures while building or showing the dialog are only printed.
     */
    public final void showNotifyResult() {
        try {
            final CommonDialog dialog = new CommonDialog();
            dialog.setBackCancelable(false)
                    .setTitle(R.string.notify_result_title)
                    .setMessage(R.string.notify_result_content)
                    .setOutsideCancelable(true)
                    .setConfirmButton(R.string.dialog_ok, view -> dismissDialog(dialog, view))
                    .show(fragment.getChildFragmentManager(), "notify");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSuitSheet(GoodsDetailBean goodsBean) {
        if (addSuitSheet == null) {
            addSuitSheet = new AddSuitProductBottomSheet();
            // The lambda captures the goodsBean from the call that created the sheet. A suit add
            // always uses a quantity of 1.
            addSuitSheet.setConfirmCallback((goodsId, suitIds) -> {
                goodsBean.setGoodsId(goodsId);
                goodsBean.setGoodsSn(goodsSn);
                if (hasRecIdSet()) {
                    addRecommendedGoods(goodsId, suitIds);
                } else {
                    addItemToCart(goodsBean, 1, suitIds);
                }
                return null;
            });
            addSuitSheet.setDismissCallback(() -> {
                if (listener != null && !cartAddSucceeded) {
                    listener.onClose();
                }
                cartAddSucceeded = false;
                return null;
            });
        }

        Bundle args = new Bundle();
        args.putString("from_page", fromPage);
        args.putBoolean("extra_cart_type", hasRecIdSet());
        addSuitSheet.setArguments(args);
        addSuitSheet.setGoodsDetail(goodsBean);
        // The sheet is shown only while it is not added and the fragment is attached; in every
        // other case, detachment included, reload is called instead.
        if (!addSuitSheet.isAdded() && !fragment.isDetached()) {
            addSuitSheet.show(fragment.getChildFragmentManager(), "add cart");
        } else {
            addSuitSheet.reload();
        }
    }

    //新用户专区 切换商品
    public final void showNewUserPriceSheet(String goodsId) {
        // Created once and reused. dismissSheets never clears it, and new arguments are set on
        // every call.
        if (newUserPriceSheet == null) {
            newUserPriceSheet = new SwitchNewUserPriceProductBottomSheet();
        }

        Bundle args = new Bundle();
        args.putString("GOODS_ID", goodsId);
        newUserPriceSheet.setArguments(args);

        // A sheet that is already added is left as it is, with no refresh call.
        if (!newUserPriceSheet.isAdded()) {
            newUserPriceSheet.show(fragment.getChildFragmentManager(), "add cart");
        }
    }

    /**
     * Collects the construction options; build then hands them to the private constructor.
     */
    public static class Builder {
        public Fragment fragment;
        public ProductActionListener listener;
        public String goodsId;
        /**
         * The -1 default leaves recId unset for hasRecIdSet and keeps it out of detail requests.
         */
        public int recId = -1;
        public String fromPage;
        public String manzengId;
        public int replaceType;
        public String intervalId;
        public boolean newUserPrice;
        public boolean exchange;

        public Builder() {
        }

        public AddToCartHelper build() {
            // A fragment is required because every request callback, dialog and sheet uses its
            // context or fragment manager.
            if (fragment == null) {
                throw new IllegalArgumentException("Fragment Params is null,please set instance!");
            }
            return new AddToCartHelper(this);
        }

        public Builder setListener(ProductActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRecId(int recId) {
            this.recId = recId;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }


        public Builder setFromPage(String fromPage) {
            this.fromPage = fromPage;
            return this;
        }

        public Builder setGoodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Builder setReplaceType(int replaceType) {
            this.replaceType = replaceType;
            return this;
        }

        public Builder setIntervalId(String intervalId) {
            this.intervalId = intervalId;
            return this;
        }

        public Builder setManzengId(String manzengId) {
            this.manzengId = manzengId;
            return this;
        }


        public Builder setNewUserPrice(boolean newUserPrice) {
            this.newUserPrice = newUserPrice;
            return this;
        }

        /** Marks the goods as an exchange (redemption) item chosen from the cart. */
        public Builder setExchange(boolean exchange) {
            this.exchange = exchange;
            return this;
        }
    }

    /**
     * Reachable only through build(), which has already checked the fragment; newUserPrice becomes
     * isNewUserPrice.
     */
    private AddToCartHelper(Builder builder) {
        this.fragment = builder.fragment;
        this.goodsId = builder.goodsId;
        this.fromPage = builder.fromPage;
        this.manzengId = builder.manzengId;
        this.replaceType = builder.replaceType;
        this.intervalId = builder.intervalId;
        this.recId = builder.recId;
        this.listener = builder.listener;
        this.isNewUserPrice = builder.newUserPrice;
    }
}
