/*
 * Shows a coupon card that slides down from above with a slight overshoot, hides itself after a
 * given time, and lets the user claim the coupon over the network. show stores the coupon,
 * refreshes the texts and background, restarts the auto-dismiss timer and posts the slide-in so it
 * runs after layout. Claiming sends the login screen to guests; otherwise it sends the coupon id
 * and, on success or the sold-out code, marks the coupon unavailable and refreshes the card. The
 * view is clipped to a rounded rectangle that is rebuilt on every measure.
 */
package com.ralravo.module.live.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.live.data.CommunityLiveItemsBean;
import com.ralravo.module.live.data.CouponReceiveResponse;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.core.net.callback.NetCallback;
import com.ralravo.remote.model.UserManager;
import app.core.net.manager.NetworkClient;
import app.common.util.ScreenUtils2;
import app.util2.DensityUtils;
import com.ralravo.utils.ToastUtils;

public class LivePopCouponView extends ConstraintLayout {
    @BindView(R.id.tv_community_live_details_off)
    public TextView tvOff;
    @BindView(R.id.tv_community_live_coupon_scope)
    public TextView tvScope;
    @BindView(R.id.rl_community_live_coupon_claim)
    public RelativeLayout rlClaim;

    public CommunityLiveItemsBean.CouponBean coupon;
    /**
     * Created on the first show; it holds only the auto-dismiss callback, so clearing all its
     * messages cancels that timer.
     */
    public Handler handler;
    //剪切形状(优惠券 形状)
    public Path outlinePath = new Path();

    public LivePopCouponView(Context context) {
        this(context, null);
    }

    public LivePopCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePopCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflated with this view as parent, so the layout's children are added directly to this
        // view and bound by ButterKnife.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.community_live_pop_coupon, this, true);
        ButterKnife.bind(this, contentView);
    }

    /**
     * 领取优惠券
     */
    @OnClick(R.id.rl_community_live_coupon_claim)
    public void claimCoupon() {
        // Guests are sent to the login screen and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            getContext().startActivity(new Intent(getContext(), LoginAndRegisterActivity.class));
            return;
        }
        if (coupon == null)
            return;
        RequestParam requestParam = new RequestParam();
        requestParam.put("couponId", coupon.getCouponId());
        NetworkClient.getInstance().receiveCoupon(requestParam, new NetCallback<NetResultData<CouponReceiveResponse>>(getContext(), true) {
            @Override
            public void onSuccess(NetResultData<CouponReceiveResponse> response) {
                if (response != null) {
                    // Success and code 4701 both set the coupon state to 0 and refresh, which
                    // swaps the background and disables the claim area; any other server failure
                    // shows the server's message.
                    if (response.isSuccess()) {
                        ToastUtils.showShortToastRes(R.string.coupon_claim_success);
                        //置为不可领取状态
                        coupon.setCouponStats(0);
                        updateView();
                    } else if (response.code == 4701) {
                        //优惠券已领完
                        ToastUtils.showShortToastRes(R.string.no_more_coupons);
                        coupon.setCouponStats(0);
                        updateView();
                    } else {
                        ToastUtils.showShortToastText(response.msg);
                    }
                } else {
                    // A null response is handled the same way as a network error: the user is
                    // asked to try again.
                    ToastUtils.showShortToastRes(R.string.coupon_claim_again);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The base callback's error handling runs first, then the retry toast.
                super.onError(throwable);
                ToastUtils.showShortToastRes(R.string.coupon_claim_again);
            }
        });
    }

    /**
     * 关闭弹出框
     */
    @OnClick(R.id.iv_close_pop)
    public void closePop() {
        dismiss();
    }

    public void dismiss() {
        if (handler != null) {
            // Cancels any pending auto-dismiss so an older timer cannot hide a later showing.
            handler.removeCallbacksAndMessages(null);
        }
        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    public void show(CommunityLiveItemsBean.CouponBean couponBean, long duration) {
        coupon = couponBean;
        // Parks the card a full screen height above its place so it is not seen at its final spot
        // before the slide-in starts.
        setTranslationY(-ScreenUtils2.getScreenHeight());
        setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
        // Requires a non-null couponBean, since updateView reads it.
        updateView();
        if (handler == null) {
            handler = new Handler();
        }
        // Calling show again restarts the timer with the new duration.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, duration);
        // Posted so that getHeight and getTop hold laid-out values when the animation range is
        // computed.
        post(this::startSlideIn);
    }

    private void startSlideIn() {
        //group初次适应过程中 top val bottom 默认都是0
        //手动偏移-height
        ValueAnimator transAnim = ValueAnimator.ofFloat(-getHeight() - getTop(), 0);
        // Tension 1.0 lets the card pass slightly beyond 0 before settling back.
        OvershootInterpolator interpolator=new OvershootInterpolator(1.0f);
        transAnim.setInterpolator(interpolator);
        transAnim.setDuration(900);
        transAnim.addUpdateListener(this::applyTranslation);
        transAnim.start();
    }

    private void applyTranslation(ValueAnimator animator) {
        setTranslationY((float) animator.getAnimatedValue());
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismissing first cancels the timer so it does not fire after the view leaves the window.
        dismiss();
        super.onDetachedFromWindow();
    }

    /**
     * 更新优惠券view状态
     */
    public void updateView() {
        // Only state 1 counts as claimable; any other value shows the disabled background and
        // disables the claim area.
        boolean available = coupon.getCouponStats() == 1;
        setBackgroundResource(available ? R.mipmap.community_bg_live_details_coupon_available_pop : R.mipmap.community_bg_live_details_coupon_disable_pop);
        tvOff.setText(coupon.getPreferentialHead());
        tvScope.setText(coupon.getDiscounts());
        rlClaim.setEnabled(available);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw limits the background and the children to the rounded
        // outline.
        canvas.clipPath(outlinePath);
        super.draw(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The path is reset and rebuilt on every measure pass, so the outline matches the last
        // measured size, with 6 dp corners.
        int clipRadius = DensityUtils.dp2px(6);
        //发现测量多次 可能最后一次测量多少
        outlinePath.reset();
        outlinePath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), clipRadius, clipRadius, Path.Direction.CW);
    }
}
