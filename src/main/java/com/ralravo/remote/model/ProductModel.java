/*
 * Handles product lookups and the local browsing history. The search-service methods send a
 * RequestParam body on the io scheduler and answer on the main thread. The history lives in
 * SettingsStore under GROUP_PODUCT and PRODUCT_HISTORY: saveHistory writes a goods id,
 * loadHistoryList reads the list, fetchHistoryGoods joins its ids and asks
 * PointsModel.requestPointsB for the goods, and fetchHistory posts the result as a
 * HistoryProductEvent on EventBus. saveHistory, and addHistory when asked, call fetchHistory
 * afterwards so listeners get the new content.
 */
package com.ralravo.remote.model;

import android.content.Context;

import androidx.annotation.NonNull;

import app.service.api.ApiClient;
import app.settings2.SettingsStore;

import com.ralravo.bean.product.GoodsListBean;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.utils.StringUtils;

import analytics.HistoryProductEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductModel {

    private static WeakReference<ProductModel> instance;

    public static ProductModel getInstance() {
        // The new model stays in a local until it is returned, so it remains strongly reachable
        // and the result is never null even though the field holds only a weak reference.
        ProductModel model = instance == null ? null : instance.get();
        if (model == null) {
            model = new ProductModel();
            instance = new WeakReference<>(model);
        }
        return model;
    }

    public static String GROUP_PODUCT = "GROUP_PODUCT";

    public static String PRODUCT_HISTORY = "PRODUCT_HISTORY";

    private ProductModel() {

    }

    /**
     * An event is posted only for a successful response with at least one item. An empty history
     * makes fetchHistoryGoods report an error instead, so nothing is posted in that case. context
     * and autoDisplayLoading are passed straight to the JsonResponseCallback.
     */
    public void fetchHistory(Context context,boolean autoDisplayLoading) {
        fetchHistoryGoods(new JsonResponseCallback<NetResultData<List<HistoryBean>>>(context, autoDisplayLoading) {
            @Override
            public void onSuccess(NetResultData<List<HistoryBean>> o) {
                if (o.isSuccess() && o.data != null && o.data.size() > 0) {
                    // Posted non-sticky, so only subscribers registered at that moment receive it.
                    EventBus.getDefault().post(new HistoryProductEvent(o.data) );
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //清空浏览历史
    public void clearHistory() {
        // Posts a sticky event carrying null, so a subscriber registered later still receives it.
        // An exception is printed and swallowed, and if it comes from the store call the post is
        // skipped.
        try {
            SettingsStore.getIntKeyed(GROUP_PODUCT, PRODUCT_HISTORY);
            EventBus.getDefault().postSticky(new HistoryProductEvent(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes goodsId to SettingsStore.deleteWhere. Only when needUpdateUI is true does it refresh
     * listeners, with no context and no loading indicator.
     */
    public void addHistory(String goodsId,boolean needUpdateUI) {
        try {
            SettingsStore.deleteWhere(GROUP_PODUCT, PRODUCT_HISTORY,goodsId);
            if (needUpdateUI) {
                fetchHistory(null,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins the non-blank entries with commas. The separator is added only once something has been
     * appended, so blank entries at the start leave no leading comma. For example, "101", a blank
     * entry and "205" give "101,205", and an all-blank list gives an empty string. goodsList must
     * not be null.
     */
    public String joinNonEmpty(List<String> goodsList) {
        StringBuilder sb = new StringBuilder();
        String info;
        for (int i = 0; i < goodsList.size(); i++) {
            info = goodsList.get(i);
            if (!StringUtils.isBlank(info)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(info);
            }
        }
        return sb.toString();
    }




    /**
     * Requests the navigation index from the search service.
     */
    public void requestProductF(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getSearchService().getNavigationIndex(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Looks up goods by sn through getGoodsBySn.
     */
    public void requestProductList(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getSearchService().getGoodsBySn(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestGoodsDetail(RequestParam params, DialogNetCallback<NetResultData<NewProductInfo>> subscriber) {
        ApiClient.getSearchService().getProductDetail(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestGoodsList(RequestParam params, DialogNetCallback<NetResultData<GoodsListBean>> subscriber) {
        ApiClient.getSearchService().listGoodsInfo(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void subscribeStockNotify(RequestParam params, DialogNetCallback<NetResultData<Object>> subscriber) {
        // Alias of requestStockNotify.
        requestStockNotify(params, subscriber);
    }

    public void requestStockNotify(RequestParam params, DialogNetCallback<NetResultData<Object>> subscriber) {
        ApiClient.getSearchService().notifyStock(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void fetchHistoryGoods(JsonResponseCallback subscriber) {
        // A null subscriber ends the call before anything is read.
        if (subscriber == null) {
            return;
        }
        loadHistoryList(new RemoteCallback<List<String>>() {
            @Override
            public void onNext(List<String> goodsList) {
                String goodsStr = joinNonEmpty(goodsList);
                if (StringUtils.isBlank(goodsStr)) {
                    // Blank history is not reported as an empty success: it reaches the
                    // subscriber's onError as a Throwable whose message is "0".
                    subscriber.onError(new Throwable("0"));
                    return;
                }
                RequestParam params = new RequestParam();
                params.put("goodsIDSKU", goodsStr);
                // Goods for the joined ids are fetched through PointsModel's
                // filterGoodsForUserCenter endpoint, with the same subscriber.
                PointsModel.getInstance().requestPointsB(params, subscriber);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                subscriber.onError(e);
            }
        });
    }

    /**
     * The try block covers only building and subscribing the chain; errors from the read itself
     * arrive through the callback's onError.
     */
    public void loadHistoryList(RemoteCallback aCallback) {
        try {
            SettingsStore.getListAsync(GROUP_PODUCT, PRODUCT_HISTORY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the goods list for a coupon from the search service.
     */
    public void requestCouponGoods(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getSearchService().getCouponGoodsList(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void saveHistory(@NonNull String goodsID) {
        // The value "cache" is only a trigger. The map runs the store work on the io scheduler and
        // yields false when an exception is caught, a result the empty subscriber ignores.
        Flowable.just("cache").map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) {
                try {
                    // When 42 or more entries are stored, getObject is called on the history
                    // before the new id is written.
                    if (SettingsStore.getCount(GROUP_PODUCT, PRODUCT_HISTORY) >= 42) {
                        SettingsStore.getObject(GROUP_PODUCT, PRODUCT_HISTORY);
                    }
                    // The goods id is passed both as the key and as the value, with 0 as the
                    // fourth argument.
                    SettingsStore.setObjectScoped(GROUP_PODUCT, PRODUCT_HISTORY, goodsID, 0, goodsID);
                    // Runs on the io thread inside the map and starts a new history request with
                    // no context and no loading indicator.
                    fetchHistory(null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RemoteCallback<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
