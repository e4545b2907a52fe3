/*
 * Shows the category screen: a radio group of first-level categories and, in a child container,
 * one CategoryRightFragment per category holding its sub-entries. onViewCreated restores the
 * selected index, wires the click listeners and calls loadNavigation, which fetches the navigation
 * list. On success, buildTabs fills the radio group and showCategory adds or reveals the child
 * fragment for the chosen index. selectedIndex is shared across these steps: it is saved in
 * onSaveInstanceState, clamped by getValidIndex, and compared in showCategory to skip repeat work.
 * Tab checks and list item clicks both lead into showCategory.
 */
package com.ralravo.module.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter4.BaseListAdapter;
import analytics.AnalyticsEvents;
import analytics.CategoryId;
import app.callback.MessageSink;
import listener.OnItemClickListener;

import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.product.SearchActivity;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends YSBaseFragment implements OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Index of the shown category, where -1 means none shown yet. It doubles as a radio button id,
     * because buildTabs gives button i the id i.
     */
    public int selectedIndex = -1;

    public RadioGroup radioGroup;
    /**
     * Set in onAttach only when the host implements MessageSink, and null otherwise; its one use
     * checks for null first.
     */
    public MessageSink callback;
    /**
     * Replaced as a whole by each successful load. Its indexes match the radio button ids.
     */
    public List<NavigationBean> navigations = new ArrayList<>();
    public NavigationBean currentNavigation;
    public View errorView;
    private void onSearchClick(View view) {
        openSearch();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    /**
     * When offline, shows the error state and sends no request. showLoadingState only decides
     * whether the loading view appears first. The callback always switches to the content view
     * before reading the result, so an unsuccessful result is reported through showError on top of
     * the content state, not through the error view.
     */
    public final void loadNavigation(final boolean showLoadingState) {
        boolean isNetWorkAvailable = NetworkUtils.checkNetworkAvailable(true);
        if (!isNetWorkAvailable) {
            stateView.showError();
            return;
        }
        if (showLoadingState) {
            stateView.showLoading();
        }
        RequestParam requestParam = new RequestParam();
        JsonResponseCallback<NetResultData<NavigationOutBean>> callback = new JsonResponseCallback<NetResultData<NavigationOutBean>>(getContext(), false, new Class[]{List.class}) {
            @Override
            public void onSuccess(NetResultData<NavigationOutBean> outBean) {
                stateView.showContent();
                if (outBean.isSuccess() && outBean.data != null) {
                    // navigations is assigned before the emptiness check, so a null or empty list
                    // replaces the earlier one while the old buttons stay. onCheckedChanged checks
                    // for null before using it.
                    navigations = outBean.data.getNavigation();
                    if (navigations != null && navigations.size() > 0) {
                        buildTabs();
                        // forceRecreate skips the same-index guard, so the checked category is shown
                        // even when selectedIndex already matches it from an earlier load.
                        showCategory(getValidIndex(navigations.size()), true);
                    }
                } else {
                    outBean.showError(getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request shows the error view. Retry then goes through onClick.
                stateView.showError();
            }
        };
        ProductModel.getInstance().requestProductF(requestParam, callback);
    }

    /**
     * 更新分类的tab标签
     */
    public final void buildTabs() {
        // Removes the old buttons before adding new ones, so a reload never duplicates tabs.
        // clearCheck resets the checked id to -1.
        if (null != radioGroup) {
            radioGroup.removeAllViews();
            radioGroup.clearCheck();
        }
        int size = navigations.size();
        if (size <= 0) {
            return;
        }
        AppCompatRadioButton rb;
        // Each button gets the id i, which onCheckedChanged uses directly as the index into
        // navigations. A width of -1 is MATCH_PARENT, and the height is 48dp.
        for (int i = 0; i < size; i++) {
            rb = (AppCompatRadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_category_listview, null);
            rb.setLayoutParams(new RadioGroup.LayoutParams(-1, ResourceUtils.getDimen(R.dimen.dp_48)));
            rb.setId(i);
            rb.setText(navigations.get(i).getNavName());
            radioGroup.addView(rb);
            // Reports each tab name through sendLoginEvent with the first flag false.
            // onCheckedChanged makes the same call with true when a tab is checked.
            AnalyticsEvents.sendLoginEvent(false, null,
                    null, null, 0, 1,navigations.get(i).getNavName());
        }
        // Checks the kept index or falls back to the first tab. For example, with selectedIndex 5
        // and 3 tabs, getValidIndex gives 0. The check reaches onCheckedChanged only if the
        // listener is already set.
        radioGroup.check(getValidIndex(size));
    }

    /**
     * 根据位置显示分类对应的fragment
     *
     * @param index 分类位置
     */
    public final void showCategory(int index, boolean forceRecreate) {
        // Without forceRecreate, the method returns early when the index is already shown or the
        // fragment has no activity. navigations.get throws for an index outside the list, so
        // callers pass button ids or getValidIndex results.
        if (!forceRecreate && (selectedIndex == index || getActivity() == null)) return;
        selectedIndex = index;
        currentNavigation = navigations.get(selectedIndex);
        // The tag is per index, for example POSITION_2, so each category keeps one child fragment
        // that is reused on later visits.
        final String tag = "POSITION_" + index;

        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        Bundle data = new Bundle();
        // Whether new or found by tag, the fragment gets the current title and id as arguments;
        // CategoryRightFragment reads them in onViewCreated.
        if (fragment == null) {
            fragment = new CategoryRightFragment();
        }
        data.putString(CategoryRightFragment.EXTRA_TITLE, currentNavigation.getNavName());
        data.putString(CategoryRightFragment.EXTRA_RECOMMAND_ID, currentNavigation.getNavId());
        fragment.setArguments(data);

        List<Fragment> fragments = manager.getFragments();
        FragmentTransaction ft = manager.beginTransaction();
        // Hides every other child fragment so only the chosen category is visible. The hidden ones
        // stay added and keep their views.
        for (Fragment fragmentItem : fragments) {
            if (!tag.equals(fragmentItem.getTag())) {
                ft.hide(fragmentItem);
            }
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_category, fragment, tag);
        }
        ft.show(fragment);
        // Commits synchronously, so the fragment is added before setCategory below runs. Allowing
        // state loss lets the commit run after onSaveInstanceState without throwing.
        ft.commitNowAllowingStateLoss();

        if (fragment instanceof CategoryRightFragment) {
            CategoryRightFragment fragmentRight = (CategoryRightFragment) fragment;
            // Passes the children along. setCategory rebuilds the list at once only when the child
            // is added and its adapter exists.
            fragmentRight.setCategory(currentNavigation.getNavId(), currentNavigation.getNavName(), currentNavigation.getNavChilds());
        }
        String categoryName = currentNavigation.getNavName();
        // Promotion attribute for the first-level pick: a category named Shoes gives
        // impression_Category1_Shoes.
        String impressionAttr  = "impression_Category1_"+ categoryName;
        EcommerceTracker.getInstance().trackPromotionClick(getContext(), categoryName, impressionAttr ,
                "first_Category", "1");

        postEvent(new CategoryId(currentNavigation.getNavId()));
    }

    /**
     * Falls back to 0 when nothing is selected or the kept index no longer fits. For example, with
     * totalCount 3, selectedIndex 4 gives 0 and selectedIndex 2 gives 2.
     */
    public final int getValidIndex(int totalCount) {
        return (selectedIndex > -1 && selectedIndex < totalCount) ? selectedIndex : 0;
    }


    public void openSearch(){
        // Uses the shown category's id. Before any category is shown, currentNavigation is null;
        // the exception is caught here and printed, and no search opens.
        try {
            SearchActivity.start(context, currentNavigation.getNavId(), "homepage");
            Promotion promotion = new Promotion();
            promotion.setId("impression_search")
                    .setName("impression_search")
                    .setCreative("impression_search")
                    .setPosition("");
            EcommerceTracker.getInstance().sendPromotionClick(context, promotion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseListAdapter adapter, View itemView, int position) {
        try {
            // The item position serves as the category index without forcing, so tapping the shown
            // category again does nothing.
            showCategory(position, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (null == context) {
            return;
        }
        if (context instanceof MessageSink) {
            this.callback = (MessageSink) context;
        }

        // Sends a screen view on every attach.
        String screenName = getResources().getString(R.string.screen_name_category);
        EcommerceTracker.getInstance().sendScreenViewWithCampaign(context, screenName, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Returns when detached, since showCategory and the tracker calls need a context.
        if (getContext()==null){
            return;
        }
        // clearCheck in buildTabs fires this listener with -1, and that case is ignored here.
        if (navigations == null || navigations.size() <= 0 || checkedId < 0) {
            return;
        }
        try {
            showCategory(checkedId, false);
            AnalyticsEvents.sendLoginEvent(true, null,
                    null, null, 0, 1,navigations.get(checkedId).getNavName());
            // Bolds only the checked button and resets the rest, so the typeface follows the check
            // state.
            for (int i = 0; i < group.getChildCount(); i++) {
                AppCompatRadioButton childAt = (AppCompatRadioButton) group.getChildAt(i);
                if (childAt.isChecked()) {
                    childAt.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    childAt.setTypeface(Typeface.DEFAULT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.errorStateButton:
                // Retry updates the offline banner from current connectivity and reloads with the
                // loading view.
                errorView.setVisibility(NetworkUtils.isNetworkAvailable() ? View.GONE: View.VISIBLE);
                loadNavigation(true);
                break;
            case R.id.tv_net_work_interruption:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }
        // onViewCreated reads this key back, so the same category is chosen again after
        // recreation, subject to getValidIndex.
        outState.putInt("CURRENT_SHOW_FRAGMENT_TAG", selectedIndex);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before loadNavigation, so getValidIndex picks the saved category.
            selectedIndex = savedInstanceState.getInt("CURRENT_SHOW_FRAGMENT_TAG");
        }
        // Passes the categories title resource to the host only while this fragment is the visible
        // one.
        if (null != callback && getUserVisibleHint()) {
            callback.setProgress(R.string.text_menu_categories);
        }

        radioGroup = (RadioGroup) findViewByIdSafe(R.id.rg_category);
        errorView = findViewByIdSafe(R.id.tv_net_work_interruption);

        // The offline banner shows at once when there is no network; loadNavigation then also
        // shows the error state.
        errorView.setVisibility(NetworkUtils.isNetworkAvailable() ? View.GONE : View.VISIBLE);
        errorView.setOnClickListener(this);
        findViewByIdSafe(R.id.errorStateButton).setOnClickListener(this);
        findViewByIdSafe(R.id.tv_search).setOnClickListener(view1 -> onSearchClick(view1));
        try {
            loadNavigation(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the load starts; checks made before this line do not reach onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /** A child list of the first categories has them: the page shows its content. */
    public void onFirstCategoriesLoaded(com.ralravo.bean.response.product.FirstCategoryResponse response) {
        stateView.showContent();
    }
}
