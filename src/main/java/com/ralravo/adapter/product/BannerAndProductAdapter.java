/*
 * Extends the product list so banner rows come before the goods: at most one auto-scrolling
 * carousel row at position 0, then an even number of double banner rows, then one row per single
 * banner, then the products from ProductAdapter. getItemCount, getItemViewType and getItem all
 * take offsets from the same three lists, mapping a position back to a list by subtracting the
 * rows ahead of it. The carousel uses one BannerPagerAdapter that holds the same list object as
 * scrollBanners, and a timer callback from the pager counts down timed banners and removes expired
 * ones.
 */
package com.ralravo.adapter.product;

import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.constant.HomeBannerSource;
import com.ralravo.listener.BannerItemClickListener;
import com.ralravo.view.widget.AutoScrollLoopViewPager;
import com.ralravo.view.widget.photoview.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * 带banner的商品加载列表
 */

public class BannerAndProductAdapter extends ProductAdapter {

    /**
     * These codes are checked before the inherited ones in every dispatch method below, so they
     * must differ from any type ProductAdapter returns.
     */
    private static final int SCROLL_BANNER = 11;
    private static final int DOUBLE_BANNER = 12;
    private static final int SINGLE_BANNER = 13;

    /**
     * This same list object is handed to bannerPagerAdapter, so removals by the timer callback and
     * BannerPagerAdapter.clear() change both.
     */
    private List<BannerBean> scrollBanners;
    private List<BannerBean> singleBanners;
    private List<BannerBean> doubleBanners;
    protected BannerItemClickListener bannerClickListener;

    /**
     * Created on the first carousel bind and reused afterwards, so every carousel holder shares
     * one pager adapter.
     */
    private BannerPagerAdapter bannerPagerAdapter;
    /**
     * 记录产品列表滚动到的轮播索引
     */
    private int scrollBannerIndex;

    /**
     * Carousel size in pixels, used for the pager's layout params when its holder is created and
     * for each page's image.
     */
    protected int bannerHeight;
    private int bannerWidth;

    private int singleBannerWidth;
    private int singleBannerHeight;

    private int doubleBannerWidth;
    private int doubleBannerHeight;

    private boolean hasScrollBanners() {
        return scrollBanners != null && scrollBanners.size() > 0;
    }

    private boolean hasDoubleBanners() {
        return doubleBanners != null && doubleBanners.size() > 0;
    }

    private boolean hasSingleBanners() {
        return singleBanners != null && singleBanners.size() > 0;
    }

    /**
     * One row for the carousel, one per double banner rounded down to an even count, and one per
     * single banner. Example: base 10, 3 scroll, 5 double and 2 single banners give 10 + 1 + 4 + 2
     * = 17.
     */
    @Override
    public int getItemCount() {
        int baseCount = super.getItemCount();
        if (hasScrollBanners()) {
            baseCount++;
        }
        if (hasDoubleBanners()) {
            // An odd trailing double banner is left out so double rows stay in pairs;
            // getDoubleBannerSlots repeats this rule and the two must agree.
            if (doubleBanners.size() % 2 == 1) {
                baseCount = baseCount + doubleBanners.size() - 1;
            } else {
                baseCount = baseCount + doubleBanners.size();
            }

        }
        if (hasSingleBanners()) {
            baseCount = baseCount + singleBanners.size();
        }
        return baseCount;
    }

    /**
     * Checks run in the order carousel, double, single, products, each range starting where the
     * previous ends. With a carousel, 3 double and 2 single banners: 0 is SCROLL_BANNER, 1 and 2
     * are DOUBLE_BANNER (indexes 0 and 1, below 2 slots), 3 and 4 are SINGLE_BANNER, and 5 falls
     * through to the product type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasScrollBanners()) {
            return SCROLL_BANNER;
        } else if (hasDoubleBanners() && getIndexWithoutScroll(position) < getDoubleBannerSlots()) {
            return DOUBLE_BANNER;
        } else if (hasSingleBanners() && getSingleBannerIndex(position) < singleBanners.size()) {
            return SINGLE_BANNER;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Rows taken by double banners: the list size rounded down to even, so 5 gives 4 and 4 gives
     * 4. Callers check hasDoubleBanners first because the list is read without a null check.
     */
    private int getDoubleBannerSlots() {
        int slot = 0;
        if (doubleBanners.size() % 2 == 1) {
            slot = slot + doubleBanners.size() - 1;
        } else {
            slot = slot + doubleBanners.size();
        }
        return slot;
    }

