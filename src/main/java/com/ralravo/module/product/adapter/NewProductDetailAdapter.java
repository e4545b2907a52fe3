/*
 * Fills the sections of a product detail list. For each ProductItem it picks a bind method by the
 * item's type and casts item.data to the bean that section expects: NewProductInfo,
 * GoodsDetailBean, GoodsReviewBean, GoodsBean or a plain list. Sizes are worked out once from the
 * screen width in the constructor, then reused for the picture pager, the buyer-show strip and the
 * image grid. The pager adapter, show adapter, pager and indicator views are kept in fields across
 * binds. bindSlideShows resets and then sets the seckill and theme-image flags before
 * bindFlashGroup reads them. Clicks go to the ProductDetailListener given to setListener, and are
 * ignored while none is set.
 */
package com.ralravo.module.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.MyApplication;
import com.ralravo.adapter.product.DetailShowItemAdapter;
import com.ralravo.bean.inspire.GoodsInspireBean;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.FullActiveBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.bean.product.PrePromotionInfo;
import com.ralravo.bean.product.ProductPicture;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.enums.BannerType;
import com.ralravo.kt_beans.GoodsReviewBean;
import com.ralravo.kt_beans.ReviewListBean;
import com.ralravo.kt_beans.ReviewPreviewBean;
import com.ralravo.kt_review.adapter.GoodsReviewListAdapter;
import com.ralravo.kt_review.ui.GoodsDetailRatingItemView;
import com.ralravo.kt_review.ui.ReviewPreViewActivity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.SecondKillView;
import com.ralravo.remote.model.BtsManager;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.widget.NoticeView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.SpiderGoodsTipsLayout;
import com.ralravo.view.widget.customview.ModelInfoView;
import com.ralravo.view.widget.sku2.DLSkuLayout;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;

