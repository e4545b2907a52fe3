/*
 * Binds the rows of a product detail page held in a multi-type RecyclerView. The constructor
 * registers a layout for each integer item type, and convert dispatches each holder by that type
 * to a bind method that casts the row's ItemWrapper data. Some state lives outside the rows: the
 * review summary bean, the inspire image list, the theme image URL, the activity and the
 * listeners. These are set through setters and read while binding, so the setters must run before
 * the affected rows bind. The picture header keeps one ProductPicturePagerAdapter and one page
 * listener across binds, and it resets and recomputes the flash-sale and theme-image flags in a
 * fixed order before showing the flash group. User actions are forwarded to ProductDetailListener
 * when one is set, while picture-preview and suit-goods taps start activities directly.
 */
package app.goods.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter4.AbstractMultiItemAdapter;
import app.adapter4.BaseListAdapter;
import app.display.AmountFormatter;
import analytics.AnalyticsEvents;
import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.adapter.product.GoodsDetailPicAdapter;
import com.ralravo.adapter.product.ProductPicturePagerAdapter;
import com.ralravo.adapter.product.SizeChartAdapter;
import com.ralravo.bean.cart.ManzengConfig;
import com.ralravo.bean.inspire.GoodsInspireBean;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.FullActiveBean;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.bean.product.PrePromotionInfo;
import com.ralravo.bean.product.ProductPicture;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;
import com.ralravo.kt_beans.GoodsBean;
import com.ralravo.kt_beans.GoodsPicture;
import com.ralravo.kt_beans.GoodsReviewBean;
import com.ralravo.kt_beans.ReviewListBean;
import com.ralravo.kt_beans.ReviewPreviewBean;
import com.ralravo.kt_review.adapter.ReviewListAdapter;
import com.ralravo.kt_review.ui.GoodsDetailRatingItemView;
import com.ralravo.kt_review.ui.ReviewPreViewActivity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.product.GoodsActiveTypes;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.SecondKillView;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.ActivityTransitionUtils;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ClickUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.utils.UtilsBridge;
import com.ralravo.view.widget.NoticeView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.RoundedBorderSpan;
import com.ralravo.view.widget.SpiderGoodsTipsLayout;
import com.ralravo.view.widget.XRatingBar;
import com.ralravo.view.widget.customview.ModelInfoView;
import com.ralravo.view.widget.sku2.DLSkuLayout;
import com.valvato.app.ralravo.R;
import com.zz.libcore.expand.TextViewExpand;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each ItemWrapper must carry the object its binder casts to: GoodsDetailBean for types 11, 14 and
 * 15; NewProductInfo for 13, 16, 17 and 19; GoodsReviewBean for 18; a List for 20; the
 * bean.product GoodsBean for 21; the kt_beans GoodsBean for 24; and a Boolean for 25.
 */
public class ProductDetailAdapter extends AbstractMultiItemAdapter<ItemWrapper, BaseViewHolder> {

    /**
     * Stored by setShowSuitMore; the suit footer takes its flag from the row's own Boolean data
     * instead.
     */
    public boolean showSuitMore = false;

    /**
     * Created on the first picture-header bind and reused afterwards, so the pager keeps one
     * adapter; pageChangeListener also reads it to map positions and count pictures.
     */
    public ProductPicturePagerAdapter pictureAdapter;
    /**
     * Created lazily by bindInspireList and dropped by release, which makes the next bind build a
     * fresh adapter.
     */
    public GoodsDetailPicAdapter inspireAdapter;
    /**
     * Used only when pictureAdapter is first created, as its single placeholder picture until the
     * product's own pictures replace it, so set it before the header binds.
     */
    public String themeImageUrl;
    public int screenWidth;
    public int itemSpacing;
    public int picturePadding;
    /**
     * 轮播图宽高
     */
    public int pageWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimenPx(R.dimen.vp_goods_pic_padding)
            - ResourceUtils.getDimenPx(R.dimen.vp_goods_pic_margin);
    /**
     * Integer arithmetic with a 270:360 ratio: a 900 px page width gives 900 * 360 / 270 = 1200
     * px. Field initializers run before the constructor body, so both sizes are ready before any
     * bind.
     */
    public int pageHeight = pageWidth * 360 / 270;
    /**
     * Views from the most recent picture-header bind, kept so pageChangeListener can update them
     * on later page changes; they stay null until that bind.
     */
    public TextView plusTagView;
    public TextView indicatorView;
    public ViewPager pictureViewPager;
    /**
     * inspire图片宽高
     */
    public int inspireImageWidth;
    public int inspireImageHeight;
    public List<GoodsInspireBean> inspireList;
    /**
     * Set from data.isPlusSize on each header bind; the page listener shows the plus tag over the
     * first real picture only when this is true.
     */
    public boolean isPlusSize;
    /**
     * 是否有限时购前置活动
     */
    public boolean isSecKillActive;
    /**
     * 是否有主题图片
     */
    public boolean hasThemeImage;
    /**
     * May be null until a setter runs; it is handed as is to review lists, preview intents and
     * suit-goods detail launches.
     */
    public Activity activity;
    public GoodsReviewBean reviewBean;
    public ProductDetailListener listener;
    /**
     * Time of the last shop-price tap, shared by every bound top header; a second tap within 500
     * ms reveals the SKU text.
     */
    public long lastClickTime;
    /**
     * Passed to every ReviewListAdapter built in bindReviews.
     */
    public String reviewSource;
    /**
     * Set by setActivityAndTracker and passed to each DLSkuLayout bind.
     */
    public productdetail.ProductDetailListener sourceTracker;
    /**
     * Left offset between inspire images, copied once from the show-padding dimension.
     */
    public int showPadding;

    /**
     * Sizes derived from the screen width are computed once here, so they do not follow later
     * changes to the screen width.
     */
    public ProductDetailAdapter(String source, @NonNull List<ItemWrapper> data) {
        super(data);
        reviewSource = source;
        screenWidth = ScreenUtils.getScreenWidth();
        itemSpacing = ResourceUtils.getDimenPx(R.dimen.dp_12);
        picturePadding = ResourceUtils.getDimenPx(R.dimen.vp_goods_pic_padding);
        // 2.7个item显示一页
        int padding = ResourceUtils.getDimenPx(R.dimen.goods_detail_show_padding);
        showPadding = padding;
        int width = screenWidth - 3 * padding;
        // Three paddings are subtracted, and the rest is divided by 2.7 to two decimals with
        // HALF_UP rounding, then truncated by intValue. For example, a 1080 px screen with 30 px
        // padding gives 990 / 2.7 = 366.67, so the width is 366 and the height is 366 * 4 / 3 =
        // 488.00, or 488.
        inspireImageWidth = new BigDecimal(String.valueOf(width)).
                divide(new BigDecimal(String.valueOf(2.7)), 2, BigDecimal.ROUND_HALF_UP).intValue();
        // 高宽比4:3
        inspireImageHeight = new BigDecimal(String.valueOf(inspireImageWidth))
                .multiply(new BigDecimal("4"))
                .divide(new BigDecimal("3"), 2, BigDecimal.ROUND_HALF_UP)
                .intValue();
        // Each int type is tied to a layout here, and convert switches on the same ints, so a type
        // added here needs a matching case there; a type with no case gets only its inflated
        // layout.
        addItemType(11, R.layout.product_top_header);
        addItemType(12, R.layout.item_detail_loading);
        addItemType(13, R.layout.item_product_detail_info);
        addItemType(16, R.layout.item_product_detail_promotion);
        addItemType(14, R.layout.layout_good_attrs);
        addItemType(17, R.layout.item_notice_shipping);
        addItemType(15, R.layout.layout_product_description);
        addItemType(18, R.layout.item_good_detail_review);
        addItemType(19, R.layout.item_good_detail_outfit);
        addItemType(20, R.layout.item_good_detail_recommend_title);
        addItemType(21, R.layout.item_recommand_recent_view);
        addItemType(23, R.layout.item_good_detail_suit_header);
        addItemType(24, R.layout.item_good_detail_suit_goods);
        addItemType(25, R.layout.item_good_detail_suit_footer);
    }

