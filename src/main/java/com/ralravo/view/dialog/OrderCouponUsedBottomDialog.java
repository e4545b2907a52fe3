/*
 * Shows, in a bottom sheet, a coupon used on an order together with paged images of the goods it
 * applied to. The caller sets a CouponUsedInfo through setCouponInfo before the views exist.
 * initViews first fills the coupon texts. It then builds a ViewPager whose pages each hold up to
 * goodsPerPage images, with a row of dots that follows the selected page. The image size is
 * computed once from the screen width and cached in goodsWidth and goodsHeight. The arrow view
 * dismisses the sheet.
 */
package com.ralravo.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.bean.order.CouponUsedInfo;
import app.util2.DensityUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderCouponUsedBottomDialog extends BaseBottomSheetDialogFragment {
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_coupon_expiry_date)
    TextView tvCouponExpiryDate;
    @BindView(R.id.tv_use_tips)
    TextView tvUseTips;
    @BindView(R.id.tv_use_limit)
    TextView tvUseLimit;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;
    @BindView(R.id.ll_dots)
    LinearLayout llDots;

    public CouponUsedInfo couponInfo;
    public List<CouponUsedInfo.CheckoutGoods> goodsList;
    /**
     * Set by the view binding from the _8sdp dimension. It is used as each image's start margin
     * and in the width calculation.
     */
    @BindDimen(R.dimen._8sdp)
    int goodsMargin;
    @BindDimen(R.dimen._8sdp)
    int goodsPadingTop;
    /**
     * Zero until the first image is added, then cached for every page.
     */
    public int goodsWidth;
    public int goodsHeight;
    /**
     * Placed after each all_value entry; bindCoupon then cuts off the final character.
     */
    public String separator = "/";
    /**
     * Sets the number of images per page and the divisor in the image width calculation.
     */
    public int goodsPerPage = 4;


    @Override
    public int getLayoutResId() {
        return R.layout.order_detail_coupon_used;
    }

    @Override
    public int getSheetHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initViews(View view) {
        bindCoupon();
        bindGoodsPager();
    }

    public void setCouponInfo(CouponUsedInfo bean) {
        couponInfo = bean;
    }

    public final void bindCoupon() {
        if (couponInfo == null) {
            return;
        }
        CouponUsedInfo.CheckoutCoupon coupon = couponInfo.coupon;
        if (coupon == null) {
            return;
        }
        // The coupon's value, limit and joined all_value strings are all rendered as HTML.
        tvCouponTitle.setText(Html.fromHtml(coupon.value));

        tvCouponExpiryDate.setText(getString(R.string.checkout_coupon_expiry, coupon.expire));

        tvUseLimit.setText(Html.fromHtml(coupon.limit));
        if (ListUtils.isNotEmpty(coupon.all_value)) {
            StringBuilder valueBuffer = new StringBuilder();
            for (String s : coupon.all_value) {
                valueBuffer.append(s).append(separator);
            }
            // Each entry gets the separator appended and the final character is dropped, so
            // ["a","b"] becomes "a/b". This works only while separator is one character long. An
            // empty all_value leaves tvUseTips untouched.
            tvUseTips.setText(Html.fromHtml(valueBuffer.substring(0,valueBuffer.toString().length()-1)));
        }

    }

    public final void bindGoodsPager() {
        if (couponInfo == null) {
            return;
        }
        if (ListUtils.isEmpty(couponInfo.goods_list)) {
            return;
        }
        goodsList = couponInfo.goods_list;
        // pageTotal holds the remainder and remain the quotient, and a nonzero remainder adds one
        // partial page. For example, 9 goods at 4 per page give remain 2, pageTotal 1 and
        // realTotal 3.
        int pageTotal = goodsList.size() % goodsPerPage;
        int remain = goodsList.size() / goodsPerPage;
        int realTotal = pageTotal == 0 ? remain : remain + 1;
        List<View> pagerList = new ArrayList<>();

        for (int i = 0; i < realTotal; i++) {
            // Every page view is built up front and kept in the adapter's list.
            pagerList.add(createPage(i));
        }
        vpGoods.setAdapter(new GoodsPagerAdapter(pagerList));
        vpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot row in step with swipes.
                updateDotSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setupDots hides the dot row when there is only one page.
        setupDots(pagerList.size());
    }

    /**
     * Serves the prebuilt page views. isViewFromObject compares identity because instantiateItem
     * returns the page view itself as its key.
     */
    public class GoodsPagerAdapter extends PagerAdapter {
        public List<View> pages;

        public GoodsPagerAdapter(List<View> dataSet) {
            pages = dataSet;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view to the container. destroyItem removes it again, so the same
            // view can be re-added later without already having a parent.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    public final View createPage(int position) {
        Context context = getContext();
        LinearLayout rootChild = new LinearLayout(context);
        rootChild.setOrientation(LinearLayout.HORIZONTAL);
        // The first page is centred horizontally, and later pages are start-aligned.
        rootChild.setGravity(position == 0 ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        rootChild.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootChild.setPadding(0, goodsPadingTop, 0, 0);

        // A page covers indices from goodsPerPage×position up to the next page's start, clipped to
        // the list size. With 9 goods, page 2 covers 8 to 12, cut to 9, so it shows only index 8.
        int firstPageIndex = goodsPerPage * position;
        int lastPageIndex = firstPageIndex + goodsPerPage;
        int endIndex = lastPageIndex > goodsList.size() ? goodsList.size() : lastPageIndex;
        for (int pos = firstPageIndex; pos < endIndex; pos++) {
            addGoodsImage(context,rootChild,goodsList.get(pos).goods_img);
        }
        return rootChild;
    }

    public final void addGoodsImage (Context context, ViewGroup rootView, String imageSrc) {
        // Screen width minus goodsPerPage+1 margins, divided by goodsPerPage and rounded half up
        // to two places before intValue truncates it. A 1080 px screen with 16 px margins gives
        // (1080−80)/4 = 250.
        if (goodsWidth == 0) {
            int totalWidth =  ScreenUtils.getScreenWidth()-(goodsMargin*(goodsPerPage+1));
            goodsWidth = new BigDecimal(String.valueOf(totalWidth)).divide(new BigDecimal(String.valueOf(goodsPerPage)),2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        if (goodsHeight == 0) {
            // Height is width × 4 / 3, so a 250 px width gives 333.33, truncated to 333.
            goodsHeight = new BigDecimal(String.valueOf(goodsWidth)).multiply(new BigDecimal("4")).divide(new BigDecimal("3"),2,BigDecimal.ROUND_HALF_UP).intValue();
        }
        RatioImageView imageView = new RatioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.loadImage(imageSrc,goodsWidth,goodsHeight);
        // The margin is applied after addView, casting the params to LinearLayout.LayoutParams,
        // the type a LinearLayout gives a child added without its own params.
        rootView.addView(imageView);
        ((LinearLayout.LayoutParams)imageView.getLayoutParams()).setMarginStart(goodsMargin);
    }


    public final void setupDots(int total) {
        // With zero or one page the row is hidden and its children are left as they were.
        llDots.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        if (total > 1) {
            // Old dots are cleared so repeated binding does not stack them. The first dot is then
            // selected to match the pager's starting page.
            llDots.removeAllViews();
            for (int i = 0; i < total; i++) {
                View view = View.inflate(getContext(), R.layout.item_dot, null);
                llDots.addView(view);
            }
            updateDotSelection(0);
        }
    }

    /**
     * The selected dot is 4 dp square and the others 3 dp. The cast expects view_dot in item_dot
     * to sit inside a ConstraintLayout.
     */
    public final void updateDotSelection(int position) {
        for (int i = 0; i < llDots.getChildCount(); i++) {
            View child = llDots.getChildAt(i);
            View dotView = child.findViewById(R.id.view_dot);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dotView.getLayoutParams();
            if (i == position) {
                dotView.setSelected(true);
                params.width = DensityUtils.dpToPx(4);
                params.height = DensityUtils.dpToPx(4);
            } else {
                dotView.setSelected(false);
                params.width = DensityUtils.dpToPx(3);
                params.height = DensityUtils.dpToPx(3);
            }
            dotView.setLayoutParams(params);
        }
    }

    @OnClick({R.id.iv_arrow})
    public void onBtnClick(View v) {
        // Only iv_arrow is routed here, through the view binding's debounced listener.
        switch (v.getId()) {
            case R.id.iv_arrow:
                dismiss();
                break;
        }
    }

}
