/*
 * Shows a two-column, paged goods list for one category or promotion, with sort and category
 * drop-downs and a side drawer of filters. User choices write into shared fields: categoryId or
 * virtualSubclassId, sortIndex and orderBy, minPrice, maxPrice and selectedFilters. Each change
 * ends in reloadData(), and startRequest() then sends either the category query or the promotion
 * query built from those fields. Every response passes through onProductData() and
 * handleListResult(), which rebuild the category tabs and the filter drawer from the server data,
 * add goods rows, and report the viewed list to several analytics channels. Clicks, long clicks
 * and favourite toggles are tracked under a list tag that buildCategoryTag() derives from
 * categoryId.
 */
package com.ralravo.view.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.adapter.product.ProductsFilterAdapter;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.CategoryBean;
import com.ralravo.bean.product.DealBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.ProductListBean;
import com.ralravo.bean.product.ProductsFilterBean;
import com.ralravo.bean.product.TopCategoryBean;
import com.ralravo.bean.request.product.ProductsListRequest;
import com.ralravo.common.goods.GoodsDoubleListAdapter;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.SeeAllDropView;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.activity.product.SearchActivity;
import com.ralravo.view.fragment.base.BaseRecyclerViewFragment;
import com.ralravo.view.widget.RotateIndicatorTextView;
import com.ralravo.view.widget.SlopeGridLayoutManager;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.material.appbar.AppBarLayout;

import app.core.analytics.google.AnalyticsTracker;
import app.core.goods.model.GoodsItem;
import app.core.goods.model.GoodsItemConverter;
import app.core.listener.OnGoodsOperateListener;
import app.core.net.callback.NetCallback;
import shared.core.data.manager.CurrencyManager;
import app.core.net.manager.LoginManager;
import app.core.net.manager.NetworkClient;
import app.core.net.manager.UserApiManager;
import app.core.tracking.EventTracker;
import analytics.MessageEvent;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.ToastUtils;
import app.core.util.TrackerHolder;
import app.core.widget.recycler.decoration.GoodsSpaceDecoration;
import app.core.widget.scroll.listener.HidingScrollListener;
import com.ralravo.utils.DeviceIdUtils;