    private int getIndexWithoutScroll(int position) {
        return hasScrollBanners() ? position - 1 : position;
    }

    /**
     * Removes the carousel row and the double banner slots to give the index into singleBanners;
     * position 3 with a carousel and 2 slots gives 3 - 1 - 2 = 0.
     */
    private int getSingleBannerIndex(int position) {
        int realPosition = getIndexWithoutScroll(position);
        return hasDoubleBanners() ? realPosition - getDoubleBannerSlots() : realPosition;
    }

    /**
     * Returns null once the position lies past the single banners.
     */
    private BannerBean getSingleBanner(int position) {
        int realPosition = getSingleBannerIndex(position);
        return singleBanners != null && realPosition < singleBanners.size() ?
                singleBanners.get(realPosition) : null;
    }

    /**
     * Strips every banner row ahead of the products to reach the goods index. With a carousel, 2
     * double slots and 2 single banners, position 5 becomes single index 2, then goods index 0.
     */
    @Override
    public GoodsBean getItem(int position) {
        int singlePosition = getSingleBannerIndex(position);
        return super.getItem(hasSingleBanners() ? singlePosition - singleBanners.size() : singlePosition);
    }

    /**
     * getLayoutResId, createViewHolder and bindViewHolder switch on the same codes that
     * getItemViewType returns; a new banner type must be added to all four.
     */
    @Override
    protected int getLayoutResId(int viewType) {
        if (viewType == SCROLL_BANNER) {
            return R.layout.item_home_banner_layou;
        } else if (viewType == DOUBLE_BANNER) {
            return R.layout.item_double_banner_layout;
        } else if (viewType == SINGLE_BANNER) {
            return R.layout.item_single_banner_layout;
        }
        return super.getLayoutResId(viewType);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == SCROLL_BANNER) {
            return new AutoScrollBannerViewHolder(view);
        } else if (viewType == DOUBLE_BANNER) {
            return new DoubleBannerViewHolder(view);
        } else if (viewType == SINGLE_BANNER) {
            return new SingleBannerViewHolder(view);
        }
        return super.createViewHolder(view, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int viewType, int position) {
        if (SCROLL_BANNER == viewType) {
            bindScrollBanners(holder);
        } else if (viewType == DOUBLE_BANNER) {
            bindDoubleBanner(holder, position);
        } else if (viewType == SINGLE_BANNER) {
            bindSingleBanner(holder, position);
        } else {
            super.bindViewHolder(holder, viewType, position);
        }
    }

    protected BannerAndProductAdapter() {
        super(null);
    }

    /**
     * banner viewpager holder
     */
    public class AutoScrollBannerViewHolder extends BaseViewHolder {
        private final View bannerLayout;
        private final AutoScrollLoopViewPager viewPager;
        private final CirclePageIndicator indicator;

