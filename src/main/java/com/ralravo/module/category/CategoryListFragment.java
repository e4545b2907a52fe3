/*
 * Shows the category screen: a vertical radio-button tab list on the left and one child
 * CategoryRightFragment per selected tab. loadNavigation fetches the navigation list, and then
 * buildTabs creates one button per entry, using the list index as the button id. Checking a button
 * calls showCategory. showCategory hides the other child fragments, adds or reuses the child
 * tagged with that position, and fills its arguments from the NavigationBean. selectedIndex
 * records the shown tab, is used to skip repeat selections, and is saved and restored across
 * instance state.
 */
package com.ralravo.module.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import androidx.fragment.app.FragmentTransaction;

import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import app.core.analytics.tracker.EventTracker;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import app.base.ui.main.listener.MenuCallback;
import analytics.AnalyticsEvents;
import analytics.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends YSBaseFragment implements BaseQuickAdapter.OnItemClickListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    /**
     * -1 means no tab has been shown yet. It is restored in onViewCreated, and clampSelection maps
     * out-of-range values to tab 0.
     */
    public int selectedIndex = -1;  // 当前显示的位置
    /**
     * Set only when the host context implements MenuCallback. Otherwise it stays null and the
     * screen title is not set.
     */
    public MenuCallback listener;
    /**
     * Replaced wholesale by each successful load. Tab ids and showCategory positions index into
     * it.
     */
    public List<NavigationBean> navigationList = new ArrayList<>();

    public RadioGroup radioGroup;
    public View errorView;

    @Override
    public int getLayoutId() {
        return R.layout.category_list_fragment;
    }

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    /**
     * Logs a screen view to both trackers each time the fragment is attached to a context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context == null) return;
        if (context instanceof MenuCallback) {
            listener = (MenuCallback) context;
        }
        EventTracker.EventBuilder builder = EventTracker.screenEvent(context);
        builder.setScreenName(ResourceUtils.getString(R.string.screen_name_category));
        builder.setScreenClass(ResourceUtils.getString(R.string.screen_name_category));
        builder.logScreenView();
        EcommerceTracker.getInstance().sendScreenViewWithCampaign(context, getResources().getString(R.string.screen_name_category), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When offline, shows the error state and returns without making a request. showProgress only
     * controls whether the loading state is shown first.
     */
    public final void loadNavigation(boolean showProgress) {
        //进入页面，判断是否有网络
        if (!NetworkUtils.isConnected(true)) {
            stateView.showError();
            return;
        }

        if (showProgress) {
            stateView.showLoading();
        }

        RequestParam requestParam = new RequestParam();

        ProductModel.getInstance().requestProductF(requestParam, new JsonResponseCallback<NetResultData<NavigationOutBean>>(getContext(), false, List.class) {
            @Override
            public void onSuccess(NetResultData<NavigationOutBean> data) {
                stateView.showContent();
                // Tabs are rebuilt only for a successful, non-null, non-empty navigation list. A
                // failed result shows its own error, and an empty list leaves the old tabs in
                // place.
                if (data.isSuccess() && data.data != null) {
                    navigationList = data.data.getNavigation();
                    if (navigationList != null && navigationList.size() > 0) {
                        buildTabs();
                        // If radioGroup.check in buildTabs has already fired onCheckedChanged,
                        // selectedIndex equals this position and the call returns at once.
                        // Otherwise this is what shows the first category.
                        showCategory(clampSelection(navigationList.size()));
                    }
                } else {
                    data.showError(getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stateView.showError();
            }
        });

    }

    /**
     * Removes the old buttons and clears the check before rebuilding. The clearCheck call reaches
     * onCheckedChanged with -1, which it ignores.
     */
    public final void buildTabs() {
        if (radioGroup != null) {
            radioGroup.removeAllViews();
            radioGroup.clearCheck();
        }
        int tabSize = navigationList.size();
        if (tabSize <= 0) {
            return;
        }
        for (int i = 0; i < tabSize; i++) {
            AppCompatRadioButton radioButton = (AppCompatRadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_category_listview, null);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ResourceUtils.getDimen(R.dimen.dp_48)));
            // The button id equals its list index, so a checkedId of 2 means
            // navigationList.get(2).
            radioButton.setId(i);
            radioButton.setText(navigationList.get(i).getNavName());
            radioGroup.addView(radioButton);
            // Reports each tab name with the first flag false. onCheckedChanged sends the same
            // event with true when a tab is picked.
            AnalyticsEvents.sendLoginEvent(false, null, null, null, 0, 1, navigationList.get(i).getNavName());
        }
        int selectPosition = clampSelection(tabSize);
        // Checking fires onCheckedChanged if the listener is attached yet, which then shows that
        // category.
        radioGroup.check(selectPosition);
    }

    /**
     * Does nothing when the position is already shown or the fragment has no activity. Otherwise
     * selectedIndex is updated before any other work.
     */
    public final void showCategory(int position) {
        if (selectedIndex == position || getActivity() == null) {
            return;
        }
        selectedIndex = position;
        NavigationBean item = navigationList.get(position);
        // Child fragments are keyed by position, for example "POSITION_2", so choosing the same
        // tab again finds and reuses that fragment.
        String showingFragmentTag = "POSITION_" + position;
        FragmentManager fm = getChildFragmentManager();
        Fragment current = fm.findFragmentByTag(showingFragmentTag);
        Bundle args = new Bundle();
        // When fm.findFragmentByTag finds nothing under this tag, a new child is created; otherwise the existing
        // one is reused.
        if (current == null) {
            current = new CategoryRightFragment();
        }
        args.putString("TITLE", item.getNavName());
        args.putString("EXTRA_RECOMMAND_ID", item.getNavId());
        // getNavChilds must return an ArrayList of Parcelable items at runtime, or this cast
        // throws.
        args.putParcelableArrayList("CATEGORY_DATA",
                (ArrayList<? extends Parcelable>) item.getNavChilds());
        // A reused child also gets a new arguments bundle each time it is shown.
        current.setArguments(args);

        List<Fragment> fragmentList = fm.getFragments();
        FragmentTransaction transaction = fm.beginTransaction();
        if (transaction != null) {
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    // Every other child of this fragment manager is hidden, whatever its
                    // container, so only the current tab stays visible.
                    if (!showingFragmentTag.equals(fragment.getTag())) {
                        //隐藏其它的界面
                        transaction.hide(fragment);
                    }
                }
            }
            if (!current.isAdded()) {
                //添加当前的界面
                transaction.add(R.id.fragment_category, current, showingFragmentTag);
                VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragment_category, current, showingFragmentTag, transaction);
            }
            transaction.show(current);
            VdsAgent.onFragmentShow(transaction, current, transaction);

            // Allows committing after state has been saved; such a transaction may be lost if the
            // state is restored later.
            transaction.commitAllowingStateLoss();
        }
        // Tracks the selection as a promotion click and a named event, both built from the
        // navigation name and id.
        String actionId = item.getNavName();
        String moduleId = "impression_Category1_" + actionId;
        EcommerceTracker.getInstance().trackPromotionClick(getContext(), actionId, moduleId, "first_Category", "1");
        EventTracker.EventBuilder builder = EventTracker.newEvent(getContext());
        builder.setItemId(item.getNavId()).setItemName(item.getNavName());
        builder.setEventName("categories_item_name");
        builder.send();

        // Broadcasts the selected navigation id in a MessageEvent with code 17.
        postEvent(new MessageEvent(item.getNavId(), 17));
    }

    /**
     * Returns selectedIndex when it is within 0..tabSize-1, otherwise 0. With 3 tabs, -1 gives 0,
     * 5 gives 0 and 1 gives 1.
     */
    public final int clampSelection(int tabSize) {
        int selectPosition = selectedIndex;
        if (selectPosition <= -1 || selectPosition >= tabSize) {
            return 0;
        }
        return selectPosition;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the shown tab under the same key that onSaveInstanceState writes.
            selectedIndex = savedInstanceState.getInt("CURRENT_SHOW_FRAGMENT_TAG");
        }
        // The screen title is set only while this fragment is visible to the user.
        if (listener != null && getUserVisibleHint()) {
            listener.setTitle(R.string.text_menu_categories);
        }

        radioGroup = (RadioGroup) findView(R.id.rg_category);

        errorView = findView(R.id.tv_net_work_interruption);
        // The network banner is visible only when the network is unavailable.
        int visibility = NetworkUtils.isAvailable() ? View.GONE : View.VISIBLE;
        errorView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(errorView, visibility);

        errorView.setOnClickListener(this);
        findView(R.id.errorStateButton).setOnClickListener(this);

        try {
            // The load is started before the checked-change listener below is attached. Tabs built
            // before that point do not fire onCheckedChanged.
            loadNavigation(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            showCategory(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the shown tab so onViewCreated can select it again.
            outState.putInt("CURRENT_SHOW_FRAGMENT_TAG", selectedIndex);
        }
    }

    /**
     * The lint suppression covers the check IDs being plain list indexes rather than resource ids.
     */
    @SuppressLint("ResourceType")
    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        if (getContext() != null) {
            // Ignores the -1 sent when the check is cleared, and any check that arrives before
            // navigation has loaded.
            if (navigationList != null && navigationList.size() > 0 && checkedId >= 0) {
                try {
                    showCategory(checkedId);
                    EventTracker.EventBuilder builder = EventTracker.newEvent(getContext());
                    // The event name ends with the selected navigation id, for example
                    // "categories_1_" followed by that id.
                    builder.setEventName("categories_1_" + navigationList.get(checkedId).getNavId());
                    builder.send();

                    AnalyticsEvents.sendLoginEvent(true, null, null, null, 0, 1, navigationList.get(checkedId).getNavName());

                    //点击变色
                    for (int i = 0; i < group.getChildCount(); i++) {
                        // Only the checked button is drawn bold; every other button is reset to
                        // the default typeface.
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
        }
    }

    /**
     * The retry button re-evaluates the network banner and reloads with progress shown. Tapping
     * the banner opens the system settings screen.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.errorStateButton:
                int visibility = NetworkUtils.isAvailable() ? View.GONE : View.VISIBLE;
                errorView.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(errorView, visibility);
                loadNavigation(true);
                break;
            case R.id.tv_net_work_interruption:
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
    }
}