import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;
import tracking.BranchSession;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CategoryProductFragment extends BaseRecyclerViewFragment<GoodsDoubleListAdapter> implements
    SeeAllDropView.OnDropViewOperateListener, OnGoodsOperateListener {
  /**
   * When categoryId equals this value, category choices leave categoryId unchanged and store the
   * picked child in virtualSubclassId instead. handleListResult() switches categoryId to this
   * value when a response carries a non-empty cartList.
   */
  public static String virtualCategoryId = "-6";
  @BindView(R.id.ll_category)
  public ConstraintLayout constraintLayout;
  @BindView(R.id.see_all_view)
  public SeeAllDropView seeAllDropView;
  @BindView(R.id.rv_filters)
  public RecyclerView rlFilterList;
  @BindView(R.id.rl_float_Cart)
  public RelativeLayout rlTop;
  @BindView(R.id.tv_filter_apply)
  public TextView tvApply;
  @BindView(R.id.tv_filter_reset)
  public TextView tvReset;
  @BindView(R.id.tv_sort)
  public RotateIndicatorTextView tvSort;
  @BindView(R.id.tv_category)
  public RotateIndicatorTextView tvCategory;
  @BindView(R.id.tv_filter)
  public RotateIndicatorTextView tvFilter;
  @BindView(R.id.drawer_layout)
  public DrawerLayout drawerLayout;
  /**
   * Fixed header rows of the filter drawer. initFilterList() builds them once, and
   * updateFilterList() puts them first in the adapter data on every response.
   */
  public List<AdapterBean> filterHeaderItems;
  public String categoryId;

  public String promoteId;

  public String title;

  /**
   * Sort code sent as "orderBy", kept equal to sortIndex + 1. The defaults match this: sortIndex 2
   * gives 3, and on the new-goods page sortIndex 1 gives 2.
   */
  public int orderBy;

  public String[] sortNames;

  public String recommendId;

  /**
   * Position of the active sort in sortNames and sortItems. It also picks the sort icon and the
   * sort name used in tracking and in the detail screen.
   */
  public int sortIndex = 2;

  /**
   * Bounds in the user's display currency as entered in the drawer. Empty means no bound, and a
   * bound is converted with convertToBasePrice() only when a request or tracking JSON is built.
   */
  public String minPrice;

  public String maxPrice;

  public String categoryNameChain;

  /**
   * Filters sent as "filter" on each request. The apply button rebuilds this from scratch and
   * reset empties it; for the price category, each category choice adds one "Price" entry.
   */
  public List<ProductsListRequest.FilterBean> selectedFilters;

  /**
   * Entries of the category drop-down. While it is non-empty, updateCategoryVisibility() shows the
   * category tab and lays it out beside the filter tab.
   */
  public ArrayList<CategoryBean> categoryItems = new ArrayList<>();

  public ArrayList<CategoryBean> sortItems;

  public ProductsFilterAdapter filterAdapter;

  public BadgeFrameLayout cartBadge;

  /**
   * 统计用参数，记录筛选条件
   */
  public HashMap<String, String> trackingFilters = new HashMap<>();

  public GoodsItem selectedGoods;

  public String parentPath;

  /**
   * True only when categoryId is "-2". Such pages start on sort row 1, send appPageId
   * "get_new_goods" and rebuild their tabs from topCatList on each response.
   */
  public boolean newGoodsPage;

  public Unbinder unbinder;

  /**
   * Set by the first startRequest(), so only that call goes through loadFirstPage().
   */
  public boolean dataLoaded;

  public Toolbar toolbar;

  /**
   * Set by a long click and read by toggleCollect(), so the favourite event is marked as coming
   * from an item.
   */
  public boolean fromItemClick;
  /**
   * 虚拟分类的ID
   */
  public String virtualSubclassId;

  @Override public int getLayoutId() {
    return R.layout.fragment_category_product;
  }

  @Override
  public RecyclerView.ItemDecoration createItemDecoration() {
    return new GoodsSpaceDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12),
        ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
  }

  @Override public int getPreloadCount() {
    // The base starts loading the next page this many items before the end; with a page size of 20
    // that is 10.
    return getPageSize() / 2;
  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager() {
    // Two columns. The span of each row is decided by the span lookup set in onViewCreated().
    return new SlopeGridLayoutManager(context, 2);
  }

  /**
   * The base creates the adapter once per fragment, so the listener is attached only once.
   */
  @Override
  public GoodsDoubleListAdapter createAdapter() {
    GoodsDoubleListAdapter adapter = new GoodsDoubleListAdapter();
    adapter.setEnableBts(true);
    adapter.setOperateListener(this);
    return adapter;
  }

  /**
   * Opens the detail screen with the current sort name and list tag. The click is then reported to
   * the tracker, to Google Analytics as a Product, and as a source entry in the branch session
   * before the per-goods tracking call.
   */
  @Override public void onGoodsClick(View view, GoodsItem item, int position) {
    if (item != null) {
      String analyticsListName = buildCategoryTag();
      ProductDetailActivity.startDetailWithSort(getActivity(), view, item.goodsId,
          item.goodsImg, sortNames[sortIndex], analyticsListName);
      TrackerHolder.getInstance(context).logEvent(title,
          TrackerHolder.getInstance(context).toBundle(item), "select_content");
      Product product = new Product();
      product.setId(item.goodsSn);
      product.setName(item.goodsName);
      product.setCategory(item.catName);
      // A price that is not a number is only logged, so the product is still reported, without a
      // price.
      try {
        product.setPrice(Double.parseDouble(item.price));
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      product.setQuantity(item.stockNum);
      AnalyticsTracker.getInstance().trackProductClick(getContext(),"ProductList",product);
      //GIO 统计
      SourceEntryEvarEntity entity = new SourceEntryEvarEntity();
      entity.goodsSourceType = "分类";
      entity.goodSourceName = "category_" + title;
      BranchSession.getInstance().setSourceEntry(entity);

      //埋点
      trackGoodsClick(true, item);
    }
  }

  @Override public void onGoodsLongClick(View view, GoodsItem item, int position) {
    // The flag lets a favourite toggled after this long click be tracked as item-originated. The
    // item is also reported as viewed on its own.
    fromItemClick = true;
    reportItemsViewed(Arrays.asList(item), Arrays.asList(
        (Bundle) TrackerHolder.getInstance(context).toBundle(item)));
    EventTracker.trackGoodsLongClick(buildCategoryTag(), item, sortNames[sortIndex]);
  }

  @Override public void onCategorySelected(CategoryBean item) {
    categoryNameChain = item.getName();
    // For the virtual category, requests keep catId "-6" and send the chosen child as
    // virtualSubclassId.
    if (!virtualCategoryId.equals(categoryId)) {
      categoryId = item.getCatId();
    } else {
      virtualSubclassId = item.getCatId();
    }
    // Marks rows by comparing with categoryId, so in the virtual case the "-6" value is what gets
    // matched.
    markSelectedCategory(categoryItems);
    applyCategorySelection(item);
  }

  /** The drop-down lists here are single-choice, so a multi-choice result is not used. */
  @Override public void onItemsSelected(int position, List<String> items) {
  }

  /**
   * Handles one tap in the drop-down. For the sort list, pos becomes sortIndex and orderBy becomes
   * pos + 1; tapping row 3 sends orderBy 4 and shows the low-to-high icon. For the category list,
   * pos is the parent row and, when isHavaSub is set, subPos is its child. The child's id then
   * replaces categoryId and its name is added to the name chain after ";". Any exception is only
   * logged, so a bad index leaves the earlier state.
   */
  @Override public void onItemToggled(int type, boolean isHavaSub, int pos, int subPos) {
    try {
      if (type == SeeAllDropView.TYPE_SORT) {
        sortIndex = pos;
        orderBy = sortIndex + 1;
        updateSortIcon(sortIndex, sortNames);
        reloadData();
      } else if (type == SeeAllDropView.TYPE_CATEGORY) {
        CategoryBean parent = seeAllDropView.getSeeAllAdapter().getItem(pos);
        categoryNameChain = parent.getName();
        if (!virtualCategoryId.equals(categoryId)) {
          if (isHavaSub) {
            CategoryBean subBean = parent.getSubclass().get(subPos);
            categoryId = subBean.getCatId();
            categoryNameChain += ";" + subBean.getName();
          } else {
            categoryId = parent.getCatId();
          }
        } else {
          virtualSubclassId = parent.getCatId();
        }
        applyCategorySelection(parent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Picks the sort tab's icon from sortIndex alone. Index 4 shows the high-to-low price icon and
   * index 3 the low-to-high icon, both at 90 degrees; every other index shows the plain drop-down
   * arrow at 180 degrees.
   */
  public final void updateSortIcon(int sortIndex, String[] sortNames) {
    try {
      switch (sortIndex) {
        case 4:
          tvSort.setRotateDrawable(
              ResourceUtils.getDrawable(R.drawable.ic_price_high_to_low));
          tvSort.setRotateAngle(90);
          break;
        case 3:
          tvSort.setRotateDrawable(
              ResourceUtils.getDrawable(R.drawable.ic_price_low_to_high));
          tvSort.setRotateAngle(90);
          break;
        default:
          tvSort.setRotateDrawable(
              ResourceUtils.getDrawable(R.drawable.ic_drop_down_white));
          tvSort.setRotateAngle(180);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public boolean startRequest() {
    if (!dataLoaded) {
      dataLoaded = true;
      loadFirstPage();
    } else if (StringEmptyUtils.isEmpty(promoteId)) {  //普通商品分类
      loadGoodsByCategory();
    } else {  //活动推广关键字
      loadPromotionGoods();
    }
    return true;
  }

  /**
   * Re-enters startRequest(). The first call sets dataLoaded before calling this, so the second pass
   * skips the first branch and issues the request. Clearing dataLoaded first would loop until the
   * stack overflows.
   */
  public final void loadFirstPage() {
    startRequest();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    Bundle arguments = getArguments();
    // Missing keys fall back to category "0", an empty promotion id and the app name as title. An
    // empty parent path takes the title, so the tracking list name starts with it.
    if (arguments != null) {
      categoryId = arguments.getString("CATEGORY_ID", "0");
      promoteId = arguments.getString("CATEGORY_PROMOTE_ID", "");
      title = arguments.getString("TITLE",
          ResourceUtils.getString(R.string.app_name));
      recommendId = arguments.getString("EXTRA_RECOMMAND_ID");
      parentPath = arguments.getString("CATE_PARENT_PATH", "");
      if (StringEmptyUtils.isEmpty(parentPath)) {
        parentPath = title;
      }
    }
    sortNames = ResourceUtils.getStringArray(R.array.product_sort);
    newGoodsPage = "-2".equals(categoryId);
    orderBy = newGoodsPage ? 2 : 3;
    // The new-goods default sort row applies only when sort names were loaded.
    if (sortNames != null && sortNames.length > 0 && newGoodsPage) {
      sortIndex = 1;
    }
    // This has to run after sortIndex is final, so the matching row starts selected in the sort
    // drop-down.
    initSortItems();
  }

  public final void initSortItems() {
    sortItems = new ArrayList<>();
    for (int i = 0; i < sortNames.length; i++) {
      CategoryBean sortItem = new CategoryBean();
      sortItem.setName(sortNames[i]);
      if (i == sortIndex) {
        sortItem.setSelect(true);
      }
      sortItems.add(sortItem);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before any use of the @BindView fields below. The unbinder is released in
    // onDestroyView().
    unbinder = ButterKnife.bind(this, rootView);
    // Locked closed stops the user from swiping the drawer open; the filter tab still opens it in
    // code.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    toolbar = findView(R.id.toolbar);
    ((AppCompatActivity) hostActivity).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar()
        .setTitle(title);
    // 商品占一格，其余类型占满一行
    getAdapter().setSpanSizeLookup((gridLayoutManager, position) -> {
      // Goods rows (view type 0) take one of the two columns; any other row type spans the full
      // width.
      if (getAdapter().getItemViewType(position) == 0) {
        return 1;
      } else {
        return gridLayoutManager.getSpanCount();
      }
    });
    updateSortIcon(sortIndex, sortNames);
    loadCartCount();
    // Promotion pages hide the filter tab and skip loadSubCategories(). Their category list comes
    // from the promotion response instead.
    if (!StringEmptyUtils.isEmpty(promoteId)) {
      tvFilter.setVisibility(View.GONE);
    } else {
      tvFilter.setVisibility(View.VISIBLE);
      loadSubCategories(categoryId, null);
    }
    seeAllDropView.setOnDropViewOperateListener(this);
    initFilterList();
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getActivity().finish();
      }
    });

    // The floating button follows the scroll direction; tapping it jumps to the first row and
    // hides the button again.
    getRecyclerView().addOnScrollListener(new HidingScrollListener() {

      @Override public void onHide() {
        rlTop.setVisibility(View.GONE);
      }

      @Override public void onShow() {
        rlTop.setVisibility(View.VISIBLE);
      }
    });
    rlTop.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            getRecyclerView().scrollToPosition(0);
            rlTop.setVisibility(View.GONE);
          }
        }
    );
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_search, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    MenuItem cartItem = menu.findItem(R.id.action_cart);
    searchItem.setVisible(true);
    cartItem.setVisible(true);
    // The cart item gets a custom action view, so taps land on the badge listener below, which
    // repeats the action_cart branch of onOptionsItemSelected(). cartBadge is also the view that
    // loadCartCount() updates.
    View cartView =
        LayoutInflater.from(getContext()).inflate(R.layout.menu_cart_main, null);
    cartItem.setActionView(cartView);
    cartBadge = cartView.findViewById(R.id.bfl_cart_num);
    cartBadge.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(getActivity(), CartActivity.class);
        startActivity(intent);
        TrackerHolder.getInstance(getActivity()).logClick(ResourceUtils.getString(R.string.fire_menu_toolbar_cart));
        EventTracker.trackCartClick("Category_" + categoryId);
      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_cart:
        startActivity(new Intent(getActivity(), CartActivity.class));
        TrackerHolder.getInstance(getActivity()).logClick(ResourceUtils.getString(R.string.fire_menu_toolbar_cart));
        EventTracker.trackCartClick("Category_" + categoryId);
        return true;
      case R.id.action_search:
        // categoryId is turned into a long, with 0 as the default, before the search screen
        // receives it.
        long searchCategoryId = NumberUtils.toLong(categoryId, 0L);
        SearchActivity.start(getActivity(), String.valueOf(searchCategoryId), String.format("Category_%s", title));
        TrackerHolder.getInstance(getActivity()).logClick(ResourceUtils.getString(R.string.fire_product_menu_search));
        return true;
      default:
        return false;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Closes the filter drawer if it is open, but returns false in every case, so the caller goes on
   * handling the back press.
   */
  public boolean handleBackPressed() {
    if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
      drawerLayout.closeDrawers();
    }
    return false;
  }

  /**
   * Requests the child categories of catId; an empty id does nothing. Success passes the list to
   * applyCategoryList(), while a failed result or an error hides the drop-down.
   */
  public final void loadSubCategories(String catId, CategoryBean selectedItem) {
    if (!StringEmptyUtils.isEmpty(catId)) {
      RequestParam param = new RequestParam();
      param.put("catId", catId);
      NetworkClient.getInstance().getSubCategories(param, new NetCallback<NetResultData<List<CategoryBean>>>(getContext(), selectedItem != null) {
        @Override public void onSuccess(NetResultData<List<CategoryBean>> result) {
          if (result != null && result.isSuccess()) {
            applyCategoryList(result.data, selectedItem);
          } else {
            if (seeAllDropView != null) {
              seeAllDropView.setViewVisble(false);
            }
          }
        }

        @Override public void onError(Throwable e) {
          super.onError(e);
          if (seeAllDropView != null) {
            seeAllDropView.setViewVisble(false);
          }
        }
      });
    }
  }

  /**
   * Sets each entry's flag to whether its id equals categoryId and recurses into children, so only
   * matching rows at any depth stay selected.
   */
  public final void markSelectedCategory(List<CategoryBean> categoryBeans) {
    if (ListUtils.isNotEmpty(categoryBeans)) {
      for (CategoryBean bean : categoryBeans) {
        bean.setSelect(bean.getCatId().equals(categoryId));
        if (bean.isHasChild()) {
          markSelectedCategory(bean.getSubclass());
        }
      }
    }
  }

  /**
   * With selectedItem null, the list is appended to categoryItems with a "See all" entry at index
   * 0 whose id is getParentCategoryId(). With selectedItem set, the list goes straight to the
   * drop-down. An empty list hides the tab and the drop-down and, when selectedItem is set,
   * applies that item directly.
   */
  public final void applyCategoryList(List<CategoryBean> categories, CategoryBean selectedItem) {
    if (categories != null && categories.size() > 0) {
      if (selectedItem != null) {
        if (seeAllDropView != null) {
          seeAllDropView.setData(categories);
        }
      } else {
        categoryItems.addAll(categories);
        CategoryBean allBean = new CategoryBean();
        allBean.setName(ResourceUtils.getString(R.string.see_all));
        allBean.setCatId(getParentCategoryId());
        categoryItems.add(0, allBean);
      }
      tvCategory.setVisibility(View.VISIBLE);
    } else {
      if (seeAllDropView != null) {
        seeAllDropView.setViewVisble(false);
      }
      tvCategory.setVisibility(View.GONE);
      if (selectedItem != null) {
        applyCategorySelection(selectedItem);
      }
    }
    updateCategoryVisibility();
  }

  /**
   * Reset is clicked first because it empties selectedFilters; otherwise it would wipe the price
   * filter added afterwards for category "-5". Choosing "See all" in that category adds no price
   * filter, so the full range is requested.
   */
  public final void applyCategorySelection(CategoryBean item) {
    if (trackingFilters != null) {
      trackingFilters.clear();
    }
    tvReset.performClick();
    // 价格虚拟分类：把所选价格区间作为筛选条件
    if (categoryId.equals("-5") && item != null) {
      if (selectedFilters == null) {
        selectedFilters = new ArrayList<>();
      }
      if (!item.getName().equals(ResourceUtils.getString(R.string.see_all))) {
        List<String> priceKeywords = new ArrayList<>();
        priceKeywords.add(item.getPrice());
        selectedFilters.add(new ProductsListRequest.FilterBean("Price", priceKeywords, "Price"));
        trackingFilters.put("Price", item.getPrice());
      }
    }
    reloadData();
  }

  @OnClick({
      R.id.tv_category, R.id.tv_sort, R.id.tv_filter, R.id.tv_filter_reset, R.id.tv_filter_apply
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_category:
        if (tvSort.isRotated()) {
          tvSort.setRotated(false);
        }
        tvCategory.setRotated(!tvCategory.isRotated());
        seeAllDropView.showItems(categoryItems, tvCategory.isRotated(), SeeAllDropView.TYPE_CATEGORY);
        // Pins the toolbar while the category list is open; dismiss() restores scrolling.
        setToolbarScrollFlags(false);
        break;
      case R.id.tv_sort:
        if (tvCategory.isRotated()) {
          tvCategory.setRotated(false);
        }
        updateSortIcon(sortIndex, sortNames);
        tvSort.setRotated(!tvSort.isRotated());
        seeAllDropView.showItems(sortItems, tvSort.isRotated(), SeeAllDropView.TYPE_SORT);
        TrackerHolder.getInstance(context).logClick(ResourceUtils.getString(R.string.fire_product_list_sort));
        break;
      case R.id.tv_filter:
        seeAllDropView.setViewVisble(false);
        if (drawerLayout != null) {
          if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
          } else {
            drawerLayout.openDrawer(Gravity.END);
          }
        }
        TrackerHolder.getInstance(context).logClick(ResourceUtils.getString(R.string.fire_product_list_filter));
        break;
      case R.id.tv_filter_reset:
        // selectedFilters is emptied before the data check, so the next request carries no filters
        // even when the method returns early.
        if (selectedFilters != null) {
          selectedFilters.clear();
        }

        List<AdapterBean> filters = filterAdapter.getData();
        if (filters == null) {
          return;
        }
        minPrice = "";
        maxPrice = "";
        filterAdapter.setMinPriceInput("");
        filterAdapter.setMaxPriceInput("");
        for (AdapterBean filter : filters) {
          // Rows come in two shapes: a single ProductsFilterBean (price and server filters) with
          // optional values, or a List of beans (the header toggles). Both have every selection
          // cleared.
          if (filter.value instanceof ProductsFilterBean) {
            ProductsFilterBean item = (ProductsFilterBean) filter.value;
            item.setSelect(false);
            if (item.getValues() != null && item.getValues().size() != 0) {
              for (ProductsFilterBean.ValueBean valueBean : item.getValues()) {
                valueBean.setSelect(false);
              }
            }
          } else if (filter.value instanceof List) {
            @SuppressWarnings("unchecked") List<ProductsFilterBean> list = (List<ProductsFilterBean>) filter.value;
            if (ListUtils.isNotEmpty(list)) {
              for (ProductsFilterBean item : list) {
                item.setSelect(false);
              }
            }
          }
        }
        filterAdapter.notifyDataSetChanged();
        break;
      case R.id.tv_filter_apply:
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
          drawerLayout.closeDrawer(Gravity.END);
        }
        // Built anew each time, so filters no longer selected in the drawer drop out of the next
        // request.
        selectedFilters = new ArrayList<>();
        List<AdapterBean> data = filterAdapter.getData();
        if (data == null) {
          return;
        }
        double[] prices = StringEmptyUtils.parsePriceRange(filterAdapter.getMinPriceInput(), filterAdapter.getMaxPriceInput());
        // A bound not above 0 becomes empty and is not sent; a parsed 15 becomes the string
        // "15.0".
        minPrice = prices[0] > 0 ? prices[0] + "" : "";
        filterAdapter.setMinPriceInput(minPrice);
        maxPrice = prices[1] > 0 ? prices[1] + "" : "";
        filterAdapter.setMaxPriceInput(maxPrice);
        trackingFilters.clear();
        // Price is tracked only when both bounds exist, as dollar text from formatPrice(). For
        // example, bounds 14 and 35 at a rate of 7 give "$2.00-$5.00".
        if (StringEmptyUtils.isNotEmpty(minPrice) && StringEmptyUtils.isNotEmpty(maxPrice)) {
          trackingFilters.put("Price", formatPrice(minPrice) + "-" + formatPrice(maxPrice));
        }

        for (AdapterBean filter : data) {
          if (filter.value instanceof ProductsFilterBean) {
            ProductsFilterBean item = (ProductsFilterBean) filter.value;
            String tag = null;
            List<String> filterKeywords = new ArrayList<>();
            // A row selected as a whole sends its outer value and tracks its name. Otherwise the
            // adapter's chosen sub-keywords are sent and their display text is tracked. A row with
            // no keywords adds no filter.
            if (item.isSelect()) {
              filterKeywords.add(item.getOuterValue());
              tag = item.getName();
            } else if (filterAdapter.getSelectedKeywords(item) != null) {
              filterKeywords.addAll(filterAdapter.getSelectedKeywords(item));
              tag = filterAdapter.getSelectedKeywordShows(item);
            }
            if (StringEmptyUtils.isNotEmpty(tag)) {
              trackingFilters.put(item.getName(), tag);
            }
            if (filterKeywords.size() != 0) {
              ProductsListRequest.FilterBean selectedFilter =
                  new ProductsListRequest.FilterBean(item.getBrief(), filterKeywords,
                      item.getName());
              selectedFilters.add(selectedFilter);
            }
          } else if (filter.value instanceof List) {
            @SuppressWarnings("unchecked") List<ProductsFilterBean> list = (List<ProductsFilterBean>) filter.value;
            if (ListUtils.isNotEmpty(list)) {
              for (ProductsFilterBean item : list) {
                // Each selected header toggle becomes its own filter; the on-sale toggle, for
                // example, sends brief "isOnSale" with ["1"].
                if (item.isSelect()) {
                  ProductsListRequest.FilterBean selectedFilter =
                      new ProductsListRequest.FilterBean(item.getBrief(),
                          Arrays.asList(item.getOuterValue()),
                          item.getName());
                  selectedFilters.add(selectedFilter);
                  trackingFilters.put(item.getName(), item.getName());
                }
              }
            }
          }
        }
        reloadData();
        TrackerHolder.getInstance(context).logClick(ResourceUtils.getString(R.string.fire_product_menu_submit));
        break;
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Collapses any open drop-down when the screen stops.
    dismiss();
  }

  /**
   * Resets both tab indicators, hides the drop-down and gives the toolbar back its scroll flags.
   * Each view is null-checked, so this also works before binding.
   */
  @Override public void dismiss() {
    if (tvSort != null && tvSort.isRotated()) {
      tvSort.setRotated(false);
    }
    if (tvCategory != null && tvCategory.isRotated()) {
      tvCategory.setRotated(false);
    }
    if (seeAllDropView != null && seeAllDropView.getVisibility() == View.VISIBLE) {
      seeAllDropView.setViewVisble(false);
    }
    setToolbarScrollFlags(true);
  }

  /**
   * Converts a display-currency price to dollars by dividing by the current rate, with two
   * decimals rounded half up: "70" at a rate of 7 gives "$10.00". Any failure, such as a
   * non-numeric price or a zero rate, returns the input unchanged.
   */
  public final String formatPrice(String price) {
    try {
      final BigDecimal rate = new BigDecimal("" + CurrencyManager.getInstance().getRate());
      BigDecimal usPrice = new BigDecimal(price)
          .divide(rate, 2, BigDecimal.ROUND_HALF_UP);
      return "$" + usPrice.toString();
    } catch (Exception ignore) {
    }
    return price;
  }

  /**
   * When open is true, the toolbar scrolls away and re-enters on any upward scroll; flags of 0
   * keep it fixed.
   */
  public final void setToolbarScrollFlags(boolean open) {
    AppBarLayout.LayoutParams params =
        (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    if (open) {
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
          | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    } else {
      params.setScrollFlags(0);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the screen for request 1000 returns and the user is logged in, the favourite of
    // selectedGoods is flipped. It sends isCollect 0 when the item is already collected and 1
    // otherwise.
    if (requestCode == 1000) {
      if (LoginManager.getInstance().isLogin()) {
        if (selectedGoods != null) {
          toggleCollect(selectedGoods.goodsId,
              selectedGoods.isCollected ? 0 : 1);
        }
      }
    }
  }



  /**
   * Builds the category query from the shared fields: page and pageSize from the base paging,
   * price bounds converted to the base currency, and appPageId only on the new-goods page. An
   * error ends the pending request and logs an empty result together with the current filter JSON.
   */
  public final void loadGoodsByCategory() {
    RequestParam param = new RequestParam();
    param.put("catId", categoryId);
    param.put("recommend", recommendId);
    param.put("page", getPage());
    param.put("pageSize", getPageSize());
    param.put("orderBy", orderBy);
    param.put("identify", DeviceIdUtils.getDeviceId(MyApplication.getInstance()));
    if (StringEmptyUtils.isNotEmpty(minPrice)) {
      param.put("priceMin", CurrencyManager.getInstance().convertToBasePrice(minPrice));
    }
    if (StringEmptyUtils.isNotEmpty(maxPrice)) {
      param.put("priceMax", CurrencyManager.getInstance().convertToBasePrice(maxPrice));
    }
    param.put("filter", selectedFilters);
    param.put("virtualSubclassId", virtualSubclassId);
    if (newGoodsPage) {
      param.put("appPageId", "get_new_goods");
    }
    NetworkClient.getInstance()
        .getCategoryGoods(param, new NetCallback<NetResultData<ProductListBean>>(getContext(), false) {
          @Override public void onSuccess(NetResultData<ProductListBean> result) {
            onProductData(result);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            completeRequest(true);
            EventTracker.trackEmptyResult(buildCategoryTag(),
                buildFilterTrackingJson());
          }
        });
  }

  /**
   * Sends the same query as loadGoodsByCategory(), with activeId added and no appPageId. A
   * successful response with categoryArr replaces categoryItems on every page. It sets each parent
   * id to "0" and marks the entry that matches categoryId; without categoryArr the drop-down is
   * hidden.
   */
  public final void loadPromotionGoods() {
    RequestParam param = new RequestParam();
    param.put("catId", categoryId);
    param.put("activeId", promoteId);
    param.put("page", getPage());
    param.put("pageSize", getPageSize());
    param.put("orderBy", orderBy);
    param.put("identify", DeviceIdUtils.getDeviceId(MyApplication.getInstance()));
    if (StringEmptyUtils.isNotEmpty(minPrice)) {
      param.put("priceMin", CurrencyManager.getInstance().convertToBasePrice(minPrice));
    }
    if (StringEmptyUtils.isNotEmpty(maxPrice)) {
      param.put("priceMax", CurrencyManager.getInstance().convertToBasePrice(maxPrice));
    }
    param.put("filter", selectedFilters);
    param.put("virtualSubclassId", virtualSubclassId);
    NetworkClient.getInstance()
        .getPromotionGoods(param, new NetCallback<NetResultData<ProductListBean>>(getContext(), false) {

          @Override public void onSuccess(NetResultData<ProductListBean> result) {
            onProductData(result);
            if (result != null && result.isSuccess() && ListUtils.isNotEmpty(result.data.categoryArr)) {
              if (categoryItems != null) {
                categoryItems.clear();
              }
              List<CategoryBean> list = result.data.categoryArr;
              if (ListUtils.isNotEmpty(list)) {
                for (CategoryBean bean : list) {
                  bean.setParentId(getParentCategoryId());
                  if (bean.getCatId().equals(categoryId)) {
                    bean.setSelect(true);
                  }
                }
              }
              applyCategoryList(result.data.categoryArr, null);
            } else {
              if (seeAllDropView != null) {
                seeAllDropView.setViewVisble(false);
              }
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            completeRequest(true);
            if (seeAllDropView != null) {
              seeAllDropView.setViewVisble(false);
            }
            EventTracker.trackEmptyResult(buildCategoryTag(),
                buildFilterTrackingJson());
          }
        });
  }

  public final String getParentCategoryId() {
    // Promotion pages use "0" as the parent id of their "See all" and child entries; category
    // pages use categoryId.
    return StringEmptyUtils.isEmpty(promoteId) ? categoryId : "0";
  }

  public final String buildCategoryTag() {
    // "-6" gives "virtual_category_-6" and "12" gives "category_12". Click, exposure, cart and
    // empty-result tracking read this tag, so it follows any change to categoryId.
    return virtualCategoryId.equals(categoryId) ? "virtual_category_" + categoryId
        : "category_" + categoryId;
  }

  public final String buildCategoryListTag() {
    // Variant of the tag used when tracking favourites.
    return virtualCategoryId.equals(categoryId) ? "virtual_category_list_" + categoryId
        : "category_list_" + categoryId;
  }

  /**
   * Builds the single header row (type 1) holding the on-sale and 24-hour shipping toggles; each
   * sends "1" under its brief. It then attaches an empty filter adapter, and updateFilterList()
   * adds the server filters on each response.
   */
  public final void initFilterList() {
    filterHeaderItems = new ArrayList<>();
    ProductsFilterBean limitedFilter = new ProductsFilterBean();
    limitedFilter.setName(ResourceUtils.getString(R.string.on_sale));
    limitedFilter.setBrief("isOnSale");
    limitedFilter.setOuterValue("1");
    ProductsFilterBean shipFilter = new ProductsFilterBean();
    shipFilter.setName(ResourceUtils.getString(R.string.shipping_24));
    shipFilter.setBrief("is24hShip");
    shipFilter.setOuterValue("1");
    List<ProductsFilterBean> headerFilters = Arrays.asList(limitedFilter, shipFilter);
    filterHeaderItems.add(new AdapterBean(1, headerFilters));
    filterAdapter = new ProductsFilterAdapter();
    rlFilterList.setLayoutManager(new WrapLinearLayoutManager(context));
    rlFilterList.setAdapter(filterAdapter);
  }

  /**
   * The list names are read before the request, so tracking reflects the sort and category at tap
   * time. On success, an EventBus MessageEvent carrying the goods id is posted and the favourite
   * is tracked; an error only shows a toast.
   */
  public final void toggleCollect(String goodsId, int isAdd) {
    String listName = buildCategoryListTag();
    String subListName = sortItems.get(sortIndex).getName();
    RequestParam param = new RequestParam();
    param.put("goodsId", goodsId);
    param.put("isCollect", isAdd);
    NetCallback<NetResultData<String>> subscriber =
        new NetCallback<NetResultData<String>>(getContext(), true) {

          @Override public void onSuccess(NetResultData<String> result) {
            if (result.isSuccess()) {
              try {
                EventBus.getDefault().post(new MessageEvent(goodsId, 21));
                EventTracker.trackCollect(isAdd == 1, Arrays.asList(selectedGoods),
                    listName, subListName, 0, fromItemClick ? 1 : 0, 1);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            ToastUtils.showShortToastRes(R.string.request_failed);
          }
        };
    UserApiManager.getInstance().collectGoods(param, subscriber);
  }

  public final void onProductData(NetResultData<ProductListBean> result) {
    try {
      // Page 1 clears the adapter first, so a reload replaces the list instead of appending to it.
      if (getPage() == 1) {
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
      }
      if (result != null && result.data != null) {
        handleListResult(result.data);
      } else {
        // A null result or null data still completes the request, so paging does not stay pending.
        completeRequest(false);
      }
      // The list name joins parentPath, with "/" turned into ";", and categoryNameChain: "A/B" and
      // "C" give "A;B;C". With no parentPath, the chain alone is used.
      String listName;
      if (StringEmptyUtils.isEmpty(parentPath)) {
        listName = categoryNameChain;
      } else {
        listName = parentPath.replace("/", ";");
        if (StringEmptyUtils.isNotEmpty(categoryNameChain)) {
          listName = listName + ";" + categoryNameChain;
        }
      }
      EventTracker.trackCategoryPage(categoryId, listName,
          buildCategoryTag(), trackingFilters);
      if (result == null || result.data == null || ListUtils.isEmpty(result.data.goodsList)) {
        EventTracker.trackEmptyResult(buildCategoryTag(),
            buildFilterTrackingJson());
      }
      seeAllDropView.setTestVersion(false);
      if (hasResultHeader() && result != null && result.data != null) {
        if (ListUtils.isNotEmpty(result.data.goodsList)) {
          showEmptyTip();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The goods-count header row (type 1) and its tip belong to the test variant, which this page
   * keeps off (setTestVersion(false) above).
   */
  public boolean hasResultHeader() {
    return false;
  }

  public void showEmptyTip() {
  }

  /**
   * Builds the filter JSON for empty-result tracking. It holds a "price" entry only when both
   * bounds are set, given in the base currency, and one entry per selected filter, keyed by its
   * tracking name with values joined by commas. Filters with the same key overwrite each other,
   * and an error still returns what was built so far.
   */
  public final String buildFilterTrackingJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      if (StringEmptyUtils.isNotEmpty(minPrice) && StringEmptyUtils.isNotEmpty(maxPrice)) {
        String unitStr = getString(R.string.text_dollar);
        jsonObject.put("price", unitStr + CurrencyManager.getInstance().convertToBasePrice(minPrice)
            + "-" + unitStr + CurrencyManager.getInstance().convertToBasePrice(maxPrice));
      }
      if (ListUtils.isNotEmpty(selectedFilters)) {
        for (ProductsListRequest.FilterBean filterBean : selectedFilters) {
          jsonObject.put(filterBean.getTrackingName(),
              ListUtils.join(filterBean.getValue(), ','));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }

  public final void handleListResult(ProductListBean data) {
    if (categoryItems == null) {
      categoryItems = new ArrayList<>();
    }
    //得到各个价格分类，添加入分类标签栏
    if ("-5".equals(categoryId)
        && categoryItems.size() == 0) {
      List<DealBean> list = data.getPriceList();
      if (list != null) {
        for (DealBean bean : list) {
          CategoryBean item = new CategoryBean();
          item.setName(bean.title);
          item.setCatId("-5");
          item.setPrice(bean.price);
          categoryItems.add(item);
        }
        if (categoryItems != null && categoryItems.size() > 0) {
          CategoryBean parent = new CategoryBean();
          parent.setName(ResourceUtils.getString(R.string.see_all));
          parent.setCatId("-5");
          categoryItems.add(0, parent);
        }
      }
    }
    //若返回cartList列表，则添加显示入分类标签栏
    else {
      // A non-empty cartList switches the page to the virtual category and fills the tabs only if
      // they are empty; a new-goods page instead rebuilds them from topCatList on each response.
      List<CategoryBean> list = data.cartList;
      if (list != null && list.size() != 0) {
        categoryId = virtualCategoryId;
        if (categoryItems.size() == 0) {
          categoryItems.addAll(data.cartList);
        }
      } else {
        //获取new arrivals二级分类，若返回topCatList列表，则添加显示入分类标签栏
        if (newGoodsPage && ListUtils.isNotEmpty(data.topCatList)) {
          categoryItems.clear();
          for (TopCategoryBean categoryBean : data.topCatList) {
            CategoryBean item = new CategoryBean();
            item.setName(categoryBean.catName);
            item.setCatId(categoryBean.catId);
            item.setSelect(categoryBean.catId.equals(categoryId));
            categoryItems.add(item);
          }
        }
      }
    }
    updateCategoryVisibility();
    updateFilterList(data);
    int totalPageNum = data.getTotalPage();

    List<AdapterBean> itemsAdd = new ArrayList<>();
    List<GoodsBean> list = data.getGoodsList();
    List<GoodsItem> goodsItems = null;
    List<Bundle> bundlesList = new ArrayList<>();
    // Goods become type-0 rows, with a type-1 count row first when hasResultHeader() is true. An
    // empty page still refreshes the list, telling the base whether it was the first page.
    if (list != null && list.size() > 0) {
      goodsItems = new ArrayList<>();
      if (hasResultHeader()) {
        int goodsCount = data.getResultNum();
        itemsAdd.add(0, new AdapterBean(1, goodsCount));
      }
      for (int i = 0; i < list.size(); i++) {
        GoodsItem item = convertGoods(list.get(i));
        itemsAdd.add(new AdapterBean(0, item));
        goodsItems.add(item);
        bundlesList.add((Bundle) TrackerHolder.getInstance(context).toBundle(item));
      }
      data.adapterBeans = itemsAdd;
      refreshDataWithTotal(itemsAdd, totalPageNum);
    } else {
      refreshData(itemsAdd, false, getPage() == 1, true);
    }
    // goodsItems stays null when no goods arrived, and reportItemsViewed() then skips all
    // tracking.
    reportItemsViewed(goodsItems, bundlesList);
  }

  public final void updateCategoryVisibility() {
    try {
      if (categoryItems != null && categoryItems.size() > 0) {
        //组装各分类标签布局
        androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
        // Anchors tvCategory's start to the parent start and tvFilter's end to the parent end,
        // using ConstraintSet's START (6), END (7) and PARENT_ID (0) values.
        set.clone(constraintLayout);
        set.connect(tvCategory.getId(), 6, 0, 6);
        set.connect(tvCategory.getId(), 7, -1, 6);
        set.connect(tvFilter.getId(), 6, -1, 7);
        set.connect(tvFilter.getId(), 7, 0, 7);
        set.applyTo(constraintLayout);
        tvCategory.setVisibility(View.VISIBLE);
      } else {
        tvCategory.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when the conversion throws; handleListResult() still adds that null item as a
   * row.
   */
  public final GoodsItem convertGoods(GoodsBean bean) {
    GoodsItem item = null;
    try {
      item = GoodsItemConverter.getInstance().convert(bean);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return item;
  }

  public final void updateFilterList(ProductListBean data) {
    // Adapter data is the header rows followed by one type-2 row per filter, with the price row
    // first when present.
    List<ProductsFilterBean> filters = appendPriceFilter(data);
    List<AdapterBean> adapterFilters = new ArrayList<>();
    adapterFilters.addAll(filterHeaderItems);
    if (filters != null && filters.size() != 0) {
      for (ProductsFilterBean filter : filters) {
        adapterFilters
            .add(new AdapterBean(2, filter));
      }
    }
    filterAdapter.setPriceLimits(data.getCurrencyMinPrice(), data.getCurrencyMaxPrice());
    filterAdapter.setNewData(adapterFilters);
  }

  public final List<ProductsFilterBean> appendPriceFilter(ProductListBean data) {
    List<ProductsFilterBean> filters = data.getFilters();
    String minPrice = data.getCurrencyMinPrice();
    String maxPrice = data.getCurrencyMaxPrice();
    // A price row is added at index 0 only when the max price parses to a number above 0. Its one
    // value has an empty keyword and shows the range, for example "5--80". The server list is
    // added to directly, or a new list is created when it is null.
    if (StringEmptyUtils.isNotEmpty(maxPrice) && Integer.parseInt(maxPrice) > 0) {
      ProductsFilterBean priceFilter = new ProductsFilterBean();
      priceFilter.setShowChild(true);
      priceFilter.setBrief(ProductsFilterAdapter.priceFilterName);
      priceFilter.setName(ProductsFilterAdapter.priceFilterName);
      ProductsFilterBean.ValueBean priceValue =
          new ProductsFilterBean.ValueBean();
      priceValue.setKeyword("");
      priceValue.setKeywordShow(minPrice + "--" + maxPrice);
      priceFilter.setValues(Arrays.asList(priceValue));
      if (filters == null) {
        filters = new ArrayList<>();
      }
      filters.add(0, priceFilter);
    }
    return filters;
  }

  /**
   * Asks for the cart count and shows it on cartBadge; a result that is not a success leaves the
   * badge as it was.
   */
  public final void loadCartCount() {
    RequestParam param = new RequestParam();
    UserApiManager.getInstance()
        .getCartCount(param, new NetCallback<NetResultData<Integer>>(hostActivity, false) {

          @Override public void onSuccess(NetResultData<Integer> result) {
            int badgeNum = 0;
            if (result.isSuccess()) {
              badgeNum = result.data;
              UserApiManager.showBadge(CategoryProductFragment.this.cartBadge, badgeNum);
            }
          }
        });
  }

  /**
   * Reports a batch to four channels: the tracker's view_item_list event, Google Analytics
   * impressions, list exposure with the current sort name, and one non-click goods event per item.
   */
  public final void reportItemsViewed(List<GoodsItem> items, List<Bundle> bundles) {
    if (items != null && items.size() > 0) {
      TrackerHolder.getInstance(context)
          .logEvent(title, bundles, "view_item_list");
      trackProductList(items);
      trackListShown(items);
      //埋点
      trackGoodsList(items);
    }
  }

  public final void trackProductList(List<GoodsItem> items) {
    if (items != null) {
      // A price that fails to parse aborts the loop, so no impressions are sent for that batch.
      try {
        List<Product> products = new ArrayList<>();
        for (GoodsItem item : items) {
          Product googleProduct = new Product();
          googleProduct.setId(item.goodsSn);          //商品sn
          googleProduct.setName(item.goodsName);        //商品名
          googleProduct.setCategory(item.catName);
          googleProduct.setPrice(Double.parseDouble(item.price));
          googleProduct.setQuantity(item.stockNum);         //库存
          products.add(googleProduct);
        }
        AnalyticsTracker.getInstance().trackProductImpressions(getContext(),"ProductList",products);
      } catch (Exception e) {
        try {
          e.printStackTrace();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }
  /**
   * 商品曝光
   */
  public final void trackListShown(List<GoodsItem> items) {
    if (items != null && items.size() > 0) {
      EventTracker.trackListExposure(buildCategoryTag(),
          sortItems.get(sortIndex).getName(), items);
    }
  }

  public final void trackGoodsList(List<GoodsItem> items) {
    if (items != null && items.size() > 0) {
      for (GoodsItem goodsBean : items) {
        trackGoodsClick(false,goodsBean);
      }
    }
  }

  /**
   * Used for both clicks (true) and views (false). Exceptions are caught per call, so one bad item
   * does not stop trackGoodsList() from reporting the rest.
   */
  public void trackGoodsClick(boolean isClick,GoodsItem goodsBean) {
    try
    {
      GrowingIoGoodsBean bean = new GrowingIoGoodsBean();
      bean.setProductCateInfo(goodsBean.productCateInfo);
      bean.setGoodsId(goodsBean.goodsId);
      bean.setGoodsName(goodsBean.goodsName);
      bean.setGoodsSn(goodsBean.goodsSn);
      bean.setMarketType("");
      bean.setStorageNum(goodsBean.stockNum);
      bean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_category_product));
      BranchSession.getInstance().trackGoods(isClick,bean);
    } catch (Exception ec) {
      ec.printStackTrace();
    }
  }

}
