/*
 * Manages the search keyword history in SettingsStore under GROUP_SEARCH and SEARCH_HISTORY, and
 * sends two cart-service searches. The history read is async: it runs on the io scheduler and
 * delivers on the main thread. The other history methods call the store directly and print and
 * swallow any exception. The keyword and category lookups each send a single parameter and return
 * on the main thread.
 */
package com.ralravo.remote.model;

import app.service.api.ApiClient;
import app.settings2.SettingsStore;

import com.ralravo.bean.db.SearchKeyHistoryBean;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.utils.StringUtils;
import com.fz.okhttp.params.OkRequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class SearchModel {

    private SearchModel() {
    }

    /**
     * Weak reference: a fresh model is created whenever the previous one has been collected, which
     * loses nothing because the class holds no per-instance state.
     */
    private static WeakReference<SearchModel> instance;

    public static SearchModel getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new WeakReference<>(new SearchModel());
        }
        return instance.get();
    }

    public static String GROUP_SEARCH = "GROUP_SEARCH";
    public static String SEARCH_HISTORY = "SEARCH_HISTORY";

    //清空搜索历史
    public void clearSearchHistory() {
        try {
            // Calls getIntKeyed on the history group and key; any exception is printed and
            // ignored.
            SettingsStore.getIntKeyed(GROUP_SEARCH, SEARCH_HISTORY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addKeyword(String name) {
        try {
            // Blank names return before the store is touched.
            if (StringUtils.isBlank(name)) {
                return;
            }
            SettingsStore.deleteWhere(GROUP_SEARCH, SEARCH_HISTORY,name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取搜索记录
     */
    public void loadSearchHistory(RemoteCallback callback) {
        try {
            SettingsStore.getListAsync(GROUP_SEARCH, SEARCH_HISTORY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchByKeyword(String keyword, JsonResponseCallback subscriber) {
        // Built as a RequestParam but used through its OkRequestParams type; the keyword is the
        // only parameter.
        OkRequestParams params = new RequestParam();
        params.put("keyword", keyword);
        ApiClient.getCartService().matchKeywords(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void searchByCategory(String catId, JsonResponseCallback subscriber) {
        // Same single-parameter pattern, sending catId to the getSearchTrends endpoint.
        OkRequestParams params = new RequestParam();
        params.put("catId", catId);
        ApiClient.getCartService().getSearchTrends(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void addKeywordWithLimit(String name) {
        try {
            if (StringUtils.isBlank(name)) {
                return;
            }
            // Uses the same blank check as addKeyword; the stored item is a SearchKeyHistoryBean
            // wrapping the name.
            SearchKeyHistoryBean history = new SearchKeyHistoryBean(name);
            // The threshold here is 12 entries, against 42 for product history; at or above it,
            // getObject is called before the new keyword is put.
            if (SettingsStore.getCount(GROUP_SEARCH, SEARCH_HISTORY) >= 12) {
                SettingsStore.getObject(GROUP_SEARCH, SEARCH_HISTORY);
            }
            // The name is the key and the bean the value, with 0 as the fourth argument.
            SettingsStore.putValueAsync(GROUP_SEARCH, SEARCH_HISTORY, name, 0, history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