        /**
         * Non-static so it can read bannerWidth and bannerHeight; these must be set before the
         * holder is created, because the pager's size is fixed here and not changed on bind.
         */
        public AutoScrollBannerViewHolder(View itemView) {
            super(itemView);
            bannerLayout = itemView.findViewById(R.id.auto_scroll_loop_banner_layout);
            viewPager = (AutoScrollLoopViewPager) itemView.findViewById(R.id.auto_scroll_loop_view_pager);
            viewPager.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, bannerHeight));
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.circle_indicator);
        }
    }

    static class SingleBannerViewHolder extends BaseViewHolder {
        @BindView(R.id.cdv_single_banner)
        CustomDraweeView cdvSingleBanner;

        SingleBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds one card; each double banner gets its own row and holder, not each pair.
     */
    static class DoubleBannerViewHolder extends BaseViewHolder {
        @BindView(R.id.cdv_double_banner)
        CustomDraweeView cdvDoubleBannerLeft;
        @BindView(R.id.cv_double_banner)
        CardView cvDoubleBannerLeft;

        DoubleBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 绑定轮播彩图
     *
     * @param holder 列表holder
     */
    private void bindScrollBanners(final BaseViewHolder holder) {
        final AutoScrollBannerViewHolder bannerHolder = (AutoScrollBannerViewHolder) holder;
        if (scrollBanners == null || scrollBanners.size() <= 0) {
            bannerHolder.bannerLayout.setVisibility(View.GONE);
            return;
        }
        if (bannerPagerAdapter == null) {
            bannerPagerAdapter = new BannerPagerAdapter();
        }
        bannerPagerAdapter.setBanners(scrollBanners);
        bannerHolder.bannerLayout.setVisibility(View.VISIBLE);
        bannerHolder.viewPager.setAdapter(bannerPagerAdapter);
        // The saved index can be stale after banners expire; a saved 3 with only 3 banners left
        // restarts at 0.
        if (scrollBannerIndex >= scrollBanners.size()) {
            scrollBannerIndex = 0;
        }
        bannerHolder.viewPager.setCurrentItem(scrollBannerIndex);

        // Counts down every timed banner on each call and removes expired ones one at a time,
        // rebuilding the pager after each removal.
        bannerHolder.viewPager.setOnLoopBannerChangeTimeListener(new AutoScrollLoopViewPager.BannerChangeTimeListener() {
            @Override
            public void onBannerTimeChanged(long time) {
                try {
                    if (scrollBanners != null && scrollBanners.size() > 0) {
                        for (int i = 0; i < scrollBanners.size(); i++) {
                            // 计时轮播以及未超时的且非常驻轮播，继续计时
                            if (!scrollBanners.get(i).isAlways()) {
                                if (scrollBanners.get(i).getLeftTime() > 0) {
                                    scrollBanners.get(i).changeLeftTime(time / 1000);
                                } else {
                                    // 超时立即删除当前轮播
                                    bannerHolder.viewPager.stopAutoScroll();
                                    scrollBanners.remove(i);
                                    // With the last banner gone, the carousel row is hidden and
                                    // reported removed at position 0; getItemCount already leaves
                                    // that row out because hasScrollBanners is now false.
                                    if (scrollBanners.isEmpty()) {
                                        bannerPagerAdapter.notifyDataSetChanged();
                                        bannerHolder.bannerLayout.setVisibility(View.GONE);
                                        BannerAndProductAdapter.this.notifyItemRemoved(0);
                                        return;
                                    }
                                    // Keeps the page being shown unless it is the removed one, in
                                    // which case it moves forward one; current item 1 with i equal
                                    // to 1 gives 2, which wraps to 0 if only 2 banners remain.
                                    int currentItem = bannerHolder.viewPager.getCurrentItem();
                                    // 记录下一条需要显示的轮播的索引
                                    scrollBannerIndex = currentItem;
                                    if (scrollBannerIndex == i) {
                                        scrollBannerIndex++;
                                    }
                                    if (scrollBannerIndex >= scrollBanners.size()) {
                                        scrollBannerIndex = 0;
                                    }
                                    // Setting the adapter again makes the pager rebuild its pages
                                    // from the shortened list before moving to the saved index.
                                    bannerPagerAdapter.setBanners(scrollBanners);
                                    bannerHolder.viewPager.setAdapter(bannerPagerAdapter);
                                    bannerHolder.viewPager.setCurrentItem(scrollBannerIndex);
                                    bannerHolder.viewPager.startAutoScroll();
                                    // The next banner has shifted into slot i, so the loop steps
                                    // back to examine it instead of skipping it.
                                    i--;
                                }
                            }
                        }
                    } else {
                        // With no banners left, auto scroll stops and the carousel is hidden;
                        // clear() acts on the same list object as scrollBanners.
                        bannerHolder.viewPager.stopAutoScroll();
                        bannerPagerAdapter.clear();
                        bannerPagerAdapter.notifyDataSetChanged();
                        bannerHolder.bannerLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bannerHolder.viewPager.setInterval(3000);

        // setViewPager needs the pager to have an adapter already, which is why it follows
        // setAdapter.
        bannerHolder.indicator.setViewPager(bannerHolder.viewPager);
        bannerHolder.indicator.setVisibility(View.VISIBLE);
        if (scrollBanners.size() < 2) {
            // 只有一个图片时禁止循环滚动
            bannerHolder.viewPager.setCycle(false);
        } else {
            bannerHolder.viewPager.startAutoScroll();
        }
    }

    /**
     * 绑定单个图片
     *
     * @param holder 列表holder
     * @param position 列表位置
     */
    private void bindSingleBanner(BaseViewHolder holder, final int position) {
        SingleBannerViewHolder viewHolder = (SingleBannerViewHolder) holder;
        final BannerBean banner = getSingleBanner(position);
        viewHolder.cdvSingleBanner.setImageSize(singleBannerWidth, singleBannerHeight);
        if (banner != null) {
            viewHolder.cdvSingleBanner.setRemoteImageUrl(banner.getImage());
            // The banner is stored as a tag and read back on click, so the listener reports the
            // banner the view holds at click time, together with the position captured at this
            // bind.
            viewHolder.itemView.setTag(R.id.item_click_tag_key, banner);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object o = v.getTag(R.id.item_click_tag_key);
                    if (bannerClickListener != null && o instanceof BannerBean) {
                        bannerClickListener.onBannerClick((BannerBean) o, HomeBannerSource.HomeSingleBanner, position);
                    }
                }
            });
        }
    }

    /**
     * 绑定双列显示的图片
     *
     * @param holder 列表holder
     * @param position 列表位置
     */
    private void bindDoubleBanner(BaseViewHolder holder, final int position) {
        DoubleBannerViewHolder viewHolder = (DoubleBannerViewHolder) holder;
        // The banner is picked by the index after the carousel row, and its click always reports
        // index 0 rather than the row position.
        final BannerBean currentBanner = doubleBanners.get(getIndexWithoutScroll(position));
        viewHolder.cdvDoubleBannerLeft.setImageSize(doubleBannerWidth, doubleBannerHeight);
        viewHolder.cdvDoubleBannerLeft.setRemoteImageUrl(currentBanner.getImage());
        viewHolder.cvDoubleBannerLeft.setTag(R.id.item_click_tag_key, currentBanner);
        viewHolder.cvDoubleBannerLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object o = v.getTag(R.id.item_click_tag_key);
                        if (bannerClickListener != null && o instanceof BannerBean) {
                            bannerClickListener.onBannerClick((BannerBean) o, HomeBannerSource.HomeDoubleBanner, 0);
                        }
                    }
                });
    }

    class BannerPagerAdapter extends PagerAdapter {

        List<BannerBean> banners;

        public void setBanners(List<BannerBean> banners) {
            this.banners = banners;
        }

        /**
         * Empties the shared list itself, which also empties scrollBanners when they are the same
         * object.
         */
        public void clear() {
            if (banners != null) {
                banners.clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_banner_round_corners, container, false);
            final BannerBean bannerBean = banners.get(position);
            if (bannerBean != null) {
                if (bannerClickListener != null) {
                    // The page index is tagged on the view and checked against the list again at
                    // click time, since expired banners can shrink the shared list after the page
                    // was built.
                    view.setTag(R.id.recycler_view_item_id, position);
                    view.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (bannerClickListener != null) {
                                        int taggedPosition = (int) v.getTag(R.id.recycler_view_item_id);
                                        if (banners != null && taggedPosition >= 0 && taggedPosition < banners.size()) {
                                            BannerBean clickedBanner = banners.get(taggedPosition);
                                            if (clickedBanner != null) {
                                                bannerClickListener.onBannerClick(clickedBanner, HomeBannerSource.HomeScrollBanner, taggedPosition);
                                            }
                                        }
                                    }
                                }
                            });
                }
                String imageUrl = bannerBean.getImage();
                CustomDraweeView simpleDraweeView = (CustomDraweeView) view.findViewById(R.id.image_view);
                simpleDraweeView.setImageSize(bannerWidth, bannerHeight);
                simpleDraweeView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                simpleDraweeView.setRemoteImageUrl(imageUrl);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return banners != null ? banners.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
