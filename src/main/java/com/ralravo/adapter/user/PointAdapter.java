/*
 * Builds the points page from PointsEnty rows of three types. Type 0 is a header with the points
 * total, expiring points, check-in, tasks, and a confirm button with a 60-second countdown. Type 1
 * is a title row, and type 2 rows are recommended product cards sized two per screen row. Taps are
 * forwarded to a single PointAdapterListener when one is set. The countdown is adapter-wide state:
 * mConfirmTimer and mConfirmRemaining outlive rebinding, and an attach-state listener cancels the
 * timer when the button leaves the window and restarts it with the time left when it comes back,
 * so a recycled header resumes its countdown.
 */
package com.ralravo.adapter.user;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.bean.user.PointsBean;
import com.ralravo.bean.user.PointsEnty;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.SevenDateView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.currency.format.PriceFormatter;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.ToastUtils;

import java.math.RoundingMode;
import java.util.List;

/**
 * @description 积分页面 替换布局快
 */
public class PointAdapter extends GBBaseBindAdapter<PointsEnty, BaseViewHolder> {
    /**
     * Read once in the constructor; later changes to the screen width are not picked up.
     */
    public int screenWidth;
    /**
     * The gap counted three times across a row of two cards when sizing them.
     */
    public int spacing;
    public PointAdapterListener mListener;

    public Context mContext;

