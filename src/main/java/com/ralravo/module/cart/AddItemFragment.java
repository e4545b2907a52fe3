/*
 * Shows a screen of goods the user can add, split into price-range tabs, with a footer whose text
 * and button depend on a mode read from the host activity's intent. Manzeng mode applies when
 * "manzeng_id" is set, back-to-cart mode when "interval_id" is set, and a normal shipping mode
 * otherwise. onViewCreated reads the extras and calls loadPrices, which requests either the
 * interval or the manzeng endpoint; both answers pass through dispatchResult and
 * handleShippingResult into bindShipping. bindShipping redraws the footer on every load but builds
 * the tab pages only once, from the first non-empty priceConfig, giving each page its price key
 * and ids. The footer button finishes the host activity with a result its caller reads.
 */
package com.ralravo.module.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralravo.bean.cart.CartShippingBean;
import com.ralravo.bean.cart.ManzengConfig;
import com.ralravo.kt_cart.bean.ExchangeMsgBean;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.widget.DMultiStateView;
import com.fz.okhttp.params.OkRequestParams;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import app.service.api.ApiClient;

import display.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.MessageEvent;

/**
 * @description: 添加商品
 */

public class AddItemFragment extends YSBaseFragment {

    public TextView describeView;
    public ConstraintLayout totalLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public CurrencyTextView totalPriceView;
    public TabLayout tabLayout;
    public String manzengId;
    /**
     * Stays null until the first response with a non-empty priceConfig; once set, it stops
     * bindShipping from rebuilding the tabs on later reloads.
     */
    public List<CartShippingBean.priceArea> priceAreas;
    public TextView toCartButton;
    /**
     * Non-blank interval_id sets backToCart and is passed on to every tab page.
     */
    public String intervalId;
    /**
     * True when the intent carries a non-blank manzeng_id; bindShipping and onToCartClick check it
     * before backToCart, so it wins when both ids are present.
     */
    public boolean manzengMode;
    /**
     * Decides which endpoint loadPrices uses, even when manzengMode is also true.
     */
    public boolean backToCart = false;

