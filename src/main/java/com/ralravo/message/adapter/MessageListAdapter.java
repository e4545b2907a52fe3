/*
 * Binds message list rows. Each row's layout is rebuilt with ConstraintSet by show_type. Type 1
 * puts a fixed 50×66dp image beside the content text. Other types put a full-width image below the
 * content, with its height scaled from the image's own width and height. convert also formats the
 * seconds timestamp, sets the unread dot, shows the expired group and picks the image scale type.
 */
package com.ralravo.message.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.message.bean.MessageListBean;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.util2.DensityUtils;
import app.common.util.ScreenUtils2;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.MessageBean, BaseViewHolder> {

    public MessageListAdapter(List<MessageListBean.MessageBean> data) {
        super(R.layout.message_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageListBean.MessageBean item) {
        ConstraintLayout root = (ConstraintLayout) helper.getView(R.id.cls_root);
        // Constraints are applied before the texts are set, so a reused row is laid out for this
        // message's type.
        applyImageConstraints(root, item.getShow_type(), item.getImg_width(), item.getImg_height());
        // The unread dot shows only for a message that is neither expired nor read. The expired
        // group shows only when isExpired is true.
        helper.setText(R.id.tv_time, formatTime(item.getAdd_time()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.tv_point, item.getIs_expire() == 0 && item.getIs_read() == 0)
                .setGone(R.id.group_expired, isExpired(item));
        RatioImageView iv = (RatioImageView) helper.getView(R.id.iv_goods);
        // CENTER_INSIDE keeps the whole image inside the fixed box of type 1; other types crop to
        // fill the computed size.
        if (item.getShow_type() == 1) {
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        iv.setImageUrl(item.getImg());
    }

    public final String formatTime(long timestamp) {
        // add_time is in seconds; multiplying by 1000 gives the milliseconds Date expects. The
        // result is formatted in the device's default time zone with US month names.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat("MMM.dd,yyyy 'at' HH:mm:ss", Locale.US);
        return format.format(date);
    }

    /**
     * 根据图片宽高，显示的边距 等信息计算出显示的宽高
     *
     * @param width  图片原始宽
     * @param height 图片原始高
     * @return 第一个为宽，第二个为高
     */
    public final int[] computeImageSize(float width, float height) {
        // Available width is the screen width minus a _28sdp border on each side.
        int borderSum = mContext.getResources().getDimensionPixelOffset(R.dimen._28sdp) * 2;
        int realWidth = ScreenUtils2.getScreenWidth() - borderSum;
        // With no width the ratio cannot be computed, so the height is returned as 0.
        if (width == 0) {
            return new int[]{realWidth, 0};
        }
        BigDecimal realWidthBd = new BigDecimal(String.valueOf(realWidth));
        BigDecimal heightBd = new BigDecimal(String.valueOf(height));
        BigDecimal widthBd = new BigDecimal(String.valueOf(width));
        // Height is scaled by realWidth × height / width. For example, 960px available for a
        // 600×400 image gives 960 × 400 / 600 = 640.
        int realHeight = realWidthBd.multiply(heightBd)
                .divide(widthBd, 2, BigDecimal.ROUND_HALF_UP)
                .intValue();
        return new int[]{realWidth, realHeight};
    }

    /**
     * 是否为过期的
     */
    public final boolean isExpired(MessageListBean.MessageBean messageBean) {
        // Only messages of show_type 2 can be shown as expired; is_expire on other types is
        // ignored here.
        return messageBean.getShow_type() == 2 && messageBean.getIs_expire() == 1;
    }

    /**
     * 根据不同类型的消息，动态切换图片
     * 固定高度的图片布局不同
     */
    public final void applyImageConstraints(ConstraintLayout root, int showType, float imgWidth, float imgHeight) {
        //1.获取ConstraintSet对象
        ConstraintSet set = new ConstraintSet();
        //2.复制约束
        set.clone(root);
        //3.清空之前的约束，重建布局
        set.clear(R.id.tv_content, ConstraintSet.TOP);
        // Views are reused across message types, so earlier constraints are cleared before new ones
        // are set.
        set.clear(R.id.tv_content, ConstraintSet.START);
        set.clear(R.id.iv_goods, ConstraintSet.TOP);
        set.clear(R.id.iv_goods, ConstraintSet.START);
        // END is cleared because only the full-width branch sets it; otherwise a row reused from
        // that branch would keep its image pinned to the parent's end in type 1.
        set.clear(R.id.iv_goods, ConstraintSet.END);
        int margin = DensityUtils.dp2px(12);
        if (showType == 1) {
            //固定高：图片左边，内容右边
            int topMargin = DensityUtils.dp2px(11);
            set.connect(R.id.tv_content, ConstraintSet.TOP, R.id.iv_goods, ConstraintSet.TOP);
            set.connect(R.id.tv_content, ConstraintSet.START, R.id.iv_goods, ConstraintSet.END, margin);

            set.connect(R.id.iv_goods, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM, topMargin);
            set.connect(R.id.iv_goods, ConstraintSet.START, R.id.tv_title, ConstraintSet.START);
            // Type 1 uses a fixed 50×66dp image whatever the image's own size.
            set.constrainWidth(R.id.iv_goods, DensityUtils.dp2px(50));
            set.constrainHeight(R.id.iv_goods, DensityUtils.dp2px(66));
        } else {
            //图片长宽比
            int topMargin = DensityUtils.dp2px(11);

            //内容 上边距离title底部 左边对齐title
            set.connect(R.id.tv_content, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM, topMargin);
            set.connect(R.id.tv_content, ConstraintSet.START, R.id.tv_title, ConstraintSet.START);

            set.connect(R.id.iv_goods, ConstraintSet.TOP, R.id.tv_content, ConstraintSet.BOTTOM, margin);
            set.connect(R.id.iv_goods, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(R.id.iv_goods, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            // Width and height come from the same computation, index 0 for width and index 1 for
            // height.
            set.constrainWidth(R.id.iv_goods, computeImageSize(imgWidth, imgHeight)[0]);
            set.constrainHeight(R.id.iv_goods, computeImageSize(imgWidth, imgHeight)[1]);
        }
        //4.应用修改
        set.applyTo(root);
    }
}
