/*
 * Binds the message category list. Each row shows an icon, the menu name, the newest message and a
 * tips badge. tips_type 0 hides the badge, 1 shows the unread count in a 14dp badge, and any other
 * value shows an empty 5dp dot. The title is vertically constrained to the icon when there is no
 * newest message, and to a spacer view otherwise.
 */
package com.ralravo.message.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.message.bean.MessageMainBean;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.util2.DensityUtils;

import java.util.List;

public class MessageMainAdapter extends BaseQuickAdapter<MessageMainBean, BaseViewHolder> {

    public MessageMainAdapter(List<MessageMainBean> data) {
        super(R.layout.message_main_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageMainBean item) {
        int unread = item.getUnread();
        int tipsType = item.getTips_type();
        RatioImageView iv = (com.ralravo.view.widget.RatioImageView) helper.getView(R.id.iv_type);
        TextView tvTips = (TextView) helper.getView(R.id.tv_tips);
        iv.setImageUrl(item.getImg());
        //显示标题、消息名
        helper.setText(R.id.tv_title, item.getMenu_name())
                .setText(R.id.tv_msg, item.getNew_msg())
                .setGone(R.id.tv_tips, tipsType != 0)
                .setText(R.id.tv_tips, tipsType == 1 ? formatUnreadCount(unread) : "");
        // The same layout params are resized in place and set back, so the badge size changes on
        // every bind.
        ViewGroup.LayoutParams params = tvTips.getLayoutParams();
        //小红点
        params.height = params.width = DensityUtils.dp2px(tipsType == 1 ? 14 : 5);
        tvTips.setLayoutParams(params);
        // The smaller text size fits "99+" once unread passes 99.
        tvTips.setTextSize(unread > 99 ? 7 : 9);
        ConstraintLayout root = (ConstraintLayout) helper.getView(R.id.cls_root);
        applyTitleConstraints(root, item.getNew_msg());
    }

    /**
     * For example: 0 gives "", 150 gives "99+" and 5 gives "5".
     */
    public final String formatUnreadCount(int count) {
        if (count == 0) {
            return "";
        } else if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    public final void applyTitleConstraints(ConstraintLayout root, String newMsg) {
        //1.获取ConstraintSet对象
        ConstraintSet set = new ConstraintSet();
        //2.复制约束
        set.clone(root);
        //3.清空之前的约束，重建布局
        set.clear(R.id.tv_title, ConstraintSet.TOP);
        // With no newest message, both title edges are tied to the icon so the title centres on
        // it. Connecting BOTTOM replaces any earlier BOTTOM link, so only TOP needs clearing
        // first.
        if (TextUtils.isEmpty(newMsg)) {
            //方便垂直居中显示
            set.connect(R.id.tv_title, ConstraintSet.TOP, R.id.iv_type, ConstraintSet.TOP);
            set.connect(R.id.tv_title, ConstraintSet.BOTTOM, R.id.iv_type, ConstraintSet.BOTTOM);
        } else {
            // With a newest message present, the title centres within the space view instead.
            set.connect(R.id.tv_title, ConstraintSet.TOP, R.id.space, ConstraintSet.TOP);
            set.connect(R.id.tv_title, ConstraintSet.BOTTOM, R.id.space, ConstraintSet.BOTTOM);
        }
        //4.应用修改
        set.applyTo(root);
    }
}
