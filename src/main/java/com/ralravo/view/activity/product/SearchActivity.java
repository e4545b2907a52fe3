/*
 * Runs the product search screen: a search box with debounced keyword suggestions, popular-search
 * tags, a recent-search history and an optional photo search, all leading into a result screen or
 * a banner link. onCreate binds the views, reads the extras and wires the listeners, and onResume
 * reloads the history each time the screen returns. Typing schedules searchRunnable on
 * debounceHandler, which fetches suggestions into suggestionAdapter and shows the drop-down. Every
 * submit path goes through submitSearch, or searchBanner for popular tags. Both fall back to
 * fallbackKeyword, which is the first popular tag's name, when the typed text is blank.
 */
package com.ralravo.view.activity.product;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.ralravo.MyApplication;
import com.ralravo.bean.db.SearchKeyHistoryBean;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.response.product.SearchKeywordMatchingResponse;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;
import com.ralravo.module.product.HistoryListActivity;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.SearchModel;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.AppUtils;
import com.fz.common.utils.ColorUtils;
import app.util2.DensityUtils;
import com.ralravo.utils.KeyboardUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.view.ToolbarMenuActionProvider;
import com.ralravo.view.activity.base.BaseToolbarActivity;
import com.ralravo.view.widget.ThrottledClickListener;
import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;

