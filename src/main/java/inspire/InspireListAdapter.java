/*
 * Binds inspiration review cards for a two-column list: author name and avatar, review text, like
 * label, a top badge, and the first review picture sized to the column width at the picture's
 * aspect ratio. The constructor reads the screen width and an 8dp spacing once and registers
 * tv_like as a child click view, so like taps reach the child-click callback rather than the item
 * callback. The OnItemClickListener field is invoked from convert, while the two callback setters
 * wrap the base adapter's item and child click listeners.
 */
package inspire;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter4.AbstractLayoutAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.inspire.InspireListBean;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.math.BigDecimal;
import java.util.List;

public class InspireListAdapter extends AbstractLayoutAdapter<InspireListBean.ListBean, BaseViewHolder> {

    /**
     * Read once at construction and used for every picture size computed in convert.
     */
    public int screenWidth;
    public int itemSpacing;
    public OnItemClickListener itemClickListener;

    public InspireListAdapter(List<InspireListBean.ListBean> list) {
        super(R.layout.inspire_list_item, list);
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.itemSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
        addChildClickViewIds(R.id.tv_like);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InspireListBean.ListBean item) {
        // When is_like is 1 the label shows formatLikeCount's text; any other value shows the
        // plain like string.
        helper.setText(R.id.tv_profile_name, item.nick_name)
                .setText(R.id.tv_review_title, item.content)
                .setText(R.id.tv_like, item.is_like == 1 ? formatLikeCount(item.like_count) : getContext().getString(R.string.text_like));
        // The placeholder colour is chosen by adapter position.
        RatioImageView productImage = (com.ralravo.view.widget.RatioImageView) helper.getView(R.id.iv_product_image);
        productImage.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), helper.getAdapterPosition()));

        RatioImageView imageView = helper.getView(R.id.iv_profile_avatar);
        imageView.setImageUrl(item.avatar);

        List<InspireListBean.ListBean.ReviewPicBean> reviewPic = item.reviewPic;
        // Only the first review picture is shown, and an item without pictures starts no image
        // load.
        if (ListUtils.isNotEmpty(reviewPic)) {
            InspireListBean.ListBean.ReviewPicBean reviewPicBean = reviewPic.get(0);

            // An empty or "0" dimension becomes "1" so the divide below never divides by zero. A
            // non-numeric string makes new BigDecimal throw NumberFormatException.
            String widthString = !TextUtils.isEmpty(reviewPicBean.big_pic_width) && !"0".equals(reviewPicBean.big_pic_width) ? reviewPicBean.big_pic_width : "1";
            String heightString = !TextUtils.isEmpty(reviewPicBean.big_pic_height) && !"0".equals(reviewPicBean.big_pic_height) ? reviewPicBean.big_pic_height : "1";

            // two columns with three spacings
            int displayWidth = screenWidth - itemSpacing * 3;
            BigDecimal totalWidth = new BigDecimal(String.valueOf(displayWidth));
            BigDecimal columns = new BigDecimal(String.valueOf(2));
            // intValue truncates the two-decimal quotient, so an odd display width loses its half
            // pixel. For example, 1007 gives 503.50 and a width of 503.
            int width = totalWidth.divide(columns, 2, BigDecimal.ROUND_HALF_UP).intValue();

            BigDecimal columnWidth = new BigDecimal(String.valueOf(width));
            BigDecimal pictureWidth = new BigDecimal(String.valueOf(widthString));
            BigDecimal pictureHeight = new BigDecimal(String.valueOf(heightString));
            // Height is column width × picture height ÷ picture width, rounded half-up to two
            // places and then truncated. For example, screen 1080 and spacing 24 give width (1080
            // − 72) / 2 = 504, and a 800×1200 picture then gives 504 × 1200 / 800 = 756.
            BigDecimal scaledHeight = columnWidth.multiply(pictureHeight).divide(pictureWidth, 2, BigDecimal.ROUND_HALF_UP);
            int height = scaledHeight.intValue();

            productImage.loadImage(reviewPicBean.big_pic, width, height);
        }

        TextView view = helper.getView(R.id.tv_top);
        view.setVisibility(item.is_top == 1 ? View.VISIBLE : View.GONE);
        // A blank top_tips falls back to the stock top text. The text is set even when the badge
        // is hidden.
        view.setText(NumberUtils.isNotBlank(item.top_tips) ? item.top_tips : getContext().getString(R.string.text_top));
        // onItemClick runs from convert, so it fires every time an item is bound, including
        // rebinds after scrolling, rather than on a tap.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    /**
     * Returns an empty string for zero or negative counts, "999+" above 999, and the number
     * otherwise. For example, 42 gives "42" and 1000 gives "999+".
     */
    public final String formatLikeCount(int likeCount) {
        if (likeCount <= 0) {
            return "";
        } else if (likeCount > 999) {
            return "999+";
        } else {
            return String.valueOf(likeCount);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(InspireListBean.ListBean item);
    }

    /**
     * Replaces any earlier listener, and null stops the per-bind calls.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A tap on a review card. */
    public void setOnItemClickCallback(listener.OnItemClickListener callback) {
        // The wrapper passes this adapter, not the base adapter argument, along with the tapped
        // view and position.
        super.setOnItemClickListener((adapter, view, position) -> callback.onItemClick(this, view, position));
    }

    /** A tap on a card's like label. */
    public void setOnChildClickCallback(listener.OnItemClickListener callback) {
        // Fires only for tv_like, the one id registered as a child click view in the constructor.
        setOnItemChildClickListener((adapter, view, position) -> callback.onItemClick(this, view, position));
    }

}
