/*
 * Shows a paged two-column grid of products for one category and lets the user change the sort
 * order, drill into subcategories through a drop-down, and apply filters supplied by the host
 * activity. createLoadingDialog builds one shared ProductsListRequest; each sort, category or
 * filter choice changes that request and then triggers a refresh or a state change.
 * onPageRequested copies the current page, page size and category into the request before handing
 * it to the presenter. Each successful response goes through showResponse, which rebuilds the
 * button bar, passes the response's filters to the host, shows the goods, updates the title count
 * and sends analytics events. onViewReady reads sortNames, so loadSortOptions must already have
 * run.
 */
package com.ralravo.view.fragment.product;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.R;
import com.ralravo.adapter.product.ProductAdapter;
import com.ralravo.adapter.product.ProductFilterAdapter;
import com.ralravo.bean.product.CategoryBean;
import com.ralravo.bean.product.DealBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.ProductFilterBean;
import com.ralravo.bean.request.product.ProductsListRequest;
import com.ralravo.bean.response.product.ProductListResponse;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.mvp.presenter.ProductListPresenter;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import app.core.util.TrackerHolder;
import com.ralravo.util.EventUtil;
import app.core.net.manager.NetworkClient;
import com.ralravo.remote.config.RequestParam;
import app.core.net.callback.NetCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.SeeAllDropView;
import com.ralravo.view.fragment.base.BaseListFragment;
import com.fz.xrecyclerview.XRecyclerView;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import ui.decoration.SpacingItemDecoration;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseListFragment
        implements SeeAllDropView.OnDropViewOperateListener {

    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.fl_sort)
    RelativeLayout mFlSort;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.fl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.fl_see_all)
    RelativeLayout fl_see_all;
    Unbinder unbinder;
    @BindView(R.id.tv_see_all)
    TextView tv_see_all;
    @BindView(R.id.see_all_view)
    SeeAllDropView seeAllDropView;
    @BindView(R.id.ll_category)
    LinearLayout linearLayout;

    /**
     * Category currently listed; it starts from the "CATEGORY_ID" argument, is replaced by
     * selectCategory, and is copied into the request on every page load.
     */
    private String categoryId;
    /**
     * Base title; showResponse appends the total count to it, and analytics events use it as the
     * list name.
     */
    private String title;

    /**
     * One request object reused for every page, so the sort order and filters set on it persist
     * across pages and refreshes.
     */
    private ProductsListRequest productsRequest;

    /**
     * Set true when subcategories arrive, when filters are applied or when a priced entry is
     * selected; showResponse clears it once the next result has been shown.
     */
    private boolean isFilterApplied = false;
    /**
     * Host activity when it implements FilterListener; when it is null, opening the filter panel
     * and reporting filters are skipped.
     */
    private FilterListener listener;

    /**
     * Labels from R.array.product_sort; label index i corresponds to orderBy i + 1, as
     * onItemToggled sets it.
     */
    private String[] sortNames;

    /**
     * Entries of the category drop-down, with a "see all" entry at index 0 once filled; a
     * non-empty list is what makes showResponse add the see-all button.
     */
    private ArrayList<CategoryBean> seeAllCategories = new ArrayList<>();

    /**
     * One CategoryBean per sort label, in the same order as sortNames, so a drop-down position
     * indexes both.
     */
    private ArrayList<CategoryBean> sortCategories;

    /**
     * True only for category id "-2"; that category starts with orderBy 2 and the second sort
     * label, and all others start with orderBy 1 and the first label.
     */
    private boolean isSpecialCategory;

    /**
     * Builds a new ProductAdapter on each call rather than returning a cached one.
     */
    @Override
    @NonNull
    public Object getAdapter() {
        return newProductAdapter();
    }

    /**
     * The base class passes the item as Object; the cast assumes every list item is a GoodsBean.
     */
    @Override
    public void onItemClick(@NonNull View view, @NonNull Object data, int position) {
        onGoodsClicked(view, (GoodsBean) data, position);
    }

    /**
     * The base class delivers the presenter result as Object; it is expected to be a
     * ProductListResponse.
     */
    @Override
    public void onSuccess(@NonNull Object data) {
        showResponse((ProductListResponse) data);
    }

    /**
     * The host becomes the filter listener only if it implements FilterListener; otherwise
     * listener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilterListener) {
            listener = (FilterListener) context;
        }
    }

    @Override
    public void injectComponent() {
        MyApplication.buildFragmentComponent(this).injectProductList(this);
    }

    /**
     * The views must be bound before they are used. The initial sort label is chosen to match the
     * initial orderBy set in createLoadingDialog: index 1 for the special category and index 0
     * otherwise.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mTvSort.setText(sortNames[isSpecialCategory ? 1 : 0]);
        seeAllDropView.setOnDropViewOperateListener(this);
    }

    /**
     * Reads the arguments, starts the first subcategory load and creates the request.
     * isSpecialCategory must be computed before setOrderBy reads it. When there are no arguments,
     * categoryId stays null, so loadSeeAllCategories does nothing.
     */
    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
        setLoadMoreEnabled(true);
        if (getArguments() != null) {
            categoryId = getArguments().getString("CATEGORY_ID");
            // Falls back to the app name when no "TITLE" argument is given.
            title = getArguments().getString("TITLE", ResourceUtils.getString(R.string.app_name));
        }
        // Passing a null category makes the result fill seeAllCategories instead of replacing the
        // drop-down's data.
        loadSeeAllCategories(categoryId, null);
        isSpecialCategory = "-2".equals(categoryId);
        productsRequest = new ProductsListRequest(page, pageSize, categoryId);
        productsRequest.setOrderBy(isSpecialCategory ? 2 : 1);
        loadSortOptions();
    }

    /**
     * Rebuilds both the label array and the bean list on each call, so repeated calls do not
     * duplicate entries.
     */
    private void loadSortOptions() {
        sortCategories = new ArrayList<>();
        sortNames = ResourceUtils.getStringArray(R.array.product_sort);
        for (int i = 0; i < sortNames.length; i++) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setName(sortNames[i]);
            sortCategories.add(categoryBean);
        }
    }

    /**
     * Has two modes. With category null it is the initial load: the children are appended to
     * seeAllCategories behind a "see all" entry that carries the parent id. With a category it is
     * a drill-down from a tapped entry: the children replace the drop-down data, or, if there are
     * none, the tapped category is selected directly. An empty categoryName, which is sent as
     * "catId", skips the request entirely.
     */
    private void loadSeeAllCategories(final String categoryName, final CategoryBean category) {
        if (!StringUtils.isEmpty(categoryName)) {
            RequestParam params = new RequestParam();
            params.put("catId", categoryName);

            NetworkClient.getInstance().getSubCategories(params, new NetCallback<NetResultData<List<CategoryBean>>>(
                    getContext(), category != null
            ) {
                @Override
                public void onSuccess(NetResultData<List<CategoryBean>> result) {
                    if (result != null) {
                        List<CategoryBean> subCategories = result.data;
                        if (subCategories != null && subCategories.size() > 0) {
                            isFilterApplied = true;
                            if (category != null) {
                                seeAllDropView.setData(result.data);
                            } else {
                                seeAllCategories.addAll(subCategories);
                                CategoryBean categoryBean = new CategoryBean();
                                categoryBean.setName(ResourceUtils.getString(R.string.see_all));
                                categoryBean.setCatId(categoryName);
                                // Example: parent id "12" with children A and B gives [See
                                // all(12), A, B], so choosing "see all" lists the parent itself.
                                seeAllCategories.add(0, categoryBean);
                            }
                        } else {
                            // With no children the drop-down is hidden; on a drill-down the tapped
                            // entry is then used as the final choice.
                            seeAllDropView.setViewVisble(false);
                            if (category != null) {
                                selectCategory(category);
                            }
                        }
                    } else {
                        seeAllDropView.setViewVisble(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed request hides the drop-down after the callback's own error handling
                    // has run.
                    seeAllDropView.setViewVisble(false);
                }
            });
        }
    }

    /**
     * Joins goodsSn values and shopPrice values with commas and leaves no trailing comma. For
     * example, goods "a" at 1 and "b" at 2 give "a,b" and "1,2", sent with media source
     * "category_" + title. A null or empty list sends no event.
     */
    private void trackCategoryResult(List<GoodsBean> goodsBeen) {
        if (goodsBeen != null && goodsBeen.size() > 0) {
            StringBuffer goodsSns = new StringBuffer();
            StringBuffer prices = new StringBuffer();
            for (int i = 0; i < goodsBeen.size(); i++) {
                GoodsBean goodsBean = goodsBeen.get(i);
                if (i == goodsBeen.size() - 1) {
                    goodsSns.append(goodsBean.goodsSn);
                    prices.append(goodsBean.shopPrice);
                } else {
                    goodsSns.append(goodsBean.goodsSn);
                    goodsSns.append(",");
                    prices.append(goodsBean.shopPrice);
                    prices.append(",");
                }
            }
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("af_content_id", goodsSns.toString());
            eventValues.put("af_inner_mediasource", "category_" + title);
            eventValues.put("af_price", prices.toString());
            EventUtil.trackEvent(getContext(), "af_category_result", eventValues);
        }
    }

    @Override
    public int getTopMarginOverride() {
        return ResourceUtils.getDimen(R.dimen.x96);
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.title_product_category, null);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.empty_no_data_view, null);
    }

    /**
     * Lays the list out in two columns; the span lookup lets one item type fill the whole row.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        final GridLayoutManager layoutManager;
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = ((XRecyclerView) recyclerView).getAdapter().getItemViewType(position);
                // this item type spans the whole row
                return type != -2147483637 ? 1 : layoutManager.getSpanCount();
            }
        });
        return layoutManager;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(ResourceUtils.getDimen(R.dimen.x32));
    }

    @NonNull
    public ProductAdapter newProductAdapter() {
        return new ProductAdapter(context);
    }

    /**
     * categoryId is copied on every page, so a category chosen in selectCategory takes effect on
     * the next load. page and pageSize come from the base class.
     */
    @Override
    public void onPageRequested() {
        productsRequest.setPage(page);
        productsRequest.setPageSize(pageSize);
        productsRequest.setCatId(categoryId);
        ((ProductListPresenter) presenter).loadProducts(productsRequest);
    }

    /**
     * Converts the items from the host's filter panel into request filters. Only ProductFilterBean
     * items with a selection count. For multi-select beans every selected value's keyword is sent;
     * otherwise the single getValuesBean keyword is sent. No selections clears the filter. A null
     * list, or a call made before the request exists, changes nothing.
     */
    public void applyFilters(List filters) {
        if (filters != null) {
            List<ProductsListRequest.FilterBean> filterBeen = new ArrayList<>();
            // Unchecked cast of the raw list; items that are not ProductFilterBean are skipped by
            // the check below.
            for (ProductFilterAdapter.FilterItem item : (List<ProductFilterAdapter.FilterItem>) filters) {
                if (item instanceof ProductFilterBean) {
                    ProductFilterBean productFilterBean = (ProductFilterBean) item;
                    if (productFilterBean.hasSelected()) {
                        List<ProductFilterBean.ValuesBean> valuesBeen = productFilterBean
                                .getSelectedValues();
                        List<String> keywords = new ArrayList<>();
                        if (valuesBeen != null) {
                            for (ProductFilterBean.ValuesBean valuesBean : valuesBeen) {
                                keywords.add(valuesBean.getKeyword());
                            }
                            filterBeen.add(new ProductsListRequest.FilterBean(productFilterBean
                                    .getBrief(), keywords, productFilterBean.getName()));
                        } else {
                            keywords.add(productFilterBean.getValuesBean().getKeyword());
                            filterBeen.add(new ProductsListRequest.FilterBean(productFilterBean
                                    .getBrief(), keywords, productFilterBean.getName()));
                        }
                    }
                }
            }
            if (productsRequest != null) {
                if (filterBeen.size() > 0) {
                    productsRequest.setFilter(filterBeen);
                } else {
                    productsRequest.setFilter(null);
                }
                isFilterApplied = true;
                // State 17 is handled by hideCustomView like 16, 19 and 23, so the custom
                // container and the list are hidden.
                setState(17);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewReady.
        unbinder.unbind();
    }

    /**
     * Sort and see-all act as exclusive toggles: opening one deselects the other, and the new
     * selected state tells showItems whether to show or hide the drop-down. The filter button
     * hides the drop-down and asks the host to open its panel.
     */
    @OnClick({R.id.fl_sort, R.id.fl_filter, R.id.fl_see_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_sort:
                mFlSort.setSelected(!mFlSort.isSelected());
                seeAllDropView.showItems(sortCategories, mFlSort.isSelected(), SeeAllDropView.TYPE_SORT);
                if (fl_see_all != null) {
                    fl_see_all.setSelected(false);
                }
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_product_list_sort));
                break;
            case R.id.fl_filter:
                seeAllDropView.setViewVisble(false);
                if (listener != null) {
                    listener.openFilterPanel();
                }
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_product_list_filter));
                break;
            case R.id.fl_see_all:
                if (fl_see_all != null) {
                    fl_see_all.setSelected(!fl_see_all.isSelected());
                    seeAllDropView.showItems(seeAllCategories, fl_see_all.isSelected(), SeeAllDropView.TYPE_CATEGORY);
                    mFlSort.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * States 16, 17, 19 and 23 hide both the container and the list, 18 hides only the container,
     * 20 shows both, and any other state leaves visibility unchanged.
     */
    @Override
    public void hideCustomView(View container, int state) {
        // states of the base list fragment
        switch (state) {
            case 16:
            case 17:
            case 19:
            case 23:
                container.setVisibility(View.GONE);
                ((XRecyclerView) (recyclerView)).setVisibility(View.GONE);
                break;
            case 18:
                container.setVisibility(View.GONE);
                break;
            case 20:
                container.setVisibility(View.VISIBLE);
                ((XRecyclerView) (recyclerView)).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onItemsSelected(int position, List<String> items) {
    }

    /**
     * Called when the drop-down closes; clears both button selections so the next tap opens it
     * again.
     */
    @Override
    public void dismiss() {

        mFlSort.setSelected(false);
        if (fl_see_all != null) {
            fl_see_all.setSelected(false);
        }
    }

    /**
     * For sort, position p gives orderBy p + 1; for example the third label sets orderBy 3, and
     * the list is then refreshed. For category, entries with children drill down and leaf entries
     * are selected. Any exception, such as a position outside the list, is printed and swallowed.
     */
    @Override
    public void onItemToggled(int viewType, boolean hasChild, int position, int groupIndex) {

        try {
            if (viewType == SeeAllDropView.TYPE_SORT) {
                mTvSort.setText(sortCategories.get(position).getName());
                productsRequest.setOrderBy(position + 1);
                onRefresh();
            } else if (viewType == SeeAllDropView.TYPE_CATEGORY) {
                CategoryBean selectedCategory = seeAllDropView.getSeeAllAdapter().getItem(position);
                if (selectedCategory.isHasChild()) {
                    loadSeeAllCategories(selectedCategory.getCatId(), selectedCategory);
                } else {
                    selectCategory(selectedCategory);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the label and categoryId, then refreshes. Only entries with id "-5" touch the
     * filter: the "see all" entry clears it, and any other entry sets a "Price" filter whose
     * single keyword is that entry's price. Entries with other ids keep whatever filter the
     * request already has.
     */
    private void selectCategory(CategoryBean selectedCategory) {
        tv_see_all.setText(selectedCategory.getName());
        categoryId = selectedCategory.getCatId();
        if (categoryId.equals("-5") && productsRequest != null) {
            if (selectedCategory.getName().equals(ResourceUtils.getString(R.string.see_all))) {
                isFilterApplied = false;
                productsRequest.setFilter(null);
            } else {
                List<ProductsListRequest.FilterBean> filterBeen = new ArrayList<>();
                List<String> keywords = new ArrayList<>();
                keywords.add(selectedCategory.getPrice());
                filterBeen.add(new ProductsListRequest.FilterBean("Price", keywords, "Price"));
                isFilterApplied = true;
                productsRequest.setFilter(filterBeen);
            }
        }
        onRefresh();
    }

    public void showResponse(@NonNull ProductListResponse response) {
        List<ProductFilterBean> productFilterBeen = response.getProductFilterBeen();
        boolean hasFilters = productFilterBeen != null && productFilterBeen.size() > 0;
        // The bar is rebuilt on every response in this order: see-all (only when the drop-down has
        // entries), sort, then filter (only when the response has filters).
        linearLayout.removeAllViews();
        // For category "-5" the drop-down is built from the response's deal list, and only while
        // it is still empty, so later pages do not add duplicates. Each deal becomes an entry with
        // id "-5" and its price, and a "see all" entry is put at the front.
        if ("-5".equals(categoryId)) {
            if (seeAllCategories == null || seeAllCategories.size() == 0) {
                List<DealBean> dealProudctBeans = response.getDealProudctBeans();
                if (seeAllCategories == null) {
                    seeAllCategories = new ArrayList<>();
                }
                if (dealProudctBeans != null) {
                    for (DealBean dealBean : dealProudctBeans) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.setName(dealBean.title);
                        categoryBean.setCatId("-5");
                        categoryBean.setPrice(dealBean.price);
                        seeAllCategories.add(categoryBean);
                    }

                    if (seeAllCategories != null && seeAllCategories.size() > 0) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.setName(ResourceUtils.getString(R.string.see_all));
                        categoryBean.setCatId("-5");
                        seeAllCategories.add(0, categoryBean);
                        seeAllDropView.setData(seeAllCategories);
                    }
                }
            }
        }

        if (seeAllCategories != null && seeAllCategories.size() > 0) {
            linearLayout.addView(fl_see_all);
        }
        linearLayout.addView(mFlSort);
        if (hasFilters) {
            linearLayout.addView(rlFilter);
        }

        if (listener != null) {
            // Reports the filter list on every response, which may be null, together with whether
            // it is non-empty.
            listener.onFiltersChanged(response.getProductFilterBeen(), hasFilters);
        }
        List<GoodsBean> goodsBeen = (List<GoodsBean>) response.getResult();
        int pageCount = response.getPageCount();
        // page == 1 tells showData whether this result is the first page.
        showData(goodsBeen, pageCount, page == 1);
        if (isFilterApplied) {
            isFilterApplied = false;
        }
        // Example: title "Shoes" with 40 results shows "Shoes(40)"; a total of zero shows the
        // plain title.
        if (titleView != null) {
            int totalCount = response.getTotalCount();
            if (totalCount > 0) {
                titleView.setTitle(title + "(" + totalCount + ")");
            } else {
                titleView.setTitle(title);
            }
        }

        // Three analytics events are sent for every non-empty page, including later pages.
        if (goodsBeen != null && goodsBeen.size() > 0) {
            List<Bundle> productsBundle = new ArrayList<>();
            for (GoodsBean goodsBean : goodsBeen) {
                productsBundle.add((Bundle) TrackerHolder.getInstance(context).toBundle(goodsBean));
            }
            TrackerHolder.getInstance(context).logEvent(title, productsBundle, "view_item_list");

            trackProductList(response);

            trackCategoryResult(goodsBeen);
        }
    }

    /**
     * Builds one ecommerce Product per good and sends them as impressions; any exception is
     * printed and swallowed, so tracking cannot break the list display.
     */
    private void trackProductList(ProductListResponse response) {
        try {
            List<GoodsBean> result = (List<GoodsBean>) response.getResult();
            if (result != null) {
                try {
                    List<Product> products = new ArrayList<>();
                    for (GoodsBean goodsBean : result) {
                        Product product = new Product();
                        product.setId(goodsBean.getGoodsSn());
                        product.setName(goodsBean.getGoodsName());
                        product.setCategory(goodsBean.getCategoryStr());
                        product.setPrice(goodsBean.getShopPrice());
                        product.setQuantity(goodsBean.getGoodsNumber());
                        products.add(product);
                    }
                    EcommerceTracker.getInstance().trackImpressions(getContext(), "ProductList", products);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the header only when nothing is shown, so a failed later page keeps the bar and the
     * items already loaded.
     */
    @Override
    public void onFailure(int state, String errorMsg) {
        stopLoading();
        if (getDataCount() <= 0) {
            setHeaderVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail screen with the goods id and image, then logs a "select_content" event and
     * an ecommerce product click under the list name "ProductList".
     */
    public void onGoodsClicked(@NonNull View view, @NonNull GoodsBean goods, int position) {
        if (goods != null) {
            ProductDetailActivity.start(context, goods.goodsId, goods.goodsImg);
            TrackerHolder.getInstance(context).logEvent(title, TrackerHolder.getInstance(context).toBundle
                    (goods), "select_content");

            Product product = new Product();
            product.setId(goods.getGoodsSn());
            product.setName(goods.getGoodsName());
            product.setCategory(goods.getCategoryStr());
            product.setPrice(goods.getShopPrice());
            product.setQuantity(goods.getGoodsNumber());
            EcommerceTracker.getInstance().trackProductClick(getContext(), "ProductList", product);
        }
    }

    /**
     * Implemented by the host activity. onFiltersChanged receives each response's filters, and
     * openFilterPanel is called when the filter button is tapped.
     */
    public interface FilterListener {
        void onFiltersChanged(List<ProductFilterBean> productFilterBeans, boolean hasFilters);

        void openFilterPanel();
    }
}
