/*
 * Binds a points screen made of three row kinds: a check-in header, a section title, and a grid of
 * point-exchange products. The base adapter picks a layout from each entity's item type, and
 * convert sends it to the bind method for that type. The header row reads a PointsBean with its
 * check-in info, and the product rows read a RecommandProductBean from the same entity's value
 * field. User actions go out through the single optional PointsActionListener. The e-mail confirm
 * button also starts a 60-second countdown that keeps it disabled.
 */
package app.adapter3;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter4.AbstractMultiItemAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.bean.user.PointsBean;
import com.ralravo.bean.user.PointsEnty;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.SevenDateView;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;
import java.util.List;

public class PointsAdapter extends AbstractMultiItemAdapter<PointsEnty, BaseViewHolder> {

    /**
     * screenWidth and gap are read once, in the constructor, and bindProduct uses them to size
     * every product image. A screen width change is only seen by a new adapter.
     */
    public Context context;
    public int screenWidth;
    public int gap;
    /**
     * May stay null, and every click handler checks it before calling, so rows still bind and
     * click safely without a listener.
     */
    public PointsActionListener listener;

    public PointsAdapter(Context context, List<PointsEnty> data) {
        super(data);
        this.context = context;
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.gap = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);

        // These type numbers must match the item type on each PointsEnty and the cases in convert.
        // Type 0 must carry a PointsBean and type 2 a RecommandProductBean in value, or the casts
        // in the bind methods throw.
        addItemType(0, R.layout.item_points_check);
        addItemType(1, R.layout.item_single_title);
        addItemType(2, R.layout.item_pionts_product);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, PointsEnty item) {
        // A view type other than 0, 1 or 2 binds nothing and leaves the recycled view as it was.
        switch (helper.getItemViewType()) {
            case 0:
                bindCheckIn(helper, item);
                break;
            case 1:
                bindTitle(helper, item);
                break;
            case 2:
                bindProduct(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 签到数据 和积分消息通知
     */
    public void bindCheckIn(final BaseViewHolder helper, PointsEnty item) {
        PointsBean bean = (PointsBean) item.value;
        final PointsBean.CheckInfo checkInfo = bean.getCheckInData();
        LinearLayout llMyPoints = helper.getView(R.id.ll_my_points);
        TextView tvCheckButton = helper.getView(R.id.tv_check_button);
        TextView tvRules = helper.getView(R.id.tv_rules); //签到规则
        SevenDateView sevenDateView = helper.getView(R.id.sd_date_view);
        TextView tvMyPoint = helper.getView(R.id.tv_my_point);
        TextView tvMyPointAmount = helper.getView(R.id.tv_my_point_amount);

        //修改我的积分
        String text = ExchangeRateManager.getInstance().formatAmountOptionalSign(checkInfo.getTotalPrice(), true, RoundingMode.FLOOR);
        tvMyPointAmount.setText(String.format(ResourceUtils.getString(R.string.text_my_points_amount), text));
        TextView tvPointMsg = helper.getView(R.id.tv_point_msg);

        //积分消息,本期到期的积分
        boolean isExpire = checkInfo.getExpiringSoonPoint() > 0; //是否显示积分消息
        // Only visibility depends on the expiring count; the message text below is still built
        // when the count is zero.
        tvPointMsg.setVisibility(isExpire ? View.VISIBLE : View.GONE);
        //本期到期的积分
        String points = String.valueOf(checkInfo.getExpiringSoonPoint());
        String expirePoints = points;
        // The price is added only when it is positive, e.g. 120 expiring points worth a price give
        // "120(price)", while a zero price leaves just "120".
        if (checkInfo.getExpiringSoonPrice() > 0) {
            String expirePrice = ExchangeRateManager.getInstance().formatAmountOptionalSign(checkInfo.getExpiringSoonPrice(), true, RoundingMode.FLOOR);
            expirePoints = expirePoints + "(" + expirePrice + ")";
        }
        // The string resource takes the count as its format argument and goes through
        // Html.fromHtml, so markup in the resource is rendered rather than shown as text.
        Spanned messageText = Html.fromHtml(context.getString(R.string.text_points_expire_msg, expirePoints));
        tvPointMsg.setText(messageText);

        LinearLayout lnTaskGroup = helper.getView(R.id.ln_task_group);
        RelativeLayout rlGoReviewGroup = helper.getView(R.id.rl_go_review_group);
        RelativeLayout rlEmailGroup = helper.getView(R.id.rl_email_group);
        TextView tvGotoReview = helper.getView(R.id.tv_go_review);
        TextView tvConfirm = helper.getView(R.id.tv_confirm);

        //初始化数据
        tvMyPoint.setText(ResourceUtils.getStringFormat(R.string.text_my_points, checkInfo.getTotalpoints()));
        // The button shows the streak day count only in the checked-in state; otherwise it shows
        // the plain check-in label.
        if (checkInfo.getIsclick() == 1) {
            //今天签到了
            tvCheckButton.setText(ResourceUtils.getStringFormat(R.string.text_check_in_days, checkInfo.getDays()));
        } else {
            tvCheckButton.setText(R.string.text_check_in);
        }
        sevenDateView.setDatas(checkInfo);

        // The task group appears when there are unreviewed orders or the e-mail is not validated.
        // A validation flag that is null or anything other than "1" counts as not validated, and
        // each task row inside is then shown or hidden on its own.
        if (NumberUtils.isNonZeroNumeric(bean.getNoReviewCount()) || !"1".equals(bean.getIsValidatedEmail())) {
            lnTaskGroup.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getIsValidatedEmail())) {
                rlEmailGroup.setVisibility(View.GONE);
            } else {
                rlEmailGroup.setVisibility(View.VISIBLE);
            }

            if (NumberUtils.isNonZeroNumeric(bean.getNoReviewCount())) {
                rlGoReviewGroup.setVisibility(View.VISIBLE);
            } else {
                rlGoReviewGroup.setVisibility(View.GONE);
            }
        } else {
            lnTaskGroup.setVisibility(View.GONE);
        }
        // A new listener is set on each bind. It reads the checkInfo captured at that bind, so a
        // repeat tap after check-in only toasts if the data was reloaded and rebound.
        tvCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签到
                if (checkInfo.getIsclick() == 1) {
                    ToastUtils.showLongToastRes(R.string.string_have_check);
                } else if (listener != null) {
                    listener.onCheckInClicked(); //签到
                }
            }
        });
        llMyPoints.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPointsClicked(); //显示积分
                }
            }
        });
        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 签到规则
                if (listener != null) {
                    listener.onRulesClicked();
                }
            }
        });

        tvGotoReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去评价
                if (listener != null) {
                    listener.onReviewClicked();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证邮箱
                tvConfirm.setEnabled(false);
                // The button is disabled before the timer starts, so a second tap cannot start a
                // second countdown. A new timer object is made on each tap and is not kept by the
                // adapter.
                new ConfirmCountDownTimer(tvConfirm).start();
                if (listener != null) {
                    listener.onConfirmClicked();
                }
            }
        });
    }

    /**
     * 商品
     */
    public void bindProduct(BaseViewHolder helper, PointsEnty item) {
        final RecommandProductBean productBean = (RecommandProductBean) item.value;
        CurrencyTextView ctvShopPrice = helper.getView(R.id.ctv_shop_price);
        // Unlike the header amounts, the product price rounds up.
        ctvShopPrice.setPrice(productBean.getShopPrice(), RoundingMode.UP);

        TextView tvDiamondNum = helper.getView(R.id.tv_point_num);
        tvDiamondNum.setText(productBean.point);

        RatioImageView ivThumb = helper.getView(R.id.rimg_product);
        // The placeholder colour is chosen from the adapter position while the image loads.
        ivThumb.setPlaceholderDrawable(AppUtils.getColorDrawable(context, helper.getAdapterPosition()));
        // Two columns with three gaps (left, middle, right): a screen of 1080 px and a gap of 36
        // px give (1080 - 108) / 2 = 486 px wide and 486 * 4 / 3 = 648 px high. Integer division
        // drops any remainder.
        int itemWidth = (screenWidth - gap * 3) / 2; //宽度
        int totalHeight = itemWidth * 4 / 3;
        ViewGroup.LayoutParams pw = ivThumb.getLayoutParams();
        // The layout params are changed in place before loadImage, so the view and the requested
        // bitmap use the same size.
        pw.width = itemWidth;
        pw.height = totalHeight;
        ivThumb.loadImage(productBean.goodsImg, itemWidth, totalHeight);

        helper.itemView.setOnClickListener(v -> onProductClick(productBean, v));
    }

    private void onProductClick(RecommandProductBean bean, View v) {
        if (listener != null) {
            listener.onProductClicked(v, bean);
        }
    }

    public void bindTitle(BaseViewHolder helper, PointsEnty item) {
        TextView textView = helper.getView(R.id.tv_single_title);
        textView.setText(R.string.string_purchase_goods);
    }

    /**
     * 倒计时60秒，一次1秒
     */
    public class ConfirmCountDownTimer extends CountDownTimer {
        public TextView button;

        public ConfirmCountDownTimer(TextView button) {
            // Runs for 60000 ms and ticks every 1000 ms; it refers to the outer adapter's context
            // for colours and strings.
            super(60000, 1000);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //设置不可点击
            button.setEnabled(false);
            // Each tick re-applies the disabled, selected state and shows whole seconds left, e.g.
            // 59400 ms left shows "59s" because integer division truncates.
            button.setSelected(true);
            //设置倒计时时间
            button.setText(millisUntilFinished / 1000 + "s");
            button.setTextColor(context.getResources().getColor(R.color.white));

        }

        @Override
        public void onFinish() {
            // Brings back the confirm label, enabled state and accent colour that onTick replaced.
            button.setText(context.getString(R.string.confirm));
            //设置可点击
            button.setEnabled(true);
            button.setSelected(false);
            button.setTextColor(context.getResources().getColor(R.color.color_FF5C58));
        }
    }

    /**
     * Callbacks for every tappable part of the screen; the adapter only forwards taps, and the
     * implementer does the work.
     */
    public interface PointsActionListener {
        void onProductClicked(View view, RecommandProductBean bean);

        void onPointsClicked();

        void onCheckInClicked();

        void onRulesClicked();

        void onReviewClicked();

        void onConfirmClicked();
    }

    /**
     * Can be called at any time, since handlers read the field when tapped, not when bound.
     */
    public void setListener(PointsActionListener listener) {
        this.listener = listener;
    }
}
