/*
 * Shows a tabbed screen of ManzengBean lists: it loads the data through CartManager, builds one
 * ManzengListFragment page per list entry in a ViewPager tied to a TabLayout, sets the host title
 * and records gift state in preferences. setupViews shows the loading state and starts
 * loadManzengData, and a successful reply goes to applyManzengBean. applyManzengBean fills
 * manzengList and ruleText before setupTabs and the pager adapter read them. The loading view is
 * cleared on completion or error, whether or not data arrived. A MessageEvent with code 3 on the
 * event bus repeats the load without showing the loading view again.
 */
package com.ralravo.module.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import analytics.MessageEvent;
import app.display.AmountFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.bean.cart.ManzengBean;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.view.dialog.CommonDialog;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManzengFragment extends YSBaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_to_cart)
    TextView tvToCart;

    /**
     * Set in onViewCreated and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Replaced on each successful reply; the pager adapter reads it by position for tab labels, so
     * it must hold one entry per page in pageFragments.
     */
    public List<ManzengBean.ManzengListBean> manzengList;
    /**
     * Read by showRuleDialog, which does nothing while it is blank or not yet loaded.
     */
    public String ruleText;
    public List<Fragment> pageFragments;

    public ManzengFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_gift;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
    }

    public final void setupViews() {
        stateView.showLoading();
        loadManzengData();
    }

    /**
     * The steps run in order inside one try block, so an exception from setupTabs or updateTitle
     * (for example a non-numeric scene) is printed and updateCartGiftState is skipped. An empty
     * list leaves the tabs as they were but still updates the gift state.
     */
    public final void applyManzengBean(ManzengBean manzengBean) {
        try {
            manzengList = manzengBean.manzengList;
            ruleText = manzengBean.rule;

            if (ListUtils.isNotEmpty(manzengList)) {
                setupTabs();
                // The title comes from the first entry's urlTitle, not from the selected entry.
                updateTitle(manzengList.get(0).urlTitle);
            }
            updateCartGiftState(manzengBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Three or fewer entries share the width in fixed mode; four or more scroll.
        tabLayout.setTabMode(manzengList.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        // Ends as the index of the last entry flagged select == 1; with no flagged entry the pager
        // stays on page 0.
        int currentPosition = 0;

        pageFragments = new ArrayList<>();
        for (int i = 0; i < manzengList.size(); i++) {
            ManzengBean.ManzengListBean manzengListBean = manzengList.get(i);
            // The page title fills the "#titleAmount" placeholder from the entry's replaceKeyMap,
            // while the tab label in getPageTitle uses "#headerAmount" and the header text.
            String title = AmountFormatter.replaceAmountPlaceholder(manzengListBean.replaceKeyMap, "#titleAmount", manzengListBean.title, true);
            // A null scene becomes 0, and only condition == 1 gives canAddCart true, which the
            // list page uses to choose between add-to-cart buttons and its header link.
            pageFragments.add(ManzengListFragment.newInstance(manzengListBean.manzeng_id, title, manzengListBean.goods_list,
                    manzengListBean.scene == null ? 0 : Integer.parseInt(manzengListBean.scene), manzengListBean.condition == 1));

            if (manzengList.get(i).select == 1) {
                currentPosition = i;
            }
        }

        // Each load builds new pages and a new adapter; the child fragment manager ties the pages
        // to this fragment's lifecycle.
        viewPager.setAdapter(new ManzengPagerAdapter(getChildFragmentManager(), pageFragments));
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count, so no page is destroyed while swiping between tabs.
        viewPager.setOffscreenPageLimit(manzengList.size());
        // Page 0 is the pager's default, so only a later page needs to be selected.
        if (currentPosition > 0) {
            viewPager.setCurrentItem(currentPosition);
        }
    }


    /**
     * Runs on first view creation and again on each code-3 event; a null or unsuccessful reply
     * leaves the current tabs unchanged.
     */
    public void loadManzengData() {
        CartManager.getInstance().fetchManzengList(new DialogNetCallback<NetResultData<ManzengBean>>(hostActivity, false) {
            @Override
            public void onNext(NetResultData<ManzengBean> netResultData) {
                if (netResultData != null && netResultData.isSuccess()) {
                    applyManzengBean(netResultData.data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Completion and error both switch to content, so the loading state from
                // setupViews never stays on screen.
                stateView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stateView.showContent();
            }
        });
    }

    /**
     * addGift is true only when the list is non-empty and hasAddGift is 1. addGiftImg is the
     * goods_img of the first goods item with is_added == 1, scanning lists in order; result stops
     * the outer loop once one is found. Example: list A with no added item and list B with x
     * (is_added 0) then y (is_added 1) gives y's image. With an empty list both keys are written
     * as false and null, replacing earlier values.
     */
    public final void updateCartGiftState(ManzengBean manzengBean) {
        boolean addGift = false;
        String addGiftImg = null;

        List<ManzengBean.ManzengListBean> manzengList = manzengBean.manzengList;
        if (ListUtils.isNotEmpty(manzengList)) {
            addGift = manzengBean.hasAddGift == 1;

            boolean result = true;
            for (ManzengBean.ManzengListBean manzengListBean : manzengList) {
                if (!result) {
                    break;
                }

                if (ListUtils.isNotEmpty(manzengListBean.goods_list)) {
                    for (ManzengBean.ManzengGoodsBean manzengGoodsBean : manzengListBean.goods_list) {
                        if (manzengGoodsBean.is_added == 1) {
                            addGiftImg = manzengGoodsBean.goods_img;
                            result = false;
                            break;
                        }
                    }
                }
            }
        }

        PreferenceUtils.putBoolean("is_cart_add_gift", addGift);
        PreferenceUtils.putString("is_cart_add_gift_img", addGiftImg);
    }

    @OnClick(R.id.left_btn)
    public void onBack() {
        finishActivity();
    }

    /**
     * Passes false to setBackCancelable and a null listener to the OK button.
     */
    public void showRuleDialog() {
        if (NumberUtils.isBlank(ruleText)) {
            return;
        }


        CommonDialog dialog = new CommonDialog();
        dialog.setTitle(R.string.text_rule)
                .setMessage(ruleText)
                .setBackCancelable(false)
                .setConfirmButton(R.string.text_ok, null);

        dialog.show(getFragmentManager(), "rule");
    }

    /**
     * Ignored for a blank title or when the host is any activity other than ManzengActivity.
     */
    public final void updateTitle(String title) {
        if (!NumberUtils.isBlank(title) && hostActivity instanceof ManzengActivity) {
            ((ManzengActivity) hostActivity).setTitleText(title);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if the view was never created, and unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Pages come from the list built in setupTabs, but tab labels come from the outer manzengList,
     * so both must be filled together.
     */
    public class ManzengPagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> pages;

        public ManzengPagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE: pages are always recreated
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ManzengBean.ManzengListBean manzengListBean = manzengList.get(position);
            // Unlike the page title, the label uses the header text, the "#headerAmount"
            // placeholder and a false flag.
            return AmountFormatter.replaceAmountPlaceholder(manzengListBean.replaceKeyMap, "#headerAmount", manzengListBean.header, false);
        }

        @Override
        public int getCount() {
            // A null page list is treated as zero pages.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull MessageEvent messageEvent) {
        // Only code 3 reloads; any other code is ignored.
        if (messageEvent.code == 3) {
            loadManzengData();
        }
    }

}
