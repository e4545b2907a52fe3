/*
 * Hosts a product list fragment next to a drawer of filters on the end side, and keeps the toolbar
 * cart badge matched to the cart count. The fragment reports the filters it offers through
 * onFiltersChanged. That method rebuilds the drawer list from two fixed filters plus the reported
 * ones, and restores checked and expanded state from selectedFilters. Taps in the drawer go
 * through onItemClick, which toggles checks or expands groups and records them in selectedFilters.
 * Reset and submit send the adapter's items back to the fragment through applyFilters. The cart
 * count is fetched on create and after login, set to zero on logout, and taken from message events
 * with code 3.
 */
package com.ralravo.view.activity.product;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.adapter.product.ProductFilterAdapter;
import com.ralravo.adapter.product.ProductFilterAdapter.FilterItem;
import com.ralravo.bean.product.ProductFilterBean;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.activity.base.BaseToolbarActivity;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.fragment.product.ProductListFragment;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import analytics.LoginSuccessEvent;
import analytics.LogoutEvent;
import analytics.MessageEvent;
import app.logging.AppLogger;
import app.core.net.callback.NetCallback;
import app.core.net.manager.UserApiManager;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.TrackerHolder;
import com.ralravo.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品列表
 */

public class ProductListActivity extends BaseToolbarActivity  implements ProductListFragment.FilterListener, ProductFilterAdapter.FilterClickListener {
    /**
     * Created in getFragment with the activity's bundle as its arguments. Reset and submit check
     * it for null, but onItemClick reads its loading flag without a check.
     */
    public ProductListFragment productListFragment;
    @BindView(R.id.rv_filters)
    public RecyclerView rvFilters;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.fl_frame_content)
    public FrameLayout flFrameContent;
    /**
     * Holds the flat list shown in the drawer: parent filters, each followed directly by its child
     * values when it is expanded.
     */
    public ProductFilterAdapter filterAdapter;
    public ImageView cartIcon;
    /**
     * Set in initToolbarMenuActionView. updateCartBadge skips drawing while this is still null,
     * but it still stores the count app-wide.
     */
    public BadgeFrameLayout cartBadge;
    /**
     * Comes from the TITLE extra, or the app name when that extra is missing. It also builds the
     * search label "Category_" + title.
     */
    public String title;

    /**
     * Toggles the end drawer: it closes the drawer if open, otherwise opens it. Nothing happens
     * before the view is bound.
     */
    @Override
    public void openFilterPanel() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.END))
                drawerLayout.closeDrawer(Gravity.END);
            else
                drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onNavigateBack() {
        // Back closes an open filter drawer first. Only a back press with the drawer shut leaves
        // through the base class.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onNavigateBack();
        }
    }

    /**
     * 筛选项
     */
    public List<FilterItem> displayedItems;

    /**
     * Remembers which filters were checked and which groups were expanded, so a later
     * onFiltersChanged can restore them. Parents and child values are both stored here and are
     * told apart by isParent; matching uses equals, not identity.
     */
    public ArrayList<ProductFilterAdapter.FilterItem> selectedFilters;

    @Override
    public void onFiltersChanged(List<ProductFilterBean> filterList, boolean isCanApply) {
        // A new filter list is ignored while the drawer is open, so the visible list is not
        // rebuilt while it is in use.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            return;
        }
        // When isCanApply is false nothing changes, and the drawer keeps the locked-closed mode
        // set in onCreate.
        if (isCanApply) {
            // Unlocks the drawer that onCreate locked closed, so it can now be opened by a swipe.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            //显示
            displayedItems = new ArrayList<>();
            //在售
            displayedItems.add(onSaleFilter);
            //24小时发货
            displayedItems.add(shippingFilter);
            // Each reported group is appended and then compared with every remembered entry. A
            // remembered parent restores its check and expand flags and, if expanded, its values
            // are added right after it. A remembered child checks the matching value and passes it
            // to the parent's addValue.
            for (ProductFilterBean bean : filterList) {
                displayedItems.add(bean);
                for (FilterItem filterItem : selectedFilters) {
                    if (filterItem.isParent()) {
                        if (bean.equals(filterItem)) {
                            bean.setChecked(filterItem.isChecked());
                            bean.setExpand(filterItem.isExpand());
                            if (bean.isExpand()) {
                                displayedItems.addAll(bean.getValues());
                            }
                        }
                    } else {
                        List<FilterItem> subList = bean.getValues();
                        if (subList != null) {
                            for (FilterItem childItem : subList) {
                                //如果子项选中
                                if (childItem.equals(filterItem)) {
                                    childItem.setChecked(filterItem.isChecked());
                                    bean.addValue((ProductFilterBean.ValuesBean) childItem);
                                }
                            }
                        }
                    }
                }
            }
            // The whole adapter list is replaced and fully redrawn, so positions from before this
            // call are no longer valid.
            filterAdapter.setData(displayedItems);
            filterAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 在售筛选项
     */
    public ProductFilterBean onSaleFilter;
    /**
     * 24小时发货筛选项
     */
    public ProductFilterBean shippingFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_frame_content;
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is built on each call and stored, so filter results can be pushed to it
        // later.
        productListFragment = new ProductListFragment();
        productListFragment.setArguments(getBundle());
        return productListFragment;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_search;
    }

    @Override
    public int getMenuActionItemId() {
        return R.id.action_cart;
    }

    @Override
    public int getMenuActionViewLayoutId() {
        return R.layout.menu_cart_main;
    }

    /**
     * Looks up the cart icon and badge inside the toolbar action view. A tap on the icon opens the
     * cart screen and logs a tracking event.
     */
    @Override
    public void initToolbarMenuActionView(View actionView) {
        //点击显示购物车页面
        cartIcon = (ImageView) findActionViewById(R.id.ib_cart);
        cartBadge = (BadgeFrameLayout) findActionViewById(R.id.bfl_cart_num);
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the analytics agent before handling it.
                VdsAgent.onClick(this, view);
                ActivityNavigator.openActivity(context, CartActivity.class, null);
                TrackerHolder.getInstance(context).trackEvent(ResourceUtils.getString(R.string.fire_menu_toolbar_cart));
            }
        });
    }

    /**
     * Reset clears every remembered entry, unchecks all items, and filters again at once. Submit
     * closes the drawer and applies whatever the adapter currently shows.
     */
    @OnClick({R.id.tv_filter_reset, R.id.tv_filter_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_reset:
                // Forgets both the checked entries and the expanded entries.
                selectedFilters.clear();
                List<FilterItem> filterItems = filterAdapter.getData();
                if (filterItems != null) {
                    for (FilterItem filterItem : filterItems) {
                        filterItem.setChecked(false);
                        filterItem.clearSelected();
                        if (filterItem.isParent()) {
                            ProductFilterBean parentItem = (ProductFilterBean) filterItem;
                            // Children of a collapsed group are not in the adapter list, so they
                            // are unchecked through their parent.
                            if (parentItem.getValues() != null) {
                                for (FilterItem childItem : parentItem.getValues()) {
                                    childItem.setChecked(false);
                                }
                            }
                        }
                    }
                    filterAdapter.notifyDataSetChanged();
                    // The products are filtered again at once with the cleared items. Unlike
                    // submit, closeDrawer is not called here.
                    if (productListFragment != null) {
                        productListFragment.applyFilters(filterItems);
                    }
                }
                TrackerHolder.getInstance(context).trackEvent(ResourceUtils.getString(R.string.fire_product_menu_reset));
                break;
            case R.id.tv_filter_submit:
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                }
                if (productListFragment != null) {
                    // The adapter's items carry their own checked flags, and the fragment filters
                    // from those.
                    productListFragment.applyFilters(filterAdapter.getData());
                }
                TrackerHolder.getInstance(context).trackEvent(ResourceUtils.getString(R.string.fire_product_menu_submit));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of drawerLayout or rvFilters, because they stay null until
        // bound.
        ButterKnife.bind(this);
        TrackerHolder.getInstance(this).trackScreen(ResourceUtils.getString(R.string.screen_name_show_product_list_by_category));
        // The drawer stays locked closed until onFiltersChanged reports filters that can be
        // applied.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        title = getBundle().getString("TITLE", ResourceUtils.getString(R.string.app_name));
        setToolbarTitle(title);
        // Created before the filter callbacks can run; every method below expects this list to be
        // non-null.
        selectedFilters = new ArrayList<>();
        filterAdapter = new ProductFilterAdapter(context);
        rvFilters.setLayoutManager(new LinearLayoutManager(context));
        rvFilters.setAdapter(filterAdapter);
        filterAdapter.setClickListener(this);
        //在售筛选项
        onSaleFilter = new ProductFilterBean();
        onSaleFilter.setName(ResourceUtils.getString(R.string.on_sale));
        onSaleFilter.setBrief("isOnSale");
        ProductFilterBean.ValuesBean value = new ProductFilterBean.ValuesBean(onSaleFilter, "1");
        onSaleFilter.setValuesBean(value);
        //24小时发货筛选项
        shippingFilter = new ProductFilterBean();
        shippingFilter.setName(ResourceUtils.getString(R.string.shipping_24));
        shippingFilter.setBrief("is24hShip");
        ProductFilterBean.ValuesBean shipValue = new ProductFilterBean.ValuesBean(shippingFilter, "1");
        shippingFilter.setValuesBean(shipValue);
        // Only a successful response updates the badge; a failed request leaves the badge as it
        // was.
        UserApiManager.getInstance().getCartCount(new RequestParam(), new NetCallback<NetResultData<Integer>>(context, false) {
            @Override
            public void onSuccess(NetResultData<Integer> myResponse) {
                if (myResponse.isSuccess()) {
                    updateCartBadge(myResponse.data);
                }
            }
        });
    }

    /**
     * Shows counts above 99 as "99+". For example, 150 shows "99+", 7 shows "7", and 0 or a
     * negative number hides the badge.
     */
    public void updateCartBadge(int num) {
        MyApplication.getInstance().setCartCount(num);
        if (cartBadge != null) {
            if (num > 0) {
                cartBadge.showBadge(num > 99 ? "99+" : NumberUtils.asString(num));
            } else {
                cartBadge.hideBadge();
            }
        }
    }


    @Override
    public boolean onToolbarMenuItemClick(int itemId, MenuItem menuItem) {
        if (itemId == R.id.action_search) {
            // The category id from the bundle is parsed as a long, with 0 as the fallback passed
            // to toLong, and sent to search as a string.
            SearchActivity.start(this, String.valueOf(NumberUtils.toLong(getBundle().getString("CATEGORY_ID"), 0L)), "Category_" + title);
            TrackerHolder.getInstance(context).trackEvent(ResourceUtils.getString(R.string.fire_product_menu_search));
            return true;
        }
        return super.onToolbarMenuItemClick(itemId, menuItem);
    }


    @Override
    public void onItemClick(int position) {
        // Taps are dropped while the fragment is loading, so the selection cannot change under a
        // request in progress.
        if (productListFragment.loading) {
            return;
        }
        FilterItem item = filterAdapter.getItem(position);
        // A parent with values expands or collapses. A parent without values acts as a switch and
        // flips its check. A child value is toggled through its parent's addValue, whose result
        // tells whether the child is now checked.
        if (item.isParent()) {
            ProductFilterBean bean = (ProductFilterBean) item;
            if (bean.getValues() != null) {
                expandOrCollapseFilter(position, bean);
            } else {
                boolean isChecked = !bean.isChecked();
                // Runs before setChecked. If the remembered entry is this same object, it must
                // still carry its old checked flag for updateSelection to find and remove it.
                updateSelection(bean, isChecked);
                bean.setChecked(isChecked);
                filterAdapter.notifyDataSetChanged();
            }
        } else {
            ProductFilterBean.ValuesBean value = (ProductFilterBean.ValuesBean) item;
            ProductFilterBean parent = value.getParentBean();
            boolean isChecked = parent.addValue(value);
            AppLogger.debug("LockFilter>>>>isChecked:" + isChecked);
            // For the group named Price, in any case, remembered entries equal to any of its
            // values are removed first. The tapped value is then recorded again below, according
            // to isChecked.
            if ("Price".equalsIgnoreCase(parent.getName())) {
                List<FilterItem> values = parent.getValues();
                if (values != null) {
                    for (int i = 0; i < selectedFilters.size(); i++) {
                        FilterItem filterItem = selectedFilters.get(i);
                        for (FilterItem selectedFilter : values) {
                            if (filterItem.equals(selectedFilter)) {
                                selectedFilters.remove(i);
                                break;
                            }
                        }
                    }
                }
                // removeAllValue gets the tapped value when it became checked, and no argument
                // when it became unchecked.
                if (isChecked) {
                    parent.removeAllValue(value);
                } else {
                    parent.removeAllValue();
                }
            }
            updateSelection(value, isChecked);
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Decides from the item just after the parent, which relies on a group's values sitting right
     * after it. If that position is the end of the list or holds another parent, the group is
     * closed, so its values are inserted there. Otherwise it is open, and getChildCount items are
     * removed. Example: a parent at 3 in a 6-item list, with a parent at 4, gets its values
     * inserted at 4.
     */
    public final void expandOrCollapseFilter(int position, ProductFilterBean bean) {
        int nextPosition = position + 1;
        if (nextPosition == filterAdapter.getItemCount()) {
            bean.setExpand(true);
            updateExpandedFilter(bean, true);
            filterAdapter.insertItems(bean.getValues(), nextPosition);
        } else {
            if (filterAdapter.getItem(nextPosition).isParent()) {
                bean.setExpand(true);
                updateExpandedFilter(bean, true);
                filterAdapter.insertItems(bean.getValues(), nextPosition);
            } else {
                bean.setExpand(false);
                updateExpandedFilter(bean, false);
                //移除子项目
                filterAdapter.removeItems(nextPosition, bean.getChildCount());
            }
        }
    }

    /**
     * Works as a toggle. If an equal entry is already stored with its expand flag set, that entry
     * is removed and the method returns. Otherwise the item is added only when isExpend is true.
     */
    public final void updateExpandedFilter(FilterItem filterItem, boolean isExpend) {
        AppLogger.debug("LockFilter>>>>selectedOrExpandedFilter:" + selectedFilters);
        for (int i = 0; i < selectedFilters.size(); i++) {
            FilterItem item = selectedFilters.get(i);
            AppLogger.debug("LockFilter>>>>item:" + item);
            if (item.equals(filterItem)) {
                if (item.isExpand()) {
                    AppLogger.debug("LockFilter>>>>filterItem:" + filterItem);
                    selectedFilters.remove(i);
                    return;
                }
            }
        }
        if (isExpend) {
            selectedFilters.add(filterItem);
        }
        AppLogger.debug("LockFilter>>>>selectedOrExpandedFilter:" + selectedFilters);
    }


    /**
     * The same toggle as updateExpandedFilter, but keyed on the stored entry's checked flag and on
     * isChecked.
     */
    public final void updateSelection(FilterItem filterItem, boolean isChecked) {
        AppLogger.debug("LockFilter>>>>selectedOrExpandedFilter:" + selectedFilters);
        for (int i = 0; i < selectedFilters.size(); i++) {
            FilterItem item = selectedFilters.get(i);
            AppLogger.debug("LockFilter>>>>item:" + item);
            if (item.equals(filterItem)) {
                if (item.isChecked()) {
                    AppLogger.debug("LockFilter>>>>filterItem:" + filterItem);
                    selectedFilters.remove(i);
                    return;
                }
            }
        }
        if (isChecked) {
            selectedFilters.add(filterItem);
        }
        AppLogger.debug("LockFilter>>>>selectedOrExpandedFilter:" + selectedFilters);
    }

    /**
     * After a login the count may differ, so it is fetched again on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent eventBus) {
        //获取购物车数量
        UserApiManager.getInstance().getCartCount(new RequestParam(), new NetCallback<NetResultData<Integer>>(this, false) {
            @Override
            public void onSuccess(NetResultData<Integer> myResponse) {
                if (myResponse.isSuccess()) {
                    updateCartBadge(myResponse.data);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent eventBus) {
        // Logging out sets both the stored count and the badge to zero.
        updateCartBadge(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Events with code 3 update the badge from their count field. All codes are first passed
        // to the base class.
        if (messageEvent.code == 3) {
            updateCartBadge(messageEvent.count);
        }
    }
}
