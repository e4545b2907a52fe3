/*
 * Handles calls from a web page shown in a BrowserFragment. nativeMethod parses a JSON action on
 * the UI thread, stores its callback name, and dispatches action 4 to share, 3 to add to cart, 2
 * to login and 1 to close; isSupport reports which action numbers are handled. Replies go back by
 * calling the stored JavaScript function with a JSON string built from the shared params map. The
 * share, add-to-cart and login paths clear that map before filling it. Login opened from the page
 * finishes in onActivityResult, which replies to the callback saved by the latest action.
 */
package app.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import analytics.MessageEvent;

import app.deeplink.ShareLinkHelper;
import app.service.api.ApiClient;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CartListBean;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.product.AddToCartHelper;
import com.ralravo.module.product.ProductActionListener;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.UserManager;
import com.ralravo.share.ShareManager;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.fragment.system.BrowserFragment;
import com.fz.common.utils.ConvertUtilsKt;
import com.fz.gson.GsonBuilderProvider;
import com.fz.okhttp.params.OkRequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BrowserJsBridge implements JsBridge {
    /**
     * Request code passed to startActivityForResult when the login screen opens; onActivityResult
     * matches on it.
     */
    public static int REQUEST_LOGIN_CODE = 0x1001;

    @NonNull
    public final BrowserFragment fragment;

    public final String url;

    /**
     * Callback name from the most recent action. Login results and SKU dialog events read this
     * field when they fire, so a newer action changes where those replies go.
     */
    public String callback;

    /**
     * Reply payload shared by all handlers and serialized by toJsonString; since it is a single
     * map, entries from an earlier reply stay unless a handler clears it.
     */
    public Map<String, Object> params = new HashMap<>();

    @NonNull
    public final Gson gson;

    public BrowserJsBridge(@NonNull BrowserFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
        gson = GsonBuilderProvider.getBuilder().create();
    }

    @Override
    public void nativeMethod(String actionJSon) {
        // Dispatch is posted to the activity's UI thread, so the handlers that open dialogs and
        // activities run there.
        runOnUiThread2(() -> handleAction(actionJSon));
    }

    private void handleAction(String actionJSon) {
        try {
            // Any exception thrown here or in a handler, including a JSON parse failure, is caught
            // and printed below, and the page gets no reply.
            Map<String, Object> map = gson.fromJson(actionJSon, new TypeToken<Map<String, Object>>(){}.getType());

            int action = ConvertUtilsKt.toInt(map.get("action"));
            String callback = ConvertUtilsKt.toStringValue(map.get("callback"));
            // Stored before dispatch so that asynchronous replies made later can find the
            // callback.
            this.callback = callback;

            Object paramsObj = map.get("params");
            Map<String, String> params = null;
            if (paramsObj != null) {
                // If params is missing or is not a JSON object, params stays null; share and
                // add-to-cart reject that with a toast.
                if (paramsObj instanceof Map) {
                    params = (Map<String, String>) paramsObj;
                }
            }

            // Example: {"action":3,"callback":"cb","params":{"goodsId":"12"}} stores "cb" as the
            // callback and reaches handleAddToCart with goodsId "12".
            switch (action) {
                case 4:
                    handleShare(params, callback);
                    break;
                case 3:
                    handleAddToCart(params);
                    break;
                case 2:
                    handleLogin(params);
                    break;
                case 1:
                    handleClose(params);
                    break;
                // Unknown actions do nothing and send no reply.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleShare(Map<String, String> params, String callback) {
        // Requires non-null params and a non-blank shareUrl; otherwise a toast is shown and no
        // callback fires.
        if (!checkParams(params)) return;

        String shareUrl = params.get("shareUrl");
        String shareContent = params.get("shareContent");
        String shareTitle = params.get("shareTitle");
        String shareImageUrl = params.get("shareImage");
        if (NumberUtils.isBlank(shareUrl)) {
            ToastUtils.showLongToastText("shareUrl cannot be empty");
            return;
        }
        this.params.clear();
        String branchDeeplink = ShareLinkHelper.buildDeeplink(shareUrl, shareTitle);
        // Opens the share sheet with the title, content, image and URL, plus a deep link built
        // from the URL and title. Each channel chosen goes to callbackStatus with the callback
        // argument captured here rather than the field, so a later action does not redirect this
        // reply.
        ShareManager.newBuilder(fragment.getActivity())
                .setShareTitle(shareTitle)
                .setShareContent(shareContent)
                .setShareImage(shareImageUrl)
                .setShareUrl(shareUrl)
                .setSharePageSource("H5_Share")
                .setBranchDeeplink(branchDeeplink)
                .setOnCustomerShareListener(channel ->callbackStatus(callback, channel))
                .show();
    }

    public final void runOnUiThread2(Runnable runnable) {
        // Requires the fragment to be attached to an activity, because getActivity() is
        // dereferenced directly.
        fragment.getActivity().runOnUiThread(runnable);
    }

    /**
     * 通过AddToCartHelper加购商品
     */
    public final void showSkuDialog(String goodsId, String manzengId, String manzengPrice) {
        // Opens the product SKU dialog, passing manzengPrice as the interval id. Adding to cart
        // replies with status 0 and closing replies with status 1, both sent to the callback held
        // in the field when the event fires.
        new AddToCartHelper.Builder()
                .setFragment(fragment)
                .setFromPage("H5")
                .setGoodsId(goodsId)
                .setManzengId(manzengId)
                .setIntervalId(manzengPrice)
                .setListener(new ProductActionListener() {
                    @Override
                    public void onAddToCart(GoodsBean goods, String qty, String skuCode) {
                        params.put("status", 0);
                        invokeCallback(callback, toJsonString(params));
                    }

                    @Override
                    public void onAttributeChanged(int position, String optionName, String name) {
                    }

                    @Override
                    public void onClose() {
                        params.put("status", 1);
                        invokeCallback(callback, toJsonString(params));
                    }

                    @Override
                    public void onBuyNow() {
                    }
                })
                .build()
                .refreshProduct();
    }

    /**
     * Null params show a toast and return false; an empty map passes.
     */
    public final boolean checkParams(Map<String, String> params) {
        if (params == null) {
            ToastUtils.showLongToastText("params cannot be empty");
            return false;
        }
        return true;
    }

    public final void handleAddToCart(Map<String, String> params) {
        if (!checkParams(params)) return;
        // goodsId is required, while manzengId and intervalId are optional. The local manzengPrice
        // holds intervalId here, whereas the gift check below reads a separate manzengPrice key.
        String goodsId = params.get("goodsId");
        String manzengId = params.get("manzengId");
        String manzengPrice = params.get("intervalId");
        if (NumberUtils.isBlank(goodsId)) {
            ToastUtils.showLongToastText("goodsId cannot be empty");
            return;
        }
        this.params.clear();
        // With a non-blank manzengId, the cart is checked for a free gift first, and the dialog
        // opens from that request's result with a null interval id. Otherwise the dialog opens at
        // once with the page's intervalId.
        if (NumberUtils.isNotBlank(manzengId)) {
            String manzengPrice2 = params.get("manzengPrice");
            checkFreeGift(goodsId, manzengId, manzengPrice2);
        } else {
            showSkuDialog(goodsId, manzengId, manzengPrice);
        }
    }

    @Override
    public int isSupport(String actionJSon) {
        // The argument is read as just an action number, not a JSON object, with -1 as the
        // fallback. So -1 and any number outside 1 to 4 return 0, while 1 to 4 return 1; for
        // example, "3" gives 1 and "abc" gives 0.
        int action = ConvertUtilsKt.toInt(actionJSon, -1);
        if (action == -1) return 0;

        switch (action) {
            case 4:
            case 3:
            case 2:
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code is handled: RESULT_OK replies as logged in, and any other
        // result, including a cancel, replies as not logged in.
        if (requestCode == REQUEST_LOGIN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                callbackLogin(true);
            } else {
                callbackLogin(false);
            }
        }
    }

    public final void handleLogin(Map<String, String> params) {
        // An existing login replies at once. Otherwise isAlert "1" opens the login screen and the
        // reply waits for onActivityResult, while any other isAlert value replies as not logged
        // in. Null params with no login send no reply.
        if (UserManager.getInstance().isLogin()) {
            callbackLogin(true);
        } else if (params != null) {
            if ("1".equals(params.get("isAlert"))) {
                Intent intent = new Intent(fragment.getContext(), LoginAndRegisterActivity.class);
                intent.putExtra("enter_type", "login_type");
                intent.putExtra("login_page_type", 1);
                fragment.startActivityForResult(intent, REQUEST_LOGIN_CODE);
            } else {
                callbackLogin(false);
            }
        }
    }

    public final void callbackLogin(boolean isLogin) {
        // Cleared first so the reply holds only the keys set below; a logged-in user on a page
        // that is not an app page gets status 0, the same reply as a logged-out user.
        params.clear();
        // only the app's own pages are handed the user's id and token
        if (isLogin && fragment.isAppPage()) {
            String userId = UserManager.getInstance().getUserId();
            String userToken = UserManager.getInstance().getUserToken();
            params.put("status", 1);
            params.put("userId", userId);
            params.put("userToken", userToken);
        } else {
            params.put("status", 0);
        }
        invokeCallback(callback, toJsonString(params));
    }

    /**
     * Adds to the map without clearing it; handleShare cleared it before opening the sheet, so
     * channel "x" replies {"status":1,"channel":"x"}, and a later channel overwrites the earlier
     * one.
     */
    private void callbackStatus(String callback, String channel) {
        params.put("status", 1);
        params.put("channel", channel);
        invokeCallback(callback, toJsonString(params));
    }

    public void invokeCallback(String callbackFunction, Object... args) {
        // A blank callback name is skipped, so an action sent without a callback still runs but
        // replies nothing; every caller here passes a single JSON string as args.
        if (NumberUtils.isNotBlank(callbackFunction)) {
            fragment.callJsWithParams(callbackFunction, args);
        }
    }

    public final void handleClose(Map<String, String> params) {
        // With an actionType param, a MessageEvent carrying that value is posted on the default
        // EventBus and the page stays open; otherwise the hosting activity is finished. Neither
        // path replies to the page.
        if (params != null && params.containsKey("actionType")) {
            EventBus.getDefault().post(new MessageEvent(36, params.get("actionType")));
            return;
        }
        Activity activity = fragment.getActivity();
        activity.finish();
    }

    /**
     * 查询购物车是否已加赠品
     */
    @SuppressLint("AutoDispose")
    public final void checkFreeGift(String goodsId, String manzengId, String manzengPrice) {
        // Requests the cart list with cartPolicy "1" on an IO thread and handles the result on the
        // main thread. On success it stores in preferences whether the cart has a FreeGift group
        // and the first image in that group, and it checks for the group only when the final price
        // reaches manzengPrice. Both success and error then open the SKU dialog.
        OkRequestParams okRequestParams = new RequestParam();
        okRequestParams.put("cartPolicy", "1");
        ApiClient.getSearchService().getCartList(okRequestParams.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResponseCallback<NetResultData<CartListBean>>(fragment.getContext(), true) {

                    @Override
                    public void onSuccess(NetResultData<CartListBean> stringNetResultData) {
                        boolean isFirstCartAndAddFreeGift = false;
                        String freeGiftUrl = null;

                        if (stringNetResultData.isSuccess() && stringNetResultData.data != null) {
                            // Example: a final price of 120 against manzengPrice "100" passes and
                            // the groups are scanned; with 80 the stored values stay false and
                            // null.
                            if (stringNetResultData.data.total != null && stringNetResultData.data.total.finalPriceAmount >= NumberUtil.parseDouble(manzengPrice)) {
                                List<UsableGoodsBean> usableGoods = stringNetResultData.data.usableGoods;
                                if (usableGoods != null && usableGoods.size() > 0) {
                                    for (UsableGoodsBean item: usableGoods) {
                                        List<CartGoods> goodsList = item.goodsList;
                                        // The key match ignores case. The first FreeGift group
                                        // with a non-empty goods list ends the loop, while a
                                        // FreeGift group with an empty list sets the flag but
                                        // keeps scanning.
                                        if ("FreeGift".equalsIgnoreCase(item.key)) {
                                            isFirstCartAndAddFreeGift = true;
                                            Iterator<CartGoods> iterator = goodsList.iterator();
                                            if (iterator.hasNext()) {
                                                freeGiftUrl = iterator.next().goodsImg;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Both keys are written on every successful response, so earlier values
                        // are replaced, including by false and null when no gift is found.
                        PreferenceUtils.put("is_cart_add_gift", isFirstCartAndAddFreeGift);
                        PreferenceUtils.put("is_cart_add_gift_img", freeGiftUrl);
                        showSkuDialog(goodsId, manzengId, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showSkuDialog(goodsId, manzengId, null);
                    }
                });
    }

    /**
     * 对象转json
     */
    public final String toJsonString(Map<String, Object> object) {
        // Returns an empty string for a null or empty map and otherwise the map as an org.json
        // object string; every caller here puts a status entry first, so the JSON branch is the
        // one taken.
        String json = "";
        if (object == null || object.size() == 0) {
            return json;
        } else {
            return new JSONObject(object).toString();
        }
    }
}
