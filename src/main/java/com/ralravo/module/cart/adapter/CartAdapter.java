/*
 * Binds a shopping-cart RecyclerView whose rows are CartListItem entries of many kinds: section
 * headers with promotion tips and coupon icons, in-stock and out-of-stock cart goods, recent-view
 * and bestseller carousels, product tiles, and an empty-cart view that prompts login. Each
 * @BindItem method pairs a layout with a view-type number and casts item.value to the class that
 * row type carries. User actions leave in two ways: direct calls into the owning CartFragmentNew
 * for quantity and selection updates, removal, wishlist and navigation, and CartActionListener
 * callbacks for clear, detail and find-similar. Views carry their bound object in a tag under
 * R.id.recycler_view_item_id, and onClick and changeGoodsNumber read it back, so the object a
 * binder tags must be the type the reader casts to. Quantity, selection-free removal and wishlist
 * actions also send EventTracker events.
 */
package com.ralravo.module.cart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.MyApplication;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.EditCartGoodBean;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.enums.TypeMenuItem;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.cart.CartFragmentNew;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.SecondKillView;
import com.ralravo.kt_system.NavigationHelper;
import com.ralravo.view.widget.NumberSelectView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.SpiderGoodsTipsLayout;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.core.analytics.google.AnalyticsTracker;
import app.core.analytics.tracker.EventTracker;
import shared.core.data.manager.CurrencyManager;
import com.ralravo.remote.model.UserManager;
import com.ralravo.remote.model.AppConfigModel;
import com.ralravo.remote.config.RemoteCallback;
import app.display.AmountFormatter;
import cart.items.CartListItem;
import app.common.log.Logger2;
import com.fz.common.utils.ColorUtils;
import app.util2.DensityUtils;
import com.ralravo.util.TextColorSpan;
import com.ralravo.utils.NumberFormatUtils;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import app.core.util.TrackerHolder;
import decoration.SpaceItemDecoration;
import com.ralravo.view.widget.RichTextView.CenteredImageSpan;
import app.text.ClickableImageSpan;
import app.text.LinkTouchMovementMethod;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also acts as the shared click listener: binders hand goods images, product tiles and the section
 * title to this one onClick, which routes by view id into the fragment.
 */
@SuppressWarnings("unused")
public class CartAdapter extends GBBaseBindAdapter<CartListItem, BaseViewHolder> implements View.OnClickListener {

    /**
     * Request code used when the empty-cart view opens login or registration through the
     * fragment's startActivityForResult. It is static and not final, so a change affects every
     * instance.
     */
    public static int loginRequestCode = 1212;
    public CartFragmentNew fragment;

    /**
     * Every call site checks this for null, so with no listener set the clear, goods-detail and
     * find-similar taps do nothing.
     */
    public CartActionListener listener;
    /**
     * Both values are read once in the constructor and used only to size recommendation and
     * history tiles.
     */
    public int screenWidth;
    public int imageSpacing;
    public Context context;

    /**
     * Shared across binds; a new decoration is made and added only when this field is null or the
     * RecyclerView being bound has none, so a recycled carousel keeps a single spacing decoration.
     */
    public SpaceItemDecoration historyItemDecoration;//历史itemdecoration
    public SpaceItemDecoration recommendItemDecoration;//推荐的itemdecoration

    /**
     * context is whatever fragment.getContext() returns at this moment and is kept for the
     * adapter's life; headTitle, emptyView and the carousels use it directly, so the fragment
     * should be attached before construction.
     */
    public CartAdapter(List<CartListItem> dataList, CartFragmentNew fragment) {
        super(dataList);
        this.fragment = fragment;
        this.context = fragment.getContext();
        screenWidth = ScreenUtils2.getScreenWidth();
        imageSpacing = ResourceUtils.getDimensionPixelSize(R.dimen._12sdp);
    }

