/*
 * Binds each message-category row: icon, menu name, latest message and a tips badge whose form
 * follows tips_type. Type 0 hides the badge, type 1 shows an unread count in a 14dp square, and
 * any other value shows an empty 5dp square. The title is then re-anchored, centred on the icon
 * when there is no latest message and on the spacer view otherwise.
 */
package app.message.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.adapter4.BaseListAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.message.bean.MessageMainBean;
import com.ralravo.utils.SizeUtils;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.List;

/**
 * 邮件adapter
 *
 */
public class MessageMainAdapter extends BaseListAdapter<MessageMainBean, BaseViewHolder> {
    
    public MessageMainAdapter(List<MessageMainBean> data) {
        super(R.layout.message_main_item, data);
    }
    
    @Override
    
    public void convert(BaseViewHolder helper, MessageMainBean item) {
        int unread = item.getUnread(),
                type = item.getTips_type();
        
        RatioImageView imageView = helper.getView(R.id.iv_type);
        TextView tvTips = helper.getView(R.id.tv_tips);
        
        imageView.setImageUrl(item.getImg());
        helper.setText(R.id.tv_title, item.getMenu_name())
                .setText(R.id.tv_msg, item.getNew_msg())
                .setGone(R.id.tv_tips, type == 0)
                .setText(R.id.tv_tips, type == 1 ? unreadBadgeText(unread) : "");
        
        ViewGroup.LayoutParams params = tvTips.getLayoutParams();
        // Width and height are both set, keeping the badge square: 14dp for the count badge and
        // 5dp for the dot.
        params.height = params.width = SizeUtils.dp2px(type == 1 ? 14 : 5);
        tvTips.setLayoutParams(params);
        // The three-character "99+" gets 7sp text instead of 9sp so it fits the 14dp badge; the
        // size is set even when the text is empty.
        tvTips.setTextSize(unread > 99 ? 7f : 9f);
        applyTitleConstraints(helper.getView(R.id.cls_root), item.getNew_msg());
    }
    
    public final String unreadBadgeText(int unread) {
        // Examples: 0 gives "", 5 gives "5", 150 gives "99+"; negative counts come out as their
        // number.
        return unread == 0 ? "" : (unread > 99 ? "99+" : String.valueOf(unread));
    }
    
    public final void applyTitleConstraints(ConstraintLayout container, String newMsg) {
        
        ConstraintSet set = new ConstraintSet();
        // Clearing only TOP before reconnecting both edges lets the new TOP and BOTTOM links
        // replace the old ones. TextUtils.isEmpty treats null and "" alike, so both centre the
        // title on the icon.
        set.clone(container);
        set.clear(R.id.tv_title, ConstraintSet.TOP);
        
        if (TextUtils.isEmpty(newMsg)) {
            set.connect(R.id.tv_title, ConstraintSet.TOP,
                    R.id.iv_type, ConstraintSet.TOP);
            
            
            set.connect(R.id.tv_title, ConstraintSet.BOTTOM,
                    R.id.iv_type, ConstraintSet.BOTTOM);
        } else {
            set.connect(R.id.tv_title, ConstraintSet.TOP,
                    R.id.space, ConstraintSet.TOP);
            
            
            set.connect(R.id.tv_title, ConstraintSet.BOTTOM,
                    R.id.space, ConstraintSet.BOTTOM);
        }
        set.applyTo(container);
    }
}
