/*
 * Binds cart goods into a horizontal banner row, one cell per item. Each cell is given a width
 * that fits four and a half cells across the screen. The image is loaded at that width with a
 * per-position placeholder, a tag shows whether the item is a gift or an exchange, and a count
 * label shows its cart quantity. The click handler opens product detail for the CartGoods found in
 * the clicked view's tag.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.List;

import app.adapter4.BaseListAdapter;

/**
 * Items are typed as T, but convert casts each one to CartGoods, so the list must hold CartGoods;
 * any other type throws inside the try block and leaves the cell unbound.
 */
public class CartBannerAdapter<T> extends BaseListAdapter<T, BaseViewHolder> implements View.OnClickListener {

    public Context context;
    public int spacingSmall = 0;
    public int spacingLarge = 0;

    public CartBannerAdapter(Context context, List<T> datas) {
        super(R.layout.order_slide_banner_item, datas);
        this.context = context;
        // Both spacings are read once here as pixels and are used only to compute the cell width
        // in convert.
        spacingSmall = ResourceUtils.getDimenPx(R.dimen._12sdp);
        spacingLarge = ResourceUtils.getDimenPx(R.dimen._16sdp);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        try {
            RatioImageView imageView = (RatioImageView) helper.getView(R.id.iv_banner);
            TextView textView = (TextView) helper.getView(R.id.tv_tag);
            CartGoods goods = (CartGoods) item;
            // four and a half items fit into the screen width minus the spacing
            int width = (int) ((ScreenUtils.getScreenWidth() - spacingSmall * 4 - spacingLarge * 2) / 4.5);
            // Example: screen 1080px, small 36px, large 48px gives 1080 - 144 - 96 = 840, and 840
            // / 4.5 = 186.67, which truncates to 186px.
            imageView.getLayoutParams().width = width;
            imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, helper.getAdapterPosition()));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.loadImage(goods.goodsImg, width, ResourceUtils.getDimenPx(R.dimen._72sdp));
            // A goodsType of "9" marks a gift, and a non-blank intervalId marks an exchange item;
            // either one makes the tag visible.
            boolean isGift = "9".equals(goods.goodsType);
            boolean isExchange = NumberUtils.isNotBlank(goods.intervalId);
            textView.setVisibility(isGift || isExchange ? View.VISIBLE : View.GONE);
            // When both flags hold, the gift text wins; when neither holds, the text is still set
            // but the view stays hidden.
            textView.setText(isGift ? R.string.manzeng_goods_tag_gift : R.string.text_goods_exchange);

            View cnTextView = helper.getView(R.id.text_item_count);
            // The count label gets the same width as the image so it lines up under the cell.
            cnTextView.getLayoutParams().width = width;
            helper.setText(R.id.text_item_count, "X" + goods.goodsCartNum);
        } catch (Exception e) {
            // Any binding failure is only logged, so the recycled cell may keep content from its
            // previous item.
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag(R.id.recycler_view_item_id);
        // A view whose tag is missing or is not a CartGoods is ignored.
        if (obj == null || !(obj instanceof CartGoods)) return;
        CartGoods cartGoods = (CartGoods) v.getTag(R.id.recycler_view_item_id);
        ProductDetailActivity.startDetailSimple(context, cartGoods.goodsId, cartGoods.goodsImg);
    }
}
