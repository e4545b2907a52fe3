/*
 * ViewPager adapter that inflates one tracking card per order. Each card is filled with the first
 * goods image, the item count, the tracking history list and the shipping number. instantiateItem
 * adds each card to the container itself and returns the view as the page key. destroyItem removes
 * that same view, and isViewFromObject matches it by identity. The callback field is read when "go
 * detail" is tapped, so setCallback also takes effect for pages that already exist.
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ralravo.adapter.user.TrackingInfoAdapter;

import com.ralravo.bean.order.OrderTrackBean.GoodBean;
import com.ralravo.bean.order.OrderTrackBean.OrderBean;
import com.ralravo.bean.order.OrderTrackBean.TrackingBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

public class TrackingPagerAdapter extends PagerAdapter {

    public Context context;
    public List<OrderBean> orders;
    public OnTrackClickListener callback;

    public TrackingPagerAdapter(Context context, List<OrderBean> orders) {
        this.orders = orders;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null order list yields zero pages, so instantiateItem never indexes a null list.
        return orders == null ? 0 : orders.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly before it is
        // returned.
        View v = LayoutInflater.from(context).inflate(R.layout.item_tracking_detail, container, false);
        final OrderBean bean = orders.get(position);

        RatioImageView riv_picture = (RatioImageView) v.findViewById(R.id.riv_picture);
        TextView tv_items = (TextView) v.findViewById(R.id.tv_items);
        TextView tv_track_code = (TextView) v.findViewById(R.id.tv_track_code);
        TextView tv_go_detail = (TextView) v.findViewById(R.id.tv_go_detail);

        RecyclerView rl_tracking_info = (RecyclerView) v.findViewById(R.id.rl_tracking_info);

        List<GoodBean> goodsList = bean.getGoodsList();
        // The picture is set only when the order has at least one good; the first good's image is
        // used. The placeholder colour is chosen from the page position.
        if (goodsList != null && goodsList.size() != 0) {
            riv_picture.setPlaceholderDrawable(AppUtils.getColorDrawable(context, position));
            riv_picture.setUrl(goodsList.get(0).getGoodsImg());
        }

        List<TrackingBean> list = bean.getList();
        // The item count and tracking rows are filled only when tracking entries exist. Otherwise
        // those views keep their inflated layout defaults.
        if (list != null && list.size() != 0) {
            // The goods count is followed directly by "items" with no space between them.
            tv_items.setText(ResourceUtils.getString(R.string.text_total) + bean.getGoodsNum() + "items");

            TrackingInfoAdapter adapter = new TrackingInfoAdapter(context);
            // The adapter shows the tracking list's rows: status and date.
            List<com.ralravo.bean.user.TrackingBean> rows = new ArrayList<>();
            // Each order-track entry is copied into the user TrackingBean type that
            // TrackingInfoAdapter takes. Only the status and the date are carried over.
            for (TrackingBean tracking : list) {
                com.ralravo.bean.user.TrackingBean row = new com.ralravo.bean.user.TrackingBean();
                row.setStatus(tracking.getStatus());
                row.setOnDate(tracking.getOndate());
                rows.add(row);
            }
            adapter.setItems(rows);
            rl_tracking_info.setLayoutManager(new WrapLinearLayoutManager(context));
            rl_tracking_info.setAdapter(adapter);
        }

        // When the shipping number is blank, its view is hidden entirely rather than shown empty.
        if (NumberUtils.isBlank(bean.getShippingNo())) {
            tv_track_code.setVisibility(View.GONE);
        } else {
            tv_track_code.setVisibility(View.VISIBLE);
            tv_track_code.setText("Tracking number:" + bean.getShippingNo());
        }


        tv_go_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a callback has been set.
                if (callback != null) {
                    callback.onTrackClick(bean.getOrderId(), bean.getOrderSn());
                }
            }
        });


        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


    public void setCallback(OnTrackClickListener callback) {
        this.callback = callback;
    }
}
