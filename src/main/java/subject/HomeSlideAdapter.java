/*
 * Binds a horizontal strip of cards from one fixed layout for items of any type T. Only items that
 * are goods beans get a price, an image and a click handler. convert sets each card's width and
 * margins, then stores the bean as a tag on the card. onClick uses that tag to open the goods
 * detail screen, passing the tapped view, and sends a product-click analytics event through the
 * held activity.
 */
package subject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;


import java.math.RoundingMode;
import java.util.List;

public class HomeSlideAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements View.OnClickListener {

    public Activity activity;

    /**
     * The raw List accepts any element type. The activity supplies resources, the detail launch
     * and the analytics context.
     */
    public HomeSlideAdapter(Activity activity, List data) {
        super(R.layout.subject_item_home_slide, data);
        this.activity = activity;
    }

    public final void trackGoodsClick(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsItem) {
        Product product = new Product()
                .setId(goodsItem.goodsSn)
                .setName(goodsItem.goodsName)
                .setCategory(goodsItem.catName)
                .setPrice(goodsItem.shopPrice).setVariant("1");
        EcommerceTracker.getInstance().sendProductClick(activity, "SubjectActivity", product);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        LinearLayout mJllSlide = helper.getView(R.id.ll_slide);
        RatioImageView mJrivImage = helper.getView(R.id.iv_image);
        CurrencyTextView mCtvPrice = helper.getView(R.id.tv_price);

        try {
            // Example: a 1080 px screen with dp_5 at 15 px gives 1080 / 7 = 154 (truncated), then
            // 154 * 2 - 15 = 293.
            int width = ScreenUtils.getScreenWidth() / 7 * 2 - activity.getResources().getDimensionPixelOffset(R.dimen.dp_5);

            // The cast requires the image's parent to be a LinearLayout; if it is not, the catch
            // below prints the error and the rest of the bind is skipped.
            LinearLayout.LayoutParams svParams = (LinearLayout.LayoutParams) mJrivImage.getLayoutParams();
            svParams.width = width;

            mJrivImage.setRatio(100.0F, 133.0F);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mJllSlide.getLayoutParams();
            // Creates wrap-content params when the card has none yet, so the margins below have
            // something to apply to.
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // the last item also gets a right margin
            if (helper.getLayoutPosition() == getData().size() - 1) {
                // Every card gets a 5 dp left margin; the strip's right edge gets the same 5 dp
                // gap.
                layoutParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.dp_5), 0, activity.getResources().getDimensionPixelOffset(R.dimen.dp_5), 0);
            } else {
                layoutParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.dp_5), 0, 0, 0);
            }
            mJllSlide.setLayoutParams(layoutParams);

            // For non-goods items the price visibility, image and click listener are not touched
            // by this bind.
            if (item instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
                SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsItem = (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item;
                mCtvPrice.setVisibility(View.VISIBLE);
                mCtvPrice.setPrice(goodsItem.shopPrice, RoundingMode.UP);
                mJrivImage.setPlaceholderDrawable(AppUtils.getColorDrawable(activity, helper.getAdapterPosition()));
                mJrivImage.setUrl(goodsItem.goodsImg);

                helper.getView(R.id.ll_slide).setTag(R.id.recycler_view_item_id, goodsItem);
                helper.getView(R.id.ll_slide).setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openGoodsDetail(View v, SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsInfo) {
        if (goodsInfo != null) {
            // Unlike the countdown adapter, this launch passes the tapped view and an empty final
            // argument. The click is tracked after the launch.
            ProductDetailActivity.startDetail(activity, v, goodsInfo.goodsId, goodsInfo.goodsImg,"");
            trackGoodsClick(goodsInfo);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.recycler_view_item_id);
        // Taps on views whose tag is missing or is not a goods bean are ignored.
        if (tag != null && tag instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            openGoodsDetail(v, (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) tag);
        }
    }
}
