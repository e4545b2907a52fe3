/*
 * Shows the sub-entries of one first-level category in a three-column grid. CategoryFragment
 * passes the title and id as arguments and the child list through setCategory. refreshItems turns
 * each child into an ItemHolder, hands the list to CategoryAdapter and reports impressions. The
 * items list is shared with the adapter from onViewCreated on, and refreshItems needs that
 * adapter, so list updates wait until the view exists.
 */
package com.ralravo.module.category;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.SpaceItemDecoration;
import app.model.ItemHolder;
import app.analytics.promotion.PromotionTracker;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import recycler.RecyclerViewHelper;

public class CategoryRightFragment extends YSBaseFragment {
    public RecyclerView recyclerView;

    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_RECOMMAND_ID = "EXTRA_RECOMMAND_ID";

    public String title;
    public String recommendId;
    public List<NavigationBean.NavigationChildBean> children;
    public CategoryAdapter adapter;
    /**
     * Shared by reference with the adapter and the span lookup. refreshItems clears and refills
     * this one list rather than replacing it.
     */
    public List<ItemHolder> items = new LinkedList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category_right;
    }

    /**
     * The grid has 3 columns: a type-1 item fills a row and any other item takes one cell. For
     * example, types 1,2,2,2,2 give a full banner row, then a row of three, then a row of one.
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        ItemHolder itemHolder = this.items.get(position);
        if (itemHolder == null) {
            return 1;
        }
        // item type 1 spans the whole row
        return (itemHolder.itemType == 1) ? 3 : 1;
    }

    /**
     * Needs the view to have been created, because adapter is assigned in onViewCreated. This is
     * why setCategory checks isAdded and adapter first.
     */
    public final void refreshItems() {
        if (null != items) {
            this.items.clear();
        }
        // Children with navType 2 become full-width type-1 items; every other navType becomes a
        // type-2 cell.
        if (null != children && children.size() > 0) {
            for (NavigationBean.NavigationChildBean banner : children) {
                if (banner.getNavType() == 2) {
                    items.add(createItem(1, banner));
                } else {
                    items.add(createItem(2, banner));
                }
            }
        }
        // No children shows the empty state instead of the grid.
        if (null == items || items.size() == 0) {
            stateView.showEmpty();
        } else {
            stateView.showContent();
        }
        adapter.setNewData(items);

        reportImpressions();
    }

    public <T> ItemHolder<T> createItem(int itemType, T payload) {
        ItemHolder<T> item = new ItemHolder<>();
        item.itemType = itemType;
        item.payload = payload;
        return item;
    }

    /**
     * Builds one BannerBean per child carrying only its name, and asks the adapter to track each
     * child. It then reports the whole batch under the second-level prefix.
     */
    public final void reportImpressions() {
        if (children != null && children.size() > 0) {
            List<BannerBean> bannerBeans = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                NavigationBean.NavigationChildBean childBean = children.get(i);
                BannerBean bannerBean = new BannerBean();
                bannerBean.setName(childBean.getNavName());
                bannerBeans.add(bannerBean);

                if (adapter != null) {
                    adapter.trackImpression(childBean, false);
                }
            }
            PromotionTracker.trackBannerImpressions("impression_Category2_", "second_Category", bannerBeans);
        }
    }

    public void setCategory(String recommendId, String title, List<NavigationBean.NavigationChildBean> children) {
        this.children = children;
        this.recommendId = recommendId;
        this.title = title;
        // Before the view exists, only the fields are stored; refreshItems in onViewCreated builds
        // the list from them later.
        if (this.isAdded() && adapter != null) {
            refreshItems();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on resume when the grid is empty, for example when children arrived after the
        // first build.
        if (adapter.getItemCount() == 0) refreshItems();

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments set by CategoryFragment supply the id and title that the adapter receives.
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE);
            recommendId = getArguments().getString(EXTRA_RECOMMAND_ID);
        }

        recyclerView = (RecyclerView) findViewByIdSafe(R.id.recyclerView);
        adapter = new CategoryAdapter(getContext(), items);
        adapter.setCategoryInfo(recommendId, title);
        recyclerView.setLayoutManager(new WrapGridLayoutManager(getActivity(), 3));
        RecyclerViewHelper.setUp(recyclerView,0 );

        if (isAdded()) {
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ResourceUtils.getDimen(R.dimen.dp_12));
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(adapter);
        // The lookup reads items by adapter position, so it relies on the adapter holding this
        // same list.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> getSpanSize(gridLayoutManager, viewType, position));
        refreshItems();
    }
}
