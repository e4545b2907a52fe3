/*
 * Binds the rows of a special-page list in a RecyclerView. Each SubjectItem's view type picks a
 * layout in the constructor and a bind method in convert, and that method casts item.data to the
 * bean the type carries. Nested horizontal lists keep their adapters, timers or scroll offsets on
 * those beans, so a rebind after recycling picks up where it left off. Taps go through the
 * adapter's own onClick (chosen by view tag), per-row listeners and ItemActionListener to product
 * pages, banner navigation and analytics, and isTracked flags keep position reports one-shot.
 * setActivity, setSpecialInfo and setListener supply the context, ids and callback that the bind
 * and click paths read, so they belong before the first bind.
 */
package com.ralravo.module.subject.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.enums.BannerType;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.subject.wiget.TimeBuySelectedView;
import com.ralravo.module.wiget.AutoWeightLinearLayoutView;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.HorizontalRecyclerView;
import com.ralravo.module.wiget.SecondKillView;
import com.ralravo.view.fragment.product.NativeSubjectFragment;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;

import analytics.AnalyticsTracker;
import app.common.analytics.tracker.EventTracker;
import special2.TimeBuyHeaderAdapter;
import app.common.log.Logger2;
import subject.SubjectItem;
import special.TimeBuyFloorManager;
import diff.DiffCallback;
import app.common.ui.list.diff.source.ItemListProvider;
import app.common.util.BannerNavigator;
import com.ralravo.utils.NumberUtils;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;

import growingio.entity.SourceEntryEvarEntity;

import tracking.BranchSession;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so goods roots and banner images can use the adapter itself as
 * their listener, and ItemListProvider by exposing items through getItems.
 */
