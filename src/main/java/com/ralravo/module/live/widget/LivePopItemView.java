/*
 * Shows a product popup with an arrow that points up or down, slides in from above and hides
 * itself after a given time. Extra top or bottom padding of arrowHeight leaves room for the arrow.
 * Each draw clips the canvas to a rounded rectangle plus a triangle placed at angleRatio of the
 * width. show fills the image, title and prices, restarts the auto-dismiss timer and posts the
 * slide-in so it runs after layout, as the coupon popup does.
 */
package com.ralravo.module.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.module.live.data.LivePopItemResponse;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import com.ralravo.utils.NumberUtil;
import app.common.util.ScreenUtils2;
import com.ralravo.utils.StringUtils;

import java.math.RoundingMode;

public class LivePopItemView extends FrameLayout {
    @BindView(R.id.iv_goods_pop)
    public RatioImageView ivGoodsPop;
    @BindView(R.id.tv_goods_name_pop)
    public TextView tvGoodsNamePop;
    @BindView(R.id.tv_shop_price_pop)
    public CurrencyTextView tvShopPricePop;
    @BindView(R.id.tv_market_price_pop)
    public CurrencyTextView tvMarketPricePop;
    @BindView(R.id.iv_add_to_bag_pop)
    public ImageView ivAddToBagPop;

    /**
     * Captured from the XML padding before the arrow space is added, so repeated applyPadding
     * calls do not stack arrowHeight.
     */
    public int basePaddingTop;
    public int basePaddingBottom;
    /**
     * 30 times sin 30°, which is half of 30 in exact math; the int cast truncates the
     * floating-point product toward zero.
     */
    public final int arrowHeight = (int) (30 * Math.sin(Math.toRadians(30.0f)));
    /**
     * Horizontal position of the arrow tip as a fraction of the view width.
     */
    public float angleRatio = 0.3f;
    public int angleGravity = Gravity.TOP;

    public Path arrowPath = new Path();
    /**
     * Created on the first show; it holds only the auto-dismiss callback.
     */
    public Handler handler;

    public LivePopItemView(Context context) {
        this(context, null);
    }

    public LivePopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();
        // Must run after the base paddings are stored, because it adds the arrow height on top of
        // them.
        applyPadding();
    }

    public final void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.community_live_pop_item, this, true);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Only hides the view; any auto-dismiss that is already posted stays queued and hides the view
     * again later.
     */
    @OnClick(R.id.iv_close_pop)
    public void closePop(View view) {
        this.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    public void setAngleRatio(float ratio) {
        this.angleRatio = ratio;
        invalidate();
    }

    public void setOnAddToBagClickListener(OnClickListener onClickListener) {
        ivAddToBagPop.setOnClickListener(onClickListener);
    }

    public void setAngleGravity(int angleGravity) {
        // Only TOP and BOTTOM are accepted, so draw and applyPadding never meet another gravity.
        if (angleGravity != Gravity.TOP && angleGravity != Gravity.BOTTOM) {
            throw new IllegalArgumentException("偷懒只写了顶部和底部三角箭头，其他的不支持~~~~");
        }
        this.angleGravity = angleGravity;
        applyPadding();
        invalidate();
    }

    public final void applyPadding() {
        if (angleGravity == Gravity.TOP) {
            // The arrow sits above the card, so its height goes into the top padding and the
            // content starts below the triangle.
            setPaddingRelative(getPaddingStart(), basePaddingTop + arrowHeight, getPaddingEnd(), basePaddingBottom);
        } else if (angleGravity == Gravity.BOTTOM) {
            setPaddingRelative(getPaddingStart(), basePaddingTop, getPaddingEnd(), basePaddingBottom + arrowHeight);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (angleGravity == Gravity.TOP) {
            clipTopArrow(canvas);
        } else if (angleGravity == Gravity.BOTTOM) {
            clipBottomArrow(canvas);
        }
        super.draw(canvas);
    }

    public final void clipTopArrow(Canvas canvas) {
        canvas.save();
        // Example: width 300 and angleRatio 0.3 put the tip at x 90, with the triangle base
        // running from 75 to 105 at y arrowHeight.
        float arrowX = (getWidth() * angleRatio);
        arrowPath.reset();
        // The rounded body starts at arrowHeight, so the triangle fills the strip above it.
        arrowPath.addRoundRect(new RectF(0, arrowHeight, getWidth(), getHeight()), 20, 20, Path.Direction.CW);
        arrowPath.moveTo(arrowX, 0);
        arrowPath.lineTo(arrowX - 15, arrowHeight);
        arrowPath.lineTo(arrowX + 15, arrowHeight);
        arrowPath.close();
        canvas.clipPath(arrowPath);
    }

    public final void clipBottomArrow(Canvas canvas) {
        canvas.save();
        float arrowX = (getWidth() * angleRatio);
        arrowPath.reset();
        arrowPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight() - arrowHeight), 20, 20, Path.Direction.CW);
        // Mirror of the top arrow: the body ends arrowHeight above the bottom and the tip touches
        // the bottom edge.
        arrowPath.moveTo(arrowX, getHeight());
        arrowPath.lineTo(arrowX - 15, getHeight() - arrowHeight);
        arrowPath.lineTo(arrowX + 15, getHeight() - arrowHeight);
        arrowPath.close();
        canvas.clipPath(arrowPath);
    }

    public void dismiss() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    public void show(LivePopItemResponse.LivePopItem livePopItem, long duration) {
        setTranslationY(-ScreenUtils2.getScreenHeight());
        setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
        ivGoodsPop.setImageUrl(livePopItem.getPic_url());
        tvGoodsNamePop.setText(livePopItem.getTitle());
        // A price that is not numeric is shown as 0; the values are passed with RoundingMode.UP.
        tvShopPricePop.setPrice(NumberUtil.toDouble(StringUtils.isNumber(livePopItem.getShop_price()) ? livePopItem.getShop_price() : "0"), RoundingMode.UP);
        tvMarketPricePop.setPrice(NumberUtil.toDouble(StringUtils.isNumber(livePopItem.getMarket_price()) ? livePopItem.getMarket_price() : "0"), RoundingMode.UP);
        tvMarketPricePop.setStrikeThrough();
        if (handler == null) {
            handler = new Handler();
        }
        // Clears the previous timer, so showing again restarts the countdown.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, duration);
        post(this::startSlideIn);
    }

    private void startSlideIn() {
        // Starts one view height plus its top above the final position and ends at 0 with a slight
        // overshoot.
        ValueAnimator transAnim = ValueAnimator.ofFloat(-getHeight() - getTop(), 0);
        OvershootInterpolator interpolator = new OvershootInterpolator(1.0f);
        transAnim.setInterpolator(interpolator);
        transAnim.setDuration(900);
        transAnim.addUpdateListener(this::applyTranslation);
        transAnim.start();
    }

    private void applyTranslation(ValueAnimator animator) {
        setTranslationY((float) animator.getAnimatedValue());
    }
}