    /**
     * At most one countdown is tracked; the field is null when idle, finished or detached.
     */
    private ConfirmCountDownTimer mConfirmTimer;
    /**
     * Milliseconds left on the countdown; it is set to 0 on finish and updated on each tick, so a
     * reattached button can resume.
     */
    private long mConfirmRemaining;
    private final View.OnAttachStateChangeListener mConfirmAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Restarts only when no timer runs and time remains. Example: if the button was
            // detached with 42000 ms left, it comes back disabled and counts down from 42 s.
            if (mConfirmTimer == null && mConfirmRemaining > 0) {
                v.setEnabled(false);
                mConfirmTimer = new ConfirmCountDownTimer((TextView) v, mConfirmRemaining);
                mConfirmTimer.start();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The identity check stops a different view's detach from cancelling the timer that
            // drives the current button.
            if (mConfirmTimer != null && mConfirmTimer.button == v) {
                mConfirmTimer.cancel();
                mConfirmTimer = null;
            }
        }
    };

    public PointAdapter(Context context, List<PointsEnty> data) {
        super(data);
        mContext = context;
        screenWidth = ScreenUtils2.getScreenWidth();
        spacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
    }

    @BindItem(layout = 2131493291, type = 0)
    public void headLayout(BaseViewHolder holder, PointsEnty pointsEnty) {
        // The header row's value must be a PointsBean; any other type fails on this cast.
        PointsBean pointsBean = (PointsBean) pointsEnty.value;
        final PointsBean.CheckInfo checkInfo = pointsBean.getCheckInData();
        LinearLayout llMyPoints = holder.getView(R.id.ll_my_points);
        TextView tvCheckButton = holder.getView(R.id.tv_check_button);
        TextView tvRules = holder.getView(R.id.tv_rules);
        SevenDateView dateView = holder.getView(R.id.sd_date_view);
        TextView myPoint = holder.getView(R.id.tv_my_point);
        TextView myPointAmount = holder.getView(R.id.tv_my_point_amount);
        final TextView confirmTextView = holder.getView(R.id.tv_confirm);

        // The total value is formatted with FLOOR rounding, so it is never shown higher than it
        // is.
        String total = PriceFormatter.getInstance().format(checkInfo.getTotalPrice(), true, RoundingMode.FLOOR);
        myPointAmount.setText(String.format(ResourceUtils.getString(R.string.text_my_points_amount), total));

        TextView pointsExpire = holder.getView(R.id.tv_point_msg);
        // The expiry notice appears only when some points expire soon.
        int expireVisibility = checkInfo.getExpiringSoonPoint() > 0 ? View.VISIBLE : View.GONE;
        pointsExpire.setVisibility(expireVisibility);
        VdsAgent.onSetViewVisibility(pointsExpire, expireVisibility);

        // Builds a points count, with the formatted price added in parentheses when it is
        // positive, for example 120(price).
        String soonPoint = String.valueOf(checkInfo.getExpiringSoonPoint());
        if (checkInfo.getExpiringSoonPrice() > 0) {
            soonPoint += "(" + PriceFormatter.getInstance().format(checkInfo.getExpiringSoonPrice(), true, RoundingMode.FLOOR) + ")";
        }
        final String msg = mContext.getString(R.string.text_points_expire_msg, soonPoint);
        pointsExpire.setText(Html.fromHtml(msg));

        LinearLayout taskGroup = holder.getView(R.id.ln_task_group);
        RelativeLayout goReviewGroup = holder.getView(R.id.rl_go_review_group);
        RelativeLayout emailGroup = holder.getView(R.id.rl_email_group);

        TextView goReview = holder.getView(R.id.tv_go_review);
        TextView confirm = confirmTextView;
        // Removing before adding keeps a rebound header from registering the same listener twice.
        confirmTextView.removeOnAttachStateChangeListener(mConfirmAttachListener);
        confirmTextView.addOnAttachStateChangeListener(mConfirmAttachListener);

        myPoint.setText(ResourceUtils.formatString(R.string.text_my_points, checkInfo.getTotalpoints()));


        // When getIsclick is 1 the button shows the day count and a tap only shows a toast; any
        // other value lets the tap reach onCheckInClick.
        if (checkInfo.getIsclick() == 1) {
            tvCheckButton.setText(ResourceUtils.formatString(R.string.text_check_in_days, checkInfo.getDays()));
        } else {
            tvCheckButton.setText(R.string.text_check_in);
        }

        dateView.setDatas(checkInfo);

        // The task group is hidden only when there is no review count and the email flag is "1";
        // otherwise each task row is shown by its own condition.
        if (!StringEmptyUtils.hasValue(pointsBean.getNoReviewCount())
                && "1".equals(pointsBean.getIsValidatedEmail())) {
            taskGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(taskGroup, View.GONE);
        } else {
            taskGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(taskGroup, View.VISIBLE);
            if ("1".equals(pointsBean.getIsValidatedEmail())) {
                emailGroup.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(emailGroup, View.GONE);
            } else {
                emailGroup.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(emailGroup, View.VISIBLE);
            }
            if (StringEmptyUtils.hasValue(pointsBean.getNoReviewCount())) {
                goReviewGroup.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(goReviewGroup, View.VISIBLE);
            } else {
                goReviewGroup.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(goReviewGroup, View.GONE);
            }
        }

        tvCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (checkInfo.getIsclick() == 1) {
                    ToastUtils.showShortToastRes(R.string.string_have_check);
                } else {
                    if (mListener != null) {
                        mListener.onCheckInClick();
                    }
                }
            }
        });
        llMyPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mListener != null) {
                    mListener.onMyPointsClick();
                }
            }
        });
        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mListener != null) {
                    mListener.onRulesClick();
                }

            }
        });
        goReview.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mListener != null) {
                    mListener.onGoReviewClick();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The old timer is cancelled first so two timers never write to the same button.
                if (mConfirmTimer != null) {
                    mConfirmTimer.cancel();
                }
                confirmTextView.setEnabled(false);
                // Setting the time left up front lets a detach before the first tick still resume
                // from 60 s.
                mConfirmRemaining = 60000;
                mConfirmTimer = new ConfirmCountDownTimer(confirmTextView);
                mConfirmTimer.start();
                if (mListener != null) {
                    mListener.onConfirmClick();
                }
            }
        });
    }

    /**
     * 用于显示购买商品标题
     *
     * @param holder
     * @param pointsEnty
     */
    @BindItem(layout = 2131493320, type = 1)
    public void purchaseTitle(BaseViewHolder holder, PointsEnty pointsEnty) {

        TextView purchase = holder.getView(R.id.tv_single_title);
        purchase.setText(R.string.string_purchase_goods);
    }

    /**
     * 用于显示推荐商品布局
     *
     * @param holder
     * @param pointsEnty
     */
    @BindItem(layout = 2131493290, type = 2)
    public void broseLayout(BaseViewHolder holder, PointsEnty pointsEnty) {
        // Product rows must carry a RecommandProductBean as their value.
        final RecommandProductBean item = (RecommandProductBean) pointsEnty.value;
        CurrencyTextView shopprice = holder.getView(R.id.ctv_shop_price);
        shopprice.setPrice(item.getShopPrice(), RoundingMode.UP);
        TextView tvPoint = holder.getView(R.id.tv_point_num);
        tvPoint.setText(item.point);
        RatioImageView rimgProduct = holder.getView(R.id.rimg_product);
        rimgProduct.setPlaceholderDrawable(
                PlaceholderDrawableFactory.getPlaceholder(mContext, holder.getAdapterPosition())
        );
        /**
         * 1.一行显示两个商品,计算商品宽高
         * 2.手动设置图片宽高
         */
        final int itemW = (screenWidth - 3 * spacing) / 2;
        // Height is 4/3 of width. Example: 1080 px screen with 36 px spacing gives (1080 - 108) /
        // 2 = 486 px wide and 648 px high.
        final int itemH = itemW * 4 / 3;
        // The view's size is set before loadImage so the image is requested at the size it is
        // shown.
        ViewGroup.LayoutParams rimgProductParams = rimgProduct.getLayoutParams();
        rimgProductParams.width = itemW;
        rimgProductParams.height = itemH;

        rimgProduct.loadImage(item.goodsImg, itemW, itemH);

        // The listener captures this row's item, so each rebind replaces it with the current
        // product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchProductClick(item, v);
            }
        });
    }

    public void setListener(PointAdapterListener listener) {
        mListener = listener;
    }

    private void dispatchProductClick(RecommandProductBean productInfo, View v) {
        // Reports the click to VdsAgent like the other handlers, then forwards it.
        VdsAgent.lambdaOnClick(v);
        // Read once so the null check and the call use the same listener.
        PointAdapterListener listener = mListener;
        if (listener != null) {
            listener.onProductClick(v, productInfo);
        }
    }

    /**
     * An inner class, so ticks and finish can update the adapter's shared countdown fields.
     */
    public class ConfirmCountDownTimer extends CountDownTimer {

        public TextView button;

        public ConfirmCountDownTimer(TextView button) {
            // Counts down 60 s with one tick per second.
            super(60000, 1000);
            this.button = button;
        }

        /**
         * Used to resume a countdown with only the time that was left.
         */
        public ConfirmCountDownTimer(TextView button, long millisInFuture) {
            super(millisInFuture, 1000);
            this.button = button;
        }

        @Override
        public void onFinish() {
            // Zero time left tells the attach listener not to restart.
            mConfirmRemaining = 0;
            // Clears the shared field only if it still points to this timer, so a replaced timer
            // cannot clear the newer one.
            if (mConfirmTimer == this) {
                mConfirmTimer = null;
            }
            this.button.setText(mContext.getString(R.string.confirm));
            this.button.setEnabled(true);
            this.button.setSelected(false);
            this.button.setTextColor(mContext.getResources().getColor(R.color.color_FF5C58));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mConfirmRemaining = millisUntilFinished;
            this.button.setEnabled(false);
            this.button.setSelected(true);
            // Shows whole seconds, truncated; 42999 ms becomes "42s".
            this.button.setText(millisUntilFinished / 1000 + "s");
            this.button.setTextColor(mContext.getResources().getColor(com.im.sdk.R.color.white));
        }

    }

    /**
     * Callbacks for the header controls and product cards; each one is called only if a listener
     * has been set.
     */
    public interface PointAdapterListener {
        void onMyPointsClick();

        void onRulesClick();

        void onConfirmClick();

        void onGoReviewClick();

        void onCheckInClick();

        void onProductClick(View v, RecommandProductBean recommandProductBean);
    }
}