    /**
     * One page fragment per price area, in priceConfig order; TabPagerAdapter keeps this same list
     * instead of a copy.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_items;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public boolean needsEventBus() {
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * A MessageEvent with code 3 reloads the totals; once priceAreas is set, only the footer is
     * redrawn, not the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull MessageEvent messageEvent) {
        if (messageEvent.code == 3) {
            loadPrices();
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) findViewByIdSafe(R.id.tab_layout);
        viewPager = (ViewPager) findViewByIdSafe(R.id.view_pager);
        totalPriceView = (CurrencyTextView) findViewByIdSafe(R.id.tv_total_price);
        describeView = (TextView) findViewByIdSafe(R.id.tv_describe);
        toCartButton = (TextView) findViewByIdSafe(R.id.tv_to_cart);
        totalLayout = (ConstraintLayout) findViewByIdSafe(R.id.rl_total);
        toCartButton.setOnClickListener(this::onToCartClick);
        // The loading view stays until handleShippingResult shows content or showLoadError shows
        // the error view.
        stateView.showLoadingView();
        manzengId = hostActivity.getIntent().getStringExtra("manzeng_id");
        intervalId = hostActivity.getIntent().getStringExtra("interval_id");
        manzengMode = NumberUtils.isNotBlank(manzengId);
        backToCart = NumberUtils.isNotBlank(intervalId);
        loadPrices();
    }

    /**
     * In manzeng mode the button tag, an Integer type set by bindManzengFooter, is returned as
     * manzeng_type; a tag of any other kind sends no result intent. In back-to-cart mode the tag
     * is the Boolean set by bindExchangeFooter. The host activity finishes in every mode.
     */
    private void onToCartClick(View v) {
        if (manzengMode) {
            if (v.getTag() instanceof Integer) {
                int type = (int) v.getTag();
                hostActivity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("manzeng_type", type));
            }
        } else if (backToCart) {
            finishWithBackToCart((Boolean) v.getTag());
        }
        hostActivity.finish();
    }

    /**
     * Returns RESULT_CANCELED with is_back_to_cart, which is true when the exchange message
     * reported an addNumber above zero.
     */
    public final void finishWithBackToCart(boolean backToCart) {
        hostActivity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("is_back_to_cart", backToCart));
        hostActivity.finish();
    }

    /**
     * Interval mode asks for interval goods; every other case uses the manzeng endpoint, with type
     * 1 only in manzeng mode.
     */
    public final void loadPrices() {
        if (backToCart) {
            loadIntervalPrices();
        } else {
            loadManzengPrices();
        }
    }

    /**
     * Always asks for priceKey "0". The result arrives on the main thread, bound to this
     * fragment's lifecycle, and success goes through dispatchResult.
     */
    public final void loadManzengPrices() {
        OkRequestParams params = new RequestParam();
        params.put("priceKey", "0");
        params.put("type", manzengMode ? 1 : 0);
        params.put("manzengId", manzengId);
        ApiClient.getSearchService().getManzengGoods(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new JsonResponseCallback<NetResultData<CartShippingBean>>(context, false) {
                    @Override
                    public void onSuccess(NetResultData<CartShippingBean> result) {
                        dispatchResult(AddItemFragment.this, result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddItemFragment.this.showLoadError();
                    }
                });
    }

    /**
     * Same flow as loadManzengPrices, but keyed by intervalId and posted to the interval endpoint.
     */
    public final void loadIntervalPrices() {
        OkRequestParams params = new RequestParam();
        params.put("priceKey", "0");
        params.put("intervalId", intervalId);
        ApiClient.getSearchService().getIntervalGoods(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new JsonResponseCallback<NetResultData<CartShippingBean>>(context, false) {
                    @Override
                    public void onSuccess(NetResultData<CartShippingBean> result) {
                        dispatchResult(AddItemFragment.this, result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddItemFragment.this.showLoadError();
                    }
                });
    }

    /**
     * An unsuccessful response or a null payload shows the error view. Otherwise the content view
     * is shown before binding, and stateView is null-checked first.
     */
    public final void handleShippingResult(NetResultData<CartShippingBean> result) {
        if (!result.isSuccess() || result.data == null) {
            showLoadError();
            return;
        }
        DMultiStateView stateView = this.stateView;
        if (stateView != null) {
            stateView.showContentView();
        }
        bindShipping(result.data);
    }

    public void showLoadError() {
        DMultiStateView stateView = this.stateView;
        if (stateView != null) {
            stateView.showErrorView();
        }
    }

    /**
     * Picks the footer by mode, then builds tabs only for the first response that carries price
     * areas. Later calls return early at the priceAreas check, so fragments never receives
     * duplicate pages.
     */
    public void bindShipping(@NonNull CartShippingBean bean) {
        toCartButton.setVisibility(View.VISIBLE);
        if (manzengMode) {
            bindManzengFooter(bean);
        } else if (backToCart) {
            bindExchangeFooter(bean);
        } else {
            bindNormalFooter(bean);
        }
        if (priceAreas != null) {
            return;
        }
        if (bean.priceConfig == null || bean.priceConfig.size() <= 0) {
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        priceAreas = bean.priceConfig;
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(priceAreas.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE); // 3个以上可滑动
        final int size = priceAreas.size();
        // Stays -1 when no area has isSelect equal to 1.
        int selectIndex = -1;
        for (int i = 0; i < size; i++) {
            final CartShippingBean.priceArea area = priceAreas.get(i);
            // The lower bound keeps decimals and the upper bound drops them; both are rounded up
            // by ExchangeRateManager.
            String min = formatPrice(area.min, true);
            String max = formatPrice(area.max, false);
            String channel_title = min + "-" + max;
            String channel_id = area.priceKey + "";
            if (area.isSelect == 1) {
                selectIndex = i;
            }
            final Fragment fragment = new AddItemProductsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CHANNEL_ID", channel_id);
            bundle.putString("CHANNEL_TITLE", channel_title);
            bundle.putString("manzeng_id", manzengId);
            bundle.putString("interval_id", intervalId);
            // new BigDecimal(double) followed by intValue truncates toward zero, so a max of 49.99
            // becomes "49".
            BigDecimal b2 = new BigDecimal(area.max);
            bundle.putString("END_PRICE_FLAG", String.valueOf(b2.intValue()));
            bundle.putBoolean("DEFAULT_SELECT", area.isSelect == 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectIndex);
    }

    public final String formatPrice(double price, boolean keepDecimals) {
        return ExchangeRateManager.getInstance().formatAmountOptionalSign(price, keepDecimals, RoundingMode.UP);
    }

    /**
     * Shows the formatted total, then chooses the shipping line from shippingFee; a missing
     * shippingFee object means free shipping in green.
     */
    public final void bindNormalFooter(CartShippingBean bean) {
        totalPriceView.setVisibility(View.VISIBLE);
        final String totalPrice = formatPrice(bean.totalPrice, true);
        totalPriceView.setText(Html.fromHtml(getResources().getString(R.string.text_total_color, totalPrice)));
        final CartShippingBean.ShippingFee shippingFee = bean.shippingFee;
        if (shippingFee == null) {
            describeView.setTextColor(ResourceUtils.getColor(R.color.color_0e9d57));
            describeView.setText(R.string.text_enjoy_free_shipping);
            return;
        }
        // With empty tips, addPrice above zero shows extra_shipping with that amount in dark text,
        // and zero or less shows free shipping. Non-empty tips are filled and rendered as HTML
        // when either fee is positive, otherwise shown as plain green text.
        String shippingTips = shippingFee.shippingTips;
        if (TextUtils.isEmpty(shippingTips)) {
            if (shippingFee.addPrice > 0) {
                String addPrice = formatPrice(shippingFee.addPrice, true);
                describeView.setTextColor(ResourceUtils.getColor(R.color.color_2a2a2a));
                describeView.setText(Html.fromHtml(getString(R.string.extra_shipping, addPrice)));
            } else {
                describeView.setTextColor(ResourceUtils.getColor(R.color.color_0e9d57));
                describeView.setText(R.string.text_enjoy_free_shipping);
            }
        } else if (shippingFee.addPrice > 0 || shippingFee.shippingFee > 0) {
            // Placeholders in the tips are filled from the shippingFee object's fields before the
            // HTML is parsed.
            String tips = TextFormatUtils.replacePlaceholdersWithFields(shippingTips, shippingFee, true);
            describeView.setTextColor(ResourceUtils.getColor(R.color.color_2a2a2a));
            describeView.setText(Html.fromHtml(tips));
        } else {
            describeView.setTextColor(ResourceUtils.getColor(R.color.color_0e9d57));
            describeView.setText(shippingTips);
        }
    }

    /**
     * Hides the separate total view and shows the total inside describeView instead. The footer
     * gets 12dp side padding and 6dp top and bottom padding. A null manzengConfig leaves the
     * button text and tag as they were.
     */
    public final void bindManzengFooter(CartShippingBean bean) {
        totalPriceView.setVisibility(View.GONE);
        int tbPadding = DisplayUtils.dp2px(hostActivity, 6);
        int rlPadding = DisplayUtils.dp2px(hostActivity, 12);
        totalLayout.setPadding(rlPadding, tbPadding, rlPadding, tbPadding);
        final ManzengConfig manzengConfig = bean.manzengConfig;
        if (manzengConfig == null) {
            return;
        }
        int toCartText = 0;
        String totalAmount = ExchangeRateManager.getInstance().formatAmountOptionalSign(bean.totalPrice, true, RoundingMode.UP);
        // Types 0 and 3 label the button back to cart, 1 pick and 2 repick. ManzengActivity
        // finishes itself when type 0 or 3 comes back as manzeng_type.
        switch (manzengConfig.type) {
            case 0:
                toCartText = R.string.text_back_to_cart;
                break;
            case 1:
                toCartText = R.string.text_pick;
                break;
            case 2:
                toCartText = R.string.text_repick;
                break;
            case 3:
                toCartText = R.string.text_back_to_cart;
                break;
        }
        describeView.setText(Html.fromHtml(getString(R.string.text_total_color, totalAmount)));
        toCartButton.setText(toCartText);
        // onToCartClick reads this Integer tag and returns it as manzeng_type.
        toCartButton.setTag(manzengConfig.type);
    }

    /**
     * The button reads back to cart when addNumber is above zero and goods exchange otherwise. Its
     * Boolean tag becomes is_back_to_cart on click.
     */
    public final void bindExchangeFooter(CartShippingBean bean) {
        final ExchangeMsgBean msgArr = bean.msgArr;
        boolean hasAddNumber = msgArr != null && msgArr.getAddNumber() > 0;
        toCartButton.setText(hasAddNumber ? R.string.text_back_to_cart : R.string.text_goods_exchange);
        toCartButton.setTag(hasAddNumber);
        final String totalPrice = formatPrice(bean.totalPrice, true);
        totalPriceView.setVisibility(View.VISIBLE);
        totalPriceView.setText(Html.fromHtml(getResources().getString(R.string.text_total_color, totalPrice)));
        String addMsg = "";
        if (msgArr != null) {
            addMsg = msgArr.getAddMsg();
            // With markingStyle 2, every #addNumber in the message becomes a red span holding
            // addNumber cast to int. For example, an addNumber of 2 turns "add #addNumber more"
            // into "add <span ...>2</span> more".
            if (bean.msgArr.getMarkingStyle() == 2 && addMsg != null && addMsg.contains("#addNumber")) {
                String addNumber = "<span style=\"color: #ff4545;\">" + (int) bean.msgArr.getAddNumber() + "</span>";
                addMsg = addMsg.replace("#addNumber", addNumber);
            }
        }
        // A blank message hides describeView instead of leaving an empty line.
        if (NumberUtils.isBlank(addMsg)) {
            describeView.setVisibility(View.GONE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(Html.fromHtml(addMsg));
        }
    }

    /**
     * Static forwarder that both request callbacks use, so they share one handling path.
     */
    public static void dispatchResult(AddItemFragment fragment, NetResultData<CartShippingBean> result) {
        fragment.handleShippingResult(result);
    }

    /**
     * Pages come from the shared fragments list rather than being created on demand, so getItem
     * returns the same instance for a position each time.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<Fragment> fragments;
        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab text is the CHANNEL_TITLE argument, the price range built in bindShipping; a
            // page without arguments gets an empty title.
            return getItem(position) == null || getItem(position).getArguments() == null ? "" : getItem(position).getArguments().getString("CHANNEL_TITLE");
        }
    }
}
