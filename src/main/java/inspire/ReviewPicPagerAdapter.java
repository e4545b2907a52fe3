/*
 * Shows a review's pictures in a ViewPager and loops endlessly when there are two or more.
 * getCount reports Integer.MAX_VALUE, and instantiateItem maps each pager position back onto the
 * list with a modulo. Each page inflates inspire_detail_pic_item and loads the picture URL into
 * two image views, with an animated GIF shown until the main view's request ends. setPicList swaps
 * the list and notifies the pager. A tap listener affects only pages created after
 * setOnPicClickListener is called.
 */
package inspire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.image2.ImageRequest;
import app.image2.RequestListener;
import com.ralravo.bean.inspire.InspireDetailBean;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import glide.GlideHelper;

import java.util.List;

/**
 * ViewPager适配器
 */
public class ReviewPicPagerAdapter extends PagerAdapter {

    /**
     * May be null, which makes getCount 0; instantiateItem and destroyItem expect it to be
     * non-null.
     */
    public List<InspireDetailBean.ReviewPicBean> picList;
    public Context context;
    public OnPicClickListener pageClickListener;

    public interface OnPicClickListener {
        void onPicClick(View view, int position);
    }

    public ReviewPicPagerAdapter(Context context, List<InspireDetailBean.ReviewPicBean> picList) {
        this.context = context;
        this.picList = picList;
    }

    @Override
    public int getCount() {
        // One picture gives a count of 1 with no wrapping, and zero pictures give no pages.
        if (picList == null) {
            return 0;
        }
        //把getCount()中的数据大小改为Integer.MAX_VALUE，以达到无限循环
        return picList.size() <= 1 ? picList.size() : Integer.MAX_VALUE;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by their root view, which instantiateItem returns as the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // For example, three pictures at pager position 7 give realPosition 1. The modulo is what
        // lets any position up to Integer.MAX_VALUE map onto the list.
        final int realPosition = position % picList.size();
        InspireDetailBean.ReviewPicBean goodsBean = picList.get(realPosition);
        View view = View.inflate(context, R.layout.inspire_detail_pic_item, null);
        RatioImageView imageView= view.findViewById(R.id.empty_bg);
        RatioImageView pictureView = view.findViewById(R.id.cdv_match_good);
        RatioImageView loadingView = view.findViewById(R.id.rig_loading);

        // PagerAdapter leaves attaching the page view to instantiateItem, and destroyItem removes
        // it again.
        container.addView(view);
        // The GIF spinner stays visible until the picture request succeeds or fails; both callbacks
        // hide it.
        GlideHelper.with(context).asGif().load(R.mipmap.loading_gif).into(loadingView);

        imageView.setImageUrl(goodsBean.big_pic);
        loadingView.setVisibility(View.VISIBLE);
        pictureView.setListener(new RequestListener<Object>() {
            @Override
            public boolean onException(Exception e) {
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Object object, int width, int height) {
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onRequest(@NonNull ImageRequest<Object> request) {

            }
        });
        // The main view shows ic_loading_fail if its request fails.
        pictureView.setErrorDrawable(R.drawable.ic_loading_fail);
        pictureView.setImageUrl(goodsBean.big_pic);
        // The handler is attached only when a listener already exists as the page is built. It
        // reports realPosition, the list index, rather than the pager position.
        if (pageClickListener != null){
            view.setOnClickListener(v -> onPicClicked(realPosition, v));
        }
        return view;
    }

    private void onPicClicked(int realPosition, View v) {
        pageClickListener.onPicClick(v, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With an empty list the page view is left in the container.
        if (picList.size() <= 0) {
            return;
        }
        container.removeView((View) object);
    }


    /**
     * 刷新数据
     *
     * @param picList
     */
    public void setPicList(List<InspireDetailBean.ReviewPicBean> picList) {
        // Accepts null, which makes getCount 0 after the notify.
        this.picList = picList;
        this.notifyDataSetChanged();
    }

    public void setOnPicClickListener(OnPicClickListener onPicClickListener){
        this.pageClickListener = onPicClickListener;
    }
}
