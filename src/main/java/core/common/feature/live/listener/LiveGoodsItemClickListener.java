/*
 * Turns a tap on a row of a BaseQuickAdapter into the start of a product page, using the
 * fragment's activity and the tapped view.
 */
package core.common.feature.live.listener;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralravo.module.live.data.CommunityLiveItemsBean;
import com.ralravo.module.product.ProductDetailActivity;

/** A tap on a live's goods opens its product page, marked as coming from that live. */
public class LiveGoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final String couponId;
    private final String liveId;
    private final Fragment fragment;

    public LiveGoodsItemClickListener(String couponId, String liveId, Fragment fragment) {
        this.couponId = couponId;
        this.liveId = liveId;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Rows whose item is not a GoodsBean are ignored, as are taps after the fragment has lost
        // its activity, which ProductDetailActivity.start needs.
        if (!(item instanceof CommunityLiveItemsBean.GoodsBean) || fragment.getActivity() == null) {
            return;
        }
        CommunityLiveItemsBean.GoodsBean goods = (CommunityLiveItemsBean.GoodsBean) item;
        // The source tag is "live_" plus the id, so liveId "42" gives "live_42", and a null liveId
        // gives "live_null".
        ProductDetailActivity.start(fragment.getActivity(), view, goods.getGoodsId(), goods.getGoodsImg(), "live_" + liveId);
    }
}
