/*
 * Binds message entries to list rows: item types 1 and 2 share one row layout and type 3 uses a
 * customer-service layout. For rows other than type 3, convert first rewires the row's
 * ConstraintSet. Show type 1 puts a fixed thumbnail beside the content, and any other show type
 * puts a full-width image under the content, with its height scaled from the source image's aspect
 * ratio. It then fills the time, title, content, unread dot, expired group and image, skipping any
 * of these views the inflated layout lacks.
 */
package app.message.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.adapter4.AbstractMultiItemAdapter;
import app.image2.ImageLoader;
import app.image2.ImageRequest;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.message.bean.MessageListBean;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.SizeUtils;
import com.valvato.app.ralravo.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 邮件adapter
 *
 */
public class MessageListAdapter extends AbstractMultiItemAdapter<MessageListBean.MessageBean, BaseViewHolder> {
    
    public MessageListAdapter(List<MessageListBean.MessageBean> data) {
        super(data);
        
        // Types 1 and 2 inflate the same layout, so any difference between their rows comes from
        // convert, not from the layout.
        addItemType(1, R.layout.message_list_item);
        addItemType(2, R.layout.message_list_item);
        addItemType(3, R.layout.item_customer_service_message_layout);
    }
    
    @Override
    
    public void convert(BaseViewHolder helper, MessageListBean.MessageBean item) {
        
        // Only rows on the shared message_list_item layout get the constraint rewrite; type-3 rows
        // keep their layout's own constraints.
        if (item.getItemType() != 3) {
            applyLayout(helper.getView(R.id.cls_root), item.getShow_type(),
                    item.getImg_width(), item.getImg_height());
        }
        // The unread dot needs both is_expire == 0 and is_read == 0, so an expired message never
        // shows it, whatever its show type.
        helper.setText(R.id.tv_time, formatTime(item.getAdd_time()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setVisible(R.id.tv_point, item.getIs_expire() == 0 && item.getIs_read() == 0);
        // getViewOrNull lets one bind method serve layouts that lack the expired group or the
        // image; a null result just skips that step.
        View groupExpired = helper.getViewOrNull(R.id.group_expired);
        
        if (groupExpired != null) {
            groupExpired.setVisibility(isExpired(item) ? View.VISIBLE : View.GONE);
        }
        ImageView ivImage = helper.getViewOrNull(R.id.iv_image);
        if (ivImage != null) {
            ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                    .setContext(getContext())
                    .setTargetView(ivImage)
                    .setImageUrl(item.getImg())
                    .setPlaceholderId(R.mipmap.loading_gif)
                    .setErrorId(R.mipmap.ic_loading_fail)
                    .build());
        }
    }
    
    public final String formatTime(long addTime) {
        // add_time is in seconds and Date wants epoch milliseconds, so it is multiplied by 1000 in
        // long arithmetic. Locale.US keeps the month abbreviation in English on any device, while
        // the device's default time zone still applies.
        Date date = new Date(addTime * 1000);
        SimpleDateFormat format = new SimpleDateFormat(
                "MMM.dd,yyyy 'at' HH:mm:ss", Locale.US);
        
        return format.format(date);
    }
    
    /**
     * Width is the screen width minus 28sdp on each side, and height keeps the source ratio.
     * Example: screen 1080 px and padding 84 px give 912; a 600x400 source gives 912*400/600 =
     * 608.00, so 608. A zero source width returns height 0 instead of dividing by zero. The floats
     * go through String.valueOf so BigDecimal sees their short decimal text, and intValue
     * truncates the two-decimal quotient.
     */
    public final int[] calcImageSize(float width, float height) {
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen._28sdp);
        int imageWidth = ScreenUtils.getScreenWidth() - (padding * 2);
        if (width == 0) {
            return new int[]{imageWidth, 0};
        }
        return new int[]{imageWidth, new BigDecimal(String.valueOf(imageWidth))
                .multiply(new BigDecimal(String.valueOf(height)))
                .divide(new BigDecimal(String.valueOf(width)),
                        2, BigDecimal.ROUND_HALF_UP)
                .intValue()};
    }
    
    public final void applyLayout(ConstraintLayout layout, int showType,
                             float imgWidth, float imgHeight) {
        
        // Cloning the current constraints and then clearing these five anchors means a recycled
        // row laid out for one show type drops the other type's connections before new ones are
        // added.
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.clear(R.id.tv_content, ConstraintSet.TOP);
        set.clear(R.id.tv_content, ConstraintSet.START);
        set.clear(R.id.iv_image, ConstraintSet.TOP);
        set.clear(R.id.iv_image, ConstraintSet.START);
        set.clear(R.id.iv_image, ConstraintSet.END);
        // Show type 1 gives a 50x66 dp thumbnail 11dp under the title and aligned with its start.
        // The content sits to the thumbnail's right with a 12dp gap and tops aligned.
        if (showType == 1) {
            set.connect(R.id.tv_content, ConstraintSet.TOP,
                    R.id.iv_image, ConstraintSet.TOP);
            set.connect(R.id.tv_content, ConstraintSet.START,
                    R.id.iv_image, ConstraintSet.END, SizeUtils.dp2px(12));
            
            set.connect(R.id.iv_image, ConstraintSet.TOP,
                    R.id.tv_title, ConstraintSet.BOTTOM, SizeUtils.dp2px(11));
            
            
            set.connect(R.id.iv_image, ConstraintSet.START,
                    R.id.tv_title, ConstraintSet.START);
            
            set.constrainWidth(R.id.iv_image, SizeUtils.dp2px(50));
            set.constrainHeight(R.id.iv_image, SizeUtils.dp2px(66));
        } else {
            // Any other show type stacks the content under the title and the image 12dp under the
            // content, spanning the parent's start to end, sized by calcImageSize.
            set.connect(R.id.tv_content, ConstraintSet.TOP,
                    R.id.tv_title, ConstraintSet.BOTTOM, SizeUtils.dp2px(11));
            
            set.connect(R.id.tv_content, ConstraintSet.START,
                    R.id.tv_title, ConstraintSet.START);
            
            set.connect(R.id.iv_image, ConstraintSet.TOP,
                    R.id.tv_content, ConstraintSet.BOTTOM, SizeUtils.dp2px(12));
            
            set.connect(R.id.iv_image, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            
            set.connect(R.id.iv_image, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            
            // calcImageSize runs once per dimension with the same arguments, so both calls give
            // the same pair.
            set.constrainWidth(R.id.iv_image, calcImageSize(imgWidth, imgHeight)[0]);
            set.constrainHeight(R.id.iv_image, calcImageSize(imgWidth, imgHeight)[1]);
        }
        // Nothing changes on screen until applyTo writes the edited set back to the layout.
        set.applyTo(layout);
    }
    
    /**
     * Only show-type-2 messages count as expired here, so is_expire == 1 on another show type
     * hides the unread dot but does not show the expired group.
     */
    public final boolean isExpired(MessageListBean.MessageBean item) {
        return item.getShow_type() == 2 && item.getIs_expire() == 1;
    }
}