    public void setListener(CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * 大标题 : header
     */
    @BindItem(layout = 2131492964, type = 1)
    public void headTitle(BaseViewHolder helper, CartListItem item) {
        if (item == null) return;
        // item.value must be a UsableGoodsBean.ActiveInfoBean for this row type; a null item or
        // value returns early and leaves the recycled views as they were.
        final UsableGoodsBean.ActiveInfoBean activeInfo = (UsableGoodsBean.ActiveInfoBean) item.value;
        if (activeInfo == null) return;

        final TextView tv_title = helper.getView(R.id.tv_cart_title);
        if (!StringEmptyUtils.isEmpty(activeInfo.cartTips)) {
            String cartTips = StringUtils.formatText(activeInfo.cartTips);

            boolean hasCoupon = hasCouponTip(activeInfo);
            // With a coupon tip, the tail " i j" plus a zero-width space is appended before HTML
            // parsing so the two letters can be overlaid with icons below; TextColorSpan is handed
            // the view's text colours for the parsed markup.
            tv_title.setText(Html.fromHtml(hasCoupon ? cartTips + " i j\u200b" : cartTips, null, new TextColorSpan(mContext, tv_title.getTextColors())));

            ImageView iv_go_next = helper.getView(R.id.iv_go_next);
            iv_go_next.setImageResource(R.mipmap.car_right_arrow_red);
            // The arrow shows only when url is non-empty, is not "0" and actionType is non-zero,
            // and only then gets the tag; the root layout is always tagged, so taps on either
            // reach onBannerClick through onClick.
            if (StringUtils.isNotEmpty(activeInfo.url)
                    && !"0".equalsIgnoreCase(activeInfo.url)
                    && activeInfo.actionType != 0) {
                iv_go_next.setVisibility(View.VISIBLE);
                iv_go_next.setTag(R.id.recycler_view_item_id, activeInfo);
            } else {
                iv_go_next.setVisibility(View.GONE);
            }
            RelativeLayout rl_title_root = helper.getView(R.id.rl_tile_root);
            rl_title_root.setTag(R.id.recycler_view_item_id, activeInfo);
            rl_title_root.setOnClickListener(this);
            iv_go_next.setOnClickListener(this);

            if (hasCoupon) {
                CharSequence text = tv_title.getText();

                // 末尾的 " i j" 分别替换为 coupon 图标和帮助图标
                String couponTip = " i j\u200b";

                // 设置 i 的 Span
                SpannableString infoTipSpanString = new SpannableString(text);

                // Indexes count back from the end of the parsed text, taking the 5-char tail as
                // intact: for a 20-char text, start = 16 (the 'i'), tipStart = 17 (space), tipEnd
                // = 18. The coupon span covers [16,17) and the help span [18,19), the 'j', leaving
                // the zero-width char at 19 outside both.
                int start = text.length() - couponTip.length() + 1;
                int tipStart = start + 1;
                int tipEnd = tipStart + 1;

                Drawable drawableCoupon = context.getResources().getDrawable(R.mipmap.ic_cart_coupon_unused);
                Drawable drawableCouponTips = context.getResources().getDrawable(R.mipmap.ic_common_help_gray);

                // Coupon icon is 22dp square and the help icon 16dp; bounds are set explicitly
                // because an image span draws the drawable at its bounds.
                int couponWidth = DensityUtils.dpToPx(22);
                int couponTipWidth = DensityUtils.dpToPx(16);

                drawableCoupon.setBounds(0, 0, couponWidth, couponWidth);
                drawableCouponTips.setBounds(0, 0, couponTipWidth, couponTipWidth);

                infoTipSpanString.setSpan(new CenteredImageSpan(drawableCoupon), start, tipStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Tapping the help icon shows couponDisableTip in an OK dialog via
                // showMessageDialog.
                infoTipSpanString.setSpan(new ClickableImageSpan(drawableCouponTips) {
                    @Override
                    public void onClick(View view) {
                        showMessageDialog(activeInfo.couponDisableTip);
                    }
                }, tipStart + 1, tipEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Replaces the plain parsed text set above; the SpannableString constructor copies
                // the spans fromHtml produced, so the HTML styling survives next to the icon
                // spans.
                tv_title.setText(infoTipSpanString);
                tv_title.setMovementMethod(LinkTouchMovementMethod.getInstance());
            }
        }

        // Icon choice: manzengScene 0 gives the gift icon and any positive value the new-in icon;
        // a negative scene gives the item-title icon when cartTips is "My Products" ignoring case,
        // else the red discount icon. E.g. scene -1 with tips "Buy 2 get 10% off" gives the
        // discount icon.
        if (StringUtils.isNotEmpty(activeInfo.cartTips)) {
            int manzengScene = activeInfo.manzengScene;
            Drawable drawable;
            if (manzengScene >= 0) {
                if (manzengScene == 0) {
                    drawable = ResourceUtils.getDrawable(R.mipmap.ic_cart_gift);
                } else {
                    drawable = ResourceUtils.getDrawable(R.mipmap.ic_cart_newin);
                }
            } else {
                if ("My Products".equalsIgnoreCase(activeInfo.cartTips)) {
                    drawable = ResourceUtils.getDrawable(R.mipmap.icon_cart_item_title);
                } else {
                    drawable = ResourceUtils.getDrawable(R.mipmap.icon_discount_red);
                }
            }

            // The chosen icon replaces whatever start drawable a previous bind left on the
            // recycled title, with 4dp padding.
            if (null != drawable) {
                tv_title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv_title.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(com.im.sdk.R.dimen.dp_4));
            }
        }
    }

    /**
     * 购物车中的商品 : goods
     */
    @SuppressWarnings("WeakerAccess")
    @BindItem(layout = 2131492963, type = 2)
    public void goods(BaseViewHolder helper, CartListItem item, final int pos) {
        // item.value must be a CartGoods; a null item or value returns before any view is touched,
        // so the recycled row keeps its previous content.
        if (item == null) return;

        final CartGoods goods = (CartGoods) item.value;
        if (goods == null) {
            return;
        }

        // A positive manzengId marks a gift line: gifts show "free" with a struck-through
        // reference price, hide the cheaper tag, countdown, only-left label and quantity picker,
        // and get a delete icon and a locked checkbox.
        boolean isGift = goods.manzengId > 0;

        helper.setGone(R.id.tv_tag, isGift);

        boolean isChecked = item.isChecked();

        // The row highlight follows CartListItem.isChecked(), while the checkbox follows goods.isChecked.
        // The two flags are kept separately.
        helper.getView(R.id.rl_item_root).setBackgroundColor(ResourceUtils.getColor(
                isChecked ? R.color.color_fff7f7 : R.color.transparent));

        // title
        helper.setText(R.id.tvCartGoodsTitle, goods.goodsName);

        //设置选中商品的说明。
        TextView attr = helper.getView(R.id.tvCartGoodsDesc);
        if (TextUtils.isEmpty(goods.goodsAttr)) {
            attr.setVisibility(View.GONE);
        } else {
            attr.setText(goods.goodsAttr);
            attr.setVisibility(View.VISIBLE);
        }

        // 更新UI ui:price and market price rrp
        final CurrencyTextView priceTextView = helper.getView(R.id.tv_goods_price);
        final CurrencyTextView marketPriceRrpTextView = helper.getView(R.id.tv_market_price);

        // Formatted once with rounding up and reused either as the gift's struck-through reference
        // price or as the normal price.
        String shopPrice = CurrencyManager.getInstance().formatPrice(goods.shopPrice, true, RoundingMode.UP);

        if (isGift) {
            marketPriceRrpTextView.setVisibility(View.GONE);
            priceTextView.setText(R.string.text_free);
            priceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4545));

            marketPriceRrpTextView.setVisibility(View.VISIBLE);
            marketPriceRrpTextView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            marketPriceRrpTextView.setText(shopPrice);
            marketPriceRrpTextView.showStrikeThrough();

            // Gifts show the disabled overlay when isDisabled == 1; non-gift rows always hide it,
            // since a recycled gift row may have left it visible.
            helper.setGone(R.id.gift_disable_bg, goods.isDisabled == 1);
        } else {
            priceTextView.setText(shopPrice);
            priceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_2a2a2a));
            marketPriceRrpTextView.setVisibility(View.GONE);