    /**
     * A single shared instance, so bindPictureViewPager can remove it before adding it and keep
     * exactly one registration per pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The pager position is mapped to a picture index through getRealPosition, and the
            // indicator shows that index 1-based, so index 0 of 5 pictures reads 1/5.
            int realPosition = pictureAdapter.getRealPosition(position);
            int pictureCount = pictureAdapter.getPictureCount();
            if (indicatorView != null) {
                setPageIndicatorText(indicatorView, realPosition + 1, pictureAdapter.getPictureCount());
            }
            if (plusTagView != null) {
                // The plus-size tag is shown only over the first picture, and only for a plus-size
                // product.
                plusTagView.setVisibility(realPosition == 0 && isPlusSize ? View.VISIBLE : View.GONE);
            }
            if (pictureViewPager != null) {
                // Padding moves to the left edge on the last picture and to the right edge on
                // every other one. With 5 pictures, index 4 gets left padding and indices 0 to 3
                // get right padding, each of picturePadding.
                if (realPosition == pictureCount - 1) {
                    // 最后一张图
                    pictureViewPager.setPadding(picturePadding, 0, 0, 0);
                } else {
                    pictureViewPager.setPadding(0, 0, picturePadding, 0);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void setShowSuitMore(boolean showSuitMore) {
        this.showSuitMore = showSuitMore;
    }

    public void setThemeImageUrl(String themeImageUrl) {
        this.themeImageUrl = themeImageUrl;
    }

    /**
     * Writes index/total, for example 3/7; callers pass a 1-based index.
     */
    public final void setPageIndicatorText(TextView indicatorView, int index, int total) {
        indicatorView.setText(index + "/" + total);
    }

    /**
     * The listener is read when a click happens, not when a row binds, so setting it later still
     * reaches rows that are already bound.
     */
    public void setActivityAndListener(Activity activity, ProductDetailListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * bindTopHeader reads the summary from this field, not from the row's data, so set it before
     * that row binds or rebind the row afterwards.
     */
    public void setReviewBean(GoodsReviewBean reviewBean) {
        this.reviewBean = reviewBean;
    }

    /**
     * Callbacks for the detail screen. Every call made in this adapter first checks listener for
     * null, so taps that go through the listener do nothing when none is set.
     */
    public interface ProductDetailListener {
        /**
         * 点击了简介
         */
        void onDetailDescriptionClick(GoodsDetailBean detail);

        /**
         * 点击了Size
         */
        void onSizeChooseClick(GoodsDetailBean detail);

        /**
         * 复制了Coupon Code
         */
        void onCouponCopyClick(String couponCode);

        /**
         * 点击了查看全部评论
         */
        void onReviewSeeAllClick(GoodsReviewBean bean);

        /**
         * 点击了搭配商品
         */
        void onCollocationGoodsClick(View good, NewProductInfo.CollocationGoods newProductGoods);

        /**
         * 点击了最近浏览的商品
         */
        void onGoodsClick(View view, com.ralravo.bean.product.GoodsBean goods);

        /**
         * 点击了FB Group
         */
        void onFbGroupClick();

        /**
         * 点击添加到购物车
         */
        void onAddSuitToCartClick(String goodsId);


        void onBuyProtectionClick();
        /**
         * 点击新用户价格
         */
        void onNewUserPriceClick();

        void onMoreSuitClick();
        /**
         * 点击了评论概要
         */
        void onReviewClick();
    }


    public final void bindFreeGiftInfo(NewProductInfo data, BaseViewHolder helper) {
        // The gift line is hidden when data, goods, manzengConfig or its msg is missing or blank.
        if (data == null || data.goods == null || data.goods.manzengConfig == null || NumberUtils.isBlank(data.goods.manzengConfig.msg)) {
            helper.setVisible(R.id.tv_free_gift, false);
            return;
        }
        ManzengConfig config = data.goods.manzengConfig;
        // The formatted addPrice replaces the ##addPrice## marker, and the result is rendered as
        // HTML.
        String msg = AmountFormatter.replaceWithFormattedPrice(config.msg, "##addPrice##", config.addPrice);
        helper.setVisible(R.id.tv_free_gift, true).setText(R.id.tv_free_gift, Html.fromHtml(msg));
    }

    /**
     * New Price
     *
     * @param data
     */
    public final void bindNewPrice(GoodsDetailBean data, BaseViewHolder helper) {
        LinearLayout llNewPrice = helper.getView(R.id.tv_new_price_ll);
        TextView newPriceView = helper.getView(R.id.tv_new_price_title);
        CurrencyTextView columnView = helper.getView(R.id.tv_new_price);
        TextView tvNewPriceHelp = helper.getView(R.id.tv_new_price_tag);
        // The app-only saving wins over the new-user saving. Special active types skip the
        // app-only branch but can still show the new-user price. For example, appSavePrice 5 and
        // newUserSavePrice 3 on a normal type show the app-save title with 5.
        if (data.appSavePrice > 0 && GoodsActiveTypes.isSpecialActiveType(data.goodsActiveType) == false) {
            llNewPrice.setVisibility(View.VISIBLE);
            columnView.setPrice(data.appSavePrice, RoundingMode.UP);
            newPriceView.setText(ResourceUtils.getString(R.string.product_detail_app_save_tig));
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_apponly_tag);
            // setCompoundDrawables draws the drawable with the bounds it already has, so they are
            // first set to a 16 dp square.
            drawable.setBounds(0, 0, getDp16Size(), getDp16Size());
            newPriceView.setCompoundDrawables(drawable, null, null, null);
        } else if (data.newUserSavePrice > 0) {
            llNewPrice.setVisibility(View.VISIBLE);
            columnView.setPrice(data.newUserSavePrice, RoundingMode.UP);
            newPriceView.setText(ResourceUtils.getString(R.string.new_use_price));
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_new_price_red);
            drawable.setBounds(0, 0, getDp16Size(), getDp16Size());
            newPriceView.setCompoundDrawables(drawable, null, null, null);
        } else {
            llNewPrice.setVisibility(View.GONE);
        }