import lib.core.analytics.event.EventTracker;
import lib.core.base.list.item.ProductItem;
import lib.core.base.text.StringFormatter;
import com.ralravo.adapter.product.BannerPagerAdapter;
import app.image2.ImageLoader;
import lib.core.tracking.InspireTracker;
import lib.core.user.manager.CurrencyFormatter;
import lib.core.user.manager.LoginManager;
import com.ralravo.utils.ActivityNavigator;
import app.common.util.BannerNavigator;
import collections.CollectionUtils;
import app.util2.DensityUtils;
import com.ralravo.utils.NumberFormatUtils;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import lib.core.util.SharedPrefUtils;
import lib.core.util.StringBlankUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;
import lib.feature.sku.callback.SkuCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewProductDetailAdapter extends GBBaseBindAdapter<ProductItem, BaseViewHolder> {

    /**
     * Handed to every DLSkuLayout bound in bindSkuLayout, so it must be set through setSkuCallback
     * before the attribute section binds.
     */
    private SkuCallback skuCallback;
    /**
     * Used only at the moment pictureAdapter is first created, as a one-image list for the pager;
     * later binds replace it with the real pictures and never read it again.
     */
    private String fallbackImage;
    /**
     * Read by bindShowList and again inside its click handler at click time, so a list replaced
     * through setInspireList changes which review id a later tap opens.
     */
    private List<GoodsInspireBean> inspireList;
    /**
     * Remembered by bindPager so that pageChangeListener, which is shared across binds, can change
     * this pager's padding.
     */
    private ViewPager picturePager;
    /**
     * Written by both setListener and setSkuCallback, so whichever is called last decides it; it
     * starts the review preview and is passed to the review list adapter.
     */
    private Activity activity;
    private ProductDetailListener listener;

    private BannerPagerAdapter pictureAdapter;
    private DetailShowItemAdapter showAdapter;
    /**
     * Remembered by bindPager so pageChangeListener can write the "page/total" text of the
     * currently bound pager.
     */
    private TextView indicatorView;
    /**
     * Time of the last tap on the shop price, shared by all bound info items; a second tap within
     * 500 ms of it reveals the SKU line.
     */
    private long lastClickTime;
    /**
     * Reset to false by each bindSlideShows; setThemeImage sets it only when no seckill was found,
     * and bindFlashGroup reads it.
     */
    private boolean hasThemeImage;
    /**
     * Reset by each bindSlideShows and set by bindSecKill when either countdown is non-zero; while
     * true, setThemeImage leaves the theme image unset.
     */
    private boolean hasSecKill;
    private final int screenWidth;
    private final int spacing;
    private final int picturePadding;
    private final int pictureWidth;
    private final int pictureHeight;
    private final int showPadding;
    private final int showItemWidth;
    private final int showItemHeight;

    /**
     * Measures once, in pixels, so every bind reuses the same sizes; a change of screen width
     * after construction is not picked up.
     */
    public NewProductDetailAdapter(List<ProductItem> productItemList) {
        super(productItemList);
        screenWidth = ScreenUtils2.getScreenWidth();
        spacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
        picturePadding = ResourceUtils.getDimensionPixelSize(R.dimen.vp_goods_pic_padding);
        // Screen width minus the pager padding and page margin, so the current picture leaves room
        // for part of a neighbouring page.
        pictureWidth = screenWidth - ResourceUtils.getDimensionPixelSize(R.dimen.vp_goods_pic_padding) - ResourceUtils.getDimensionPixelSize(R.dimen.vp_goods_pic_margin);
        // Keeps a 270:360 width-to-height ratio with integer division; for example, a width of
        // 1000 gives 360000 / 270 = 1333.
        pictureHeight = pictureWidth * 360 / 270;

        showPadding = ResourceUtils.getDimensionPixelSize(R.dimen.goods_detail_show_padding);
        int showAllWidth = screenWidth - showPadding * 3;
        // Fits 2.7 items across the width that is left after three paddings, rounding half-up
        // (mode 4 in BigDecimal) to two places, then truncating to int. For example, width 1080
        // and padding 24 give 1008 / 2.7 = 373.
        showItemWidth = new BigDecimal(showAllWidth + "").divide(new BigDecimal((2.7) + ""), 2, 4).intValue();
        // Makes each show item 3:4 (width:height); a width of 373 gives 1492 / 3 = 497.33, which
        // truncates to 497.
        showItemHeight = new BigDecimal(showItemWidth + "").multiply(new BigDecimal("4")).divide(new BigDecimal("3"), 2, 4).intValue();
    }

    /**
     * Empties the show adapter and drops the reference, so the next bindShowList builds a fresh
     * DetailShowItemAdapter from the current inspireList.
     */
    public void releaseShowAdapter() {
        if (showAdapter != null) {
            showAdapter.setNewData(null);
            showAdapter = null;
        }
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    private int getIconSize() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dp_16);
    }

    /**
     * True only when fullActive exists and has at least one rule; an empty rule list hides the
     * notice just as a missing one does.
     */
    private boolean hasFullActive(GoodsDetailBean goodsDetailBean) {
        if (goodsDetailBean.fullActive != null && goodsDetailBean.fullActive.rules != null && goodsDetailBean.fullActive.rules.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * With a null bean the layout keeps whatever visibility it already had; otherwise it is shown
     * and bound with the shared skuCallback.
     */
    private void bindSkuLayout(DLSkuLayout skuLayout, GoodsDetailBean goodsDetailBean) {
        if (goodsDetailBean == null) return;
        skuLayout.setVisibility(View.VISIBLE);
        skuLayout.setShowSizeGuide(true);
        skuLayout.bindGoods(goodsDetailBean, goodsDetailBean.goodsId, skuCallback);
    }

    /**
     * Version "b" of the productdetail2 test hides the seckill tip, switches the new-user price
     * block to its _b views, and hides that block for logged-in users.
     */
    private boolean isProductDetailVersionB(){
        return BtsManager.getInstance().isBtsTestVersion("productdetail2", "b");
    }

    /**
     * Shows the gift line only when the message is non-empty. The "##addPrice##" placeholder is
     * replaced with addPrice and the result is rendered as HTML. A true flag passed to setGone
     * shows the views and false hides them.
     */
    private void bindManzengGift(NewProductInfo info, BaseViewHolder holder) {
        if (info != null && info.goods != null && info.goods.manzengConfig != null && !StringEmptyUtils.isEmpty(info.goods.manzengConfig.msg)) {
            String content = StringFormatter.replace(info.goods.manzengConfig.msg, "##addPrice##", info.goods.manzengConfig.addPrice);
            holder.setGone(R.id.tv_free_gift, true).
                    setGone(R.id.gift_line, true).
                    setText(R.id.tv_free_gift, Html.fromHtml(content));
        } else {
            holder.setGone(R.id.tv_free_gift, false).
                    setGone(R.id.gift_line, false);
        }
    }

    /**
     * Shows the rule notices and, from the second rule on, flips through them. The arrow appears
     * only when a url exists, and a click goes through BannerNavigator as a special banner built
     * from fullActive.
     */
    private void bindDiscountNotice(GoodsDetailBean goodsInfo, BaseViewHolder holder) {
        NoticeView noticeView = holder.getView(R.id.tv_free_discount);
        RelativeLayout rlNotice = holder.getView(R.id.rl_free_discount);
        ImageView ivNoticeArrow = holder.getView(R.id.iv_notice_arrow);

        if (hasFullActive(goodsInfo)) {
            List<FullActiveBean.RulesBean> list = goodsInfo.fullActive.rules;
            rlNotice.setVisibility(View.VISIBLE);
            ivNoticeArrow.setVisibility(StringUtils.isNotEmpty(goodsInfo.fullActive.url) ? View.VISIBLE : View.GONE);
            noticeView.setNotices(list, true);
            // A single rule is shown statically; flipping starts only when there is something to
            // flip to.
            if (list.size() > 1) {
                noticeView.startFlipping();
            }
            noticeView.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
                @Override
                public void onNoticeClick(int position, String text) {
                    if (!StringEmptyUtils.isBlank(goodsInfo.fullActive.url)) {
                        //避免goodsInfo null指针导致异常
                        try {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.setActionType(NumberFormatUtils.parseInt(goodsInfo.fullActive.actionType));
                            bannerBean.setUrl(goodsInfo.fullActive.url);
                            bannerBean.setName(goodsInfo.fullActive.name);
                            BannerNavigator.navigate(mContext, BannerType.SpecialBanner, "", 0, bannerBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            rlNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pre-promotion row only when the tips string is not blank, and sets the price with
     * RoundingMode.UP.
     */
    private void bindPrePromotion(GoodsDetailBean goodsInfo, BaseViewHolder holder) {
        if (goodsInfo == null) return;
        RelativeLayout rlPreSalePivot = holder.getView(R.id.rl_pre_promotion);
        TextView tvPreSaleDateTips = holder.getView(R.id.tv_pre_sale_date);
        CurrencyTextView tvPreSale = holder.getView(R.id.tv_pre_promotion);
        PrePromotionInfo promotionInfo = goodsInfo.futurePromoteTips;

        if (promotionInfo != null && !StringBlankUtils.isBlank(promotionInfo.futurePromoteTipsStr)) {
            final String salePrePrompt = promotionInfo.futurePromoteTipsStr;
            rlPreSalePivot.setVisibility(View.VISIBLE);
            final String start = promotionInfo.futurePromoteStart;
            final String end = promotionInfo.futurePromoteEnd;

            tvPreSale.setPrice(promotionInfo.price, RoundingMode.UP);
            // Waits 100 ms so the TextView has been laid out and getWidth gives its real width;
            // the text is then sized against that width.
            tvPreSaleDateTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextPaint paint = tvPreSaleDateTips.getPaint();
                    String date = salePrePrompt + " " + start + "-" + end;
                    float textPaint = paint.measureText(date);
                    float contentWidth;
                    // getPaddingStart and getPaddingEnd exist from API 17, so older devices fall
                    // back to left and right padding.
                    if (Build.VERSION.SDK_INT >= 17) {
                        contentWidth = tvPreSaleDateTips.getWidth() - tvPreSaleDateTips.getPaddingStart() - tvPreSaleDateTips.getPaddingEnd();
                    } else {
                        contentWidth = tvPreSaleDateTips.getWidth() - tvPreSaleDateTips.getPaddingLeft() - tvPreSaleDateTips.getPaddingRight();
                    }
                    // Breaks before the date range when one line would not fit; for example, text
                    // measuring 300 px in a 250 px content area becomes tips on the first line and
                    // "start-end" on the second.
                    if (textPaint > contentWidth) {
                        String str = salePrePrompt + "\n" + start + "-" + end;
                        tvPreSaleDateTips.setText(str);
                    } else {
                        tvPreSaleDateTips.setText(date);
                    }
                }
            }, 100);

        } else {
            rlPreSalePivot.setVisibility(View.GONE);
        }
    }

    /**
     * Only takes effect when bindSecKill has not already set hasSecKill, so a running seckill
     * always wins over the theme image in the flash group.
     */
    private void setThemeImage(GoodsDetailBean goodsInfo, RatioImageView ivTheme) {
        if (!hasSecKill && goodsInfo != null && StringEmptyUtils.isNotEmpty(goodsInfo.themeGoodsImg)) {
            hasThemeImage = true;
            ivTheme.setUrl(goodsInfo.themeGoodsImg);
        }
    }

    public void setInspireList(List<GoodsInspireBean> inspireList) {
        this.inspireList = inspireList;
    }

    /**
     * Does nothing when there are no buyer shows; the title switches between the singular and
     * plural string on a count of exactly one.
     */
    private void bindShowList(RecyclerView rvShows, TextView tvShow) {
        if (CollectionUtils.isEmpty(inspireList)) {
            return;
        }
        tvShow.setText(ResourceUtils.getString(inspireList.size() == 1 ? R.string.text_show : R.string.text_shows));
        // The show adapter is created only once. Each list gets its layout manager and item
        // decoration once, so rebinds reuse them without stacking extra offsets.
        if (showAdapter == null) {
            showAdapter = new DetailShowItemAdapter(inspireList);
            showAdapter.setImageSize(showItemWidth, showItemHeight);
        }
        if (rvShows.getLayoutManager() == null) {
            rvShows.setLayoutManager(new WrapLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        if (rvShows.getItemDecorationCount() == 0) {
            rvShows.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The first item has no left offset and every later item is pushed right by
                    // showPadding, so gaps appear only between items.
                    int padding = parent.getChildAdapterPosition(view) == 0 ? 0 : showPadding;
                    outRect.set(padding, 0, 0, 0);
                }
            });
        }
        if (showAdapter.getOnItemClickListener() == null) {
            showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The preview is given an empty goods id, the tapped show's id and position,
                    // and the whole show list converted by toPreviewList.
                    Intent intent = new Intent(activity, ReviewPreViewActivity.class);
                    intent.putExtra("goods_id", "");
                    intent.putExtra("goods_review_id", inspireList.get(position).id);
                    intent.putExtra("goods_review_pic_position", position);
                    intent.putExtra("goods_review_buyershow_list", toPreviewList(inspireList));

                    ActivityNavigator.startActivity(activity, intent, view, 0);

                    InspireTracker.trackShowClick(true, inspireList.get(position).id);
                }
            });
        }
        showAdapter.setNewData(inspireList);
        rvShows.setAdapter(showAdapter);
    }

    public void setFallbackImage(String fallbackImage) {
        this.fallbackImage = fallbackImage;
    }

    /**
     * Writes one-based "page/total", for example "1/4" on the first of four pictures.
     */
    private void updateIndicator(TextView indicator, int page, int total) {
        indicator.setText(page + "/" + total);
    }

    public void setListener(Activity activity, ProductDetailListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Any exception while reading the seckill data is printed and swallowed, leaving the flags as
     * they were, so the rest of bindSlideShows still runs.
     */
    private void bindSecKill(GoodsDetailBean goodsInfo, ConstraintLayout rlFlashGroup, SecondKillView secondKillView) {
        try {
            final GoodsDetailBean.SecongKilBean info = goodsInfo.secKill;
            // Seckill counts only when at least one of the two remaining times is non-zero. The
            // start time is checked first, so a sale that has not started counts down to its start
            // and not to its end.
            if (info != null && (info.getSecKillLeftStartTime() != 0 || info.getSecKillLeftEndTime() != 0)) {
                hasSecKill = true;
                long lastMill = 0L;
                if (info.getSecKillLeftStartTime() != 0) {
                    // The remaining time is multiplied by 1000 before it goes into the
                    // CountDownTimerBean.
                    lastMill = info.getSecKillLeftStartTime() * 1000;
                    secondKillView.setStart(true);
                } else if (info.getSecKillLeftEndTime() != 0) {
                    lastMill = info.getSecKillLeftEndTime() * 1000;
                    secondKillView.setStart(false);
                }
                CountDownTimerBean bean = new CountDownTimerBean(lastMill);

                secondKillView.setCounterBean(bean);
                secondKillView.setOnTimerEndListener(new SecondKillView.OnTimerEndListener() {
                    @Override
                    public void onTimerEnd() {
                        // When the count to the start ends and an end time exists, the same view
                        // switches to counting down the end time. Otherwise the whole flash group
                        // is hidden.
                        if (secondKillView.isStart() && info.getSecKillLeftEndTime() != 0) {
                            secondKillView.setStart(false);
                            CountDownTimerBean bean = new CountDownTimerBean(info.getSecKillLeftEndTime() * 1000);
                            secondKillView.setCounterBean(bean);
                        } else {
                            rlFlashGroup.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSkuCallback(Activity activity, SkuCallback callback) {
        this.activity = activity;
        this.skuCallback = callback;
    }

    /**
     * Changes only the height and keeps the other layout params, so the view must already have
     * layout params.
     */
    private void setViewHeight(View view, int viewHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = viewHeight;
        view.setLayoutParams(params);
    }

    /**
     * Must run after bindSecKill and setThemeImage, since it only reads the two flags. Seckill
     * shows the timer on the seckill background; a theme image alone shows the image with no
     * background; with neither, the group is hidden.
     */
    private void bindFlashGroup(BaseViewHolder holder) {
        ConstraintLayout rlFlashGroup = holder.getView(R.id.rl_flash_group);
        SecondKillView secondKillView = holder.getView(R.id.sk_time_view);
        TextView tvOnFlash = holder.getView(R.id.tv_on_flash);
        ImageView ivAtmosphere = holder.getView(R.id.iv_atmosphere);

        if (hasSecKill || hasThemeImage) {
            rlFlashGroup.setVisibility(View.VISIBLE);
            if (hasSecKill) {
                secondKillView.setVisibility(View.VISIBLE);
                tvOnFlash.setVisibility(View.VISIBLE);
                ivAtmosphere.setVisibility(View.GONE);
                rlFlashGroup.setBackgroundResource(R.mipmap.bg_flash_kill);
            } else {
                secondKillView.setVisibility(View.GONE);
                tvOnFlash.setVisibility(View.GONE);
                ivAtmosphere.setVisibility(View.VISIBLE);
                rlFlashGroup.setBackgroundResource(0);
            }
        } else {
            rlFlashGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the main info block: seckill tip, coupon or new-user price, name, prices, discount
     * badge, app or new-user saving, tag and the SKU reveal.
     */
    @BindItem(layout = 2131493293, type = 13)
    public void bindProductInfo(BaseViewHolder holder, ProductItem item) {
        NewProductInfo productInfo = (NewProductInfo) item.data;
        if (productInfo == null || productInfo.goods == null) {
            return;
        }
        GoodsDetailBean goodsInfo = productInfo.goods;
        CurrencyTextView tvShopPrice = holder.getView(R.id.tv_detail_shop_price);
        CurrencyTextView tvMarketPrice = holder.getView(R.id.tv_detail_market_price);
        tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
        TextView nameView = holder.getView(R.id.tv_detail_name);
        TextView promotionLogo = holder.getView(R.id.tv_promotions_logo);
        TextView shopSkuView = holder.getView(R.id.tv_product_detail_sku);
        TextView newTagView = holder.getView(R.id.tv_new_tag);
        TextView mobileExclusiveView = holder.getView(R.id.iv_mobile_exclusive);
        LinearLayout llAppSavePrice = holder.getView(R.id.tv_new_price_ll);
        TextView tvAppSavePriceText = holder.getView(R.id.tv_new_price_title);
        TextView tvSeckillTip = holder.getView(R.id.tv_seckill_tip);

        CurrencyTextView appSavePrice = holder.getView(R.id.tv_new_price);
        ImageView likeView=holder.getView(R.id.iv_detail_like);
        holder.getView(R.id.view_line);

        //新人券相关代码
        ConstraintLayout cl_volume_price = holder.getView(R.id.cl_volume_price);
        View newUserPriceGroup = holder.getView(R.id.group_new_user_price);
        View ipCouponGroup = holder.getView(R.id.group_ip_coupon);
        View newUserPriceGroupB = holder.getView(R.id.group_new_user_price_b);
        // All three price groups start hidden on every bind, so a recycled view never keeps a
        // group that the branches below do not show again.
        newUserPriceGroup.setVisibility(View.GONE);//默认
        ipCouponGroup.setVisibility(View.GONE);//默认
        newUserPriceGroupB.setVisibility(View.GONE);//默认
        final int padding=DensityUtils.dp2px(8);
        // Resets the colour and padding that version B's logged-out branch changes, so a recycled
        // holder starts from the default look.
        cl_volume_price.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_FFF5F5));
        cl_volume_price.setPadding(padding,padding,padding,padding);

        //初始化数据
        bindPrePromotion(goodsInfo, holder);  //加载预售date tiem字段
        // The tip's "##secKillPrice##" placeholder is replaced with the formatted seckill price,
        // rounded up, before the tip is rendered as HTML.
        if (goodsInfo.secKill != null && StringUtils.isNotEmpty(goodsInfo.secKill.getSecKillPrompt()) && !isProductDetailVersionB()) {
            tvSeckillTip.setVisibility(View.VISIBLE);
            String price = CurrencyFormatter.getInstance().format(Double.parseDouble(goodsInfo.secKill.getSecKillPrice()), true, RoundingMode.UP);
            String tips = goodsInfo.secKill.getSecKillPrompt().replace("##secKillPrice##", price);
            tvSeckillTip.setText(Html.fromHtml(tips));
        } else {
            tvSeckillTip.setVisibility(View.GONE);
        }

        //初始化数据
        boolean isCouponGoods = goodsInfo.isOnSale == 1 && goodsInfo.getGoodsNumber() > 0;

        final String couponCodeContent = goodsInfo.spiderCouponCode;
        String couponCodeDesc = goodsInfo.spiderCouponCodeDesc;
        boolean becansCoupon = !TextUtils.isEmpty(couponCodeContent);
        //spiderCouponCode有数据，就是优惠券。
        boolean showSpiderCoupon = !TextUtils.isEmpty(couponCodeContent) || (!TextUtils.isEmpty(goodsInfo.spiderOffSaleTips) && !TextUtils.isEmpty(goodsInfo.spiderCountryNames));

        // Off-sale or out-of-stock goods that carry spider data keep every price group hidden. A
        // coupon code shows the coupon group. Otherwise the new-user price block is bound.
        if (showSpiderCoupon && !isCouponGoods) {
            //下架商品有coupon
            newUserPriceGroup.setVisibility(View.GONE);
            ipCouponGroup.setVisibility(View.GONE);
            newUserPriceGroupB.setVisibility(View.GONE);
        }else if(becansCoupon){
            //绑定coupon数据
            cl_volume_price.setVisibility(View.VISIBLE);
            // The coupon group is shown with the code appended after the tips text, and the copy
            // button hands the code to the listener.
            ipCouponGroup.setVisibility(View.VISIBLE);
            //ip的coupon规则
            String ipTips = mContext.getString(R.string.goods_detail_coupon_tips);
            String finialIpTips = ipTips + couponCodeContent;
            //设置只有couponCode 字段高亮
            SpannableString spannableString = new SpannableString(finialIpTips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff4545));
            // Only the appended code is coloured; for example, a tips string of length 10 and the
            // code "ABC" colour characters 10 to 13.
            spannableString.setSpan(colorSpan, ipTips.length(), finialIpTips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_ip_coupon_des)).setText(spannableString);
            ((TextView) holder.getView(R.id.tv_ip_coupon_sub_tips)).setText(couponCodeDesc);
            holder.getView(R.id.tv_coupon_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    if (listener != null) listener.onCouponCopy(couponCodeContent);
                }
            });
        }
        else {
            // Logged-in state decides whether the sign-up button appears and, in version B,
            // whether the volume block appears at all.
            boolean isUserSignUp = LoginManager.getInstance().isLoggedIn();
            TextView tvNewUserVolumeAfterMsg;
            CurrencyTextView tvNewUserVolumePrice;
            TextView tvSignUp;
            if (isProductDetailVersionB()) {
                tvNewUserVolumeAfterMsg = holder.getView(R.id.tv_new_user_volume_msg_b);
                tvNewUserVolumePrice = holder.getView(R.id.tv_volume_price_b);
                tvSignUp = holder.getView(R.id.tv_sign_up_b); //注册按钮
            } else {
                tvNewUserVolumeAfterMsg = holder.getView(R.id.tv_new_user_volume_msg);
                tvNewUserVolumePrice = holder.getView(R.id.tv_volume_price);
                tvSignUp = holder.getView(R.id.tv_sign_up); //注册按钮
            }
            // A missing volume price becomes "0.0", and parseDouble falls back to 0.0 on bad
            // input, so the price view always receives a number.
            String volumePrice = StringUtils.isNotEmpty(goodsInfo.volumeAfterPrice) ? goodsInfo.volumeAfterPrice : "0.0";
            double dVolumePrice = NumberFormatUtils.parseDouble(volumePrice, 0.0);
            tvNewUserVolumePrice.setPrice(dVolumePrice, RoundingMode.UP);
            // The stored register coupon text defaults to "15%", and a stored value without a
            // percent sign gets one added; for example, "20" becomes "20%".
            String couponInof = SharedPrefUtils.getString("EXTRA_REGISTER_COUPON_INFO", "15%");
            if (!couponInof.contains("%"))
                couponInof += "%";
            tvSignUp.setVisibility(isUserSignUp ? View.GONE : View.VISIBLE);
            tvSignUp.setOnClickListener(this::onSignUpClick);

            // Version B shows only the _b group, and only to logged-out users, on a white
            // background with no padding.
            if (isProductDetailVersionB()) {
                if (isUserSignUp) {
                    //注册会员
                    cl_volume_price.setVisibility(View.GONE);
                } else {
                    //未注册会员
                    cl_volume_price.setVisibility(View.VISIBLE);
                    newUserPriceGroupB.setVisibility(View.VISIBLE);
                    cl_volume_price.setVisibility(View.VISIBLE);
                    cl_volume_price.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    cl_volume_price.setPadding(0,0,0,0);
                    tvNewUserVolumeAfterMsg.setText(Html.fromHtml(mContext.getString(R.string.coupon_off, couponInof)));
                }
            } else {
                // The default version always shows its group; for a logged-in user the message
                // needs discountWay "1" and a non-zero discountRate, or the block is hidden.
                newUserPriceGroup.setVisibility(View.VISIBLE);
                if (isUserSignUp) {
                    //展示注册会员需要判断配置
                    if (StringUtils.isNotEmpty(goodsInfo.discountWay) && "1".equalsIgnoreCase(goodsInfo.discountWay)) {
                        if (!StringUtils.isEmpty(goodsInfo.discountRate) && NumberFormatUtils.parseInt(goodsInfo.discountRate) != 0) {
                            cl_volume_price.setVisibility(View.VISIBLE);
                            tvNewUserVolumeAfterMsg.setText(Html.fromHtml(mContext.getString(R.string.product_detail_volume_after_price_msg, goodsInfo.discountRate + "%")));
                        } else {
                            cl_volume_price.setVisibility(View.GONE);
                        }
                    } else {
                        cl_volume_price.setVisibility(View.GONE);

                    }
                } else {
                    // Logged-out users see the register coupon percentage in the message, and the
                    // block is always visible.
                    tvNewUserVolumeAfterMsg.setText(Html.fromHtml(mContext.getString(R.string.product_detail_volume_after_price_msg, couponInof)));
                    cl_volume_price.setVisibility(View.VISIBLE);
                }
            }
        }
        //初始化数据
        nameView.setText(goodsInfo.goodsName);
        tvShopPrice.setPrice(goodsInfo.shopPrice, RoundingMode.UP);
        // A zero market price or active type "0" hides the crossed-out reference price and turns
        // the shop price black; otherwise the price is red next to the struck-through market
        // price.
        if (goodsInfo.marketPrice == 0 || "0".equals(goodsInfo.goodsActiveType)) {
            tvMarketPrice.setVisibility(View.GONE);
            tvShopPrice.setTextColor(ResourceUtils.getColor(R.color.black));
        } else {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvMarketPrice.setPrice(goodsInfo.marketPrice, RoundingMode.UP);
            tvMarketPrice.showStrikeThrough();
            tvShopPrice.setTextColor(ResourceUtils.getColor(R.color.color_ff4545));
        }

        // The badge reads "-" + discount + "%", for example "-20%", and appears only when the
        // active type is not "0" and a discount is present.
        if (!"0".equals(goodsInfo.goodsActiveType) && StringEmptyUtils.hasValue(goodsInfo.discount)) {
            promotionLogo.setVisibility(View.VISIBLE);
            promotionLogo.setText("-" + goodsInfo.discount + "%");
            promotionLogo.setBackground(ResourceUtils.getDrawable(R.mipmap.bg_sale));
        } else {
            promotionLogo.setVisibility(View.GONE);
        }

        //app专属价格逻辑处理
        if (goodsInfo.appSavePrice > 0) {
            // appSavePrice takes precedence over newUserSavePrice. Each shows its own label and a
            // 16 dp icon; the bounds must be set because setCompoundDrawables does not size the
            // drawable itself.
            llAppSavePrice.setVisibility(View.VISIBLE);
            appSavePrice.setPrice(goodsInfo.appSavePrice, RoundingMode.UP);
            tvAppSavePriceText.setText(ResourceUtils.getString(R.string.product_detail_app_save_tig));
            Drawable mobileExclusiveIcon = ResourceUtils.getDrawable(R.mipmap.ic_phone_android_black);
            mobileExclusiveIcon.setBounds(0, 0, getIconSize(), getIconSize());
            tvAppSavePriceText.setCompoundDrawables(mobileExclusiveIcon, null, null, null);
        } else if(goodsInfo.newUserSavePrice > 0){
            //新人券会显示新人价
            llAppSavePrice.setVisibility(View.VISIBLE);
            appSavePrice.setPrice(goodsInfo.newUserSavePrice, RoundingMode.UP);
            tvAppSavePriceText.setText(ResourceUtils.getString(R.string.new_use_price));
            Drawable mobileExclusiveIcon = ResourceUtils.getDrawable(R.mipmap.icon_new_price_red);
            mobileExclusiveIcon.setBounds(0, 0, getIconSize(), getIconSize());
            tvAppSavePriceText.setCompoundDrawables(mobileExclusiveIcon, null, null, null);
        }else {
            llAppSavePrice.setVisibility(View.GONE);
        }

        // The like button and the mobile-exclusive view are hidden on every bind.
        likeView.setVisibility(View.GONE);
        mobileExclusiveView.setVisibility(View.GONE);
        tvShopPrice.setTextSize(0,mContext.getResources().getDimension(R.dimen.sp_26));
        if (TextUtils.isEmpty(goodsInfo.goodsActiveType)) {
            newTagView.setVisibility(View.GONE);
        } else if ("4".equals(goodsInfo.goodsActiveType) || "5".equals(goodsInfo.goodsActiveType)) {
            // Only types "4" and "5" show a tag: "4" shows the clearance text and "5" the sale
            // text. Any other value, or an empty one, hides it.
            newTagView.setVisibility(View.VISIBLE);
            final String SALE_STR = mContext.getString(R.string.tag_sale);
            String tagName = "4".equals(goodsInfo.goodsActiveType) ? mContext.getString(R.string.tag_clearance) : SALE_STR;
            newTagView.setText(tagName);
        } else {
            newTagView.setVisibility(View.GONE);
        }

        tvShopPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two taps within 500 ms reveal the goods SN and send a tracking event. The time
                // is recorded after every tap, so a third quick tap counts as another double tap.
                if (System.currentTimeMillis() - lastClickTime <= 500) { //双击过程中间隔不超过500毫秒
                    shopSkuView.setText(goodsInfo.getGoodsSn());
                    shopSkuView.setVisibility(View.VISIBLE);

                    EventTracker.Builder builder = EventTracker.with(mContext);
                    builder.setEventName("Goods detail show sku");
                    builder.setEventType("click_event");
                    builder.send();
                }
                lastClickTime = System.currentTimeMillis();
            }
        });

        shopSkuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsInfo != null) {
                    // A tap copies the goods SN to the clipboard and shows a toast, and the copy
                    // event is sent on every tap.
                    PlaceholderDrawableFactory.copyToClipboard(mContext, goodsInfo.getGoodsSn());
                    ToastUtils.show(R.string.copy_sn_to_clipboard);
                }

                EventTracker.Builder builder = EventTracker.with(mContext);
                builder.setEventName("Goods detail copy sku");
                builder.setEventType("click_event");
                builder.send();
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(likeView);
                }
            }
        });
    }

    /**
     * Binds the SKU selector, the size-chart tip and the process time from a GoodsDetailBean item;
     * any exception is printed and the rest of this section is skipped.
     */
    @BindItem(layout = 2131493344, type = 14)
    public void bindProductAttr(BaseViewHolder holder, ProductItem item) {
        try {
            final GoodsDetailBean goodsInfo = (GoodsDetailBean) item.data;
            TextView description = holder.getView(R.id.tv_describe);
            TextView processTime = holder.getView(R.id.tv_shipping_info);
            bindSkuLayout((DLSkuLayout) holder.getView(R.id.sku_layout), goodsInfo);

            // The size tip needs both related goods in getSameGoodsListExtend and size-chart text.
            // Made-to-order goods (getIsMaking == 1) get the other background.
            boolean showSizeTips = CollectionUtils.isNotEmpty(goodsInfo.getSameGoodsListExtend()) && StringEmptyUtils.isNotEmpty(goodsInfo.currentSizeChartData);
            if (showSizeTips) {
                description.setVisibility(View.VISIBLE);
                description.setText(goodsInfo.currentSizeChartData);
                description.setBackgroundResource(goodsInfo.getIsMaking() == 1 ? R.drawable.shape_tip_making_bg : R.drawable.shape_tip_bg);
            } else {
                description.setVisibility(View.GONE);
            }

            // The process time text is set even when it is hidden, so an empty value simply clears
            // it.
            boolean showProcessTime = StringEmptyUtils.isNotEmpty(goodsInfo.processTime);
            processTime.setVisibility(showProcessTime ? View.VISIBLE : View.GONE);
            processTime.setText(goodsInfo.processTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds model info, the free-shipping tip and the process time from a NewProductInfo item; it
     * returns early when the data or its goods is null.
     */
    @BindItem(layout = 2131493299, type = 16)
    public void bindFreeShipping(BaseViewHolder holder, ProductItem item) {
        if (item.data == null) return;
        NewProductInfo shippingInfo = (NewProductInfo) item.data;
        if (shippingInfo.goods == null) return;
        GoodsDetailBean goodsInfo = shippingInfo.goods;
        ModelInfoView modelInfo = holder.getView(R.id.miv_info);
        TextView tvFreeShipping = holder.getView(R.id.tv_free_shipping);
        TextView tvProcessTime = holder.getView(R.id.tv_shipping_info);
        if (goodsInfo.modelInfo == null) {
            modelInfo.setVisibility(View.GONE);
        } else {
            modelInfo.setVisibility(View.VISIBLE);
            modelInfo.setModelInfos(goodsInfo.modelInfo);
        }

        if (!(StringEmptyUtils.isEmpty(shippingInfo.shippingTips))) {
            tvFreeShipping.setVisibility(View.VISIBLE);
            // The shipping tip is formatted with addPrice by StringUtils.formatPriceTips and then
            // rendered as HTML.
            String content = StringUtils.formatPriceTips(shippingInfo.shippingTips, shippingInfo.addPrice, true);
            tvFreeShipping.setText(Html.fromHtml(content));
        } else {
            tvFreeShipping.setVisibility(View.GONE);
        }

        tvProcessTime.setText(goodsInfo.processTime);

        modelInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelInfo.showModelInfo();
            }
        });

        holder.getView(R.id.ll_protect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guarantee page opens only when the url is not blank, but the protection
                // click event is sent either way.
                if (!StringBlankUtils.isBlank(shippingInfo.shoppingGuaranteeUrl)) {
                    BrowserActivity.start(mContext, shippingInfo.shoppingGuaranteeUrl, "ralravo", Boolean.TRUE);
                }

                EventTracker.Builder builder = EventTracker.with(mContext);
                builder.setEventName("Goods detail Protection ");
                builder.setEventType("click_event");
                builder.send();
            }
        });
    }

    /**
     * Binds the full-activity notice, the buy-protection link, the spider off-sale tips and the
     * gift line from a NewProductInfo item.
     */
    @BindItem(layout = 2131493277, type = 17)
    public void bindNoticeShipping(BaseViewHolder holder, ProductItem item) {
        if (item.data == null) return;
        NewProductInfo productInfo = (NewProductInfo) item.data;
        if (productInfo.goods == null) return;
        GoodsDetailBean goodsInfo = productInfo.goods;
        TextView tvBuyProtection = holder.getView(R.id.tv_buy_protection);
        bindDiscountNotice(goodsInfo, holder);
        tvBuyProtection.setOnClickListener(this::onBuyProtectionClick);

        SpiderGoodsTipsLayout spiderTipsLayout = holder.getView(R.id.spider_goods_tips);
        String offSaleTips = goodsInfo.spiderOffSaleTips;
        String countryNames = goodsInfo.spiderCountryNames;
        // 下架提示和国家列表都有数据时才展示
        boolean showSpiderTips = !TextUtils.isEmpty(offSaleTips) && !TextUtils.isEmpty(countryNames);
        // The country names are split on commas; for example, "US,UK" becomes a list of two names
        // passed to the tips layout.
        spiderTipsLayout.setVisibility(showSpiderTips ? View.VISIBLE : View.GONE);
        if (showSpiderTips) {
            spiderTipsLayout.setTips(offSaleTips, Arrays.asList(countryNames.split(",")));
        }
        bindManzengGift(productInfo, holder);
    }

    /**
     * Binds the description entry, model info and the Facebook group link; any exception is
     * printed and the remaining views keep their previous state.
     */
    @BindItem(layout = 2131493356, type = 15)
    public void bindProductDescription(BaseViewHolder holder, ProductItem item) {
        try {
            final GoodsDetailBean goodsInfo = (GoodsDetailBean) item.data;
            String description = goodsInfo.description;
            ConstraintLayout flDescription = holder.getView(R.id.fl_web_container);
            ModelInfoView modelInfo = holder.getView(R.id.miv_info);
            View paddingView = holder.getView(R.id.area_gap);
            // An empty description hides the entry that opens it, so the listener is never asked
            // to show empty text.
            if (TextUtils.isEmpty(description)) {
                flDescription.setVisibility(View.GONE);
            } else {
                flDescription.setVisibility(View.VISIBLE);
            }
            if (goodsInfo.modelInfo != null) {
                modelInfo.setVisibility(View.VISIBLE);
            } else {
                modelInfo.setVisibility(View.GONE);
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }

            paddingView.setVisibility(View.VISIBLE);

            flDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDescriptionClick(goodsInfo);
                    }
                }
            });

            modelInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModelInfoClick(goodsInfo);
                    }
                }
            });

            TextView tvFbGroup = holder.getView(R.id.tv_fb_group);
            // setFlags replaces all of the paint's flags with the underline flag, which is why
            // anti-aliasing is switched back on on the next line.
            tvFbGroup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvFbGroup.getPaint().setAntiAlias(true);
            tvFbGroup.setOnClickListener(this::onFacebookGroupClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the review header, up to three reviews and the buyer-show strip; it returns early when
     * there are no reviews.
     */
    @BindItem(layout = 2131493261, type = 18)
    public void bindProductReview(BaseViewHolder holder, ProductItem item) {
        GoodsReviewBean reviewBean = (GoodsReviewBean) item.data;
        if (reviewBean == null || CollectionUtils.isEmpty(reviewBean.getReviewList())) {
            return;
        }
        ConstraintLayout headView = holder.getView(R.id.csl_review_head);
        TextView reviewTitle = holder.getView(R.id.tv_review_title);
        RecyclerView rvReview = holder.getView(R.id.rl_reviews);
        RelativeLayout seeMoreView = holder.getView(R.id.rl_see_all);
        GoodsDetailRatingItemView ratingItemView = holder.getView(R.id.rating_item);
        List<ReviewListBean> list = reviewBean.getReviewList();
        // Keeps only the first three reviews by clearing and refilling the list returned by
        // getReviewList; for example, five reviews become the first three.
        if (list != null && list.size() > 3) {
            List<ReviewListBean> nList = new ArrayList<>();
            for (ReviewListBean itemInfo : list) {
                if (nList.size() >= 3) {
                    break;
                }
                nList.add(itemInfo);
            }
            list.clear();
            list.addAll(nList);
        }

        headView.setVisibility(View.VISIBLE);
        seeMoreView.setVisibility(View.VISIBLE);
        ratingItemView.setData(reviewBean);
        reviewTitle.setText(ResourceUtils.formatString(R.string.goods_detail_review_num, reviewBean.getReviewCount()));
        // A new review adapter and layout manager are created on every bind, with the possibly
        // shortened list.
        GoodsReviewListAdapter adapter = new GoodsReviewListAdapter(activity, list);
        rvReview.setLayoutManager(new WrapLinearLayoutManager(mContext));
        rvReview.setAdapter(adapter);
        seeMoreView.setOnClickListener(view -> onReviewMoreClick(reviewBean, view));

        // The show row is hidden with an empty inspireList, and bindShowList then returns without
        // touching it.
        holder.setGone(R.id.ll_show, CollectionUtils.isNotEmpty(inspireList));
        RecyclerView rvShow = holder.getView(R.id.rv_show);
        TextView tvShow = holder.getView(R.id.tv_show);
        bindShowList(rvShow, tvShow);
    }

    /**
     * Fills the outfit row with one inflated view per matching item, each showing its image and
     * price.
     */
    @BindItem(layout = 2131493259, type = 19)
    public void bindProductOutfit(BaseViewHolder holder, ProductItem item) {
        NewProductInfo productInfo = (NewProductInfo) item.data;
        LinearLayout llMatchGoods = holder.getView(R.id.ln_match_goods);

        // Existing children are removed first, so a rebind does not append a second set of outfit
        // items.
        if (llMatchGoods.getChildCount() > 0) {
            llMatchGoods.removeAllViews();
        }

        int size = productInfo.collocationGoods.size();
        for (int i = 0; i < size; i++) {

            final NewProductInfo.CollocationGoods goods = productInfo.collocationGoods.get(i);
            View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.item_match_outfit_good, null, false);
            final RatioImageView good = view.findViewById(R.id.cdv_match_good);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) good.getLayoutParams();

            // The screen width minus the gaps between items and 16 dp on each side is divided by
            // at least 4. For example, width 1080, dp_12 = 36 and dp_16 = 48 with two items give
            // 948 / 4 = 237 wide and 316 tall.
            int totalSpacing = ScreenUtils2.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_12) * (size - 1) - ResourceUtils.getDimensionPixelSize(R.dimen.dp_16) * 2;
            // 至少按4列计算宽度
            int itemWidth = totalSpacing / (size < 4 ? 4 : size);
            int itemHeight = itemWidth * 4 / 3;
            params.width = itemWidth;
            params.height = itemHeight;

            // Every item but the last gets a right margin, so the gaps match the (size - 1)
            // spacings subtracted above.
            if (i < size - 1) {
                params.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
            }
            good.setLayoutParams(params);
            good.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(mContext, i));
            good.setImageUrl(goods.goodsImg);

            CurrencyTextView tvPrice = view.findViewById(R.id.ctv_price);
            tvPrice.setPrice(goods.shopPrice, RoundingMode.UP);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOutfitGoodClick(good, goods);
                    }
                }
            });

            llMatchGoods.addView(view);
        }
    }

    /**
     * Sets the recommendation title from the size of the list in item.data.
     */
    @BindItem(layout = 2131493260, type = 20)
    public void bindRecommendTitle(BaseViewHolder holder, ProductItem item) {
        List<?> recommendList = (List<?>) item.data;
        TextView recommendCount = holder.getView(R.id.tv_recommend_count);
        recommendCount.setText(ResourceUtils.formatString(R.string.text_recent_count, recommendList.size()));
    }


    /**
     * Binds one cell of the three-column recommendation grid, with its price and 3:4 image.
     */
    @BindItem(layout = 2131493300, type = 21)
    public void bindProductImage(BaseViewHolder holder, ProductItem item) {
        final GoodsBean goods = (GoodsBean) item.data;
        CurrencyTextView tvShopPrice = holder.getView(R.id.tv_shop_price);
        tvShopPrice.setPrice(goods.getShopPrice(), RoundingMode.UP);
        final RatioImageView goodImage = holder.getView(R.id.cdv_goods_image);
        // The placeholder is picked by adapter position, so neighbouring cells can get different
        // placeholders.
        goodImage.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(mContext, holder.getAdapterPosition()));

        // Three columns with four spacings (two edges and two gaps); for example, width 1080 and
        // spacing 36 give (1080 - 144) / 3 = 312 wide and 416 tall.
        int itemWidth = (screenWidth - spacing * 4) / 3;
        int itemHeight = itemWidth * 4 / 3;

        ViewGroup.LayoutParams params = goodImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        goodImage.loadImage(goods.goodsImg, itemWidth, itemHeight);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProductImageClick(v, goods);
                }
            }
        });
    }

    /**
     * Binds the picture pager and the flash group. The pager adapter is set before the null check,
     * so the fallback image can show while goods data is missing.
     */
    @BindItem(layout = 2131493464, type = 11)
    public void bindSlideShows(BaseViewHolder holder, ProductItem item) {
        TextView indicator = holder.getView(R.id.tv_indicator);
        ViewPager vpPictures = holder.getView(R.id.vp_picture_show);
        ConstraintLayout rlFlashGroup = holder.getView(R.id.rl_flash_group);
        SecondKillView secondKillView = holder.getView(R.id.sk_time_view);
        RatioImageView ivTheme = holder.getView(R.id.iv_atmosphere);
        final GoodsDetailBean goodsInfo = (GoodsDetailBean) item.data;

        // The pager's height is fixed to pictureHeight, the same height the adapter loads images
        // at.
        setViewHeight(vpPictures, getPictureHeight());

        // The adapter is built only once. Its image size, show-goods flag and fallback image come
        // from the first bind; later binds only change its images.
        if (pictureAdapter == null) {
            pictureAdapter = new BannerPagerAdapter(mContext);
            pictureAdapter.setImageSize(pictureWidth, pictureHeight);
            pictureAdapter.setShowGoods(goodsInfo == null ? 0 : goodsInfo.isShowGoods);
            if (StringEmptyUtils.isNotEmpty(fallbackImage)) {
                pictureAdapter.setImages(Arrays.asList(fallbackImage), Arrays.asList(fallbackImage));
            }
        }

        pictureAdapter.setActivity(activity);
        vpPictures.setAdapter(pictureAdapter);

        if (goodsInfo == null) {
            return;
        }

        // Attaches the shared page listener and remembers this pager and indicator for it.
        bindPager(vpPictures, indicator);
        List<String> slideImages = null;
        List<String> originalImages = null;
        if (CollectionUtils.isNotEmpty(goodsInfo.pictureList)) {
            slideImages = new ArrayList<>();
            originalImages = new ArrayList<>();
            for (ProductPicture productPicture : goodsInfo.pictureList) {
                // The app image and the original image are collected in the same order, so each
                // page index matches in both lists.
                slideImages.add(productPicture.getGoodsImgApp());
                originalImages.add(productPicture.getImgOriginal());
            }
        }
        // Both flags are cleared before they are recomputed, so a flag left over from an earlier
        // bind does not keep the flash group showing.
        hasSecKill = false;
        hasThemeImage = false;
        // With no pictures, the adapter keeps its earlier images, the flags stay false and
        // bindFlashGroup hides the group.
        if (slideImages != null && slideImages.size() != 0) {
            pictureAdapter.setImages(slideImages, originalImages);
            pictureAdapter.notifyDataSetChanged();
            bindSecKill(goodsInfo, rlFlashGroup, secondKillView);
            setThemeImage(goodsInfo, ivTheme);
            if (slideImages.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                updateIndicator(indicator, 1, slideImages.size());
                // Starts at ten times the image count, so with 5 images the pager opens at item
                // 50; the page listener turns item numbers back into picture numbers through
                // getRealPosition.
                vpPictures.setCurrentItem(slideImages.size() * 10);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
        // Runs last because it reads the flags that bindSecKill and setThemeImage have just set.
        bindFlashGroup(holder);
    }

    /**
     * Plays the loading animation as a GIF in the loading image, when that view exists.
     */
    @BindItem(layout = 2131493253, type = 12)
    public void bindLoadingState(BaseViewHolder holder, ProductItem item) {
        final RatioImageView ivLoading = holder.getView(R.id.rig_loading);
        if (ivLoading != null) {
            ImageLoader.with(mContext).asGif().load(R.mipmap.loading_gif).into(ivLoading);
        }
    }

    /**
     * Removing before adding keeps a single registration of pageChangeListener on the pager,
     * however often the slide section rebinds.
     */
    private void bindPager(ViewPager viewPage, TextView indicator) {
        this.picturePager = viewPage;
        this.indicatorView = indicator;
        if (picturePager != null && indicatorView != null) {
            picturePager.setPageMargin(mContext.getResources().getDimensionPixelOffset(R.dimen.vp_goods_pic_margin));
            picturePager.removeOnPageChangeListener(pageChangeListener);
            picturePager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Converts buyer shows for the preview screen, using small_pic for all three image fields and
     * pairing colour and size as the attributes.
     */
    private ArrayList<ReviewPreviewBean.ImgsList> toPreviewList(List<GoodsInspireBean> list) {
        ArrayList<ReviewPreviewBean.ImgsList> newList = new ArrayList<>();
        for (GoodsInspireBean item : list) {
            newList.add(new ReviewPreviewBean.ImgsList(item.small_pic, item.small_pic, item.small_pic, item.id, item.content, new ReviewPreviewBean.AttrStrs(item.color, item.size)));
        }
        return newList;
    }

    public void setEmptyFlag(boolean noAtt) {

    }

    /**
     * Each of these small handlers forwards one click to the listener and does nothing while no
     * listener is set.
     */
    private void onBuyProtectionClick(View target) {
        if (listener != null) {
            listener.onBuyProtection();
        }
    }

    private void onFacebookGroupClick(View target) {
        if (listener != null) {
            listener.onFacebookGroup();
        }
    }

    private void onSignUpClick(View view) {
        if (listener != null) {
            listener.onSignUp();
        }
    }

    private void onReviewMoreClick(GoodsReviewBean reviewBean, View view) {
        if (listener != null) {
            listener.onReviewMore(reviewBean);
        }
    }

    /**
     * Receives user actions from the bound sections; the adapter only shows data and leaves
     * navigation, sign-up, copying and liking to this callback.
     */
    public interface ProductDetailListener {
        void onBuyProtection();

        void onFacebookGroup();

        void onDescriptionClick(GoodsDetailBean goodsInfo);

        void onModelInfoClick(GoodsDetailBean goodsInfo);

        void onLikeClick(ImageView likeView);

        void onReviewMore(GoodsReviewBean bean);

        void onSignUp();

        void onProductImageClick(View view, GoodsBean goods);

        void onOutfitGoodClick(View view, NewProductInfo.CollocationGoods goods);

        void onCouponCopy(String code);
    }

    /**
     * Shared by every pager passed to bindPager; it works on whichever pager and indicator were
     * bound last.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the pager item number to the picture index; for example, a real index of 0 out
            // of 4 shows "1/4".
            int currentPosition = pictureAdapter.getRealPosition(position);
            int pageCount = pictureAdapter.getRealCount();

            if (indicatorView != null) {
                updateIndicator(indicatorView, currentPosition + 1, pictureAdapter.getRealCount());
            }
            if (picturePager != null) {
                // On the last picture the padding moves to the left edge, and on every other
                // picture it sits on the right edge.
                if (currentPosition == (pageCount - 1)) {
                    picturePager.setPadding(picturePadding, 0, 0, 0);
                } else {
                    picturePager.setPadding(0, 0, picturePadding, 0);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