import app.ui.search.SearchHistoryAdapter;
import analytics.AnalyticsEvents;
import app.service.api.ApiClient;
import app.binding.SearchHistoryBinding;
import app.user.presenter.TrackingPresenter;
import app.analytics.promotion.PromotionTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchActivity extends BaseToolbarActivity<TrackingPresenter, List<BannerBean>> implements View.OnClickListener {
    /**
     * Bound in onCreate. Every other method reads views through it, so none may run before
     * onCreate.
     */
    public SearchHistoryBinding viewBinding;
    public AutoCompleteTextView searchEditText;
    public SearchHistoryAdapter suggestionAdapter;
    /**
     * Mirrors the loaded history in newest-first order. loadSearchHistory rebuilds it on each
     * load.
     */
    public List<String> recentKeywords = new ArrayList<>();
    /**
     * Sent to the result screen as SEARCH_TYPE. Each entry point sets it just before submitting:
     * direct, association, history or popular.
     */
    public String searchType;
    public String pageFrom;
    public String categoryId;
    /**
     * Created on the main thread, so the debounced suggestion fetch runs on the UI thread.
     */
    public Handler debounceHandler = new Handler();
    /**
     * Read once in onCreate from preferences, defaulting to false. It shows or hides the
     * photo-search layout and decides whether onResume attaches the activity to it.
     */
    public boolean huaweiSearchEnabled;
    /**
     * Taken from the first popular tag's name and used as the query hint. submitSearch and
     * searchBanner use it when the user submits blank text.
     */
    public String fallbackKeyword;

    /**
     * Wraps launch failures in a catch and prints them, so a bad context never crashes the caller.
     * The category defaults to "0" on the receiving side when absent.
     */
    public static void start(Context context, String category, String from) {
        try {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("CATEGORY_ID", category);
            intent.putExtra("page_from", from);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes the suggestion drop-down each time the anchor lays out. It spans the full screen
     * width, is shifted left by 48 dp and is a third of the screen height tall, so a 1920 px high
     * screen gives a 640 px drop-down.
     */
    private void updateDropDownSize(
            View anchorView,
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        try {
            int[] location = new int[2];
            searchEditText.setDropDownBackgroundResource(R.drawable.shape_drop_down_background);
            anchorView.getLocationOnScreen(location);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            searchEditText.setDropDownWidth(width);
            searchEditText.setDropDownHorizontalOffset(-DensityUtils.dpToPx(48));
            searchEditText.setDropDownHeight(height / 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void attachDropDownLayoutListener() {
        // The anchor is found inside the SearchView. If the id does not resolve, no listener is
        // attached and the drop-down keeps its default size.
        View anchorView = viewBinding.sv.findViewById(searchEditText.getDropDownAnchor());
        if (anchorView != null) {
            anchorView.setElevation(0);
            anchorView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    updateDropDownSize(
                            anchorView,
                            v,
                            left,
                            top,
                            right,
                            bottom,
                            oldLeft,
                            oldTop,
                            oldRight,
                            oldBottom
                    ));
        }
    }

    /**
     * Returns true for every action, so the editor event is always consumed. Only the search
     * action actually submits.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchType = "direct_search";
            submitSearch(v.getText().toString(), true);
        }
        return true;
    }

    private void onSuggestionClick(AdapterView<?> parent, View view, int position, long id) {
        String query = suggestionAdapter.getItem(position);
        // Passes false so the SearchView does not submit on its own. submitSearch then runs once
        // with association_search as the type.
        viewBinding.sv.setQuery(query, false);
        searchType = "association_search";
        submitSearch(query, true);
    }

    private void onBackClick(View view) {
        ActivityNavigator.start(context, HistoryListActivity.class, null);
        finish();
    }

    private void onCartClick(View view) {
        CartManager.getInstance().openCartPage(context, view, false);
    }

    /**
     * Forces focus and opens the soft keyboard on the search field. scheduleFocus calls it after a
     * delay so the window is ready to take input.
     */
    private void focusSearchInput() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, 0);
    }

    private void focusSearchInputDelayed() {
        runOnUiThread(this::focusSearchInput);
    }

    /**
     * Only clears focus. Passing true does nothing.
     */
    public void updateFocus(boolean hasFocus) {
        if (!hasFocus) {
            viewBinding.sv.clearFocus();
        }
    }

    public void hideSearchPlateBackground() {
        try {
            // SearchView offers no public accessor for its search plate
            Field searchField = viewBinding.sv.getClass().getDeclaredField("mSearchPlate");
            searchField.setAccessible(true);
            View searchPlate = (View) searchField.get(viewBinding.sv);
            searchPlate.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    public void bindListeners() {
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        searchEditText.setOnItemClickListener(this::onSuggestionClick);
        // Submit returns false and suggestions are driven by the listener below, so submission
        // itself goes through the editor action and the search button.
        viewBinding.sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Debounce keyword suggestions while typing
                if (!TextUtils.isEmpty(newText)) {
                    debounceHandler.removeCallbacks(searchRunnable);
                    debounceHandler.postDelayed(searchRunnable, 500L);
                }
                return true;
            }
        });
    }

    public final void bindClearListener() {
        // tvViewMore opens the history list and closes this screen.
        viewBinding.tvViewMore.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        MyApplication.buildActivityComponent(this).injectSearch(this);
    }

    @Override
    public void finish() {
        try {
            // Failures here are caught so that super.finish always runs, even if the binding is
            // not ready.
            AppUtils.hideKeyboard(context, viewBinding.sv);
            updateFocus(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    public Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field at run time, not at scheduling time, so the fetch uses the latest
            // text once the debounce has settled.
            String keyword = searchEditText.getText().toString();
            fetchSuggestions(keyword);
        }
    };

    public final void loadSearchHistory() {
        // The list is rebuilt on every call so that returning to the screen shows current history.
        SearchModel.getInstance().loadSearchHistory(new RemoteCallback<List<SearchKeyHistoryBean>>() {
            @Override
            public void onNext(List<SearchKeyHistoryBean> searchKeyHistoryBeanList) {
                if (recentKeywords != null) {
                    recentKeywords.clear();
                } else {
                    recentKeywords = new ArrayList<>();
                }
                // A null result hides the whole history section. A non-null but empty list shows
                // the header, and showBannerTags then hides the empty tag row.
                if (searchKeyHistoryBeanList != null) {
                    viewBinding.flMyRecently.setVisibility(View.VISIBLE);
                    // Sorts in place, so the tags, recentKeywords and the impression positions all
                    // follow newest-first order.
                    sortByDateTime(searchKeyHistoryBeanList);
                    final List<BannerBean> bannerBeans = new ArrayList<>();
                    for (int i = 0; i < searchKeyHistoryBeanList.size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setName(searchKeyHistoryBeanList.get(i).keyword);
                        bannerBeans.add(bannerBean);
                        recentKeywords.add(searchKeyHistoryBeanList.get(i).keyword);
                    }
                    showBannerTags(bannerBeans, viewBinding.fblHistory, false);
                    PromotionTracker.trackBannerImpressions("impression_recently_search", "SearchActivity", bannerBeans);
                    for (int i = 0; i < searchKeyHistoryBeanList.size(); i++) {
                        String bannerName = "impression_recently_search_" + searchKeyHistoryBeanList.get(i).keyword;
                        EcommerceTracker.getInstance().trackPromotionImpression(MyApplication.getAppContext(),
                                bannerName, bannerName,
                                "SearchActivity", i + "");
                    }
                } else {
                    viewBinding.flMyRecently.setVisibility(View.GONE);
                    viewBinding.fblHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewBinding.flMyRecently.setVisibility(View.GONE);
                viewBinding.fblHistory.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared submit path for typing, suggestions, history tags and the search button. Blank text
     * falls back to fallbackKeyword, and if both are blank it returns without leaving the screen.
     * It returns false on both paths.
     */
    public final boolean submitSearch(String text, boolean isTrackEvent) {
        AppUtils.hideKeyboard(context, viewBinding.sv);
        if (StringCheckUtils.isEmpty(text) && !NumberUtils.isBlank(fallbackKeyword)) {
            text = fallbackKeyword;
        }
        String keyword = text;
        if (StringCheckUtils.isEmpty(keyword)) {
            return false;
        }
        if (isTrackEvent) {
            // Only new searches are recorded. History-tag taps pass false, so they do not re-add
            // their own keyword.
            SearchModel.getInstance().addKeywordWithLimit(keyword);
        }
        // Clears old suggestions so they do not reappear when the user comes back.
        if (suggestionAdapter != null) {
            suggestionAdapter.clear();
        }
        try {
            updateFocus(false);
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("SEARCH_KEYWORD", keyword);
            intent.putExtra("page_from", pageFrom);
            intent.putExtra("SEARCH_TYPE", searchType);
            startActivity(intent);

            String bannerName = "impression_normal_search_" + keyword;
            EcommerceTracker.getInstance().trackPromotionImpression(context,
                    "normal_search_" + keyword, bannerName,
                    keyword, "1");
            EcommerceTracker.getInstance().trackPromotionClick(context,
                    "normal_search_" + keyword, bannerName,
                    keyword, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds a flexbox of tag views from banners. Popular tags get symmetric padding and no
     * delete icon. History tags have no right padding because the delete icon sits there. A
     * non-blank dark color gives white text and a filled background in that color, and anything
     * else gives black text, a transparent fill and a black stroke. An exception in any tag ends
     * the loop, leaving the later tags unadded.
     */
    public final void showBannerTags(final List<BannerBean> bannerBeans, FlexboxLayout flexbox, boolean isPopular) {
        try {
            // For an empty list the row is only hidden. The views added earlier stay in it.
            if (bannerBeans.size() > 0) {
                flexbox.removeAllViews();
                for (final BannerBean bean : bannerBeans) {
                    LinearLayout tagLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_text_view_popular, null);
                    TextView textView = tagLayout.findViewById(R.id.tv_item_tag);
                    textView.setText(bean.getName());
                    if (!NumberUtils.isBlank(bean.color) && ColorUtils.isDarkColor(bean.color)) {
                        textView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                    int dim8px = ResourceUtils.getDimenPx(R.dimen._8sdp);
                    int dim5px = ResourceUtils.getDimenPx(R.dimen._5sdp);
                    if (isPopular) {
                        textView.setPadding(dim8px, dim5px, dim8px, dim5px);
                    } else {
                        textView.setPadding(dim8px, dim5px, 0, dim5px);
                    }
                    ImageView delBtn = tagLayout.findViewById(R.id.iv_del);
                    delBtn.setVisibility(isPopular ? View.GONE : View.VISIBLE);
                    delBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the tag's name to the model's addKeyword, then reloads the
                            // history so the row is rebuilt from the model.
                            if (NumberUtils.isNotBlank(bean.getName())) {
                                SearchModel.getInstance().addKeyword(bean.getName());
                                loadSearchHistory();
                            }
                        }
                    });
                    if (!NumberUtils.isBlank(bean.color) && ColorUtils.isDarkColor(bean.color)) {
                        GradientDrawable gradientDrawable = (GradientDrawable) tagLayout.getBackground();
                        gradientDrawable.setStroke(ResourceUtils.getDimenPx(R.dimen._1sdp), Color.parseColor(bean.color));
                        gradientDrawable.setColor(Color.parseColor(bean.color));
                    } else {
                        GradientDrawable gradientDrawable = (GradientDrawable) tagLayout.getBackground();
                        gradientDrawable.setColor(getResources().getColor(R.color.transparent));
                        gradientDrawable.setStroke(ResourceUtils.getDimenPx(R.dimen._1sdp), ResourceUtils.getColor(R.color.black));
                    }
                    // The bean is stored on the view so the click handler reads the tag it was
                    // built for.
                    tagLayout.setTag(bean);
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BannerBean tag = (BannerBean) view.getTag();
                                if (isPopular) {
                                    searchType = "popular_search";
                                    searchBanner(tag.getName(), tag);
                                } else {
                                    searchType = "history_search";
                                    submitSearch(tag.getName(), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    flexbox.addView(tagLayout);
                    AnalyticsEvents.sendSignEvent(pageFrom, isPopular ? "popular search banner" : "search history banner", bean.getName());
                }
                // The first popular tag becomes the query hint and the fallback keyword for blank
                // submissions.
                if (isPopular) {
                    int darkBannerIndex = 0;
                    if (!NumberUtils.isBlank(bannerBeans.get(darkBannerIndex).getName())) {
                        viewBinding.sv.setQueryHint(bannerBeans.get(darkBannerIndex).getName());
                        fallbackKeyword = bannerBeans.get(darkBannerIndex).getName();
                        AnalyticsEvents.sendSignEvent("search_page", "dark search banner", fallbackKeyword);
                    }
                }
                flexbox.setVisibility(View.VISIBLE);
            } else {
                flexbox.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when offline, so the popular section keeps its layout state. An unsuccessful
     * result, null data or an error hides the whole popular-and-history container.
     */
    public final void loadPopularBanners() {
        if (NetworkUtils.isNetworkAvailable()) {
            SearchModel.getInstance().searchByCategory(categoryId, new JsonResponseCallback<NetResultData<List<BannerBean>>>(this, true) {

                @Override
                public void onSuccess(NetResultData<List<BannerBean>> m) {
                    if (m.isSuccess() && m.data != null) {
                        showBannerTags(m.data, viewBinding.tflPopularSearchKeyword, true);
                    } else {
                        viewBinding.llPopularAndHistory.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    viewBinding.llPopularAndHistory.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Does nothing when offline. The response is applied only if its inputKeyword equals the
     * requested keyword, so a slow reply for "a" is dropped once "ab" has been asked for. Empty
     * keyword lists leave the current drop-down as it is.
     */
    public final void fetchSuggestions(String keyword) {
        if (NetworkUtils.isNetworkAvailable()) {
            final JsonResponseCallback<NetResultData<SearchKeywordMatchingResponse>> responseCallback = new JsonResponseCallback<NetResultData<SearchKeywordMatchingResponse>>(this, false) {

                @Override
                public void onSuccess(NetResultData<SearchKeywordMatchingResponse> m) {
                    if (m.isSuccess() && m.data != null && keyword.equals(m.data.inputKeyword)) {
                        List<String> keywordList = m.data.keywordList;
                        if (keywordList != null && keywordList.size() > 0) {
                            suggestionAdapter.setHeaderVisible(false);
                            showSuggestionList(keywordList);
                        }
                    }
                }
            };
            SearchModel.getInstance().searchByKeyword(keyword, responseCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4097:
                // Photo picked for image search
                if (data != null && viewBinding.searchPhotoLayout != null) {
                    // Only the first returned path is used for the image search.
                    ArrayList<String> mediaArrayListExtra = data.getStringArrayListExtra("photos");
                    if (mediaArrayListExtra != null && mediaArrayListExtra.size() > 0) {
                        String imgPath = mediaArrayListExtra.get(0);
                        viewBinding.searchPhotoLayout.startSearchResultActivity(imgPath);
                    }
                }
                break;
            case 4098:
                // Back from the camera permission screen: retry the camera
                if (resultCode == 1000) {
                    viewBinding.searchPhotoLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checks the layout, since the screen may have changed during the
                            // 500 ms delay.
                            if (viewBinding.searchPhotoLayout != null) {
                                if (viewBinding.searchPhotoLayout.hasPermission(SearchActivity.this, Manifest.permission.CAMERA)) {
                                    viewBinding.searchPhotoLayout.openCameraDelayed();
                                } else {
                                    viewBinding.searchPhotoLayout.requestPhotoPermissions(0);
                                }
                            }
                        }
                    }, 500);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clears the stored history and empties and hides both history views at once, without
        // waiting for a reload.
        if (id == R.id.img_clear_history) {
            SearchModel.getInstance().clearSearchHistory();
            viewBinding.flMyRecently.setVisibility(View.GONE);
            viewBinding.fblHistory.removeAllViews();
            viewBinding.fblHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The resize mode is set before super.onCreate so the window adjusts for the keyboard from
        // the start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set the layout named by getLayoutId, since findViewById
        // needs the content view.
        viewBinding = SearchHistoryBinding.bind(findViewById(R.id.main_content));
        BaseBundle bundleExtras = getBundle();
        // A missing category becomes "0" and is passed as is to the popular-banner request.
        categoryId = bundleExtras.getString("CATEGORY_ID", "0");
        pageFrom = bundleExtras.getString("page_from");
        huaweiSearchEnabled = PreferenceUtils.get("group_app_config", "is_open_huawei_search", Boolean.FALSE).booleanValue();
        hideSearchPlateBackground();
        viewBinding.sv.setSubmitButtonEnabled(false);
        viewBinding.sv.setIconifiedByDefault(false);
        viewBinding.sv.setIconified(true);
        viewBinding.searchPhotoLayout.setPageFrom(pageFrom);
        viewBinding.searchPhotoLayout.setVisibility(huaweiSearchEnabled ? View.VISIBLE : View.GONE);
        // The inner text field must be looked up before focus scheduling, the adapter, the
        // drop-down listener and bindListeners, because all of them use it.
        searchEditText = viewBinding.sv.findViewById(R.id.search_src_text);
        // A threshold of 1 lets the drop-down filter from the first typed character.
        searchEditText.setThreshold(1);
        // The throttled listener keeps rapid taps from opening several result screens.
        viewBinding.tvSearch.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                CharSequence query = viewBinding.sv.getQuery();
                submitSearch(query.toString(), true);
            }
        });
        scheduleFocus();
        suggestionAdapter = new SearchHistoryAdapter(context, searchEditText);
        searchEditText.setAdapter(suggestionAdapter);
        searchEditText.setElevation(0);
        viewBinding.imgClearHistory.setOnClickListener(this);
        searchEditText.setElevation(0);
        attachDropDownLayoutListener();
        bindListeners();
        loadPopularBanners();
        bindClearListener();
        KeyboardUtils.showSoftInput(viewBinding.sv);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_only_cart, menu);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        menuItem.setVisible(false);
        ToolbarMenuActionProvider provider = (ToolbarMenuActionProvider) MenuItemCompat.getActionProvider(menuItem);
        if (provider != null) {
            provider.setOnClickListener(this::onCartClick);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels any pending suggestion fetch so it cannot run against a destroyed screen.
        debounceHandler.removeCallbacks(searchRunnable);
        super.onDestroy();
        if (viewBinding.searchPhotoLayout != null) {
            viewBinding.searchPhotoLayout.releaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so history added on the result screen
        // shows when the user comes back.
        loadSearchHistory();
        if (huaweiSearchEnabled) {
            viewBinding.searchPhotoLayout.setActivity(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Replaces the adapter's contents and opens the drop-down. A null or empty list, or no
     * adapter, closes the drop-down.
     */
    public final void showSuggestionList(List<String> list) {
        if (suggestionAdapter != null && list != null && list.size() > 0) {
            suggestionAdapter.clear();
            suggestionAdapter.addItems(list);
            suggestionAdapter.notifyDataSetChanged();
            searchEditText.showDropDown();
        } else {
            searchEditText.dismissDropDown();
        }
    }

    public final void scheduleFocus() {
        if (searchEditText != null) {
            // Waits 500 ms before focusing so the keyboard request comes after the window is
            // ready. If the field is null, nothing is scheduled.
            new Handler().postDelayed(this::focusSearchInputDelayed, 500);
        }
    }

    /**
     * Sorts in place by dateTime, newest first, and returns the same list. For example, 100, 300,
     * 200 becomes 300, 200, 100, and equal times keep their relative order.
     */
    public final List<SearchKeyHistoryBean> sortByDateTime(List<SearchKeyHistoryBean> list) {
        Collections.sort(list, new Comparator<SearchKeyHistoryBean>() {
            @Override
            public int compare(SearchKeyHistoryBean o1, SearchKeyHistoryBean o2) {
                // Comparing explicitly avoids the overflow that subtracting the two values could
                // cause.
                return (o1.dateTime > o2.dateTime) ? -1 : ((o1.dateTime < o2.dateTime) ? 1 : 0);
            }
        });
        return list;
    }

    /**
     * Records the popular keyword on the io scheduler and handles the reply on the main thread.
     * Only a successful reply with a non-null banner opens the banner's link, after stamping it
     * with the page source and search type and putting its name into the box. Offline, nothing
     * happens, and a blank name falls back to fallbackKeyword.
     */
    @SuppressLint("AutoDispose")
    public final void searchBanner(String tagName, final BannerBean bannerTag) {
        AppUtils.hideKeyboard(context, viewBinding.sv);
        if (NumberUtils.isBlank(tagName) && !NumberUtils.isBlank(fallbackKeyword)) {
            tagName = fallbackKeyword;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            RequestParam requestParam = new RequestParam();
            requestParam.put("keyword", tagName);
            ApiClient.getCartService().searchKeyword(requestParam.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResponseCallback<NetResultData<String>>(this, true) {

                        @Override
                        public void onSuccess(NetResultData<String> m) {
                            if (m.isSuccess() && bannerTag != null) {
                                bannerTag.setSearchPageSource(pageFrom);
                                bannerTag.setSearchPageType(searchType);
                                viewBinding.sv.setQuery(bannerTag.getName(), false);
                                DeepLinkLauncher.launchBanner(context, BannerType.SearchBanner, 0, bannerTag);

                                String bannerName = "impression_popular_search_" + bannerTag.getName();
                                EcommerceTracker.getInstance().trackPromotionImpression(context,
                                        "Popular_" + bannerTag.getName(), bannerName,
                                        bannerTag.getName(), "1");
                                EcommerceTracker.getInstance().trackPromotionClick(context,
                                        "Popular_" + bannerTag.getName(), bannerName,
                                        bannerTag.getName(), "1");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }
}
