/*
 * Binds a scrolling home or channel feed in which each row is a floor of a different kind. The
 * constructor maps each item-type number to a layout, and convert sends each row to a bind method
 * by its view type. Each bind method casts HomeAdapterEntity.value to the bean that floor carries
 * and fills the row. Clickable views get their bean and floor type stored as view tags, and every
 * tap ends in onClick, which chooses goods, banner or recommended-goods handling by the bean's
 * class and then navigates and sends analytics events. specialId, sourceName, mainActivity and
 * bannerIndex are adapter fields shared by the bind, click and tracking methods, and countdown
 * floors build timers that are linked to their views.
 */
package com.ralravo.adapter.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.home.HomeAdapterEntity;
import com.ralravo.bean.home.HomeRecommandBean;
import com.ralravo.bean.home.HomeSecondKillAdapterEntity;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.enums.BannerType;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.home.HomeAutoWeightView;
import com.ralravo.module.home.HomeChannelFragment;
import com.ralravo.module.home.HomeSecondKillView;
import com.ralravo.module.home.item.HomeSlideAdapter;
import com.ralravo.module.home.item.HomeSlideBannerAdapter;
import com.ralravo.module.home.item.HomeTimeBuySelectedView;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.AutoWeightLinearLayoutView;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.HorizontalRecyclerView;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.view.widget.AutoScrollLoopViewPager;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.viewpagerindicator.CirclePageIndicator;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import app.common.analytics.tracker.BannerTracker;
import app.core.analytics.tracker.EventTracker;
import com.ralravo.adapter.product.BannerPagerAdapter;
import com.ralravo.remote.model.UserManager;
import app.common.network.manager.ApiManager;
import app.common.network.callback.DefaultObserver;
import app.common.event.EventReporter;
import app.common.util.BannerNavigator;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberFormatUtils;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;
import app.common.widget.list.exposure.provider.EntityProvider;