        // The help tag and its touch handler are attached only for special active types; the
        // handler is replaced on each bind.
        if (GoodsActiveTypes.isSpecialActiveType(data.goodsActiveType)) {
            tvNewPriceHelp.setVisibility(View.VISIBLE);
            tvNewPriceHelp.setOnTouchListener((v, event) -> {
                return onNewPriceHelpTouch(tvNewPriceHelp, v, event);
            });
        } else {
            tvNewPriceHelp.setVisibility(View.GONE);
        }
    }

    private boolean onNewPriceHelpTouch(TextView newPriceHelp, View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; when there is none, the
        // touch is not consumed.
        if (newPriceHelp.getCompoundDrawables()[2] == null) {
            return false;
        }
        // 只响应右侧图标区域的触摸
        if (event.getX() > newPriceHelp.getWidth()
                - newPriceHelp.getCompoundDrawables()[2].getBounds().width()) {
            if (!ClickUtils.isFastClick()) {
                ToastUtils.showToastLayoutGravity(R.layout.pop_new_price_item,
                        getString(R.string.text_new_user_price_help),
                        3000, Gravity.BOTTOM);
            }
            return true;
        }
        return false;
    }

    /**
     * Registered through UtilsBridge.setOnClick; it forwards the tap and returns null as its Unit
     * result.
     */
    private Unit onNewUserPriceClick(View v) {
        if (listener != null) {
            listener.onNewUserPriceClick();
        }
        return null;
    }


    /**
     * bind FreeDiscount
     *
     * @param data
     * @param helper
     */
    public final void bindFreeDiscount(GoodsDetailBean data, BaseViewHolder helper) {
        NoticeView tv_free_discount = helper.getView(R.id.tv_free_discount);
        RelativeLayout rl_free_discount = helper.getView(R.id.rl_free_discount);
        ImageView iv_notice_arrow = helper.getView(R.id.iv_notice_arrow);
        // Rows are recycled, so both branches set the group's visibility.
        if (hasFullActive(data)) {
            List<FullActiveBean.RulesBean> rules = data.fullActive.rules;
            rl_free_discount.setVisibility(View.VISIBLE);
            // The arrow icon show if goods's active url is valid.
            iv_notice_arrow.setVisibility(TextFormatUtils.isValidString(data.fullActive.url) ? View.VISIBLE : View.GONE);
            tv_free_discount.setRules(rules, true);
            // Flipping starts only with two or more rules; a single rule stays still.
            if (rules.size() > 1) {
                tv_free_discount.startFlipping();
            }
            tv_free_discount.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
                @Override
                public void onNoticeClick(int i, String rule) {
                    // Taps do nothing when the url is blank. The actionType text is parsed here,
                    // and any exception while building or launching the banner is caught and
                    // printed.
                    if (!NumberUtils.isBlankOrNull(data.fullActive.url)) {
                        try {
                            BannerBean bean = new BannerBean();
                            bean.setActionType(NumberUtil.parseInt(data.fullActive.actionType));
                            bean.setUrl(data.fullActive.url);
                            bean.setName(data.fullActive.name);
                            DeepLinkLauncher.launchBanner(ProductDetailAdapter.this.getContext(), BannerType.SpecialBanner, 0, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            rl_free_discount.setVisibility(View.GONE);
        }
    }

    /**
     * True only when fullActive exists, its rules list exists and the list holds at least one
     * rule.
     */
    public final boolean hasFullActive(GoodsDetailBean data) {
        if (data.fullActive != null && data.fullActive.rules != null) {
            if (data.fullActive.rules.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 预售商品
     *
     * @param data
     */
    public final void bindPrePromotion(GoodsDetailBean data, BaseViewHolder helper) {
        if (data == null) {
            return;
        }
        RelativeLayout rlPrePromotion = helper.getView(R.id.rl_pre_promotion);
        TextView tvPreSaleDate = helper.getView(R.id.tv_pre_sale_date);
        CurrencyTextView tvPrePromotionPrice = helper.getView(R.id.tv_pre_promotion);
        PrePromotionInfo futurePromoteTips = data.futurePromoteTips;
        // The block shows only when the tips text is non-empty. Start, end and tips are read once
        // and captured by the delayed task.
        if (futurePromoteTips != null && !StringCheckUtils.isEmpty(futurePromoteTips.futurePromoteTipsStr)) {
            String futurePromoteTipsStr = futurePromoteTips.futurePromoteTipsStr;
            rlPrePromotion.setVisibility(View.VISIBLE);
            String strStart = futurePromoteTips.futurePromoteStart;
            String strEnd = futurePromoteTips.futurePromoteEnd;
            tvPrePromotionPrice.setPrice(futurePromoteTips.price, RoundingMode.UP);
            // The 100 ms delay gives the view time to be laid out first; getWidth returns 0 before
            // layout, and then every text would measure as too wide.
            tvPreSaleDate.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Paint paint = tvPreSaleDate.getPaint();
                    String normalSaleStr = futurePromoteTipsStr + " " + strStart + "-" + strEnd;
                    // When the single-line text is wider than the content width (width minus start
                    // and end padding), the date range moves to a second line.
                    if (paint.measureText(normalSaleStr) > (tvPreSaleDate.getWidth() - tvPreSaleDate.getPaddingStart() - tvPreSaleDate.getPaddingEnd())) {
                        tvPreSaleDate.setText(futurePromoteTipsStr + "\n" + strStart + "-" + strEnd);
                    } else {
                        tvPreSaleDate.setText(normalSaleStr);
                    }
                }
            }, 100);
        } else {
            rlPrePromotion.setVisibility(View.GONE);
        }
    }

    /**
     * 限时购ThemeImage
     */
    public final void bindThemeImage(GoodsDetailBean data, RatioImageView iv_atmosphere) {
        // Depends on isSecKillActive already being set by bindSecKill in the same bind, so it must
        // run after it. hasThemeImage is only set to true here and is reset by bindPictureHeader.
        if (isSecKillActive) {
            // 限时购时Atmosphere不显示
            return;
        }
        if (data != null && NumberUtils.isNotBlank(data.themeGoodsImg)) {
            hasThemeImage = true;
            iv_atmosphere.setUrl(data.themeGoodsImg);
        }
    }

    public final int getDp16Size() {
        return ResourceUtils.getDimenPx(R.dimen.dp_16);
    }

    public void setInspireList(List<GoodsInspireBean> inspireList) {
        this.inspireList = inspireList;
    }

    public final void bindInspireList(RecyclerView rv_show, TextView tv_show) {
        // With no inspire items the views are left as they were; bindReviews hides their container
        // in that case.
        if (ListUtils.isEmpty(inspireList)) {
            return;
        }
        // The singular title is used for exactly one item, the plural for any other count.
        tv_show.setText(ResourceUtils.getString(inspireList.size() == 1 ? R.string.text_show : R.string.text_shows));
        // The layout manager, decoration and click listener are attached only when the adapter is
        // first created, so repeated binds do not stack decorations; later binds only refresh the
        // list and set the adapter.
        if (inspireAdapter == null) {
            inspireAdapter = new GoodsDetailPicAdapter(inspireList);
            inspireAdapter.setImageSize(inspireImageWidth, inspireImageHeight);
            rv_show.setLayoutManager(new WrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_show.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The first item gets no left offset and each later item gets showPadding, so
                    // gaps appear only between images.
                    outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0
                            : showPadding, 0, 0, 0);
                }
            });
            inspireAdapter.setOnItemClickListener((adapter, view, position) -> {
                onReviewPictureClick(adapter, view, position);
            });
        }
        inspireAdapter.setList(inspireList);
        rv_show.setAdapter(inspireAdapter);
    }

    /**
     * This and the forwarding helpers below call the listener only when one is set, and they
     * ignore the tapped view.
     */
    private void onDescriptionClick(GoodsDetailBean data, View view) {
        if (listener != null) {
            listener.onDetailDescriptionClick(data);
        }
    }

    private void onSizeChooseClick(GoodsDetailBean data, View view) {
        if (listener != null) {
            listener.onSizeChooseClick(data);
        }
    }

    private void onFbGroupClick(View view) {
        if (listener != null) {
            listener.onFbGroupClick();
        }
    }

    private void onMoreSuitClick(View view) {
        if (listener != null) {
            listener.onMoreSuitClick();
        }
    }

    private void onReviewBlockClick(View view) {
        if (listener != null) {
            listener.onReviewClick();
        }
    }

    private void onReviewSeeAllClick(GoodsReviewBean bean, View view) {
        if (listener != null) {
            listener.onReviewSeeAllClick(bean);
        }
    }

    private void onReviewPictureClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, ReviewPreViewActivity.class);
        intent.putExtra("goods_id", "");
        // The position indexes inspireList directly, so it must match that list. The preview gets
        // the whole list as images, plus the clicked item's id and position, with an empty goods
        // id.
        intent.putExtra("goods_review_id", inspireList.get(position).id);
        intent.putExtra("goods_review_pic_position", position);
        intent.putExtra("goods_review_buyershow_list", buildReviewImages(inspireList));
        // Started for a result with request code 0 and a shared-element transition from the tapped
        // view; the analytics event then carries the clicked item's id.
        ActivityTransitionUtils.startActivityForResultWithTransition(activity, intent, view, 0);
        AnalyticsEvents.sendNotifyEvent(true, inspireList.get(position).id);
    }

    private void onAddSuitToCart(GoodsBean goodsBean, View view) {
        if (listener != null) {
            listener.onAddSuitToCartClick(goodsBean.getGoodsId());
        }
    }

    /**
     * Opens the suit item's detail directly through the activity, without going through the
     * listener.
     */
    private void onSuitGoodsClick(GoodsBean goods, View view) {
        ProductDetailActivity.startDetail(activity, view,
                goods.getGoodsId(), goods.getGoodsImg(), "");
    }

    private void onBuyProtectionClick(View view) {
        if (listener != null) {
            listener.onBuyProtectionClick();
        }
    }

    /**
     * A tap on the title replays a click on the image, so both open the same detail screen.
     */
    public static void onTitleClick(RatioImageView goodsImage, View b) {
        goodsImage.performClick();
    }

    /**
     * Tapping re-runs updateView on the model info view.
     */
    public static void onModelInfoClick(ModelInfoView modelInfo, View v) {
        modelInfo.updateView();
    }


    /**
     * 限时购Form
     *
     * @param data
     * @param secKillGroup 限时购包含View
     * @param secKillView
     */
    public final void bindSecKill(GoodsDetailBean data,
                             ConstraintLayout secKillGroup, SecondKillView secKillView) {
        // Special active types turn the flag off and skip the countdown entirely.
        if (GoodsActiveTypes.isSpecialActiveType(data.goodsActiveType)) {
            isSecKillActive = false;
            return;
        }
        try {
            GoodsDetailBean.SecongKilBean secKill = data.secKill;
            // With no secKill, or with both times at 0, isSecKillActive keeps the false value
            // bindPictureHeader set, and no countdown is shown.
            if (secKill == null || (secKill.getSecKillLeftStartTime() == 0
                    && secKill.getSecKillLeftEndTime() == 0)) {
                return;
            }
            // 前置活动存在
            isSecKillActive = true;
            // 获取倒计时时间, 优先使用开始时间
            long countDown = 0;
            // The start countdown takes priority, and times are multiplied by 1000 before
            // CountDownTimerBean gets them. For example, start 60 and end 3600 give a 60000
            // countdown with setStart(true).
            if (secKill.getSecKillLeftStartTime() != 0) {
                countDown = secKill.getSecKillLeftStartTime() * 1000;
                secKillView.setStart(true);
            } else if (secKill.getSecKillLeftEndTime() != 0) {
                countDown = secKill.getSecKillLeftEndTime() * 1000;
                secKillView.setStart(false);
            }
            secKillView.setCounterBean(new CountDownTimerBean(countDown));
            secKillView.setOnTimerEndListener(new SecondKillView.OnTimerEndListener() {
                /**
                 * 开始倒计时结束后若有结束时间, 继续结束倒计时
                 */
                @Override
                public void onTimerEnd() {
                    // When the start countdown ends and the end time is non-zero, a second
                    // countdown starts (3600 becomes 3600000) with setStart(false). When that one
                    // ends, or when there was no end time, the whole flash group is hidden.
                    if (secKillView.isStart() && secKill.getSecKillLeftEndTime() != 0) {
                        secKillView.setStart(false);
                        CountDownTimerBean start = new CountDownTimerBean(secKill.getSecKillLeftEndTime() * 1000);
                        secKillView.setCounterBean(start);
                    } else {
                        // 倒计时完毕, 整个View隐藏
                        secKillGroup.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces any activity set by setActivityAndListener; the tracker is passed on each SKU
     * layout bind.
     */
    public void setActivityAndTracker(Activity activity, productdetail.ProductDetailListener tracker) {
        this.activity = activity;
        this.sourceTracker = tracker;
    }

    /**
     * Set the height of a view.
     *
     * @param pictureLayout
     * @param itemHeight
     */
    public final void setViewHeight(View pictureLayout, int itemHeight) {
        // Changes the existing params in place, so the view must already have layout params.
        ViewGroup.LayoutParams layoutParams = pictureLayout.getLayoutParams();
        layoutParams.height = itemHeight;
        pictureLayout.setLayoutParams(layoutParams);
    }

    /**
     * Set the parameters for picture viewpager and indicator.
     */
    public final void bindPictureViewPager(ViewPager pictureViewPager, TextView indicatorView) {
        // The views are stored for pageChangeListener even when null; the page margin and the
        // listener are set only when both views exist.
        this.pictureViewPager = pictureViewPager;
        this.indicatorView = indicatorView;
        if (pictureViewPager != null && indicatorView != null) {
            pictureViewPager.setPageMargin(getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.vp_goods_pic_margin));
            // Removing the listener first keeps a single registration when the same pager is bound
            // again.
            pictureViewPager.removeOnPageChangeListener(pageChangeListener);
            pictureViewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * 轮播图上方FlashGroup的显示
     *
     * @param holder
     */
    public final void bindFlashGroup(BaseViewHolder holder) {
        ConstraintLayout rlFlashGroup = holder.getView(R.id.rl_flash_group);
        SecondKillView second = holder.getView(R.id.sk_time_view);
        TextView onFlash = holder.getView(R.id.tv_on_flash);
        ImageView atmosphere = holder.getView(R.id.iv_atmosphere);
        // Reads the flags set earlier in the same header bind, and the countdown wins over the
        // theme image: with both true, the countdown and its background show and the atmosphere
        // image is hidden.
        if (isSecKillActive || hasThemeImage) {
            rlFlashGroup.setVisibility(View.VISIBLE);
            if (isSecKillActive) {
                second.setVisibility(View.VISIBLE);
                onFlash.setVisibility(View.VISIBLE);
                atmosphere.setVisibility(View.GONE);
                rlFlashGroup.setBackgroundResource(R.mipmap.bg_flash_kill);
            } else {
                second.setVisibility(View.GONE);
                onFlash.setVisibility(View.GONE);
                atmosphere.setVisibility(View.VISIBLE);
                // 0 clears any flash background left from an earlier countdown bind.
                rlFlashGroup.setBackgroundResource(0);
            }
        } else {
            rlFlashGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Build slide show
     * @param list
     * @return
     */
    @NonNull
    public final ArrayList<ReviewPreviewBean.ImgsList> buildReviewImages(List<GoodsInspireBean> list) {
        ArrayList<ReviewPreviewBean.ImgsList> imgsLists = new ArrayList<>();
        // One entry per inspire item, in the same order, so positions from the inspire list line
        // up; the small_pic URL fills all three image slots.
        for (GoodsInspireBean goodsInspireBean : list) {
            imgsLists.add(new ReviewPreviewBean.ImgsList(goodsInspireBean.small_pic, goodsInspireBean.small_pic,
                    goodsInspireBean.small_pic, goodsInspireBean.id, goodsInspireBean.content,
                    new ReviewPreviewBean.AttrStrs(goodsInspireBean.color, goodsInspireBean.size)));
        }
        return imgsLists;
    }

    public void bindLoadingView(BaseViewHolder holder, ItemWrapper item) {
        RatioImageView rigLoading = holder.getView(R.id.rig_loading);
        if (rigLoading != null) {
            // The GIF resource is loaded with Glide each time the row binds.
            com.bumptech.glide.Glide.with(getContext()).asGif()
                    .load(R.mipmap.loading_gif)
                    .into(rigLoading);
        }
    }

    public void bindShippingInfo(BaseViewHolder holder, ItemWrapper item) {
        NewProductInfo productInfo = (NewProductInfo) item.data;
        if (productInfo == null) {
            return;
        }
        GoodsDetailBean goods = productInfo.goods;
        if (goods == null) {
            return;
        }
        TextView tvShippingInfo = holder.getView(R.id.tv_shipping_info);
        // Processing-time text shows only when it is non-blank; the buy-protection link is wired
        // either way.
        tvShippingInfo.setVisibility(
                NumberUtils.isNotBlank(goods.processTime) ? View.VISIBLE : View.GONE);
        tvShippingInfo.setText(goods.processTime);
        holder.getView(R.id.tv_buy_protection).setOnClickListener(this::onBuyProtectionClick);
    }

    public void bindSkuSection(BaseViewHolder holder, ItemWrapper item) {
        try {
            // A failed cast or a null anywhere in this section is caught and printed, and the rest
            // of the section is left unbound.
            GoodsDetailBean goods = (GoodsDetailBean) item.data;
            bindSkuLayout((DLSkuLayout) holder.getView(R.id.sku_layout), goods);
            RecyclerView rvSizeChart = holder.getView(R.id.rv_size_chart);
            // Suit goods (isSuit == 1) get a size-choose prompt instead of the size chart and
            // unit.
            if (goods.isSuit == 1) {
                holder.setVisible(R.id.tv_choose_size, true)
                        .setVisible(R.id.rv_size_chart, false)
                        .setVisible(R.id.tv_size_unit, false);
                holder.getView(R.id.tv_choose_size).setOnClickListener(v -> {
                    onSizeChooseClick(goods, v);
                });
            } else {
                holder.setVisible(R.id.tv_choose_size, false);
                if (ListUtils.isNotEmpty(goods.currentSizeChartArr)) {
                    holder.setVisible(R.id.rv_size_chart, true)
                            .setVisible(R.id.tv_size_unit,
                                    NumberUtils.isNotBlank(goods.currentSizeChartUnit))
                            .setText(R.id.tv_size_unit, goods.currentSizeChartUnit);
                    // A new layout manager and a new SizeChartAdapter are set on every bind.
                    rvSizeChart.setLayoutManager(new WrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    rvSizeChart.setAdapter(new SizeChartAdapter(goods.currentSizeChartArr));
                } else {
                    holder.setVisible(R.id.rv_size_chart, false)
                            .setVisible(R.id.tv_size_unit, false);
                }
            }
            SpiderGoodsTipsLayout spiderGoodsTipsLayout = holder.getView(R.id.spider_goods_tips);
            String spiderOffSaleTips = goods.spiderOffSaleTips;
            String spiderCountryNames = goods.spiderCountryNames;
            // Tips show only when both the text and the country names are non-empty. The names are
            // split on commas, so "A,B" becomes two entries.
            boolean isSpiderTipsVisible = !TextUtils.isEmpty(spiderOffSaleTips) && !TextUtils.isEmpty(spiderCountryNames);
            spiderGoodsTipsLayout.setVisibility(isSpiderTipsVisible ? View.VISIBLE :View.GONE);
            if (isSpiderTipsVisible) {
                String[] countrys = spiderCountryNames.split(",");
                spiderGoodsTipsLayout.setDescriptionAndCountries(spiderOffSaleTips, Arrays.asList(countrys));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSkuLayout(DLSkuLayout skuLayout, GoodsDetailBean data) {
        if (data == null) {
            return;
        }
        // The fixed source label product_detail and sourceTracker are passed to the SKU layout;
        // null data leaves the layout untouched.
        skuLayout.setVisibility(View.VISIBLE);
        skuLayout.setShowSizeGuide(true);
        skuLayout.bindData(data, data.goodsId, "product_detail", sourceTracker);
    }

    public void bindModelInfo(BaseViewHolder holder, ItemWrapper item) {
        try {
            GoodsDetailBean goods = (GoodsDetailBean) item.data;
            ModelInfoView modelInfoView = holder.getView(R.id.miv_info);
            if (goods.modelInfo != null) {
                modelInfoView.setVisibility(View.VISIBLE);
                modelInfoView.setModelInfos(goods.modelInfo);
                modelInfoView.updateView();
            } else  {
                modelInfoView.setVisibility(View.GONE);
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            modelInfoView.setOnClickListener(v -> {
                onModelInfoClick(modelInfoView, v);
            });
            String description = goods.description;
            TextView descView = holder.getView(R.id.tv_detail_desc);
            if (TextUtils.isEmpty(description)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
            }
            descView.setOnClickListener(v -> {
                onDescriptionClick(goods, v);
            });
            TextView fbGroup = holder.getView(R.id.tv_fb_group);
            // setFlags replaces every paint flag and so drops anti-aliasing, which is why the next
            // line turns it back on.
            fbGroup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            fbGroup.getPaint().setAntiAlias(true);//抗锯齿
            fbGroup.setOnClickListener(this::onFbGroupClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindGoodsItem(BaseViewHolder holder, ItemWrapper item) {
        com.ralravo.bean.product.GoodsBean goods = (com.ralravo.bean.product.GoodsBean) item.data;
        CurrencyTextView price = (CurrencyTextView) holder.getView(R.id.tv_shop_price);
        price.setPrice(goods.getShopPrice(), RoundingMode.UP);
        RatioImageView goodsPic = (RatioImageView) holder.getView(R.id.cdv_goods_image);
        // The adapter position is passed to pick the placeholder drawable.
        goodsPic.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
        // Three images across with four itemSpacing gaps: a 1080 px screen with 36 px spacing
        // gives (1080 - 144) / 3 = 312 px wide and 312 * 4 / 3 = 416 px high.
        int width = (screenWidth - 2 * 2 * itemSpacing) / 3;
        int height = width * 4 / 3;
        // The params are changed in place before loadImage, which is given the same size.
        ViewGroup.LayoutParams layoutParams = goodsPic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        goodsPic.loadImage(goods.goodsImg, width, height);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClick(v, goods);
                }
            }
        });
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ItemWrapper item) {
        // Full binds pass null payloads, which bindPictureHeader treats as having no payload.
        convert(helper, item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ItemWrapper item, List<Object> payloads) {
        // Type 12 ignores the row data; types with no case keep only their inflated layout.
        switch (holder.getItemViewType()) {
            case 11:
                bindPictureHeader(holder, item, payloads);
                break;
            case 12:
                bindLoadingView(holder, item);
                break;
            case 13:
                bindTopHeader(holder, item, payloads);
                break;
            case 14:
                bindSkuSection(holder, item);
                break;
            case 15:
                bindModelInfo(holder, item);
                break;
            case 16:
                bindPromotions(holder, item);
                break;
            case 17:
                bindShippingInfo(holder, item);
                break;
            case 18:
                bindReviews(holder, item);
                break;
            case 19:
                bindCollocationGoods(holder, item);
                break;
            case 20:
                bindRecentView(holder, item);
                break;
            case 21:
                bindGoodsItem(holder, item);
                break;
            case 24:
                bindSuitGoods(holder, item);
                break;
            case 25:
                bindSuitFooter(holder, item);
                break;
            default:
                break;
        }
    }

    public final void bindSuitFooter(BaseViewHolder holder, ItemWrapper item) {
        // Visibility comes from the row's Boolean data, not from the showSuitMore field; a null
        // value leaves the view as it was last bound.
        Boolean showSuitMore = (Boolean) item.data;
        if (showSuitMore == null) {
            return;
        }
        holder.setVisible(R.id.tv_more_suit, showSuitMore);
        holder.getView(R.id.tv_more_suit).setOnClickListener(this::onMoreSuitClick);
    }

    public void bindTopHeader(BaseViewHolder holder,
                              ItemWrapper item, List<?> payloads) {
        // The rating summary is bound from the reviewBean field before the product checks, so it
        // updates even when the row has no product data.
        bindReviewSummary(holder, reviewBean);

        NewProductInfo productInfo = (NewProductInfo) item.data;
        if (productInfo == null) {
            return;
        }
        GoodsDetailBean data = productInfo.goods;
        if (data == null) {
            return;
        }
        CurrencyTextView shopPriceView = holder.getView(R.id.tv_detail_shop_price);
        CurrencyTextView marketPriceView = holder.getView(R.id.tv_detail_market_price);
        marketPriceView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
        TextView newTagView = holder.getView(R.id.tv_new_tag);
        TextView promotionLogoView = holder.getView(R.id.tv_promotions_logo);
        TextView skuTextView = holder.getView(R.id.tv_product_detail_sku);
        TextView goodsNameView = holder.getView(R.id.tv_detail_name);
        bindPrePromotion(data, holder);
        shopPriceView.setPrice(data.shopPrice, RoundingMode.UP);
        // The market price is hidden when it is 0 or the active type is "0"; otherwise it is shown
        // struck through, with the RRP prefix.
        if (data.marketPrice == 0 || "0".equals(data.goodsActiveType)) {
            marketPriceView.setVisibility(View.GONE);
        } else {
            marketPriceView.setVisibility(View.VISIBLE);
            marketPriceView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            marketPriceView.setPrice(data.marketPrice, RoundingMode.UP);
            marketPriceView.drawLine();
        }
        // Valid active types colour the price red and all others black, so a recycled row never
        // keeps an old colour.
        if (GoodsActiveTypes.isValidActiveType(data.goodsActiveType)) {
            shopPriceView.setTextColor(ResourceUtils.getColor(R.color.color_ff4545));
        } else {
            shopPriceView.setTextColor(ResourceUtils.getColor(R.color.black));
        }
        // The new tag outranks the discount badge. The badge needs an active type other than "0",
        // a non-zero numeric discount and a non-special type; a discount of 30 shows -30%.
        if (data.isNew == 1) {
            newTagView.setVisibility(View.VISIBLE);
            promotionLogoView.setVisibility(View.GONE);
        } else if (!"0".equals(data.goodsActiveType) && NumberUtils.isNonZeroNumeric(data.discount) &&
                !GoodsActiveTypes.isSpecialActiveType(data.goodsActiveType)) {
            promotionLogoView.setVisibility(View.VISIBLE);
            promotionLogoView.setText("-" + data.discount + "%");
            promotionLogoView.setBackground(ResourceUtils.getDrawable(R.mipmap.bg_sale));
        } else {
            promotionLogoView.setVisibility(View.GONE);
        }
        // The dimension is already in pixels, so it is applied as px to avoid scaling it a second
        // time.
        shopPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_26));

        String str_tag = null;
        // Active type "4" selects the clearance tag text and "5" the sale tag text; any other type
        // leaves str_tag null, and the name is shown alone.
        if ("4".equals(data.goodsActiveType)) {
            str_tag = getContext().getString(R.string.tag_clearance);
        } else if ("5".equals(data.goodsActiveType)) {
            str_tag = getContext().getString(R.string.tag_sale);
        }

        // show Clearance and Sale tag.
        if (TextFormatUtils.isBlank(str_tag)) {
            goodsNameView.setText(Html.fromHtml(data.goodsName));
        } else {
            // The tag is padded with spaces, and one more space separates it from the name; the
            // spans cover only the padded tag, so " Sale " spans 0 to 6. The concatenation turns
            // the parsed name into plain text, so HTML styling of the name is not kept on this
            // path.
            String helper_str = " " + str_tag + " ";
            SpannableStringBuilder ssb = new SpannableStringBuilder(
                    helper_str + " " + Html.fromHtml(data.goodsName));
            RoundedBorderSpan roundedBorderSpan =
                    new RoundedBorderSpan(
                            getColor(R.color.color_2a2a2a),
                            getColor(R.color.color_2a2a2a)
                    );
            ssb.setSpan(roundedBorderSpan, 0,
                    helper_str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // With dip set to true, 13 is read as density-independent pixels.
            ssb.setSpan(new AbsoluteSizeSpan(13, true), 0,
                    helper_str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            goodsNameView.setText(ssb);
        }
        //快速点击，显示skuTextView
        shopPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two taps within 500 ms reveal the goods SN: taps at 1000 ms and 1400 ms differ
                // by 400 and trigger it. lastClickTime is updated on every tap.
                if (System.currentTimeMillis() - lastClickTime <= 500) {//双击事件
                    skuTextView.setText(data.getGoodsSn());
                    skuTextView.setVisibility(View.VISIBLE);
                }
                lastClickTime = System.currentTimeMillis();
            }
        });

        skuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    AppUtils.copyToClipboard(ProductDetailAdapter.this.getContext(), data.getGoodsSn());
                    ToastUtils.showShortToastRes(R.string.copy_sn_to_clipboard);
                }
            }
        });
    }

    public void bindSuitGoods(BaseViewHolder holder, ItemWrapper item) {
        Object DataObj = item.data;
        if (DataObj == null) {
            return;
        }
        // The data is the kt_beans GoodsBean, not the bean.product GoodsBean used by recent-view
        // items.
        GoodsBean data = (GoodsBean) DataObj;
        RatioImageView goodsImage = holder.getView(R.id.iv_goods);
        CurrencyTextView priceView = holder.getView(R.id.tv_shop_price);
        goodsImage.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
        goodsImage.setUrl(data.getGoodsImg());
        holder.setText(R.id.tv_title, data.getGoodsTitle());
        priceView.setCurrency(data.getShopPrice());
        holder.getView(R.id.tv_add_suit_to_cart).setOnClickListener(v -> {
            onAddSuitToCart(data, v);
        });
        goodsImage.setOnClickListener(v -> {
            onSuitGoodsClick(data, v);
        });
        holder.getView(R.id.tv_title).setOnClickListener(v -> {
            onTitleClick(goodsImage, v);
        });
        // The colour is set in both branches so a recycled row never keeps an old price colour.
        if (GoodsActiveTypes.isValidActiveType(data.getGoodsActiveType())) {
            priceView.setTextColor(ResourceUtils.getColor(R.color.color_ff4545));
        } else {
            priceView.setTextColor(ResourceUtils.getColor(R.color.black));
        }
    }

    public void bindCollocationGoods(BaseViewHolder helper, ItemWrapper item) {
        NewProductInfo productInfo = (NewProductInfo) item.data;
        LinearLayout llMatchGoods = helper.getView(R.id.ln_match_goods);
        // The holder may be recycled, so old outfit views are removed before new ones are
        // inflated.
        if (llMatchGoods.getChildCount() > 0) {
            llMatchGoods.removeAllViews();
        }
        // Rows of this type need a non-null productInfo and a non-null collocationGoods list.
        int size = productInfo.collocationGoods.size();
        for (int i = 0; i < size; i++) {
            NewProductInfo.CollocationGoods newProductGoods = productInfo.collocationGoods.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_match_outfit_good, null, false);
            RatioImageView cdvMatchGood = view.findViewById(R.id.cdv_match_good);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cdvMatchGood.getLayoutParams();
            // The screen minus the gaps and two side margins is divided by at least 4 columns, so
            // a few items keep a fixed size. For example, 1080 px with 36 px gaps, 48 px margins
            // and 2 items gives (1080 - 36 - 96) / 4 = 237 px wide and 316 px high.
            int width = (ScreenUtils.getScreenWidth() - (size - 1) * ResourceUtils.getDimenPx(R.dimen.dp_12)
                    - ResourceUtils.getDimenPx(R.dimen.dp_16) * 2) / Math.max(size, 4);
            int height = width * 4 / 3;
            // Every item except the last gets a right gap.
            if (i < size - 1) {
                params.rightMargin = ResourceUtils.getDimenPx(R.dimen.dp_12);
            }
            cdvMatchGood.setLayoutParams(params);
            cdvMatchGood.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), i));
            cdvMatchGood.loadImage(newProductGoods.goodsImg, width, height);
            CurrencyTextView tvPrice = view.findViewById(R.id.ctv_price);
            tvPrice.setPrice(newProductGoods.shopPrice, RoundingMode.UP);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The image view, not the tapped row, is passed to the listener.
                        listener.onCollocationGoodsClick(cdvMatchGood, newProductGoods);
                    }
                }
            });
            llMatchGoods.addView(view);
        }
    }

    public final void bindReviewSummary(BaseViewHolder helper, GoodsReviewBean reviewBean) {
        if (reviewBean == null) {
            helper.setVisible(R.id.ll_review, false);
            return;
        }
        // A bean with zero reviews hides the block, just as a null bean does. With reviews, the
        // count shows as (n) and the bar shows the overall rate.
        if (reviewBean.getReviewCount() > 0) {
            helper.setVisible(R.id.ll_review, true)
                    .setText(R.id.tv_review_count, "(" + reviewBean.getReviewCount() + ")");
            XRatingBar ratingBar = helper.getView(R.id.rb_detail_review);
            ratingBar.setSelectedNumber(reviewBean.getRateOverall());
            helper.getView(R.id.ll_review).setOnClickListener(this::onReviewBlockClick);
            TextViewExpand.decorate((TextView) helper.getView(R.id.tv_review_count));
        } else {
            helper.setVisible(R.id.ll_review, false);
        }
    }

    public final void bindPromotions(BaseViewHolder helper, ItemWrapper item) {
        NewProductInfo productInfo = (NewProductInfo) item.data;
        if (productInfo == null) {
            return;
        }
        GoodsDetailBean detailInfo = productInfo.goods;
        if (detailInfo == null) {
            return;
        }
        View ipCouponGroup = helper.getView(R.id.group_ip_coupon);
        View newUserPriceGroup = helper.getView(R.id.group_new_user_price_b);
        // Both groups are reset to hidden first because the holder may be recycled; the branches
        // below turn on at most one of them.
        ipCouponGroup.setVisibility(View.GONE);
        newUserPriceGroup.setVisibility(View.GONE);
        // 是否有库存
        boolean shippable = detailInfo.isOnSale == 1 && detailInfo.getGoodsNumber() > 0;
        // 是否有折扣券
        String couponCode = detailInfo.spiderCouponCode;
        String spiderCouponCodeDesc = detailInfo.spiderCouponCodeDesc;
        boolean hasCoupon = !TextUtils.isEmpty(couponCode);
        // 是否是海淘单品
        boolean isHaiTaoShop = !TextUtils.isEmpty(couponCode)
                || (!TextUtils.isEmpty(detailInfo.spiderOffSaleTips)
                && !TextUtils.isEmpty(detailInfo.spiderCountryNames));
        // 折扣券显示逻辑
        if (isHaiTaoShop && !shippable) {
            ipCouponGroup.setVisibility(View.GONE);
            newUserPriceGroup.setVisibility(View.GONE);
        } else if (hasCoupon) {
            ipCouponGroup.setVisibility(View.VISIBLE);
            String couponTips = getContext().getString(R.string.goods_detail_coupon_tips);
            // Only the code is coloured: the span runs from the end of the tips text to the end of
            // tips plus code.
            SpannableString ss = new SpannableString(couponTips + couponCode);
            ss.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_ff4545)),
                    couponTips.length(), (couponTips + couponCode).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView tvIpCouponDes = helper.getView(R.id.tv_ip_coupon_des);
            tvIpCouponDes.setText(ss);
            TextView tvIpCouponSubTips = helper.getView(R.id.tv_ip_coupon_sub_tips);
            tvIpCouponSubTips.setText(spiderCouponCodeDesc);
            helper.getView(R.id.tv_coupon_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCouponCopyClick(couponCode);
                    }
                }
            });
        } else if (UserManager.getInstance().isLogin()) {
            newUserPriceGroup.setVisibility(View.GONE);
        } else {
            newUserPriceGroup.setVisibility(View.VISIBLE);
            UtilsBridge.setOnClick(newUserPriceGroup, this::onNewUserPriceClick);
        }

        bindNewPrice(detailInfo, helper);
        bindFreeDiscount(detailInfo, helper);
        // These three calls set their own views' visibility, so they must run before the divider
        // check that follows; that check ignores the new-user group.
        bindFreeGiftInfo(productInfo, helper);

        // New price line
        helper.setVisible(R.id.new_price_line, ipCouponGroup.getVisibility() == View.VISIBLE
                || helper.getView(R.id.rl_free_discount).getVisibility() == View.VISIBLE
                || helper.getView(R.id.tv_free_gift).getVisibility() == View.VISIBLE);
    }

    public void bindReviews(BaseViewHolder helper, ItemWrapper item) {
        GoodsReviewBean curReviewBean = (GoodsReviewBean) item.data;
        // Without reviews, the row is left as it was last bound.
        if (curReviewBean == null || ListUtils.isEmpty(curReviewBean.getReviewList())) {
            return;
        }
        ConstraintLayout clHead = helper.getView(R.id.csl_review_head);
        TextView tvReviewTitle = helper.getView(R.id.tv_review_title);
        RecyclerView revirew_list = helper.getView(R.id.rl_reviews);
        RelativeLayout rlSeeAll = helper.getView(R.id.rl_see_all);
        GoodsDetailRatingItemView ratingItemView = helper.getView(R.id.rating_item);
        List<ReviewListBean> reviewListBeans = curReviewBean.getReviewList();
        // 最多显示3条评论
        if (null != reviewListBeans && reviewListBeans.size() > 3) {
            List<ReviewListBean> items = new ArrayList<>();
            for (ReviewListBean reviewListBean : reviewListBeans) {
                if (items.size() >= 3) {
                    break;
                }
                items.add(reviewListBean);
            }
            reviewListBeans.clear();
            reviewListBeans.addAll(items);
        }
        clHead.setVisibility(View.VISIBLE);
        rlSeeAll.setVisibility(View.VISIBLE);
        ratingItemView.setData(curReviewBean);
        tvReviewTitle.setText(ResourceUtils.formatString(R.string.goods_detail_review_num, curReviewBean.getReviewCount()));
        // A new ReviewListAdapter is built on every bind, using the activity and reviewSource
        // fields.
        ReviewListAdapter mAdapter = new ReviewListAdapter(activity, reviewListBeans, reviewSource);
        revirew_list.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        revirew_list.setAdapter(mAdapter);
        rlSeeAll.setOnClickListener(v -> {
            onReviewSeeAllClick(curReviewBean, v);
        });
        // Hides the inspire block when the list is empty; bindInspireList then returns early for
        // the same case.
        helper.setGone(R.id.ll_show, ListUtils.isEmpty(inspireList));
        bindInspireList((RecyclerView) helper.getView(R.id.rv_show), (TextView) helper.getView(R.id.tv_show));
    }


    public void bindRecentView(BaseViewHolder helper, ItemWrapper item) {
        // The row data must be a List; only its size is shown.
        List<?> data = (List<?>) item.data;
        ((TextView) helper.getView(R.id.tv_recommend_count))
                .setText(ResourceUtils.formatString(R.string.text_recent_count, data.size()));
    }

    public void bindPictureHeader(BaseViewHolder helper, ItemWrapper item,
                                  List<?> payloads) {
        TextView tvSoldOut = (TextView) helper.getView(R.id.tv_sold_out);
        // A first payload equal to payload_unavailable is a partial update: only the unavailable
        // label is shown, and the pager is not rebound.
        if (!ListUtils.isEmpty(payloads) && payloads.get(0).equals("payload_unavailable")) {
            tvSoldOut.setVisibility(View.VISIBLE);
            tvSoldOut.setText(R.string.text_unavailable);
            return;
        }
        TextView indicatorView = (TextView) helper.getView(R.id.tv_indicator);
        plusTagView = (TextView) helper.getView(R.id.tv_plus_tag);
        ViewPager pictureViewPager = (ViewPager) helper.getView(R.id.vp_picture_show);
        ConstraintLayout rlFlashGroup = (ConstraintLayout) helper.getView(R.id.rl_flash_group);
        SecondKillView secKillView = (SecondKillView) helper.getView(R.id.sk_time_view);
        RatioImageView atmosphereView = (RatioImageView) helper.getView(R.id.iv_atmosphere);
        // Null data still installs the adapter with sold-out state 0 and no plus tag, then returns
        // before any stock or picture work.
        GoodsDetailBean data = item.data == null ? null : (GoodsDetailBean) item.data;
        setViewHeight(pictureViewPager, getPictureHeight());
        // The adapter is created once; the theme image becomes its only picture until the real
        // pictures replace it.
        if (pictureAdapter == null) {
            pictureAdapter = new ProductPicturePagerAdapter(getContext());
            pictureAdapter.setImageSize(pageWidth, pageHeight);
            if (NumberUtils.isNotBlank(themeImageUrl)) {
                GoodsPicture picture = new GoodsPicture(themeImageUrl, themeImageUrl, null);
                pictureAdapter.setPictures(Arrays.asList(picture));
            }
        }
        pictureAdapter.setGoodsDetail(data);
        pictureAdapter.setSoldOutState(data == null ? 0 : data.isShowGoods);
        pictureAdapter.setShowPlusTag(data != null && data.isPlusSize == 1);
        pictureAdapter.setActivity(activity);
        pictureViewPager.setAdapter(pictureAdapter);
        if (data == null) {
            return;
        }
        isPlusSize = data.isPlusSize == 1;
        // Off-sale takes precedence over zero stock, and each bind sets the label either way.
        if (data.isOnSale == 0) {
            tvSoldOut.setVisibility(View.VISIBLE);
            tvSoldOut.setText(R.string.text_sold_out);
        } else if (data.goodsNumber == 0) {
            tvSoldOut.setVisibility(View.VISIBLE);
            tvSoldOut.setText(R.string.text_out_of_stock);
        } else {
            tvSoldOut.setVisibility(View.GONE);
        }
        bindPictureViewPager(pictureViewPager, indicatorView);
        List<GoodsPicture> pictures = null;
        if (ListUtils.isNotEmpty(data.pictureList)) {
            pictures = new ArrayList<>();
            // 有视频时首图带上视频地址
            if (NumberUtils.isNotBlank(data.videoUrl)) {
                ProductPicture first = data.pictureList.get(0);
                GoodsPicture pdPic = new GoodsPicture(first.getGoodsImgApp(), first.getImgOriginal(), data.videoUrl);
                pictures.add(pdPic);
            }
            for (ProductPicture picture : data.pictureList) {
                GoodsPicture pic = new GoodsPicture(picture.getGoodsImgApp(), picture.getImgOriginal(), null);
                pictures.add(pic);
            }
        }
        // Both flags are reset before bindSecKill and bindThemeImage set them and bindFlashGroup
        // reads them; with no pictures they stay false and the flash group hides.
        isSecKillActive = false;
        hasThemeImage = false;

        if (ListUtils.isNotEmpty(pictures)) {
            pictureAdapter.setPictures(pictures);
            pictureAdapter.notifyDataSetChanged();
            bindSecKill(data, rlFlashGroup, secKillView);
            bindThemeImage(data, atmosphereView);
            if (pictures.size() > 1) {
                indicatorView.setVisibility(View.VISIBLE);
                setPageIndicatorText(indicatorView, 1, pictures.size());
                // Starts at count * 10 rather than 0, for example 40 for 4 pictures; the indicator
                // is set to 1 directly because pageChangeListener maps positions through
                // getRealPosition.
                pictureViewPager.setCurrentItem(pictures.size() * 10);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
        }
        bindFlashGroup(helper);
        // Set from the latest data on each full bind, which overrides whatever the page listener
        // last showed.
        plusTagView.setVisibility(isPlusSize ? View.VISIBLE : View.GONE);
    }

    public int getPictureHeight() {
        return pageHeight;
    }

    /**
     * Clears and drops the inspire adapter; the next bindInspireList builds a new one and attaches
     * its decoration and click listener again.
     */
    public void release() {
        if (inspireAdapter != null) {
            inspireAdapter.setList(null);
            inspireAdapter = null;
        }
    }
}