            helper.setGone(R.id.gift_disable_bg, false);
        }

        // cheaperPrice tag
        TextView tvCheaperPrice = helper.getView(R.id.tv_cheaper_price);
        // 差价不小于1时才显示cheaper价格
        //如果为Gift商品不显示cheaper价格
        String differencePrice = goods.differencePrice;

        // A null or empty differencePrice is read as "0.0". The tag shows only at 1 or more and
        // never for gifts: 0.99 hides it, 1.0 shows it. The parsed value is then reformatted with
        // rounding up into the cheaper text.
        double tempdouble = NumberFormatUtils.parseDouble(StringUtils.isNotEmpty(differencePrice) ? differencePrice : "0.0", 0);

        tvCheaperPrice.setVisibility((tempdouble >= 1 && !isGift) ? View.VISIBLE : View.GONE);

        differencePrice = CurrencyManager.getInstance().formatAmount(tempdouble, RoundingMode.UP);

        tvCheaperPrice.setText(String.format(ResourceUtils.getString(R.string.text_cheaper_chan_before), differencePrice));

        // Save-for-later is always shown, underlined, and goes through addToWishlist like the
        // favorites button.
        final TextView textView = helper.getView(R.id.tv_save_for_later);
        textView.setVisibility(View.VISIBLE);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToWishlist(goods, pos);
            }
        });

        String goodsImg = goods.goodsImg;

        // 商品的主图片
        RatioImageView imageView = helper.getView(R.id.cdv_goods_image);
        // Placeholder is built from the adapter position, so placeholders can differ from row to
        // row.
        imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        imageView.setImageUrl(goodsImg);

        LinearLayout limiT = helper.getView(R.id.ln_time_group);
        final SecondKillView countDown = helper.getView(R.id.tv_skill_time);
        // Runs only for non-gift lines with time left. secKillLeftEndTime is in seconds and
        // multiplied by 1000L into long milliseconds, so 90 becomes 90000. When the timer ends
        // only the countdown view hides; its group stays visible until the next bind.
        if (goods.secKillLeftEndTime > 0 && !isGift) {
            limiT.setVisibility(View.VISIBLE);

            countDown.setVisibility(View.VISIBLE);
            long dif = goods.secKillLeftEndTime * 1000L;
            countDown.setStart(false);
            countDown.setNeedPre(false);
            countDown.setCounterBean(new CountDownTimerBean(dif));
            countDown.setOnTimerEndListener(new SecondKillView.OnTimerEndListener() {
                @Override
                public void onTimerEnd() {
                    countDown.setVisibility(View.GONE);
                }
            });
        } else {
            limiT.setVisibility(View.GONE);
            countDown.setVisibility(View.GONE);
        }
        //仅剩多少件,且为Gift商品时不显示
        final TextView tvOnlyLeft = helper.getView(R.id.tv_only_left);
        if (isGift) {
            tvOnlyLeft.setVisibility(View.GONE);
        } else {
            // Shown when the cart quantity equals stock, e.g. 3 in stock and 3 in the cart. The
            // layout rules are added on each bind to pin the label to the end, above the quantity
            // picker.
            tvOnlyLeft.setVisibility(goods.goodsNumber == goods.goodsCartNum ? View.VISIBLE : View.GONE);
            tvOnlyLeft.setText(ResourceUtils.getFormattedString(R.string.only_left, goods.goodsNumber));
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) tvOnlyLeft.getLayoutParams();
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            leftParams.addRule(RelativeLayout.ABOVE, R.id.nsv_goods_num);
            tvOnlyLeft.setLayoutParams(leftParams);
        }
        //Gift商品时显示删除图标
        helper.setGone(R.id.iv_gift_del, isGift);
        //如果为Gift商品时,不显示选择数量控件
        helper.setGone(R.id.nsv_goods_num, !isGift);

        // 选择购买数量
        NumberSelectView goodsNum = helper.getView(R.id.nsv_goods_num);
        // The picker is capped at stock and starts at the cart quantity; the row item is tagged
        // here because changeGoodsNumber needs the CartListItem, and onMinClicked removes the
        // line.
        goodsNum.setMax(goods.goodsNumber);
        goodsNum.setCurNumber(goods.goodsCartNum);
        // changeGoodsNumber reads this tag back and casts it to CartListItem.
        goodsNum.setTag(R.id.recycler_view_item_id, item);
        goodsNum.setOnNumChangeListener(new NumberSelectView.OnNumChangeListener() {

            @Override
            public void onNumChanged(View view, boolean isAdd, int num) {
                Logger2.i("onNumChange", "num=" + num);
                changeGoodsNumber(view, isAdd, num, tvOnlyLeft);
            }

            //cart详情页面删除商品
            @Override
            public void onMinClicked() {
                removeGoods(goods, pos);
            }
        });
        View imgGiftDel = helper.getView(R.id.iv_gift_del);
        imgGiftDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeGoods(goods, pos);
            }
        });

        // 商品选择框
        CheckBox cbCartSelected = helper.getView(R.id.cb_cart_selected);
        //是否为Gift时,该Gift商品已经失效,不持显示复选框
        cbCartSelected.setVisibility((isGift && goods.isDisabled == 1) ? View.INVISIBLE : View.VISIBLE);
        // Checked when goods.isChecked == 1 or the line is a gift. Gift checkboxes are disabled so
        // they can't be toggled, and INVISIBLE rather than GONE when the gift is disabled, keeping
        // the space in the row.
        helper.setChecked(R.id.cb_cart_selected, goods.isChecked == 1 || isGift);

        cbCartSelected.setTag(R.id.recycler_view_item_id, goods);
        cbCartSelected.setEnabled(!isGift);
        cbCartSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb_checkBox = (CheckBox) v;
                // Reads back the CartGoods tagged above, stores 1 or 0 from the box's new state,
                // and sends a one-item edit to the fragment with both boolean flags false, unlike
                // changeGoodsNumber which passes true as the last one.
                final CartGoods itemData = (CartGoods) cbCartSelected.getTag(R.id.recycler_view_item_id);
                if (itemData == null) {
                    return;
                }

                itemData.isChecked = cb_checkBox.isChecked() ? 1 : 0;

                if (fragment != null) {
                    // After checking, the box is set checked again when the fragment reports all
                    // items checked; after unchecking it is forced off. Both touch only this
                    // checkbox, not the row highlight.
                    if (itemData.isChecked == 1) {
                        boolean isAllChecked = fragment.isAllChecked();
                        if (isAllChecked) {
                            cbCartSelected.setChecked(true);
                        }
                    } else {
                        cbCartSelected.setChecked(false);
                    }
                    List<EditCartGoodBean> list = new ArrayList<>();
                    EditCartGoodBean editCartGoodBean = fragment.toEditBean(goods);
                    list.add(editCartGoodBean);
                    fragment.updateCartGoods(false, goods.goodsSn, list, goods, false);
                }
            }
        });

        TextView btnDelete = helper.getView(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeGoods(goods, pos);
            }
        });

        TextView btnAddFavorites = helper.getView(R.id.btnAddFavorites);
        btnAddFavorites.setVisibility(goods.isFavorites == 0 ? View.VISIBLE : View.GONE);
        btnAddFavorites.setTag(R.id.item_click_tag_key, goods);
        btnAddFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToWishlist(goods, pos);
            }
        });

        // 不展示收藏按钮
        btnAddFavorites.setVisibility(View.GONE);

        // Image taps reach onGoodsTagClick through the shared onClick with this CartGoods in the
        // tag; description taps call the listener with cartId, goodsId and manzengId as a string,
        // so manzengId 0 is sent as "0".
        imageView.setTag(R.id.recycler_view_item_id, goods);
        imageView.setOnClickListener(CartAdapter.this);
        attr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClicked(goods.cartId, goods.goodsId, String.valueOf(goods.manzengId));
                }
            }
        });
    }

    /**
     * 空数
     */
    @SuppressWarnings("WeakerAccess")
    @BindItem(layout = 2131492961, type = 3)
    public void emptyTitle(BaseViewHolder helper, CartListItem item) {
        // Only wires the clear icon to listener.onClearClicked; the item is never read.
        helper.getView(R.id.img_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClearClicked();
                }
            }
        });
    }

    /**
     * 无货商品
     */
    @SuppressWarnings("WeakerAccess")
    @BindItem(layout = 2131492960, type = 4)
    public void emptyGoods(BaseViewHolder helper, CartListItem item, final int pos) {
        // item.value must be a CartGoods, as in goods(); a null item or value leaves the recycled
        // row unchanged.
        if (item == null) return;
        final CartGoods goods = (CartGoods) item.value;
        if (goods == null) return;

        boolean isGift = goods.manzengId > 0;

        helper.setGone(R.id.tv_tag, isGift);

        // isOnSale == 1 shows the out-of-stock text; any other value shows sold out.
        helper.setText(R.id.tv_out_of_stock, goods.isOnSale == 1 ?
                R.string.text_out_of_stock : R.string.text_sold_out);

        TextView tvGoodsDesc = helper.getView(R.id.tv_cart_desc);
        if (TextUtils.isEmpty(goods.goodsAttr)) {
            tvGoodsDesc.setVisibility(View.GONE);
        } else {
            tvGoodsDesc.setText(goods.goodsAttr);
            tvGoodsDesc.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvCartGoodsTitle, goods.goodsName);

        final CurrencyTextView priceTextView = helper.getView(R.id.tv_goods_price);
        final CurrencyTextView marketPriceRrpTextView = helper.getView(R.id.tv_market_price);

        // Gifts hide the out-of-stock label and find-similar link and show the struck market
        // price, plus the gift tip when showMsg is non-empty; non-gifts get the reverse.
        helper.setGone(R.id.tv_out_of_stock, !isGift);
        helper.setGone(R.id.tv_find_similar, !isGift);
        helper.setGone(R.id.tv_market_price, isGift);
        helper.setGone(R.id.tv_gift_tips, isGift && StringEmptyUtils.isNotEmpty(goods.showMsg));

        if (isGift) {
            priceTextView.setText(R.string.text_free);
            priceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff4545));
            // Text size is set in both branches, 18 for gifts and 14 otherwise, because a recycled
            // row may switch between the two.
            priceTextView.setTextSize(18);

            marketPriceRrpTextView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            marketPriceRrpTextView.setPrice(goods.shopPrice, RoundingMode.UP);
            marketPriceRrpTextView.showStrikeThrough();

            // The tip is showMsg with its "#diffAmount" placeholder filled from replaceKeyMap.
            helper.setText(R.id.tv_gift_tips, AmountFormatter.replaceAmountPlaceholder(goods.replaceKeyMap, "#diffAmount", goods.showMsg, false));
        } else {
            priceTextView.setPrice(goods.shopPrice, RoundingMode.UP);
            priceTextView.setTextColor(ContextCompat.getColor(mContext, com.im.sdk.R.color.color_999999));
            priceTextView.setTextSize(14);
        }

        RatioImageView imageView = helper.getView(R.id.cdv_goods_image);
        imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));

        String goodsImg = goods.goodsImg;
        imageView.setImageUrl(goodsImg);

        ImageButton btnDelete = helper.getView(R.id.btnDelete);
        btnDelete.setTag(R.id.item_click_tag_key, goods);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeGoods(goods, pos);
            }
        });

        // Find-similar calls the listener and then logs the impression event; with no listener
        // neither happens.
        helper.getView(R.id.tv_find_similar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFindSimilar(goods);
                    //埋点
                    AnalyticsTracker.getInstance().logEvent(MyApplication.getAppContext(), "impression_cart_similar", "impression_cart_similar", "Cartfragment", "1");
                }
            }
        });

        // spider 下架提示
        final SpiderGoodsTipsLayout tipsLayout = helper.getView(R.id.spider_goods_tips);
        String tips = goods.spiderOffSaleTips;
        String countryNames = goods.spiderCountryNames;
        // Off-sale tips need non-empty tips and countryNames and a non-gift line. Names are split
        // on commas without trimming, so "FR,DE" gives two entries and "FR, DE" keeps the leading
        // space on the second.
        boolean isShowSpiderTips = !TextUtils.isEmpty(tips) && !TextUtils.isEmpty(countryNames) && !isGift;
        tipsLayout.setVisibility(isShowSpiderTips ? View.VISIBLE : View.GONE);
        if (isShowSpiderTips) {
            tipsLayout.setDescriptionAndCountries(tips, Arrays.asList(countryNames.split(",")));
        }

        // Image taps go through the shared onClick to onGoodsTagClick, with this CartGoods in the
        // tag.
        imageView.setTag(R.id.recycler_view_item_id, goods);
        imageView.setOnClickListener(CartAdapter.this);
    }

    @Override
    public void onClick(View v) {
        // Goods images and product tiles go to onGoodsTagClick, the section title and arrow to
        // onBannerClick; each receives the view, whose tag holds the bound object. A missing or
        // detached fragment, or any other id, does nothing.
        switch (v.getId()) {
            case R.id.frl_recent:
            case R.id.cdv_goods_image: {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onGoodsTagClick(v);
                }
            }
            break;
            case R.id.iv_go_next:
            case R.id.rl_tile_root:
                if (fragment != null && fragment.isAdded()) {
                    fragment.onBannerClick(v);
                }
                break;
        }
    }

    // cart 减少商品数量或者增加商品数量
    public final void changeGoodsNumber(View view, boolean isAdd, int num, TextView textView) {
        // The tag must hold the CartListItem, not the CartGoods; goods() sets it that way on the
        // number selector.
        final CartListItem itemData = (CartListItem) view.getTag(R.id.recycler_view_item_id);
        if (itemData == null) {
            return;
        }
        final CartGoods goods = (CartGoods) itemData.value;
        if (goods == null) {
            return;
        }

        // The screen name compares the old quantity with num before the assignment below
        // overwrites it: 2 to 1 gives "bag_cut_number", 2 to 3 gives "bag_add_number", and an
        // equal count also counts as add.
        String screen = (goods.goodsCartNum > num) ? "bag_cut_number" : "bag_add_number";

        EventTracker.EventBuilder builder = EventTracker.newEvent(context);
        builder.setEventName("Change_Bag_Goods_Number");
        builder.setScreenName(screen);
        builder.setItems(Arrays.asList(goods));
        builder.send();

        // Changing quantity marks the row item checked, which drives the row highlight in goods()
        // on the next bind.
        itemData.setChecked(true);

        goods.goodsCartNum = num;

        // The only-left label passed from the bound row is updated in place: visible when the new
        // quantity equals stock, with num in its text.
        textView.setVisibility((goods.goodsNumber == goods.goodsCartNum) ? View.VISIBLE : View.GONE);
        textView.setText(ResourceUtils.getFormattedString(R.string.only_left, num));
        List<EditCartGoodBean> list = new ArrayList<>();
        EditCartGoodBean editCartGoodBean = fragment.toEditBean(goods);
        list.add(editCartGoodBean);
        // Same one-item edit list as the checkbox path in goods(), but with isAdd passed through
        // and true as the last flag.
        fragment.updateCartGoods(isAdd, goods.goodsSn, list, goods, true);
    }

    public final void addToWishlist(CartGoods goods, int pos) {
        // Nothing happens for a missing or detached fragment or null goods; otherwise the event is
        // sent before the fragment call.
        if (fragment == null || !fragment.isAdded() || goods == null) {
            return;
        }
        //埋点add_to_wishlist
        EventTracker.EventBuilder builder = EventTracker.newEvent(MyApplication.getAppContext());
        builder.setEventName("add_to_wish_list");
        builder.setScreenName("add_to_wishlist");
        builder.setItems(Arrays.asList(goods));
        builder.send();
        fragment.addToWishlist(goods, pos);
    }

    //移除商品
    public final void removeFromCart(CartGoods goods, int manzengId) {
        // Asks the fragment to remove and refresh by the cart id as a string and goodsSn, then
        // logs the removal event; null goods does nothing at all.
        if (goods != null) {
            fragment.removeAndRefresh(goods.getCartId() + "", goods.goodsSn, manzengId, true, goods);
            EventTracker.EventBuilder builder = EventTracker.newEvent(mContext);
            builder.setEventName("Selectall_Bag_Goods");
            builder.setScreenName("remove_from_cart");
            builder.setItems(Arrays.asList(goods));
            builder.send();
        }
    }

    /**
     * Every delete control in goods() and emptyGoods(), including the picker's onMinClicked,
     * funnels through here into removeFromCart.
     */
    public final void removeGoods(final CartGoods goods, int pos) {
        //移除从购物车中
        removeFromCart(goods, pos);
    }

    @SuppressWarnings("SameParameterValue")
    @BindItem(layout = 2131492969, type = 13)
    public void recomondTitle(BaseViewHolder helper, CartListItem item) {
        if (item == null) return;
        // item.value must be a non-null Integer. A count of 0 or less leaves the title texts as
        // they were.
        int count = (int) item.value;
        if (count > 0) {
            helper.setText(R.id.tv_cart_title, ResourceUtils.getString(R.string.top_besterller));
            helper.setText(R.id.text_view_count, ResourceUtils.getFormattedString(R.string.text_recent_count, count));
        }
    }

    //Top Bestseller
    @BindItem(layout = 2131492970, type = 12)
    public void recomondGoods(BaseViewHolder helper, CartListItem item) {
        if (item == null) return;
        try {
            // item.value must be the bestseller list; null or empty returns and leaves the row as
            // it was. A value that is not a List fails the cast inside the try and is only
            // printed. A new CartRecommandAdapter and layout manager are set on every bind.
            List<RecommandProductBean> bestSellerList = (List<RecommandProductBean>) item.value;
            if (bestSellerList == null || bestSellerList.size() <= 0) {
                return;
            }
            RecyclerView rvRecommand = helper.getView(R.id.rv_detail_recommend);
            BaseQuickAdapter adapter = new CartRecommandAdapter(fragment);
            // Same single-decoration rule as historyItemDecoration, using a 12dp space.
            if (recommendItemDecoration == null || rvRecommand.getItemDecorationCount() == 0) {
                recommendItemDecoration = new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
                rvRecommand.addItemDecoration(recommendItemDecoration);
            }
            rvRecommand.setLayoutManager(new WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvRecommand.setAdapter(adapter);
            adapter.addData(bestSellerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindItem(layout = 2131492965, type = 11)
    public void xxx(BaseViewHolder helper, CartListItem item) {

    }

    /**
     * 空购物车 : No Data
     */
    @SuppressWarnings("WeakerAccess")
    @BindItem(layout = 2131492958, type = 10)
    public void emptyView(BaseViewHolder helper, CartListItem item) {
        helper.getView(R.id.rl_root_layout).setBackgroundColor(ResourceUtils.getColor(com.im.sdk.R.color.white));

        final FrameLayout container_fm = helper.getView(R.id.fm_container);
        final AppCompatTextView tv_content = helper.getView(R.id.emptyStateContentTextView);
        final RatioImageView image_view_add = helper.getView(R.id.image_view_add);
        final LinearLayout ll_new_user_coupon_msg = helper.getView(R.id.ll_new_user_coupon_msg);
        final TextView tv_new_user_volume_msg = helper.getView(R.id.tv_new_user_volume_msg);

        // The stored coupon text defaults to "15%" and gets a percent sign appended when missing,
        // so a stored "20" shows as "20%".
        String coupon = PreferenceUtils.getString("EXTRA_REGISTER_COUPON_INFO", "15%");
        if (!coupon.contains("%")) {
            coupon = coupon + "%";
        }

        tv_new_user_volume_msg.setText(String.format(mContext.getString(R.string.text_empty_cart_new_user_msg), coupon));

        final boolean isLoggedIn = UserManager.getInstance().isLogin();

        // Logged-in users see the container and the shop text on the button; guests see the
        // new-user coupon message and the get-off text.
        if (isLoggedIn) {
            container_fm.setVisibility(View.VISIBLE);
            ll_new_user_coupon_msg.setVisibility(View.GONE);
        } else {
            container_fm.setVisibility(View.GONE);
            ll_new_user_coupon_msg.setVisibility(View.VISIBLE);
        }

        if (isLoggedIn) {
            tv_content.setText(context.getResources().getString(R.string.text_empty_cart_button));
        } else {
            tv_content.setText(context.getResources().getString(R.string.text_new_user_get_off));
        }

        // Theme loads asynchronously: an error applies the white-on-black default, a null bean
        // keeps the current style, and any other bean goes through applyCartTheme with this bind's
        // views.
        AppConfigModel.getInstance().loadThemeInfo(new RemoteCallback<ActivityThemeInfo.DataJsonBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                applyDefaultTextStyle(tv_content);
            }

            @Override
            public void onNext(ActivityThemeInfo.DataJsonBean bean) {
                if (bean == null) {
                    return;
                }
                applyCartTheme(bean, tv_content, image_view_add);
            }
        });

        // isLoggedIn is captured at bind time, so a tap follows the state at the last bind: logged
        // in sets menuType and opens home, otherwise opens login/registration in register mode
        // with loginRequestCode and logs a sign-up event.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn) {
                    fragment.menuType = TypeMenuItem.TO_HOME;
                    NavigationHelper.openHome(fragment.getActivity());
                } else {
                    Intent i = new Intent(context, LoginAndRegisterActivity.class);
                    // 注册入口
                    i.putExtra("enter_type", "register_type");
                    i.putExtra("login_page_type", 3);
                    fragment.startActivityForResult(i, loginRequestCode);
                    TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_sign_up));
                }
            }
        });

        // Repeats the guest path of the button; for a logged-in bind the tap does nothing, and the
        // message is hidden then anyway.
        ll_new_user_coupon_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoggedIn) {
                    Intent i = new Intent(context, LoginAndRegisterActivity.class);
                    // 注册入口
                    i.putExtra("enter_type", "register_type");
                    i.putExtra("login_page_type", 3);
                    fragment.startActivityForResult(i, loginRequestCode);
                    TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_sign_up));
                }
            }
        });
    }

    //Recently Viewed
    @BindItem(layout = 2131492966, type = 6)
    public void historyGoods(BaseViewHolder helper, CartListItem item) {
        if (item == null) return;

        try {
            // Same pattern as recomondGoods with CartHistoryAdapter: the value must be the history
            // list, null or empty returns early, and a non-List value is caught and printed.
            List<HistoryBean> historyBeans = (List<HistoryBean>) item.value;
            if (historyBeans == null || historyBeans.size() <= 0) {
                return;
            }

            RecyclerView historyList = helper.getView(R.id.rv_detail_history);
            BaseQuickAdapter adapter = new CartHistoryAdapter(fragment);
            // Adds a 12dp spacing decoration only when none is present, so rebinding a recycled
            // carousel doesn't stack gaps.
            if (historyItemDecoration == null || historyList.getItemDecorationCount() == 0) {
                historyItemDecoration = new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
                historyList.addItemDecoration(historyItemDecoration);
            }
            historyList.setLayoutManager(new WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            historyList.setAdapter(adapter);
            adapter.addData(historyBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindItem(layout = 2131492967, type = 5)
    public void likeTitle(BaseViewHolder helper, CartListItem item) {
        if (item == null) return;
        // Same rule as recomondTitle: the value must be a non-null Integer. A count of 5 shows the
        // recent-viewed title with 5 in the count text; 0 or less leaves both texts unchanged.
        int count = (int) item.value;
        if (count > 0) {
            helper.setText(R.id.tv_cart_title, ResourceUtils.getString(R.string.recent_viewed));
            helper.setText(R.id.text_view_count, ResourceUtils.getFormattedString(R.string.text_recent_count, count));
        }
    }

    @BindItem(layout = 2131493300, type = 19)
    public void bindHistoryProductImage(BaseViewHolder helper, CartListItem item) {
        // No null checks: item and its value must be present and the value a HistoryBean. Type 19
        // uses the same layout as type 17.
        HistoryBean goods = (HistoryBean) item.value;

        CurrencyTextView priceTextView = helper.getView(R.id.tv_shop_price);
        priceTextView.setPrice(goods.shop_price, RoundingMode.UP);

        // Price is centered under the tile with no left margin; the params object is changed in
        // place, as the image params are below.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceTextView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        RatioImageView imageView = helper.getView(R.id.cdv_goods_image);
        imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));

        // 取三个Item的缩略图
        int width = (screenWidth - imageSpacing * 4) / 3;
        // Tiles are a third of the width left after four gaps, at 3:4. With a 1080px screen and
        // 36px spacing: (1080 − 144) / 3 = 312px wide and 312 × 4 / 3 = 416px tall; integer
        // division drops remainders.
        int height = width * 4 / 3;

        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;

        String goodsImg = goods.goods_img;
        imageView.loadImage(goodsImg, width, height);

        LinearLayout rootView = helper.getView(R.id.frl_recent);
        rootView.setTag(R.id.recycler_view_item_id, goods);
        // The media-source tag tells history tiles ("recommend_cartpage_history") from bestseller
        // tiles ("recommend_cartpage") when the tap reaches onGoodsTagClick.
        rootView.setTag(R.id.goods_mediasource, "recommend_cartpage_history");
        rootView.setOnClickListener(CartAdapter.this);
    }

    // 最近浏览标题
    @BindItem(layout = 2131493232, type = 18)
    public void bindHistoryRecommendTitle(BaseViewHolder helper, CartListItem item) {
        // Types 18 and 16 share a layout: 18 sets only the title text, 16 only the grey
        // background, so each leaves the other's part as inflated.
        TextView textView = helper.getView(R.id.tv_recommend_title);
        textView.setText(ResourceUtils.getString(R.string.text_rencently_my));
    }

    @BindItem(layout = 2131493232, type = 16)
    public void bindRecommendTitle(BaseViewHolder helper, CartListItem item) {
        View rootView = helper.getView(R.id.ln_reccomend_group);
        rootView.setBackgroundColor(ResourceUtils.getColor(com.im.sdk.R.color.color_f7f7f7));
    }

    @BindItem(layout = 2131493300, type = 17)
    public void bindProductImage(BaseViewHolder helper, CartListItem item) {
        // No null check here either: item.value must be a RecommandProductBean.
        RecommandProductBean goods = (RecommandProductBean) item.value;

        CurrencyTextView priceTextView = helper.getView(R.id.tv_shop_price);
        priceTextView.setPrice(goods.getShopPrice(), RoundingMode.UP);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceTextView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        RatioImageView imageView = helper.getView(R.id.cdv_goods_image);
        imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));

        // 取三个Item的缩略图
        int width = (screenWidth - imageSpacing * 4) / 3;
        // Same 3:4 sizing as history tiles, e.g. 312 × 416px for a 1080px screen and 36px spacing.
        int height = width * 4 / 3;

        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;

        String goodsImg = goods.goodsImg;
        imageView.loadImage(goodsImg, width, height);

        LinearLayout rootView = helper.getView(R.id.frl_recent);
        rootView.setTag(R.id.recycler_view_item_id, goods);
        rootView.setTag(R.id.goods_mediasource, "recommend_cartpage");
        rootView.setOnClickListener(CartAdapter.this);
    }

    /**
     * Actions the adapter passes on rather than handling; onGoodsClicked gets manzengId converted
     * to a string.
     */
    public interface CartActionListener {
        void onClearClicked();

        void onGoodsClicked(int cartId, String goodsId, String maremark);

        void onFindSimilar(CartGoods bean);
    }

    /** 是否有购物车 coupon */
    public final boolean hasCouponTip(UsableGoodsBean.ActiveInfoBean bean) {
        // headTitle uses this both to append the icon marker text and to add the icon spans, so
        // the appended tail and the span indexes stay in step.
        return bean != null && !StringEmptyUtils.isEmpty(bean.couponDisableTip);
    }

    public final void applyDefaultTextStyle(TextView textView) {
        // White text on black; used when theme loading fails or the theme is missing or not shown.
        if (textView != null) {
            textView.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.white));
            textView.setBackgroundResource(com.im.sdk.R.color.black);
        }
    }

    public final void applyCartTheme(ActivityThemeInfo.DataJsonBean bean, TextView textView, RatioImageView imageView) {
        final ActivityThemeInfo.DataJsonBean.CartBean cartBean;
        // The theme applies only when cart.isShow equals "1" ignoring case; otherwise the default
        // style. A missing android block returns with the text style untouched.
        if (bean == null || (cartBean = bean.cart) == null || !cartBean.isShow.equalsIgnoreCase("1")) {
            applyDefaultTextStyle(textView);
            return;
        }

        ActivityThemeInfo.DataJsonBean.CartBean.AndroidCartBean android = bean.cart.android;
        if (android == null) {
            return;
        }

        // Colours are parsed only after isValidColor passes, because Color.parseColor throws on a
        // string it can't read; otherwise the text falls back to white.
        if (!StringEmptyUtils.isEmpty(android.cshipFcolor) && ColorUtils.isValidColor(android.cshipFcolor)
                && textView != null) {
            textView.setTextColor(Color.parseColor(android.cshipFcolor));
        } else {
            textView.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.white));
        }

        // When a picture is given the fragment loads it for the image and text views, and the
        // background colour step below is skipped entirely.
        if (!StringEmptyUtils.isEmpty(android.cshipPic)) {
            fragment.loadImage(android.cshipPic, imageView, textView);
            return;
        }

        // Same validation as the text colour; an empty or invalid value gives a black background.
        if (!StringEmptyUtils.isEmpty(android.cshipBcolor) && ColorUtils.isValidColor(android.cshipBcolor)
                && textView != null) {
            textView.setBackgroundColor(Color.parseColor(android.cshipBcolor));
        } else {
            textView.setBackgroundResource(com.im.sdk.R.color.black);
        }
    }

    public final void showMessageDialog(CharSequence message) {
        // Built on mContext; the OK button has no listener, so tapping it only dismisses the
        // dialog.
        Dialog messageDialog = new AlertDialog.Builder(mContext).
                setMessage(message).
                setPositiveButton(R.string.dialog_ok, null).create();
        messageDialog.show();
    }
}