import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;
import tracking.BranchSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener for goods roots, banners and slides, so a single onClick
 * routes every tap by the view's tags; as an EntityProvider it hands out the entities list.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeAdapterEntity, BaseViewHolder> implements View.OnClickListener, EntityProvider {
    /**
     * Called only from the buy button of a spike goods row, and only when that button is selected,
     * meaning the sale has started and stock is above zero; while null, buy taps do nothing.
     */
    public OnGoodsSelectedListener secKillListener;//点击秒杀商品接口

    /**
     * Used as the context for ProductDetailActivity.start and BannerTracker; it stays null until
     * setMainActivity is called, so it must be set before rows can be tapped.
     */
    public MainActivity mainActivity;

    /**
     * This is the list returned by getEntities, and it is separate from the list given to the
     * super constructor, which getData() returns.
     */
    public List<HomeAdapterEntity> entities = new ArrayList<>();
    /**
     * Used in branch source entries, in the recommend source label and in the names of the product
     * impression events.
     */
    public String sourceName;
    /**
     * Sent as the specialId of coupon claims, passed to the banner and slide sub-adapters, and
     * used in every position tracking call.
     */
    public String specialId;
    /**
     * Read once in the constructor; the goods image width is (screenWidth - 4 * itemSpacing) / 3,
     * so 1080 px with 36 px spacing gives (1080 - 144) / 3 = 312 px wide and 4 * 312 / 3 = 416 px
     * high.
     */
    public int screenWidth;
    public int itemSpacing;
    /**
     * Page the loop banner shows. It is kept on the adapter so a rebind resumes on the same page,
     * and it is reset to 0 whenever it is past the end of the banner list.
     */
    public int bannerIndex = 0;

    /**
     * Supplies the menu name for recommended-goods sources and banner impressions, and is passed
     * to the second-kill view.
     */
    public HomeChannelFragment channelFragment;

    /**
     * Each key given to addItemType must match the item type a HomeAdapterEntity reports, because
     * the base adapter picks the layout by it. Types 3 and 12 share one layout, and convert binds
     * type 12 with slide tracking turned on.
     */
    public HomeAdapter(HomeChannelFragment channelFragment, List<HomeAdapterEntity> data, String specialId, String sourceName) {
        super(data);
        this.channelFragment = channelFragment;
        this.specialId = specialId;
        this.sourceName = sourceName;
        // Screen width and spacing are cached here, so every goods row is sized from the values
        // read at construction.
        screenWidth = ScreenUtils2.getScreenWidth();
        itemSpacing = ResourceUtils.getDimen(R.dimen._12sdp);
        //一个元素对应一个类型
        addItemType(1, R.layout.home_recommand_item);
        addItemType(3, R.layout.subject_type_slide);
        addItemType(0, R.layout.home_item_subjectbanner);
        addItemType(9, R.layout.special_item_subjectbanner);
        addItemType(2, R.layout.demo_base_list);
        addItemType(4, R.layout.home_banner_sec_kill_header);
        addItemType(5, R.layout.home_discover_type_spike);
        addItemType(6, R.layout.special_baner_countdown_sku_goods);
        addItemType(7, R.layout.home_baner_countdown_sku);
        addItemType(8, R.layout.subject_type_slide_banner);
        addItemType(10,R.layout.item_home_banner_layou_top);
        addItemType(11, R.layout.home_discover_banner_spike);
        addItemType(12, R.layout.subject_type_slide);
    }

    /**
     * Dispatches on the view type, which the base adapter takes from the entity's item type. Type
     * 2 and unknown types leave the inflated layout untouched.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeAdapterEntity item) {
        switch (helper.getItemViewType()) {
            case 3:
                bindSlideGoods(helper, item, false);
                break;
            case 12:
                bindSlideGoods(helper, item, true);
                break;
            case 0:
                bindAutoWeightBanner(helper, item);
                break;
            case 1:
                bindRecommendItem(helper, item);
                break;
            case 9:
                bindCouponBanner(helper, item);
                break;
            case 5:
                bindSecKillBanner(helper, item);
                break;
            case 6:
                bindSpikeGoods(helper, item);
                break;
            case 7:
                bindGoodsItem(helper, item);
                break;
            case 2:
                break;
            case 4:
                bindSecKillHeader(helper, item);
                break;
            case 8:
                bindBannerSlide(helper, item);
                break;
            case 10:
                bindLoopBanner(helper,item);
                break;
            case 11:
                bindSecKillItem(helper, item);
                break;
            default:
                break;
        }
    }


    /**
     * 领取优惠券
     */
    public void claimCoupon(HomeNetBean.AppSpecialFloorBean.PositionsBean bean) {
        // Without a connection the method returns at once, with no request and no toast. Otherwise
        // it posts specialId and the position's positionId to receiveCoupon.
        if (NetworkUtils.isConnected()) {
            try {
                RequestParam requestParam = new RequestParam();
                requestParam.put("specialId", specialId);
                requestParam.put("positionId", bean.positionId);
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so the notifyDataSetChanged and toast calls below touch views from the
                // UI thread.
                ApiManager.getInstance().receiveCoupon(requestParam.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<NetResultData<HomeNetBean>>(mContext, true) {
                            @Override
                            public void onNext(NetResultData<HomeNetBean> modelNetResultData) {
                                // showError runs for every non-null response before the success
                                // check, so failure messages appear without handling here.
                                if (modelNetResultData != null) {
                                    try {
                                        modelNetResultData.showError(mContext);
                                        // Both a success result and code 4701 mark the coupon as
                                        // received. Setting couponReceive to 1 makes
                                        // bindCouponBanner show the right tag on the redraw, and
                                        // it makes onBannerClick ignore later taps on this
                                        // position.
                                        if (modelNetResultData.isSuccess() || modelNetResultData.code == 4701) {
                                            bean.couponReceive = 1;
                                            notifyDataSetChanged();
                                            core.app.analytics.EventTracker.getInstance().trackEvent(mContext, "impression_deals_coupon", "impression_deals_coupon", "MainAcitivity"
                                            , "1");
                                            EcommerceTracker.getInstance().trackImpression(mContext, "impression_deals_coupon", "impression_deals_coupon", "MainAcitivity"
                                                    , "1");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                try {
                                    ToastUtils.showShortToastRes(R.string.text_check_network);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when couponReceive is 0, so a position whose coupon was already received is
     * ignored. It copies the position into a BannerBean because the navigator and trackers take
     * that type, sends a select_content event keyed by the action type, navigates, and reports the
     * impression under the channel menu name.
     */
    public void onBannerClick(HomeNetBean.AppSpecialFloorBean.PositionsBean bannerBean, int floorType) {
        if (bannerBean != null && bannerBean.couponReceive == 0) {
            BannerBean bean = new BannerBean();
            bean.id = bannerBean.positionId;
            bean.setActionType(bannerBean.actionType);
            bean.setUrl(bannerBean.url);
            bean.setName(bannerBean.name);

            EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(mContext);
            eventBuilder.setCategory("Home Banner");

            EventTracker.EventBuilder contentBuilder = EventTracker.newItem();
            contentBuilder.setItemId(bean.getActionType() + "");
            contentBuilder.setItemName(bean.getName());
            contentBuilder.setCreativeName("Home Scroll Banner");
            contentBuilder.setLabel("Home Scroll Banner");
            contentBuilder.setCreativeSlot("Home_Banner_");
            eventBuilder.addItem(contentBuilder.build());
            eventBuilder.setItemId(bean.getActionType() + "");
            eventBuilder.setLabel("Home Scroll Banner");
            eventBuilder.setEventName("select_content");
            eventBuilder.send();

            // The null, empty string and 0 arguments are passed as they are; the navigation target
            // comes from the BannerBean's action type and url.
            BannerNavigator.navigate(mContext, null, "", 0, bean);
            EventReporter.trackBannerImpression(channelFragment.getMenuName(), bean.getName(), bean.getActionType(), bean.id);

            //记录branch事件数据
            SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
            // The first source is this adapter's sourceName and the second is the tapped position,
            // so a later purchase can be tied back to this banner.
            sourceEntryEvarEntity.firstSourceName = sourceName;
            sourceEntryEvarEntity.sndSourceId = bannerBean.positionId;
            sourceEntryEvarEntity.sndSourceName = bannerBean.name;
            BranchSession.getInstance().setSourceEntry(sourceEntryEvarEntity);

            //编辑数据
            BranchSession.getInstance().trackPosition(bannerBean.positionId, bannerBean.name
                    , specialId, "首页", true);

            // floorType is sent as a string, and it is 0 when the view carried no floor tag.
            BannerTracker.trackBannerClick(mainActivity, "Home Banner", bean, String.valueOf(floorType));
        }
    }

    /**
     * Opens product detail with an empty source string, then sends a select_content event priced
     * in USD. trackGoodsClick then records the analytics product, and trackRecommendSource
     * replaces the branch source entry, so plain floor goods are also logged with the recommend
     * source.
     */
    public void onGoodsClick(View view, HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean) {
        if (bean != null) {
            ProductDetailActivity.start(mainActivity, view, bean.goodsId, bean.goodsImg, "");

            EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(mContext);
            eventBuilder.setCategory("Home");
            EventTracker.EventBuilder contentBuilder = EventTracker.newItem();
            contentBuilder.setItemCategory(bean.catName);
            contentBuilder.setItemName(bean.goodsName);
            contentBuilder.setItemId(bean.goodsSn);
            contentBuilder.setCurrency("USD");
            contentBuilder.setPrice(bean.shopPrice);
            eventBuilder.addItem(contentBuilder.build());
            eventBuilder.setLabel("click_item");
            eventBuilder.setEventName("select_content");
            eventBuilder.send();

            trackGoodsClick(bean);
            //记录branch事件数据
            trackRecommendSource();
        }

    }

    /**
     * Works like onGoodsClick, but the detail source string is " recommend_" plus the menu name,
     * with the leading space as written. It also records the recommendation click and a goods
     * event flagged as a click.
     */
    public void onRecommendGoodsClick(HomeRecommandBean.RecommendGoodsBean bean, View view) {
        if (bean != null) {
            ProductDetailActivity.start(mainActivity, view, bean.goodsId, bean.goodsImg, " recommend_" + channelFragment.getMenuName());

            EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(mContext);
            eventBuilder.setCategory("Home");
            EventTracker.EventBuilder contentBuilder = EventTracker.newItem();
            contentBuilder.setItemCategory(bean.catName);
            contentBuilder.setItemName(bean.goodsName);
            contentBuilder.setItemId(bean.goodsSn);
            contentBuilder.setCurrency("USD");
            contentBuilder.setPrice(bean.shopPrice);
            eventBuilder.addItem(contentBuilder.build());
            eventBuilder.setLabel("click_item");
            eventBuilder.setEventName("select_content");
            eventBuilder.send();

            //记录branch事件数据
            trackRecommendClick(bean);
            trackRecommendSource();
            //记录GrowingIo事件数据
            trackRecommendGoods(true, bean);
        }

    }

    /**
     * 绑定商品数据
     */
    public final void bindGoodsItem(BaseViewHolder holder, HomeAdapterEntity item) {
        // Returns early on a null value, so a recycled row keeps whatever its previous bind drew.
        if (item == null || holder == null || item.value == null) {
            return;
        }

        // Rows of type 7 must carry a GoodsListBean; this method does not catch a failed cast.
        final HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean = (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item.value;
        CurrencyTextView tvPrice = holder.getView(R.id.tv_price);
        // The shop price is displayed rounded up.
        tvPrice.setPrice(bean.shopPrice, RoundingMode.UP);

        // Three images and four gaps fill the screen width, and the height is 4/3 of the width, as
        // in the 312 by 416 example at screenWidth.
        int goodsItemWidth = (screenWidth - itemSpacing * 4) / 3;//图片宽度
        int goodItemHeight = 4 * goodsItemWidth / 3;//商品图片高度
        ImageView staticTag = holder.getView(R.id.iv_sold_out);
        // The sold-out overlay shows only at zero stock, and it is given the image's size so it
        // covers the picture exactly.
        if (bean.goodsNumber == 0) {
            staticTag.setVisibility(View.VISIBLE);
        } else {
            staticTag.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams tagLayoutParams = staticTag.getLayoutParams();
        tagLayoutParams.width = goodsItemWidth;
        tagLayoutParams.height = goodItemHeight;

        RatioImageView goodsImage = holder.getView(R.id.iv_goods_pic);
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        layoutParams.width = goodsItemWidth;
        layoutParams.height = goodItemHeight;

        goodsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is chosen from the row's adapter position at bind time.
        goodsImage.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, holder.getAdapterPosition()));
        goodsImage.loadImage(bean.goodsImg , goodsItemWidth, goodItemHeight);

        // onClick reads these tags: a GoodsListBean routes the tap to onGoodsClick, and the floor
        // type is stored with it.
        holder.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, bean);
        holder.getView(R.id.goods_root).setTag(R.id.home_floor_type, item.floorType);
        holder.getView(R.id.goods_root).setOnClickListener(this);
    }


    /**
     * 绑定秒杀头部数据
     */
    public final void bindSecKillHeader(BaseViewHolder holder, HomeAdapterEntity item) {
        // Stores the row's index in getData() on the header entity before setUp, so the time
        // selector knows which row it is; indexOf uses equals and gives -1 when the item is
        // absent. A failed cast or any other exception is printed and the row is left as it was.
        if (item == null || holder == null) {
            return;
        }
        try {
            int position = getData().indexOf(item);
            HomeSecondKillAdapterEntity adapterEntity = (HomeSecondKillAdapterEntity) item.value;
            adapterEntity.position = position;
            HomeTimeBuySelectedView itemTimeBuySelectedView = holder.getView(R.id.ts_layout);
            itemTimeBuySelectedView.setUp(adapterEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setSecKillListener(OnGoodsSelectedListener secKillListener) {
        this.secKillListener = secKillListener;
    }


    /**
     * Installs a horizontal layout manager on rv_slide and builds the slide adapter, but it does
     * not attach the adapter; the caller does that. The constructor receives sourceName while
     * setSourceName receives specialId, exactly as written. It returns null when the holder is
     * null.
     */
    public final HomeSlideAdapter createSlideAdapter(BaseViewHolder holder, List<HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> list, boolean isTrack) {
        if (holder == null) {
            return null;
        }
        HorizontalRecyclerView rvSlide = holder.getView(R.id.rv_slide);
        WrapLinearLayoutManager mLayoutManager = new WrapLinearLayoutManager(rvSlide.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSlide.setLayoutManager(mLayoutManager);
        HomeSlideAdapter homeSlideAdapter = new HomeSlideAdapter(mainActivity, sourceName, list);
        homeSlideAdapter.setSourced(isTrack);
        homeSlideAdapter.setSourceName(specialId);
        return homeSlideAdapter;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    /**
     * Must be called before any goods or banner tap reaches ProductDetailActivity.start or
     * BannerTracker.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Binds one spike goods row: prices, buy button state, discount, sold-out overlay, image and
     * stock progress. Unlike bindGoodsItem it does not check value for null before the cast.
     */
    public final void bindSpikeGoods(BaseViewHolder holder, HomeAdapterEntity item) {
        if (item == null || holder == null) {
            return;
        }

        CurrencyTextView tvPrice = holder.getView(R.id.tv_price);
        CurrencyTextView tvMarketPrice = holder.getView(R.id.tv_market_price);
        Button btnBuySoon = holder.getView(R.id.btn_buy_soon);
        final HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean = (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item.value;

        holder.setText(R.id.tv_subtile_name, bean.goodsName);
        // goodsNumber is the remaining stock, and zero means sold out.
        final int goodsStatus = bean.goodsNumber;
        tvPrice.setPrice(bean.shopPrice, RoundingMode.UP);
        // The struck-through reference price appears only when goodsActiveType is not "0" and the
        // market price is non-zero.
        if (!"0".equals(bean.goodsActiveType) && bean.marketPrice != 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvMarketPrice.setPrice(bean.marketPrice, RoundingMode.UP);
            tvMarketPrice.showStrikeThrough();
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

        TextView tv_Off = holder.getView(R.id.tv_off);
        // There are three states. Started with stock gives buy-now, selected and clickable;
        // started with no stock disables the button; not started gives coming-soon and disables
        // it. The selected flag is what the buy listener checks.
        if (bean.isStart) {
            btnBuySoon.setText(mContext.getResources().getString(R.string.buy_now));
            if (goodsStatus != 0) {
                btnBuySoon.setSelected(true);
                btnBuySoon.setClickable(true);
            } else {
                btnBuySoon.setSelected(false);
                btnBuySoon.setClickable(false);
            }
        } else {
            btnBuySoon.setText(mContext.getResources().getString(R.string.coming_soon));
            btnBuySoon.setSelected(false);
            btnBuySoon.setClickable(false);
        }

        // A discount of 30 shows as "-30%", and a discount of 0 hides the label.
        if (bean.discount != 0) {
            tv_Off.setText("-" + bean.discount + "%");
            tv_Off.setVisibility(View.VISIBLE);
        } else {
            tv_Off.setVisibility(View.GONE);
        }

        // The sold-out overlay is shown only once the sale has started, so an item that has not
        // started and has zero stock is not marked sold out.
        if (goodsStatus == 0 && bean.isStart) {
            holder.getView(R.id.iv_sold_out).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.iv_sold_out).setVisibility(View.GONE);
        }

        RatioImageView goodsImage = holder.getView(R.id.iv_goods_pic);
        goodsImage.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, holder.getAdapterPosition()));
        goodsImage.setUrl(bean.goodsImg);

        holder.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, bean);
        holder.getView(R.id.goods_root).setTag(R.id.home_floor_type, item.floorType);
        holder.getView(R.id.goods_root).setOnClickListener(this);
        TextView tvSaleProgressTip = holder.getView(R.id.tv_progress_tip);
        ProgressBar progressBarStock = holder.getView(R.id.pb_stock);
        //进度条
        if (bean.isStart && bean.secKillTotalNumber != 0) {
            tvSaleProgressTip.setVisibility(View.VISIBLE);
            progressBarStock.setVisibility(View.VISIBLE);
            progressBarStock.setMax(bean.secKillTotalNumber);
            double saleProgress = bean.goodsNumber * 100.0 / bean.secKillTotalNumber;
            tvSaleProgressTip.setText(NumberFormatUtils.formatDecimal(saleProgress, 0)
                    + mContext.getResources().getString(R.string.spike_goods_progress_tip));
            progressBarStock.setProgress(bean.goodsNumber);
        } else {
            progressBarStock.setVisibility(View.INVISIBLE);
            tvSaleProgressTip.setVisibility(View.INVISIBLE);
        }

        // Selection is checked at tap time, so a disabled button does nothing even though a
        // listener is attached.
        btnBuySoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secKillListener != null) {
                    if (btnBuySoon.isSelected()) {
                        secKillListener.onGoodsSelected(bean.goodsId);
                    }
                }
            }
        });
    }

    /**
     * 自定义埋点,推荐点击商品
     */
    public void trackRecommendGoods(boolean isClick, HomeRecommandBean.RecommendGoodsBean bean) {
        // Builds a goods record from the recommendation: category from the buried data when
        // present or null otherwise, an empty market type, stock, and the home-channel screen
        // name. BranchSession.trackGoods then receives it with the click flag, which is always
        // true in the calls shown.
        if (bean != null) {
            GrowingIoGoodsBean growingIoGoodsBean = new GrowingIoGoodsBean();
            growingIoGoodsBean.setProductCateInfo(bean.getBuriedData() != null ? bean.getBuriedData().getCategory() : null);  //品类信息，对应埋点数据中的品类信息
            growingIoGoodsBean.setGoodsId(bean.getGoodsId());//商品ID
            growingIoGoodsBean.setGoodsName(bean.getGoodsName());  //商品名称
            growingIoGoodsBean.setGoodsSn(bean.getGoodsSn());
            growingIoGoodsBean.setMarketType("");   //活动会场对应埋点数据中的类型
            growingIoGoodsBean.setStorageNum(bean.getGoodsNumber());//库存

            growingIoGoodsBean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_home_channel));
            BranchSession.getInstance().trackGoods(isClick, growingIoGoodsBean);
        }
    }

    /**
     * 自定义埋点来源,推荐点击商品
     */
    public final void trackRecommendSource() {
        // Replaces the session source entry with a recommend type and "recommend_channel_" plus
        // sourceName, so a sourceName of "Women" gives "recommend_channel_Women".
        SourceEntryEvarEntity entity = new SourceEntryEvarEntity();
        entity.goodsSourceType = "推荐相关";
        entity.goodSourceName = "recommend_channel_" + sourceName;
        //记录branch事件数据
        BranchSession.getInstance().setSourceEntry(entity);
    }

    /**
     * 绑定banner,自适应高度
     */
    public final void bindAutoWeightBanner(BaseViewHolder holder, HomeAdapterEntity item) {
        // The value must be a list of PositionsBean whose width and height HomeAutoWeightView uses
        // for sizing. Each image is bound with the row's placeholder, and a tap runs the shared
        // onClick and then trackImpression for this floor. Exceptions in binding and clicks are
        // printed and swallowed.
        if (item == null || holder == null) {
            return;
        }

        try {
            HomeAutoWeightView view = holder.getView(R.id.auto_weight_view);
            view.setData((List<HomeNetBean.AppSpecialFloorBean.PositionsBean>) item.value, new HomeAutoWeightView.ItemBinder<HomeNetBean.AppSpecialFloorBean.PositionsBean, RatioImageView>() {
                @Override
                public int getItemHeight(HomeNetBean.AppSpecialFloorBean.PositionsBean item) {
                    return item.height;
                }

                @Override
                public int getItemWidth(HomeNetBean.AppSpecialFloorBean.PositionsBean item) {
                    return item.width;
                }

                @Override
                public void bindItem(RatioImageView view, HomeNetBean.AppSpecialFloorBean.PositionsBean item) {
                    view.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, holder.getAdapterPosition()));
                    view.setImageUrl(item.image);
                    // isTracked is stored on the bean, so scrolling the row back into view does
                    // not report the position a second time.
                    if (!item.isTracked){
                        //编辑数据
                        BranchSession.getInstance().trackPosition(item.positionId, item.name
                                , specialId, "首页", false);
                        item.isTracked = true;
                    }

                }

                @Override
                public void onClick(View v) {
                    try {
                        // Navigation and click tracking run first, and then the impression is
                        // reported from the same view tag.
                        HomeAdapter.this.onClick(v);
                        trackImpression(v, item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定优惠券banner
     */
    public final void bindCouponBanner(BaseViewHolder helper, HomeAdapterEntity item) {
        // Each position is inflated from subject_type_coupon_item and sized by its width and
        // height. A tap claims the coupon directly and does not go through HomeAdapter.onClick, so
        // coupon banners never navigate.
        if (item == null || helper == null) {
            return;
        }

        AutoWeightLinearLayoutView view = helper.getView(R.id.auto_weight_view);
        view.setData((List<HomeNetBean.AppSpecialFloorBean.PositionsBean>) item.value, R.layout.subject_type_coupon_item, new AutoWeightLinearLayoutView.ItemBinder<HomeNetBean.AppSpecialFloorBean.PositionsBean, View>() {
            @Override
            public int getItemHeight(HomeNetBean.AppSpecialFloorBean.PositionsBean item) {
                return item.height;
            }

            @Override
            public int getItemWidth(HomeNetBean.AppSpecialFloorBean.PositionsBean item) {
                return item.width;
            }

            @Override
            public void bindItem(View view, HomeNetBean.AppSpecialFloorBean.PositionsBean item) {
                try {
                    RatioImageView ivBanner = view.findViewById(R.id.iv_banner);
                    // FIT_XY stretches the image to fill the item view.
                    ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);

                    ivBanner.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
                    ivBanner.setImageUrl(item.image);
                    ImageView ivRightTag = view.findViewById(R.id.iv_right_tag);
                    // The right tag shows when couponReceive is 1, which claimCoupon sets after a
                    // successful claim and a redraw.
                    if (item.couponReceive == 1) {
                        ivRightTag.setVisibility(View.VISIBLE);
                    } else {
                        ivRightTag.setVisibility(View.GONE);
                    }

                    if (!item.isTracked){
                        //编辑数据
                        BranchSession.getInstance().trackPosition(item.positionId, item.name
                                , specialId, "首页", false);
                        item.isTracked = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View view) {
                try {
                    if (UserManager.getInstance().isLogin()) {
                        // The position comes from the tapped view's tag; with no tag, the tap does
                        // nothing.
                        HomeNetBean.AppSpecialFloorBean.PositionsBean bean = (HomeNetBean.AppSpecialFloorBean.PositionsBean) view.getTag(R.id.recycler_view_item_id);
                        if (bean != null) {
                            // The claim runs in the background, while the source entry and click
                            // position below are recorded at once, before the result arrives.
                            claimCoupon(bean);
                            //记录branch事件数据
                            SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
                            sourceEntryEvarEntity.firstSourceName = sourceName;
                            sourceEntryEvarEntity.sndSourceId = bean.positionId;
                            sourceEntryEvarEntity.sndSourceName = bean.name;
                            BranchSession.getInstance().setSourceEntry(sourceEntryEvarEntity);
                            //编辑数据
                            BranchSession.getInstance().trackPosition(bean.positionId, bean.name
                                    , specialId, "首页", true);
                        }
                    } else {
                        // A logged-out user is sent to the login screen with enter_type set to
                        // login_type, and no claim is made.
                        Intent intent = new Intent(mContext, LoginAndRegisterActivity.class);
                        intent.putExtra("enter_type", "login_type");
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void bindLoopBanner(final BaseViewHolder helper, final HomeAdapterEntity item){
        if (item == null || helper == null) {
            return;
        }
        // The pager height follows the first banner's aspect ratio. For example, a 1080 px screen
        // and a 750 by 300 item give 300 * 1080 / 750 = 432 px; multiplying before dividing keeps
        // precision in integer arithmetic. An empty or null list leaves the height at 0 and hides
        // the layout.
        final List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positionsBeans = (List<HomeNetBean.AppSpecialFloorBean.PositionsBean>) item.value;
        int width = ScreenUtils2.getScreenWidth();
        int height = 0;
        if (positionsBeans!=null && positionsBeans.size()>0){
            height = positionsBeans.get(0).height*width/positionsBeans.get(0).width;
        }

        final RelativeLayout autoScrollBannerLayout = helper.getView(R.id.auto_scroll_loop_banner_layout);
        final AutoScrollLoopViewPager autoScrollLoopViewPager = helper.getView(R.id.auto_scroll_loop_view_pager);
        // New FrameLayout params replace the pager's previous ones on every bind.
        autoScrollLoopViewPager.setLayoutParams(new FrameLayout.LayoutParams(width,height));
        final CirclePageIndicator circlePageIndicator = helper.getView(R.id.circle_indicator);

        if (positionsBeans!=null && positionsBeans.size()>0){
            // A new pager adapter is built on every bind, filled with the same position list the
            // timer listener below checks.
            final BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(mContext,specialId);
            bannerPagerAdapter.setData(positionsBeans);
            // The page view is tagged with its position and floor type and passed to onClick,
            // which sends it to onBannerClick.
            bannerPagerAdapter.setOnBannerClickListener(new BannerPagerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerItemClick(View view, HomeNetBean.AppSpecialFloorBean.PositionsBean homeBannerBean, BannerType bannerType, int pagerposition) {
                    //设置tag 进行跳转
                    view.setTag(R.id.recycler_view_item_id,homeBannerBean);
                    view.setTag(R.id.home_floor_type, item.floorType);
                    HomeAdapter.this.onClick(view);
                }
            });
            autoScrollBannerLayout.setVisibility(View.VISIBLE);
            autoScrollLoopViewPager.setAdapter(bannerPagerAdapter);
            // A shorter list than at the last bind could leave bannerIndex past the end, so it is
            // clamped to 0 before use.
            if (bannerIndex >= positionsBeans.size()) {
                bannerIndex = 0;
            }
            autoScrollLoopViewPager.setCurrentItem(bannerIndex);
            // On each tick, every timed banner (startTime or endTime above 0) loses the elapsed
            // seconds from leftTime. When a timed banner's leftTime reaches 0 or less, scrolling
            // stops, the page moves past it if it is the current one, the pager is resized to that
            // banner's ratio, and the adapter is reset and scrolling restarted.
            autoScrollLoopViewPager.setOnLoopBannerChangeTimeListener(new AutoScrollLoopViewPager.OnLoopBannerChangeTimeListener() {
                @Override
                public void onLoopBannerChangeTime(long leftTime) {
                    try {
                        if (positionsBeans != null && positionsBeans.size() > 0) {
                            for (int i = 0; i < positionsBeans.size(); i++) {
                                if ((positionsBeans.get(i).startTime > 0 || positionsBeans.get(i).endTime > 0)) {
                                    if (positionsBeans.get(i).leftTime > 0) {
                                        // The elapsed time is divided by 1000 with long division,
                                        // so 3000 takes 3 from leftTime and 2500 takes only 2; a
                                        // leftTime of 120 becomes 117 after 3000.
                                        positionsBeans.get(i).leftTime = positionsBeans.get(i).leftTime - leftTime / 1000;
                                    } else {
                                        autoScrollLoopViewPager.stopAutoScroll();
                                        bannerIndex = autoScrollLoopViewPager.getCurrentItem();
                                        // If the banner that ran out is the one on screen, the
                                        // pager moves one page forward, wrapping to 0 after the
                                        // last.
                                        if (bannerIndex == i) {
                                            bannerIndex = bannerIndex + 1;
                                        }
                                        if (bannerIndex >= positionsBeans.size()) {
                                            bannerIndex = 0;
                                        }

                                        AutoScrollLoopViewPager loopViewPager = helper.getView(R.id.auto_scroll_loop_view_pager);
                                        // The height uses banner i's own ratio, computed the same
                                        // way as the first banner's height above.
                                        int loopBannerHeigth = positionsBeans.get(i).height * width / positionsBeans.get(i).width;
                                        loopViewPager.setLayoutParams(new FrameLayout.LayoutParams(width, loopBannerHeigth));

                                        bannerPagerAdapter.setData(positionsBeans);
                                        loopViewPager.setAdapter(bannerPagerAdapter);
                                        loopViewPager.setCurrentItem(bannerIndex);

                                        loopViewPager.startAutoScroll();
                                    }
                                }
                            }
                        } else {
                            // This branch runs when the captured list has become empty after
                            // binding: the pager stops, the adapter is cleared and the whole
                            // banner layout is hidden.
                            autoScrollLoopViewPager.stopAutoScroll();
                            bannerPagerAdapter.clear();
                            bannerPagerAdapter.notifyDataSetChanged();
                            autoScrollBannerLayout.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            autoScrollLoopViewPager.setInterval(3000);
            // The indicator is attached and shown even for a single page.
            circlePageIndicator.setViewPager(autoScrollLoopViewPager);
            circlePageIndicator.setVisibility(View.VISIBLE);
            if (positionsBeans.size() < 2) {//添加个数小于两个禁止滚动
                // With one banner the pager does not cycle and auto-scroll is never started.
                autoScrollLoopViewPager.setCycle(false);
            } else {
                autoScrollLoopViewPager.startAutoScroll();
            }
        }else {
            autoScrollBannerLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public List<HomeAdapterEntity> getEntities() {
        return entities;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        Object tag = v.getTag(R.id.recycler_view_item_id);
        Object floorType = v.getTag(R.id.home_floor_type);

        if (tag != null && tag instanceof HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            onGoodsClick(v, (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) tag);
        } else if (tag != null && tag instanceof HomeNetBean.AppSpecialFloorBean.PositionsBean) {
            int ft = 0;
            // The floor tag is unboxed from an Integer, and it defaults to 0 when the view has
            // none.
            if (floorType != null) {
                ft = (int) floorType;
            }
            onBannerClick((HomeNetBean.AppSpecialFloorBean.PositionsBean) tag, ft);
        } else if (tag != null && tag instanceof HomeRecommandBean.RecommendGoodsBean) {
            onRecommendGoodsClick((HomeRecommandBean.RecommendGoodsBean) tag, v);
        }
    }

    /**
     * 记录banner点击埋点
     */
    public final void trackImpression(View view, HomeAdapterEntity item) {
        // Reads the tapped position from the view's tag and builds an event name from the floor
        // type. For example, floor 3 and name "Sale" give "impression_channel_banner1_Sale". Floor
        // 2 puts the adapter's row count before the name, so 40 rows give
        // "impression_channel_banner_branch_40Sale".
        if (item == null || view == null) {
            return;
        }

        HomeNetBean.AppSpecialFloorBean.PositionsBean bean = (HomeNetBean.AppSpecialFloorBean.PositionsBean) view.getTag(R.id.recycler_view_item_id);
        if (bean == null) {
            return;
        }

        String variant = "";

        if (item.floorType == 1) {//首页
            variant = "impression_HomeSpecial_banner1_" + bean.name;
        } else if (item.floorType == 2) {//频道
            variant = "impression_channel_banner_branch_" + getData().size() + bean.name;
        } else if (item.floorType == 5) {
            variant = "impression_channel_banner_slidegoods_" + bean.name;
        } else if (item.floorType == 7) {//限时秒杀
            variant = "impression_channel_banner_limitedsale_" + bean.name;
        } else if (item.floorType == 3) {//频道banner
            variant = "impression_channel_banner1_" + bean.name;
        } else if (item.floorType == 9) {
            variant = "impression_channel_banner_slide_" + bean.name;
        } else if (item.floorType == 8) {//优惠券
            variant = "impression_channel_banner_coupon_" + bean.name;
        }

        // The same string is passed in all four slots. Floor types with no branch above still send
        // an event with an empty name.
        EcommerceTracker.getInstance().trackImpression(mContext, variant, variant, variant, variant);
    }


    /**
     * Binds a recommended goods row the same way as bindGoodsItem: the same three-column image
     * size, the same zero-stock overlay and the same root tags. The tag here is a
     * RecommendGoodsBean, so a tap reaches onRecommendGoodsClick.
     */
    public final void bindRecommendItem(BaseViewHolder helper, HomeAdapterEntity item) {
        if (item == null || helper == null) {
            return;
        }
        final HomeRecommandBean.RecommendGoodsBean commodity = (HomeRecommandBean.RecommendGoodsBean) item.value;
        // A row whose value is null is left as it was.
        if (commodity == null) {
            return;
        }

        CurrencyTextView tvPrice = helper.getView(R.id.tv_price);

        tvPrice.setPrice(commodity.shopPrice, RoundingMode.UP);

        int goodsItemWidth = (screenWidth - itemSpacing * 4) / 3;//图片宽度
        int goodItemHeight = 4 * goodsItemWidth / 3;//商品图片高度
        ImageView staticTag = helper.getView(R.id.iv_sold_out);
        if (commodity.goodsNumber == 0) {
            staticTag.setVisibility(View.VISIBLE);
        } else {
            staticTag.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams tagLayoutParams = staticTag.getLayoutParams();
        tagLayoutParams.width = goodsItemWidth;
        tagLayoutParams.height = goodItemHeight;

        RatioImageView goodsImage = helper.getView(R.id.iv_goods_pic);
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        layoutParams.width = goodsItemWidth;
        layoutParams.height = goodItemHeight;
        // Calling setLayoutParams asks the image to lay out again at the computed size.
        goodsImage.setLayoutParams(layoutParams);

        goodsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        goodsImage.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        goodsImage.loadImage(commodity.goodsImg , goodsItemWidth, goodItemHeight);

        helper.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, commodity);
        helper.getView(R.id.goods_root).setTag(R.id.home_floor_type, item.floorType);
        helper.getView(R.id.goods_root).setOnClickListener(this);

    }


    /**
     * 记录商品信息
     */
    public final void trackGoodsClick(HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean commodity) {

        // commodity is dereferenced without a check, so callers must pass a non-null bean, as
        // onGoodsClick does. The product variant is "impression_channel_sku_" plus the goods code,
        // and the event and impression that follow are named "impression_home_product_" plus
        // sourceName.
        Product product = new Product();
        product.setId(commodity.goodsSn);
        product.setName(commodity.goodsName);
        product.setCategory(commodity.catName);
        product.setPrice(commodity.shopPrice);
        product.setVariant("impression_channel_sku_" + commodity.goodsSn);
        EcommerceTracker.getInstance().trackProductClick(mContext, "HomeFragment", product);

        String impressionProduct =  "impression_home_product_" + sourceName;
        core.app.analytics.EventTracker.getInstance().trackEvent(mContext, impressionProduct, impressionProduct, "HomeFragment", "1");
        EcommerceTracker.getInstance().trackImpression(mContext, impressionProduct, impressionProduct, "HomeFragment", "1");
    }

    /**
     * Mirrors trackGoodsClick for recommendations, but the product variant is the home product
     * name and the click is reported under "MainActivity". A null bean does nothing.
     */
    public final void trackRecommendClick(HomeRecommandBean.RecommendGoodsBean commodity) {
        if (commodity != null) {
            Product product = new Product();
            product.setId(commodity.goodsSn);
            product.setName(commodity.goodsName);
            product.setCategory(commodity.catName);
            product.setPrice(commodity.shopPrice);
            product.setVariant("impression_home_product_" + sourceName);
            EcommerceTracker.getInstance().trackProductClick(mContext, "MainActivity", product);

            String impressionProduct =  "impression_home_product_" + sourceName;
            core.app.analytics.EventTracker.getInstance().trackEvent(mContext, impressionProduct, impressionProduct, "HomeFragment", "1");
            EcommerceTracker.getInstance().trackImpression(mContext, impressionProduct, impressionProduct, "HomeFragment", "1");
        }
    }

    /**
     * Receives the goods id when the buy button of a started, in-stock spike item is tapped.
     */
    public interface OnGoodsSelectedListener {
        /**
         * 选择商品事件
         */
        void onGoodsSelected(String goodsId);
    }

    /**
     * The value must be an AppSpecialFloorBean, and its positions feed a horizontal slide. The
     * slide adapter is cached on the floor bean, so every rebind of that floor reuses one adapter
     * instead of building another.
     */
    public final void bindBannerSlide(BaseViewHolder helper, HomeAdapterEntity item) {
        if (item == null || helper == null) {
            return;
        }

        try {
            HomeNetBean.AppSpecialFloorBean bannerSlideData = (HomeNetBean.AppSpecialFloorBean) item.value;
            HorizontalRecyclerView rvSlide = helper.getView(R.id.rv_slide);

            // Recycled holders keep their layout manager, so one is installed only when the
            // RecyclerView has none.
            if (rvSlide.getLayoutManager() == null) {
                WrapLinearLayoutManager mLayoutManager = new WrapLinearLayoutManager(rvSlide.getContext());
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSlide.setLayoutManager(mLayoutManager);
            }
            // The click listener is set up only when the adapter is first created for this floor.
            if (bannerSlideData.subjectSlideBannerAdapter == null) {

                bannerSlideData.subjectSlideBannerAdapter = new HomeSlideBannerAdapter(rvSlide.getContext(), specialId, sourceName, bannerSlideData.positions);

                bannerSlideData.subjectSlideBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped position's bean is read from the slide adapter's data and
                        // tagged on the view, so onClick routes it by that bean's class.
                        view.setTag(R.id.recycler_view_item_id, adapter.getData().get(position));
                        view.setTag(R.id.home_floor_type, item.floorType);
                        HomeAdapter.this.onClick(view);
                    }
                });
            }

            // The cached adapter is attached to whichever holder now shows the floor and is
            // refreshed after attaching.
            rvSlide.setAdapter(bannerSlideData.subjectSlideBannerAdapter);
            bannerSlideData.subjectSlideBannerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The value must be a PositionsBean whose goodsList feeds the slide. Its adapter is created
     * once through createSlideAdapter, with tracking on only for view type 12, and cached on the
     * bean.
     */
    public final void bindSlideGoods(BaseViewHolder helper, HomeAdapterEntity item, boolean isTrack) {
        if (item == null || helper == null) {
            return;
        }
        try {
            HomeNetBean.AppSpecialFloorBean.PositionsBean bannerSlideData = (HomeNetBean.AppSpecialFloorBean.PositionsBean) item.value;
            if (bannerSlideData.homeSlideAdapter == null) {
                bannerSlideData.homeSlideAdapter = createSlideAdapter(helper, bannerSlideData.goodsList, isTrack);
            }
            HorizontalRecyclerView rvSlide = helper.getView(R.id.rv_slide);
            // createSlideAdapter installs a layout manager only when the adapter is first created,
            // so a cached adapter bound to a fresh holder relies on this check.
            if (rvSlide.getLayoutManager() == null) {
                WrapLinearLayoutManager mLayoutManager = new WrapLinearLayoutManager(rvSlide.getContext());
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSlide.setLayoutManager(mLayoutManager);
            }
            rvSlide.setAdapter(bannerSlideData.homeSlideAdapter);
            bannerSlideData.homeSlideAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the banner image when one exists and sets up a countdown to the start, or to the end
     * once started. The timer is computed only the first time the bean is bound. Image taps go to
     * onBannerClick, and the position is tracked once per bean.
     */
    public final void bindSecKillBanner(BaseViewHolder helper, HomeAdapterEntity item) {
        if (item == null || helper == null) {
            return;
        }

        try {
            HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean = (HomeNetBean.AppSpecialFloorBean.PositionsBean) item.value;
            HomeSecondKillView secondKill = helper.getView(R.id.ll_second_kill);
            RatioImageView imageView = helper.getView(R.id.image_view);
            if (!StringUtils.isEmpty(positionsBean.image)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
                imageView.loadImage(positionsBean.image, ImageView.ScaleType.FIT_XY);

            } else {
                imageView.setVisibility(View.GONE);
            }

            if (positionsBean.countDownTimerBean == null) {
                // Seconds of device time elapsed since phoneTime, which are subtracted so the
                // countdown stays correct however long after the server response the row is bound.
                long second = System.currentTimeMillis() / 1000L - positionsBean.phoneTime;
                if (positionsBean.isStart()) {
                    // Remaining seconds: a started sale counts to endTime and an unstarted one to
                    // startTime, both measured from serverTime. For example, endTime 10000,
                    // serverTime 9400 and 100 s elapsed give 600 - 100 = 500, passed on as 500000.
                    positionsBean.timing = positionsBean.endTime - positionsBean.serverTime;
                } else {
                    positionsBean.timing = positionsBean.startTime - positionsBean.serverTime;
                }

                positionsBean.timing = positionsBean.timing - second;
                // A negative result is clamped to 0, so an expired countdown starts at zero.
                if (positionsBean.timing < 0) {
                    positionsBean.timing = 0;
                }
                positionsBean.countDownTimerBean = new CountDownTimerBean(positionsBean.timing * 1000L);
            }
            // The view gets the bean's timer and the timer gets the view, so a recycled view shows
            // the countdown of the bean it now displays.
            secondKill.countDownTimer = positionsBean.countDownTimerBean.zafulCountDownTimer;
            positionsBean.countDownTimerBean.zafulCountDownTimerView = secondKill;

            if (!positionsBean.isStart()) {
                secondKill.statusText.setText(R.string.special_seckill_startin);
            } else {
                secondKill.statusText.setText(R.string.special_seckill_endin);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(R.id.recycler_view_item_id, positionsBean);
                    v.setTag(R.id.home_floor_type, item.floorType);
                    HomeAdapter.this.onClick(v);
                }
            });

            if (!positionsBean.isTracked){
                //编辑数据
                BranchSession.getInstance().trackPosition(positionsBean.positionId, positionsBean.name
                        , specialId, "首页", false);
                positionsBean.isTracked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike bindSecKillBanner, this rebuilds the countdown on every bind. It multiplies endTime
     * or startTime by 1000 and subtracts getServerTime() without a 1000 factor, so endTime 5000
     * and getServerTime() 4400000 give 5000000 - 4400000 = 600000.
     */
    public void bindSecKillItem(BaseViewHolder helper, HomeAdapterEntity item) {
        if (item == null || helper == null) {
            return;
        }
        try {
            HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean = (HomeNetBean.AppSpecialFloorBean.PositionsBean) item.value;
            HomeSecondKillView secondKill = helper.getView(R.id.ll_second_kill);

            // The fragment is passed along with the position to the second-kill view.
            secondKill.setData(channelFragment, positionsBean);
            TextView textMore = helper.getView(R.id.text_more);
            if (positionsBean.isStart()) {
                positionsBean.timing = positionsBean.endTime * 1000L - positionsBean.getServerTime();
            } else {
                positionsBean.timing = positionsBean.startTime * 1000L - positionsBean.getServerTime();
            }

            if (positionsBean.timing < 0) {
                positionsBean.timing = 0;
            }
            // The new timer replaces the bean's previous one, and it is linked to the view in both
            // directions as in bindSecKillBanner.
            CountDownTimerBean countDownTimerBean = new CountDownTimerBean(positionsBean.timing);
            positionsBean.countDownTimerBean = countDownTimerBean;
            secondKill.countDownTimer = countDownTimerBean.zafulCountDownTimer;
            countDownTimerBean.zafulCountDownTimerView = secondKill;
            if (!positionsBean.isStart()) {
                secondKill.statusText.setText(R.string.special_seckill_startin);
            } else {
                secondKill.statusText.setText(R.string.special_seckill_endin);
            }
            // The "more" text tags itself with the position and floor only when tapped, and then
            // routes through onClick to onBannerClick.
            textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(R.id.recycler_view_item_id, positionsBean);
                    v.setTag(R.id.home_floor_type, item.floorType);
                    HomeAdapter.this.onClick(v);
                }
            });

            RatioImageView imageView = helper.getView(R.id.image_view);
            // The image takes the position's width-to-height ratio before loading.
            imageView.setRatio(positionsBean.width, positionsBean.height);
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
            imageView.loadImage(positionsBean.image, ImageView.ScaleType.FIT_XY);
            // The image is tagged at bind time rather than on tap, so its listener can pass the
            // view straight to onClick.
            imageView.setTag(R.id.recycler_view_item_id, positionsBean);
            imageView.setTag(R.id.home_floor_type, item.floorType);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeAdapter.this.onClick(v);
                }
            });

            // Reported once per bean, just as the other floors do.
            if (!positionsBean.isTracked){
                //编辑数据
                BranchSession.getInstance().trackPosition(positionsBean.positionId, positionsBean.name
                        , specialId, "首页", false);
                positionsBean.isTracked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
