/*
 * Shows a bottom-anchored dialog where the user picks a product variant (SKU) and a quantity, then
 * adds the item to the cart or confirms an edit. onCreate reads the argument bundle into fields.
 * onCreateDialog inflates the layout and calls bindViews, setupNumberView (which runs updateGoods)
 * and setupListeners, in that order, because each step uses views or data the step before it set.
 * updateGoods fills prices, pictures, stock tips and the SKU view from a GoodsDetailBean. The
 * user's choices go out through skuChangeListener: a quantity change, an add-to-cart click, or a
 * SKU picked in skuSelectView (reported back via onSkuSelected). flyImageToCart runs a separate
 * two-stage animation of a round product thumbnail and then calls cartListener.
 */
package com.ralravo.module.product;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.Sku;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.activity.product.DescAndSizeActivity;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.ralravo.view.widget.CircleImageView;
import com.ralravo.view.widget.NumberSelectView;
import com.ralravo.view.widget.SpiderGoodsTipsLayout;
import com.ralravo.view.widget.sku.view.SkuSelectAttrView;
import com.valvato.app.ralravo.R;

import app.core.analytics.tracker.EventTracker;
import app.sku.SkuChangeListener;
import com.ralravo.adapter.product.ImagePreviewAdapter;
import app.common.log.Logger2;
import analytics.AnalyticsEvents;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import app.core.util.TrackerHolder;
import app.base.widget.sku.select.helper.SkuHelper;
import app.base.widget.sku.select.listener.OnSkuSelectListener;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class SelectAttrDialog extends BaseDialogFragment implements OnSkuSelectListener {

    public SkuSelectAttrView skuSelectView;

    public GoodsDetailBean goodsDetail;

    /**
     * 点击加入购物车小圆点动画结束监听
     */
    public interface AnimationEndListener {
        void onFlyAnimationEnd();
    }

    public RelativeLayout attributeLayout;
    public TextView goodsNameView;
    public RecyclerView picsRecycler;
    public TextView addToCartButton;
    /**
     * Starts at 1. onNumChanged clamps it, afterTextChanged overwrites it unclamped, add-to-cart
     * sends it, and updateGoods pushes it back into numberSelectView.
     */
    public int quantity = 1;
    public NumberSelectView numberSelectView;
    public CurrencyTextView priceView;
    public CurrencyTextView marketPriceView;
    public ImagePreviewAdapter picsAdapter;
    public boolean cartType;//true 购物车商品属性编辑弹窗，false 产品详情页的弹窗
    public boolean showNumView;//是否需要编辑数量
    /**
     * Derived in onCreate from manzengId. When true, updateGoods shows the free-price text and
     * onSkuSelected copies manzengId onto each selected SKU.
     */
    public boolean hasManzeng;//是否参与满赠

    public TextView onlyLeftText;
    public NestedScrollView attrScrollView;
    public TextView sizeChartTips;
    public SpiderGoodsTipsLayout spiderTipsLayout;
    /**
     * Static, so it is computed once when the class loads. It is 70% of the screen height,
     * truncated by the cast: a 2000 px screen gives 1400.
     */
    public static int maxAttrHeight = (int) (ScreenUtils2.getScreenHeight() * 0.7);
    public AnimationEndListener cartListener;
    public String fromPage;

    /**
     * Start as goodsDetail's ids in onCreate and are replaced by each non-null SKU in
     * onSkuSelected. These are the ids the add-to-cart click sends.
     */
    public String goodsId, goodsSn, manzengId;
    /**
     * If still null when updateGoods runs, it is taken from goods.sameGoodsList. Once non-null,
     * later updateGoods calls keep the first list.
     */
    public List<Sku> skuList;
    public SkuChangeListener skuChangeListener;

    public void setSkuChangeListener(SkuChangeListener skuChangeListener) {
        this.skuChangeListener = skuChangeListener;
    }

    /**
     * Adds a temporary 100x100 round image to attributeLayout and animates it in two stages. First
     * it grows from 0.2 to 1.8 scale over 300 ms. Then, after a 300 ms delay, it spends 500 ms
     * following a curve down to the bottom-left of the screen while shrinking to 0.4 and fading to
     * 0.4 alpha. The view is then removed and cartListener is told.
     */
    public void flyImageToCart(final int count) {
        final int[] parentLoc = new int[2];
        attributeLayout.getLocationInWindow(parentLoc);
        // The target is the left edge at the screen's bottom, in window coordinates, the same
        // space getLocationInWindow gives for the parent.
        int[] endLoc = new int[]{0, ScreenUtils2.getScreenHeight()};

        final CircleImageView v = new CircleImageView(context);
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(goodsDetail.getGoodsImg()).into(v);
        v.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams RParams = new RelativeLayout.LayoutParams(100, 100);
        attributeLayout.addView(v, RParams);

        //除以2，使起始点水平居中
        float startX = (ScreenUtils2.getScreenWidth() - RParams.width) / 2;
        //startOffsetY 为起始点的y坐标偏移量
        int startOffsetY = 100;
        float startY = startOffsetY;
        v.setTranslationX(startX);
        v.setTranslationY(startY);

        /*
         * 终点的坐标
         * x = 终点的x坐标 - 父布局的x坐标
         * y = 终点的y坐标 - 父布局的y坐标
         */
        float endX = endLoc[0] - parentLoc[0];
        // Translations are relative to attributeLayout, so the window target is shifted by the
        // parent's position. A parent at window y 1200 on a 2000 px screen gives endY 800, and
        // endX becomes the negative of the parent's x.
        float endY = endLoc[1] - parentLoc[1];

        Logger2.debug("CommunityPostDetail--", "parentLoc[0]:" + parentLoc[0]);
        Logger2.debug("CommunityPostDetail--", "endLoc[0]:" + endLoc[0]);
        Logger2.debug("CommunityPostDetail--", "endLoc[1]:" + endLoc[1]);
        Logger2.debug("CommunityPostDetail--", "startX:" + startX);
        Logger2.debug("CommunityPostDetail--", "startY:" + startY);
        Logger2.debug("CommunityPostDetail--", "endX:" + endX);
        Logger2.debug("CommunityPostDetail--", "endY:" + endY);


        //步骤一：放大，周期为300毫秒
        AnimatorSet set0 = new AnimatorSet();
        ObjectAnimator scaleXAnimator0 = ObjectAnimator.ofFloat(v, "scaleX", 0.2f, 1.8f);
        ObjectAnimator scaleYAnimator0 = ObjectAnimator.ofFloat(v, "scaleY", 0.2f, 1.8f);
        set0.playTogether(scaleXAnimator0, scaleYAnimator0);
        set0.setDuration(300);
        set0.setInterpolator(new LinearInterpolator());
        // set0 and set start together. set's 300 ms start delay equals set0's duration, so the
        // fall begins only when the growth has finished.
        set0.start();


        //步骤二：掉落消失
        AnimatorSet set = new AnimatorSet();
        //为了体验，这里加了个缩放动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1.8f, 0.4f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1.8f, 0.4f);

        ObjectAnimator scaleAlpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0.4f);
        // 构建贝塞尔路径
        Path path = new Path();
        path.moveTo(startX, startY);
        /**
         * 使用一个中间过渡点（control）来控制原点到终点的曲线方向
         */
        path.quadTo(0, (startY + endY) / 6 + startY, endX, endY);

        //动画值为路径上的距离，从0变化到路径总长度，以保证曲线完整
        final float[] mCurrentPosition = new float[2];
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        // The animated value is a distance along the path. getPosTan turns each distance into an
        // x/y point, which keeps the view on the curve rather than on a straight line.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, mPathMeasure.getLength());
        anim.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            //mPathMeasure measures the path
            mPathMeasure.getPosTan(value, mCurrentPosition, null);
            Logger2.debug("CommunityPostDetail--", "mCurrentPosition[0]=" + mCurrentPosition[0] + ",mCurrentPosition[1]=" + mCurrentPosition[1]);

            //set the value to make item circulate the path
            v.setTranslationX(mCurrentPosition[0]);
            v.setTranslationY(mCurrentPosition[1]);
        });
        // play together
        set.playTogether(scaleXAnimator, scaleYAnimator, anim, scaleAlpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the temporary view keeps repeated add-to-cart animations from piling up
                // children in attributeLayout.
                attributeLayout.removeView(v);

                if (cartListener != null) {
                    cartListener.onFlyAnimationEnd();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Duration and interpolator set on the AnimatorSet apply to all four child animators, so
        // scale, fade and path motion stay in step and speed up together.
        set.setDuration(500);
        set.setStartDelay(300);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }

    @Override
    public void onSizeChartClick() {
        // The description screen opens only when descSize is non-empty, but the click event is
        // sent either way.
        String descSize = goodsDetail.getDescSize();
        if (!StringUtils.isEmpty(descSize)) {
            DescAndSizeActivity.openDescription(getContext(), descSize);
        }
        EventTracker.EventBuilder builder = EventTracker.newEvent(getContext());
        builder.setEventName("Goods detail description & size chart");
        builder.setCategory("click_event");
        builder.send();
    }

    /**
     * Caps the selectable maximum at 1000: stock 2500 gives 1000, stock 12 gives 12. It then runs
     * updateGoods to fill the rest of the views. It does nothing when no product was passed in.
     */
    public final void setupNumberView() {
        if (goodsDetail != null) {
            int max = goodsDetail.goodsNumber;
            numberSelectView.setMax(max > 1000 ? 1000 : max);
            updateGoods(goodsDetail);

        }
    }

    public final void setupListeners() {
        numberSelectView.setOnNumChangeListener(new NumberSelectView.OnNumChangeListener() {
            @Override
            public void onNumChanged(View view, boolean isadd, int num) {
                int maxNumber = goodsDetail.getGoodsNumber();
                // Clamps the number to between 1 and the stock. With stock 5, a request of 8 gives
                // 5 and a request of 0 gives 1. Because the stock check runs first, a stock of 0
                // gives 0.
                quantity = num > maxNumber ? maxNumber : (num < 1 ? 1 : num);
                TrackerHolder.getInstance(context).track(ResourceUtils.getString(R.string.fire_goods_detai_number));
                if (skuChangeListener != null) {
                    skuChangeListener.onNumChanged(quantity);
                }
            }

            @Override
            public void onMinClicked() {

            }
        });
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuChangeListener != null) {
                    // Sends the current quantity with the ids of the most recently selected SKU,
                    // not necessarily the product the dialog opened with.
                    skuChangeListener.onAddToCart(quantity, goodsId, goodsSn);
                }
            }
        });

    }

    /**
     * Must run before setupNumberView, setupListeners and updateGoods, since they all dereference
     * the fields assigned here. With a null view it returns early and leaves them unset.
     */
    public final void bindViews(View view) {
        if (view == null) {
            return;
        }
        priceView = (CurrencyTextView) view.findViewById(R.id.tv_goods_price);
        numberSelectView = (NumberSelectView) view.findViewById(R.id.nsv_attribute);
        onlyLeftText = (TextView) view.findViewById(R.id.tv_only_left);
        addToCartButton = (TextView) view.findViewById(R.id.btn_add_to_cart);
        attrScrollView = (NestedScrollView) view.findViewById(R.id.sv_goods_attr);
        marketPriceView = (CurrencyTextView) view.findViewById(R.id.tv_market_price);
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线

        attributeLayout = view.findViewById(R.id.rlAttribute);
        goodsNameView = view.findViewById(R.id.tv_goods_name);
        picsRecycler = view.findViewById(R.id.rl_pics);
        picsRecycler.setLayoutManager(new WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        picsAdapter = new ImagePreviewAdapter(context);
        picsRecycler.setAdapter(picsAdapter);
        skuSelectView = (SkuSelectAttrView) view.findViewById(R.id.ssa_scroll_color);
        sizeChartTips = (TextView) view.findViewById(R.id.tv_describe);
        spiderTipsLayout = (SpiderGoodsTipsLayout) view.findViewById(R.id.spider_goods_tips);

        RelativeLayout numView = (RelativeLayout) view.findViewById(R.id.rl_good_num);
        // Driven by the extra_show_numview argument read in onCreate, so the quantity row is
        // hidden unless the caller asked for it.
        if (showNumView) {
            numView.setVisibility(View.VISIBLE);
        } else {
            numView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.rl_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setClickable(true);
    }

    /**
     * False before onCreateDialog has produced a dialog and after it has been dismissed.
     */
    public boolean isShowing() {
        return (getDialog() != null && getDialog().isShowing());
    }

    /**
     * Posting defers the check until after the next layout pass, when the measured height is
     * known. A 1600 px measurement with a 1400 px limit is cut to 1400. Shorter content keeps its
     * layout height. The cast assumes the scroll view's parent is a LinearLayout.
     */
    public final void adjustAttrScrollHeight() {
        attrScrollView.post(new Runnable() {
            @Override
            public void run() {
                //测量高度，超过设定最大高度，修改布局高度；否则保持默认
                if (attrScrollView.getMeasuredHeight() > maxAttrHeight) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) attrScrollView.getLayoutParams();
                    params.height = maxAttrHeight;
                    attrScrollView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * The whole update is wrapped in one try, so an exception skips every remaining view update
     * and is only printed. The analytics event at the end is sent even when goods is null and
     * nothing was updated.
     */
    public void updateGoods(final GoodsDetailBean goods) {
        try {
            if (goods != null) {
                goodsDetail = goods;
                marketPriceView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
                // With hasManzeng the main price shows the free text, and the shop price moves
                // into the struck-through RRP view. Otherwise shop and market prices are shown,
                // each rounded up.
                if (hasManzeng) {
                    priceView.setText(R.string.text_free);
                    marketPriceView.setPrice(goods.shopPrice, RoundingMode.UP);
                } else {
                    priceView.setPrice(goods.shopPrice, RoundingMode.UP);//向上取整
                    marketPriceView.setPrice(goods.marketPrice, RoundingMode.UP);//向上取整
                }


                // Adding is allowed only when the on-sale flag is exactly 1 and stock is above
                // zero.
                addToCartButton.setEnabled(goods.isOnSale == 1 && goods.goodsNumber > 0);

                adjustAttrScrollHeight();

                List<String> pictures = goods.pictures;
                if (pictures != null && pictures.size() != 0) {
                    picsRecycler.setVisibility(View.VISIBLE);
                    picsAdapter.setAspectRatio(goods.width, goods.height);
                    picsAdapter.setImageUrls(goods.pictures);
                } else {
                    picsRecycler.setVisibility(View.GONE);
                }

                goodsNameView.setText(goods.getGoodsName());
                // In cart-edit mode the button always shows the done text. Otherwise isOnSale 0
                // gives sold out, stock of 0 or less gives out of stock, and anything else gives
                // add to cart.
                if (cartType) {
                    addToCartButton.setText(R.string.text_up_done);
                } else {
                    addToCartButton.setText(goods.isOnSale == 0 ? R.string.text_sold_out : (goods.goodsNumber <= 0 ? R.string.text_out_of_stock : R.string.add_to_cart));
                }
                if (skuList == null) {
                    skuList = goods.sameGoodsList;
                }
                skuSelectView.setSizeChartUrl(goods.descSize);
                // Each SKU is attached to the goods and initialised before the list reaches the
                // view, and the preselected SKU is looked up from the same goods. With an empty or
                // null list the view keeps whatever SKUs it had.
                if (skuList != null && skuList.size() != 0) {
                    SkuHelper.attachGoods(goods, skuList);
                    for (Sku sku : this.skuList) {
                        SkuHelper.initSku(sku);
                    }
                    skuSelectView.setSkuList(skuList);
                    skuSelectView.setSelectedSku(SkuHelper.findSelectedSku(skuList, goods));
                }
                skuSelectView.setListener(this);
                // Shows the only-left tip only when the typed number equals the stock: stock 7
                // with 7 typed shows it, 6 hides it. The typed number is stored as quantity
                // without the clamping onNumChanged applies.
                numberSelectView.setOnAfterTextChangedListener(new NumberSelectView.OnAfterTextChangedListener() {
                    @Override
                    public void afterTextChanged(View v, int num) {
                        int showTip = num == goods.goodsNumber ? View.VISIBLE : View.GONE;
                        onlyLeftText.setVisibility(showTip);
                        onlyLeftText.setText(ResourceUtils.formatString(R.string.only_left, num));
                        quantity = num;
                    }
                });

                // Chooses the tip background from getIsMaking() == 1. Its visibility depends only
                // on whether currentSizeChartData has text.
                sizeChartTips.setBackgroundResource(goods.getIsMaking() == 1 ?
                        R.drawable.shape_tip_making_bg : R.drawable.shape_tip_bg);
                if (TextUtils.isEmpty(goods.currentSizeChartData)) {
                    sizeChartTips.setVisibility(View.GONE);
                } else {
                    sizeChartTips.setVisibility(View.VISIBLE);
                    sizeChartTips.setText(goods.currentSizeChartData);
                }

                // Stock 0 shows the out-of-stock text, stock 1 to 3 shows the only-left count, and
                // larger stock hides the tip.
                if (goods.goodsNumber == 0) {
                    onlyLeftText.setVisibility(View.VISIBLE);
                    onlyLeftText.setText(R.string.text_out_of_stock);
                } else if (goods.goodsNumber <= 3) {
                    onlyLeftText.setVisibility(View.VISIBLE);
                    onlyLeftText.setText(getString(R.string.only_left, goods.goodsNumber));
                } else {
                    onlyLeftText.setVisibility(View.GONE);
                }
                // Restores the quantity held by the dialog into the number view after the goods
                // change.
                numberSelectView.setCurNumber(quantity);
                //spider
                String offSaleTips = goods.spiderOffSaleTips;
                String countryNames = goods.spiderCountryNames;
                // The spider tips appear only when both the off-sale text and the country names
                // are non-empty. Country names are split on commas, so "A,B" yields two entries.
                boolean isSpiderGoods = !TextUtils.isEmpty(offSaleTips) && !TextUtils.isEmpty(countryNames);

                spiderTipsLayout.setVisibility(isSpiderGoods ? View.VISIBLE : View.GONE);
                if (isSpiderGoods) {
                    spiderTipsLayout.setDescriptionAndCountries(offSaleTips, Arrays.asList(countryNames.split(",")));
                }

            }
            AnalyticsEvents.sendGoodsBeanEvent(0, goods, fromPage, null, 0, 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getDialog() is null when onCreateDialog returned null, for example without context. The
        // ContextWrapper chain is walked to find the hosting FragmentActivity and finish it.
        // Without one, showsDialog is turned off so the base class does not use the missing
        // dialog.
        if (getDialog() == null) {
            //这种情况下 DialogFragment 没有内容可显示，需要 finish 我们的 Activity
            Context context = getContext();
            while ((context instanceof ContextWrapper)) {
                if (context instanceof FragmentActivity) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).finish();
                // Returning skips super.onActivityCreated, because the hosting activity is being
                // finished.
                return;
            } else {
                setShowsDialog(false);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the arguments the caller put in the bundle. fromPage falls back to "unknowmediasource"
     * when absent. hasManzeng is true only for a non-empty manzengId other than "0", so "0" gives
     * false and "15" gives true. goodsId and goodsSn are taken from the parcelled product, so that
     * extra must be present whenever a bundle is given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsDetail = bundle.getParcelable("extra_product_data");
            showNumView = bundle.getBoolean("extra_show_numview");
            cartType = bundle.getBoolean("extra_cart_type");
            fromPage = bundle.getString("from_page", "unknowmediasource");
            manzengId = bundle.getString("extra_manzeng_id");
            hasManzeng = StringEmptyUtils.isNotEmpty(manzengId) && !"0".equals(manzengId);//参与满赠
            goodsId = goodsDetail.goodsId;
            goodsSn = goodsDetail.goodsSn;
        }
    }

    /**
     * Returns null when there is no context, a case onActivityCreated handles. Otherwise it builds
     * a plain Dialog around the inflated layout. The window is pinned to the bottom at full width
     * and content height, with a transparent background and the DialogStyle animations. Touching
     * outside cancels it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.product_attribute_layout, null);
        bindViews(view);
        setupNumberView();
        setupListeners();

        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setWindowAnimations(R.style.DialogStyle);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * A non-null SKU replaces goodsId and goodsSn, gets manzengId when hasManzeng is true, and is
     * forwarded to skuChangeListener without a null check. A null SKU disables the button and
     * labels it sold out. Any exception in either branch is caught and printed.
     */
    @Override
    public void onSkuSelected(Sku sku) {
        try {
            if (sku != null) {
                goodsId = sku.getGoodsId();
                goodsSn = sku.getGoodsSn();
                if (hasManzeng) {//参与满赠
                    sku.setManzengId(manzengId);
                }
                skuChangeListener.onSkuChanged(sku);
            } else {
                addToCartButton.setEnabled(false);
                addToCartButton.setText(R.string.text_sold_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
