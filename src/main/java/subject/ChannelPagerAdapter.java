/*
 * Supplies a ViewPager with one goods-list page per channel. Each page view is created on first
 * request and cached by position in channelViews, so later instantiation, scroll lookups and
 * scroll-to-top calls reuse that same view. Page titles come from each channel's name.
 */
package subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralravo.module.subject.adapter.SubjectChannelBean;
import com.ralravo.module.subject.wiget.NativeChannelGoodsItemListView;

import java.util.HashMap;
import java.util.List;

public class ChannelPagerAdapter extends PagerAdapter {
    public List<SubjectChannelBean> channels;
    public Context context;
    /**
     * Keyed by page position. Entries are added in instantiateItem and never removed here, so a
     * page that is destroyed and then instantiated again gets its earlier view back, with its
     * state.
     */
    public HashMap<Integer, NativeChannelGoodsItemListView> channelViews = new HashMap<>();



    public ChannelPagerAdapter(Context context, List<SubjectChannelBean> channels) {
        this.channels = channels;
        this.context = context;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the cached view from the container; its map entry stays so it can be
        // reused.
        container.removeView(channelViews.get(position));
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelTitle(channels.get(position));
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        NativeChannelGoodsItemListView channelView;
        // A cached view is added to the container again without calling setChannel a second time.
        if (channelViews.containsKey(position)) {
            channelView = channelViews.get(position);
        } else {
            channelView = new NativeChannelGoodsItemListView(context);
            channelView.setChannel(channels.get(position));
            channelViews.put(position, channelView);
        }

        container.addView(channelView);
        return channelView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


    public final String channelTitle(SubjectChannelBean channelInfo) {
        return channelInfo.name;
    }

    public View getScrollViewAt(int position) {
        return channelViews.get(position).getScrollView();
    }

    public void refreshChannelAt(int position) {
        // Does nothing for a position whose page has never been instantiated.
        if (channelViews.get(position) != null) {
            channelViews.get(position).scrollToTop();
        }
    }
}