public class SubjectAdapter extends BaseMultiItemQuickAdapter<SubjectItem, BaseViewHolder> implements View.OnClickListener
  , ItemListProvider {
    /**
     * Used as the context for product-detail launches and for the home-slide layout managers; it
     * is set only through setActivity, not by the constructor.
     */
    public Activity activity;
    /**
     * Read by tracking calls, source entries and slide adapters; specialId also reaches the
     * product page, but only for seckill goods.
     */
    public String specialId, specialName;    // 专题
    /**
     * Filled only by setData, which diffs against it before replacing its contents; getItems hands
     * out this same list.
     */
    public List<SubjectItem> items = new ArrayList<>();
    /**
     * Captured once at construction, together with itemSpacing, and used by bindSkuGoods to size
     * the two-column goods images.
     */
    public int screenWidth = ScreenUtils2.getScreenWidth();
    public int itemSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
    /**
     * Optional callback; every use checks it for null first, so leaving it unset just drops those
     * events.
     */
    public ItemActionListener listener;

    /**
     * Maps each view type to its layout; types 1 and 2 share one layout, as do 0 and 9. Types 1
     * and 2 have no case in convert, so their views get no binding here.
     */
    public SubjectAdapter(NativeSubjectFragment mActivity, List<SubjectItem> mPositions) {
        super(mPositions);
        addItemType(1, R.layout.demo_base_list);
        addItemType(3, R.layout.subject_type_slide);
        addItemType(0, R.layout.special_item_subjectbanner);
        addItemType(9, R.layout.special_item_subjectbanner);
        addItemType(2, R.layout.demo_base_list);
        addItemType(4, R.layout.special_banner_sec_kill_header);
        addItemType(5, R.layout.discover_type_spike);
        addItemType(6, R.layout.special_baner_countdown_sku_goods);
        addItemType(7, R.layout.special_baner_countdown_sku);
        addItemType(8, R.layout.subject_type_slide_banner);
        addItemType(10, R.layout.item_subject_tablayout);
        addItemType(12, R.layout.item_cover_channel);
    }

    @Override
    public void convert(BaseViewHolder helper, SubjectItem item) {
        // Dispatches on the holder's view type, which matches the keys registered in the
        // constructor; each bind method trusts that item.data has the matching bean type and would
        // throw ClassCastException otherwise.
        switch (helper.getItemViewType()) {

            case 0:
                bindAutoWeightBanner(helper, item);
                break;
            case 12:
                bindCover(helper, item);
                break;

            case 3:
                bindHomeSlide(helper, item);
                break;
            case 8:
                bindSlideBanner(helper, item);
                break;
            case 9:
                bindCouponGrid(helper, item);
                break;
            case 6:
                bindCountdownGoods(helper, item);
                break;
            case 7:
                bindSkuGoods(helper, item);
                break;
            case 4:
                bindTimeBuySelected(helper, item);
                break;
            case 5:
                bindSecondKill(helper, item);
                break;
            case 10:
                bindChannels(helper, item);
                break;
        }

    }

    public final void bindCover(BaseViewHolder helper, SubjectItem item) {
        View coverView = helper.getView(R.id.view_cover);
    }

    /**
     * Passes the floor's positions to the weighted row, which asks each bean for its width and
     * height to share the row, then binds one RatioImageView per bean through bindItem.
     */
    public final void bindAutoWeightBanner(BaseViewHolder holder, SubjectItem item) {
        AutoWeightLinearLayoutView banner = holder.getView(R.id.auto_weight_view);
        banner.setImageItems((List<SpecialNetBean.AppSpecialFloorBean.PositionsBean>) item.data, new AutoWeightLinearLayoutView
          .ItemAdapter<SpecialNetBean.AppSpecialFloorBean.PositionsBean, RatioImageView>() {
            @Override
            public int getItemHeight(SpecialNetBean.AppSpecialFloorBean.PositionsBean headline) {
                return headline.height;
            }

            @Override
            public int getItemWidth(SpecialNetBean.AppSpecialFloorBean.PositionsBean headline) {
                return headline.width;
            }

            @Override
            public void bindItem(RatioImageView image, SpecialNetBean.AppSpecialFloorBean.PositionsBean headline) {
                // The placeholder is chosen from the row's adapter position, so images in the same
                // row share one placeholder.
                image.setPlaceholderDrawable(PlaceholderDrawableFactory.create(contextOf(SubjectAdapter.this), holder
                  .getAdapterPosition()));
                image.loadImage(headline.image, ImageView.ScaleType.FIT_XY);
                // bindItem runs on every rebind; the isTracked flag on the bean makes the position
                // report fire once per bean for as long as the bean lives.
                if (!headline.isTracked) {
                    BranchSession.getInstance().trackPosition(headline.positionId, headline.name,
                      getSpecialId(SubjectAdapter.this) , "原生专题" , false);
                    headline.isTracked = true;
                }
            }

            @Override
            public void onClick(View image) {
                // The adapter's onClick runs first and dispatches on the image's tag, then the
                // impression is recorded; any exception from either is printed and does not reach
                // the caller.
                try {
                    SubjectAdapter.this.onClick(image);
                    SubjectAdapter.trackItemImpression(SubjectAdapter.this, image, item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public final void bindTimeBuySelected(BaseViewHolder holder, SubjectItem item) {
        // indexOf matches by equals and returns the first match, or -1 when the item is not in the
        // data; the result is written onto the TimeBuyFloorManager for the view to use.
        int position = getData().indexOf(item);
        ((TimeBuyFloorManager) item.data).position = position;

        TimeBuySelectedView tsLayout = holder.getView(R.id.ts_layout);
        // setUp runs after the position is written, so the view receives a manager that already
        // knows its row.
        tsLayout.setUp((TimeBuyFloorManager) item.data);
    }

    /**
     * The row index is taken once per bind and captured by the header callback, so it reflects the
     * data at bind time.
     */
    public final void bindChannels(BaseViewHolder holder, SubjectItem item) {
        int position = getData().indexOf(item);
        SpecialNetBean.AppSpecialFloorBean appFloor = (SpecialNetBean.AppSpecialFloorBean) item.data;

        RecyclerView rlChannels = holder.getView(R.id.rl_channels);
        // A fresh layout manager and header adapter are made on every bind; the scroll offset
        // survives only through timerFirstPosition on the floor bean.
        rlChannels.setLayoutManager(new WrapLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        TimeBuyHeaderAdapter adapter = new TimeBuyHeaderAdapter(mContext, appFloor.positions);
        rlChannels.setAdapter(adapter);
        // Restores the first visible channel that the scroll listener saved on the floor bean, for
        // example index 4 after the user scrolled and the row was recycled.
        rlChannels.scrollToPosition(appFloor.timerFirstPosition);
        // The header adapter's two values are forwarded as start and end, together with the
        // floor's row index captured above.
        adapter.setListener((pos, more) -> dispatchFloorScroll(appFloor, position, pos, more));
        // The previous scroll listener is kept in the view's tag under R.id.rl_channels; removing
        // it before adding a new one keeps a recycled view at one listener instead of one per
        // bind.
        Object oldScrollListener = rlChannels.getTag(R.id.rl_channels);
        if (oldScrollListener instanceof RecyclerView.OnScrollListener) {
            rlChannels.removeOnScrollListener((RecyclerView.OnScrollListener) oldScrollListener);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 记录时间 第一个坐标
                SubjectAdapter.onChannelScrolled(SubjectAdapter.this, rlChannels, appFloor);
            }
        };
        rlChannels.addOnScrollListener(scrollListener);
        rlChannels.setTag(R.id.rl_channels, scrollListener);
    }

    /**
     * Forwards a header scroll to the listener only when one is set; events are dropped otherwise.
     */
    private void dispatchFloorScroll(SpecialNetBean.AppSpecialFloorBean floor, int position, int start, int end) {
        if (listener != null) {
            listener.onFloorScrolled(floor, start, end, position);
        }
    }

    /**
     * Saves the first visible item only when the manager is a LinearLayoutManager;
     * findFirstVisibleItemPosition returns RecyclerView.NO_POSITION when nothing is laid out, and
     * that value is stored as is.
     */
    public final void recordFirstVisiblePosition(RecyclerView channelsChannels, SpecialNetBean.AppSpecialFloorBean appFloor) {
        RecyclerView.LayoutManager manager = channelsChannels.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            appFloor.timerFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
    }

    public final void bindSlideBanner(BaseViewHolder helper, SubjectItem item) {
        SpecialNetBean.AppSpecialFloorBean appFloor = (SpecialNetBean.AppSpecialFloorBean) item.data;

        HorizontalRecyclerView rlSlides = helper.getView(R.id.rv_slide);

        // The slide adapter is cached on the floor bean, so a rebind reuses it and its state; a
        // holder without a layout manager gets a horizontal one.
        if (rlSlides.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(rlSlides.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlSlides.setLayoutManager(linearLayoutManager);
        }
        if (appFloor.subjectSlideBannerAdapter == null) {
            // The cached adapter captures specialId and specialName when it is created, so values
            // passed to setSpecialInfo later do not reach it.
            appFloor.subjectSlideBannerAdapter = new SubjectSlideBannerAdapter(rlSlides.getContext(), specialId, specialName, appFloor.positions);
            appFloor.subjectSlideBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        rlSlides.setAdapter(appFloor.subjectSlideBannerAdapter);
        // Forces the reused adapter to rebind its items after being attached to a possibly
        // different RecyclerView.
        appFloor.subjectSlideBannerAdapter.notifyDataSetChanged();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call before binding; bind-time tracking and adapters created during binding read these
     * fields as they stand then.
     */
    public void setSpecialInfo(String specialId, String specialName) {
        this.specialId = specialId;
        this.specialName = specialName;
    }

    /** 倒计时 */
    public final void bindSecondKill(BaseViewHolder helper, SubjectItem item) {
        // The countdown is computed once per bean and kept on it as countDownTimerBean, so later
        // rebinds reuse the running timer instead of restarting it.
        SpecialNetBean.AppSpecialFloorBean.PositionsBean position = (SpecialNetBean.AppSpecialFloorBean
          .PositionsBean) item.data;
        SecondKillView secondKill = helper.getView(R.id.ll_second_kill);

        if (position.countDownTimerBean == null) {
            // Seconds between phoneTime and now, taken off the server-based remaining time to
            // allow for time spent loading.
            long beforeLoadTime = (System.currentTimeMillis() / 1000 - position.phoneTime);
            // Counts to the end while the sale is running, otherwise to the start. Example:
            // serverTime 1000, endTime 4600, phoneTime 990, now 1010 gives 3600 - 20 = 3580 s, a
            // 3,580,000 ms timer.
            if (position.isStart()) {
                //活动正在进行中
                position.timing = position.endTime - position.serverTime;
            } else {
                position.timing = position.startTime - position.serverTime;
            }
            position.timing = position.timing - beforeLoadTime;
            // A deadline already passed gives a negative value, which is clamped so the timer
            // starts at zero.
            if (position.timing < 0) {
                position.timing = 0;
            }
            position.countDownTimerBean = new CountDownTimerBean(position.timing * 1000);
        }

        // Links timer and view both ways, so the running timer drives whichever SecondKillView
        // last bound this bean.
        secondKill.countDownTimer = position.countDownTimerBean.zafulCountDownTimer;
        position.countDownTimerBean.zafulCountDownTimerView = secondKill;

        if (!position.isStart()) {
            secondKill.tvStatus.setText(R.string.special_seckill_startin);
        } else {
            secondKill.tvStatus.setText(R.string.special_seckill_endin);
        }

        // A tap records the source entry and a click report; it does not navigate here.
        secondKill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SourceEntryEvarEntity sourceEvar = new SourceEntryEvarEntity();
                sourceEvar.firstSourceName = SubjectAdapter.getSpecialName(SubjectAdapter.this);
                sourceEvar.sndSourceId = position.positionId;
                sourceEvar.sndSourceName = position.name;
                BranchSession.getInstance().setSourceEntry(sourceEvar);
                BranchSession.getInstance().trackPosition(position.positionId, position.name,
                  SubjectAdapter.getSpecialId(SubjectAdapter.this) , "原生专题" , true);
            }
        });
        // This impression is sent on every bind, unlike the position report below, which the
        // isTracked flag limits to once per bean.
        String evName = "impression_NativeSpecial_banner6_" + position.name;
        AnalyticsTracker.getInstance().trackImpression(mContext, evName, evName, position.url, "1");
        if (!position.isTracked) {
            BranchSession.getInstance().trackPosition(position.positionId, position.name,
              specialId, "原生专题" , false);
            position.isTracked = true;
        }
    }

    /** 优惠券 */
    public final void bindCouponGrid(BaseViewHolder holder, SubjectItem item) {
        // Each coupon cell inflates subject_type_coupon_item inside the weighted row, sized by the
        // bean's width and height like the image banner.
        AutoWeightLinearLayoutView autoWeightLinearLayoutView = holder.getView(R.id.auto_weight_view);
        autoWeightLinearLayoutView.setLayoutItems((List<SpecialNetBean.AppSpecialFloorBean.PositionsBean>) item.data, R.layout
          .subject_type_coupon_item, new AutoWeightLinearLayoutView.ItemAdapter<SpecialNetBean.AppSpecialFloorBean
          .PositionsBean, View>() {
            @Override
            public int getItemHeight(SpecialNetBean.AppSpecialFloorBean.PositionsBean headline) {
                return headline.height;
            }

            @Override
            public int getItemWidth(SpecialNetBean.AppSpecialFloorBean.PositionsBean headline) {
                return headline.width;
            }

            @Override
            public void bindItem(View image, SpecialNetBean.AppSpecialFloorBean.PositionsBean headline) {
                RatioImageView ivBanner = (RatioImageView) image.findViewById(R.id
                  .iv_banner);
                ivBanner.setPlaceholderDrawable(PlaceholderDrawableFactory.create(getAppContext(SubjectAdapter.this), holder
                  .getAdapterPosition()));
                ivBanner.loadImage(headline.image, ImageView.ScaleType.FIT_XY);
                // Only couponReceive equal to 1 shows the right tag; any other value hides it, so
                // a recycled cell does not keep an old tag.
                if (headline.couponReceive == 1) {
                    image.findViewById(R.id.iv_right_tag).setVisibility(View.VISIBLE);
                } else {
                    image.findViewById(R.id.iv_right_tag).setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View image) {
                // The cell's tag is cast to PositionsBean and handed to the listener; nothing
                // happens when no listener is set.
                Object tag = image.getTag(R.id.recycler_view_item_id);
                if (SubjectAdapter.getListener(SubjectAdapter.this) != null) {
                    SubjectAdapter.getListener(SubjectAdapter.this)
                      .onPositionSelected((SpecialNetBean.AppSpecialFloorBean.PositionsBean) tag);
                }
            }
        });
    }

    /**
     * Static bridge that lets the anonymous banner adapter call trackImpression on this instance.
     */
    public static void trackItemImpression(SubjectAdapter subjectAdapter, View image, SubjectItem item) {
        subjectAdapter.trackImpression(image, item);
    }

    @Override
    public List<SubjectItem> getItems() {
        return items;
    }

    /**
     * Builds the impression name from the floor type and the bean tagged on the tapped image; a
     * null item, view or tag ends the call with nothing sent.
     */
    public final void trackImpression(View image, SubjectItem item) {
        if (item == null || image == null) {
            return;
        }

        SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean = (SpecialNetBean.AppSpecialFloorBean
          .PositionsBean) image.getTag(R.id.recycler_view_item_id);
        if (positionsBean == null) {
            return;
        }

        // Example: floorType 1 and name "Sale" give "impression_NativeSpecial_banner1_Sale"; a
        // floor type not listed leaves the tag at this initial value, and it is still sent.
        String tag = "";

        Logger2.debug("jdoe", "item.floorType=" + item.floorType);
        if (item.floorType == 1) {
            tag = "impression_NativeSpecial_banner1_" + positionsBean.name;
        } else if (item.floorType == 2) {
            tag = "impression_channel_banner_branch" + getData().size() + getData().indexOf
              (positionsBean) + positionsBean.name;
        } else if (item.floorType == 5) {
            tag = "impression_NativeSpecial_banner5_" + positionsBean.name;
        } else if (item.floorType == 7) {
            tag = "impression_NativeSpecial_banner7_" + positionsBean.name;
        } else if (item.floorType == 3) {
            tag = "impression_NativeSpecial_" + positionsBean.name;
        } else if (item.floorType == 9) {
            tag = "impression_NativeSpecial_banner_slide_" + positionsBean.name;
        } else if (item.floorType == 8) {
            tag = "impression_NativeSpecial_banner_coupon_" + positionsBean.name;
        }

        // The same string fills all four arguments of the impression call.
        AnalyticsTracker.getInstance().trackImpression(mContext, tag, tag, tag, tag);
    }

    public final void bindHomeSlide(BaseViewHolder helper, SubjectItem item) {
        SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean = (SpecialNetBean.AppSpecialFloorBean
          .PositionsBean) item.data;

        // The slide adapter is created once per position bean and cached on it; buildSlideAdapter
        // also gives the current RecyclerView its layout manager.
        if (positionsBean.homeSlideAdapter == null) {
            positionsBean.homeSlideAdapter = buildSlideAdapter(helper, positionsBean.goodsList);
            positionsBean.homeSlideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        HorizontalRecyclerView rvSlide = helper.getView(R.id.rv_slide);
        // A recycled holder whose list has no layout manager gets a horizontal one; this relies on
        // the activity field set through setActivity.
        if (rvSlide.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSlide.setLayoutManager(linearLayoutManager);
        }
        rvSlide.setAdapter(positionsBean.homeSlideAdapter);
        // Refreshes the reused adapter after it is attached to this holder's list.
        positionsBean.homeSlideAdapter.notifyDataSetChanged();
    }

    /**
     * Besides building the adapter, it replaces the layout manager of the holder's rv_slide with a
     * new horizontal one, using the activity field as context.
     */
    public final SubjecSlideAdapter buildSlideAdapter(BaseViewHolder helper, List<SpecialNetBean.AppSpecialFloorBean
      .PositionsBean.GoodsListBean> goods) {
        HorizontalRecyclerView rvSlide = helper.getView(R.id.rv_slide);
        LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSlide.setLayoutManager(linearLayoutManager);
        return new SubjecSlideAdapter(activity, goods);
    }

    /** 列表商品 */
    public final void bindSkuGoods(BaseViewHolder helper, SubjectItem item) {
        // The stock row is always hidden for these goods cells.
        View rlStock = helper.getView(R.id.rl_stock);
        rlStock.setVisibility(View.GONE);
        CurrencyTextView tvPrice = helper.getView(R.id.tv_price);
        CurrencyTextView tvMarket_price = helper.getView(R.id.tv_market_price);

        SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean = (SpecialNetBean
          .AppSpecialFloorBean.PositionsBean.GoodsListBean) item.data;

        // Prices are rounded up when formatted, here and for the market price.
        tvPrice.setPrice(bean.shopPrice, RoundingMode.UP);

        // The market price shows only when goodsActiveType is not "0" and marketPrice is non-zero;
        // a null goodsActiveType counts as not "0".
        if (!"0".equals(bean.goodsActiveType)) {
            if (bean.marketPrice != 0) {
                tvMarket_price.setVisibility(View.VISIBLE);
                tvMarket_price.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
                tvMarket_price.setPrice(bean.marketPrice, RoundingMode.UP);
                tvMarket_price.markAsOriginalPrice();
            } else {
                tvMarket_price.setVisibility(View.GONE);
            }
        } else {
            tvMarket_price.setVisibility(View.GONE);
        }

        // 折扣
        if (bean.discount != 0) {
            // Example: discount 30 shows "-30%"; a zero discount hides the whole discount frame.
            TextView tvCutOff = helper.getView(R.id.tv_cutoff);
            tvCutOff.setText("-" + bean.discount + "%");
            tvCutOff.setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_discount).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.fl_discount).setVisibility(View.GONE);
        }


        TextView tvTag = helper.getView(R.id.tv_discount_tag);
        // Active tags are converted to HTML and rendered; an empty value hides the tag view.
        if (!StringEmptyUtils.isEmpty(bean.goodsActiveTags)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(Html.fromHtml(StringUtils.toHtml(bean.goodsActiveTags)));
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // Two columns with three gaps. Example: screenWidth 1080 and itemSpacing 36 give (1080 -
        // 108) / 2 = 486 px wide and 486 * 4 / 3 = 648 px high, using integer division.
        final int goodsPicWidth = (screenWidth - itemSpacing * 3) / 2;
        final int goodsPicHeight = goodsPicWidth * 4 / 3;

        ImageView ivSoldOut = helper.getView(R.id.iv_sold_out);

        // 售罄
        if (bean.goodsNumber == 0) {
            // A stock of exactly zero shows the sold-out overlay.
            ivSoldOut.setVisibility(View.VISIBLE);
        } else {
            ivSoldOut.setVisibility(View.GONE);
        }

        // The overlay gets the same size as the goods image so it covers the whole picture.
        ViewGroup.LayoutParams soldOutLp = ivSoldOut.getLayoutParams();
        soldOutLp.width = goodsPicWidth;
        soldOutLp.height = goodsPicHeight;

        RatioImageView ivGoods = helper.getView(R.id.iv_goods_pic);
        ivGoods.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        layoutParams.width = goodsPicWidth;
        layoutParams.height = goodsPicHeight;
        ivGoods.loadImage(bean.goodsImg , goodsPicWidth , goodsPicHeight);
        // The bean is tagged on the root so the adapter's onClick can route the tap to
        // onGoodsClicked as non-seckill goods.
        helper.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, bean);
        helper.getView(R.id.goods_root).setOnClickListener(this);
    }

    /** 倒计时 */
    public final void bindCountdownGoods(BaseViewHolder helper, SubjectItem item) {
        // The image container's left margin is reset from a dimension resource on every bind.
        RelativeLayout rlContainer = helper.getView(R.id.rl_image);
        RelativeLayout.LayoutParams rlContainerParams = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
        rlContainerParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen._0sdp);
        RatioImageView riGoodsImg = helper.getView(R.id.iv_goods_pic);
        CurrencyTextView tvPrice = helper.getView(R.id.tv_price);
        CurrencyTextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        Button btnBuySoon = helper.getView(R.id.btn_buy_soon);

        final SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean =
          (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item.data;

        helper.setText(R.id.tv_subtile_name, bean.goodsName);
        tvPrice.setPrice(bean.shopPrice, RoundingMode.UP);
        tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
        tvMarketPrice.setPrice(bean.marketPrice, RoundingMode.UP);
        tvMarketPrice.markAsOriginalPrice();

        TextView tvOff = helper.getView(R.id.tv_off);
        // Started goods with stock give a selected, clickable button; started but sold out, or not
        // started yet, leave it unselected and not clickable.
        if (bean.isStart) {
            btnBuySoon.setText(mContext.getResources().getString(R.string.buy_now));
            if (bean.goodsNumber != 0) {
                btnBuySoon.setSelected(true);
                btnBuySoon.setClickable(true);
            } else {
                btnBuySoon.setSelected(false);
                btnBuySoon.setClickable(false);
            }
        } else {  // 即将开售
            btnBuySoon.setText(mContext.getResources().getString(R.string.coming_soon));
            btnBuySoon.setSelected(false);
            btnBuySoon.setClickable(false);
        }
        if (bean.discount != 0) {
            tvOff.setText("-" + bean.discount + "%");
            tvOff.setVisibility(View.VISIBLE);
        } else {
            tvOff.setVisibility(View.GONE);
        }

        // The sold-out overlay shows only when the sale has started and stock is zero, not for
        // goods still coming soon.
        if (bean.goodsNumber == 0 && bean.isStart) {
            helper.getView(R.id.iv_sold_out).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_sold_out).setVisibility(View.GONE);
        }
        riGoodsImg.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        riGoodsImg.setUrl(bean.goodsImg);
        // Taps on the whole cell open the product as seckill goods, so the special id goes along.
        helper.getView(R.id.goods_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoodsClicked(v, bean, true);
            }
        });
        ImageView tvGoodsTag = helper.getView(R.id.tv_goods_tag);
        // The inactive cart icon appears only when the sale has not started and stock is zero.
        if (!bean.isStart && bean.goodsNumber == 0) {
            tvGoodsTag.setImageResource(R.mipmap.icon_cartno);
        } else {
            tvGoodsTag.setImageResource(R.mipmap.ic_cart_black);
        }
        //进度百分比
        TextView tvProgressTip = helper.getView(R.id.tv_progress_tip);
        ProgressBar pbStock = helper.getView(R.id.pb_stock);
        // Progress is hidden for unstarted sales and for a zero total, which also keeps the
        // division below from running on zero; INVISIBLE keeps the space. Example: 30 left of 120
        // gives 25.0, shown as "25" plus the tip, with the bar at 30 of 120.
        if (!bean.isStart || bean.secKillTotalNumber == 0) {
            pbStock.setVisibility(View.INVISIBLE);
            tvProgressTip.setVisibility(View.INVISIBLE);
        } else {
            //未开始的不显示百分比
            tvProgressTip.setVisibility(View.VISIBLE);
            pbStock.setVisibility(View.VISIBLE);
            final double goodsNumber = bean.goodsNumber;
            final double secSaleNumber = bean.secKillTotalNumber;
            final double rate = (goodsNumber * 100 / secSaleNumber);
            pbStock.setMax(bean.secKillTotalNumber);
            tvProgressTip.setText(NumberUtils.format(rate, 0) + mContext.getResources().getString(R.string.spike_goods_progress_tip));
            pbStock.setProgress(bean.goodsNumber);
        }

        // The button's selected state, set above, is the gate that onBuyClicked checks before
        // reporting the goods.
        btnBuySoon.setOnClickListener((view) -> onBuyClicked(btnBuySoon , bean , view));
    }

    private void onBuyClicked(Button btn, SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean, View view) {
        // Only a selected button, meaning started and in stock, reports the goods id to the
        // listener.
        if (listener != null && btn.isSelected()) {
            listener.onGoodsSelected(bean.goodsId);
        }
    }

    /**
     * The diff is worked out before items is cleared and refilled, so it compares against the rows
     * currently held; newData must be a different list from items, because clearing items would
     * otherwise empty it too.
     */
    public void setData(List<SubjectItem> newData) {
        DiffUtil.DiffResult r = DiffUtil.calculateDiff(new DiffCallback(items, newData));
        // !!! must make a copy
        items.clear();
        items.addAll(newData);
        // Sends the computed inserts, removes, moves and changes to this adapter instead of a full
        // refresh.
        r.dispatchUpdatesTo(this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.recycler_view_item_id);
        if (tag == null) {
            return;
        }

        if (tag instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            onGoodsClicked(v, (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) tag, false);
        } else if (tag instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean) {
            onBannerClicked((SpecialNetBean.AppSpecialFloorBean.PositionsBean) tag);
        }

    }

    /**
     * Opens the product page, then sends a select_content event and the product report; a null
     * bean does nothing.
     */
    public void onGoodsClicked(View v, SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean, boolean isSeckillGoods) {
        if (bean == null) {
            return;
        }

        Logger2.log("is spike good = " + isSeckillGoods + "  specialId= " + specialId);
        //秒杀商品才带专题 id
        ProductDetailActivity.launch(activity, v, isSeckillGoods ? specialId : "",
          bean.goodsId, bean.goodsImg , "promotion_activity");

        // The event carries a single item built from the goods' category, name, SKU and shop
        // price, in a fixed currency.
        EventTracker.Builder builder = EventTracker.newEvent(mContext);
        builder.setPromotionName("Special");//推广活动名称

        EventTracker.Builder productbuilder = EventTracker.newItem();
        productbuilder.setItemCategory(bean.catName);//商品类别
        productbuilder.setItemName(bean.goodsName);//商品名称
        productbuilder.setItemId(bean.goodsSn);//商品SKU
        productbuilder.setCurrency("USD");//价格币种
        productbuilder.setPrice(bean.shopPrice);
        builder.addItem(productbuilder.build());
        builder.setContentType("click_item");//选择内容
        builder.setEventName("select_content");
        builder.send();

        sendProductEvent(bean);

    }

    /**
     * Reports the goods as an analytics Product, using the SKU as id and a fixed variant value.
     */
    public final void sendProductEvent(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goods) {
        Product e = new Product();
        e.setId(goods.goodsSn);
        e.setName(goods.goodsName);
        e.setCategory(goods.catName);
        e.setPrice(goods.shopPrice);
        e.setVariant("1");
        AnalyticsTracker.getInstance().trackProduct(mContext, "SubjectActivity", e);
    }

    /**
     * Turns a tapped position into a BannerBean, sends a select_content event, navigates, then
     * records the source entry and a click report; a null bean does nothing.
     */
    public void onBannerClicked(SpecialNetBean.AppSpecialFloorBean.PositionsBean bannerDetail) {
        if (bannerDetail != null) {
            // Any non-zero couponReceive stops here, so coupon positions never navigate or send
            // these events.
            if (bannerDetail.couponReceive != 0) {
                return;
            }

            BannerBean bean = new BannerBean();
            bean.setActionType(bannerDetail.actionType);
            bean.setUrl(bannerDetail.url);
            bean.setName(bannerDetail.name);
            EventTracker.Builder builder = EventTracker.newEvent(mContext);
            builder.setPromotionName("Special Banner");//推广活动名称

            EventTracker.Builder productbuilder = EventTracker.newItem();
            // The banner's action type, made into a string, serves as the item id both here and on
            // the event itself.
            productbuilder.setItemId("" + bean.getActionType());//商品SKU
            productbuilder.setItemName(bean.getName());//商品名称
            productbuilder.setListName("Special Scroll Banner");
            productbuilder.setContentType("Special Scroll Banner");
            productbuilder.setListPrefix("Special_Banner_");
            builder.addItem(productbuilder.build());

            //事件核心数据
            builder.setItemId("" + bean.getActionType());//商品ID
            builder.setContentType("Special Scroll Banner");//选择内容

            builder.setEventName("select_content");
            builder.send();

            // Navigation uses the adapter's stored context, with the SpecialBanner type and the
            // built BannerBean.
            BannerNavigator.navigate(this.mContext,
              BannerType.SpecialBanner, "", 0, bean);
            SourceEntryEvarEntity sourceEvar = new SourceEntryEvarEntity();
            sourceEvar.firstSourceName = specialName;
            sourceEvar.sndSourceId = bannerDetail.positionId;
            sourceEvar.sndSourceName = bannerDetail.name;
            BranchSession.getInstance().setSourceEntry(sourceEvar);
            BranchSession.getInstance().trackPosition(bannerDetail.positionId, bannerDetail.name,
              specialId, "原生专题" , true);
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for events the adapter does not handle itself: buying started goods, choosing a
     * coupon position, and scrolling a channel header inside a floor.
     */
    public interface ItemActionListener {
        void onGoodsSelected(String goodsId);

        void onPositionSelected(SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean);

        void onFloorScrolled(SpecialNetBean.AppSpecialFloorBean appFloor, int start, int end, int posInFloor);
    }

    /* static accessors used by the anonymous listeners */
    public static Context contextOf(SubjectAdapter subjectAdapter) {
        // Returns the adapter's stored context; getAppContext below returns the same field.
        return subjectAdapter.mContext;
    }

    public static Context getAppContext(SubjectAdapter subjectAdapter) {
        return subjectAdapter.mContext;
    }

    /**
     * Forwards to recordFirstVisiblePosition, so each scroll-state change saves the channel list's
     * first visible item on the floor bean.
     */
    public static void onChannelScrolled(SubjectAdapter subjectAdapter, RecyclerView rlChannels, SpecialNetBean.AppSpecialFloorBean appFloor) {
        subjectAdapter.recordFirstVisiblePosition(rlChannels, appFloor);
    }

    public static ItemActionListener getListener(SubjectAdapter subjectAdapter) {
        return subjectAdapter.listener;
    }

    public static String getSpecialId(SubjectAdapter subjectAdapter) {
        return subjectAdapter.specialId;
    }

    public static String getSpecialName(SubjectAdapter subjectAdapter) {
        return subjectAdapter.specialName;
    }
}
