/*
 * Binds each floor of a special-topic page into a RecyclerView row, picking a binder from the
 * row's view type: image grids, coupon strips, horizontal slides, flash-sale countdown headers,
 * time-buy tabs, channel tabs and goods cards. Child adapters, countdown timers and tab scroll
 * positions are cached on the floor beans, so a rebound or recycled row picks them up again. Taps
 * reach the adapter's onClick through a view tag holding the bean, which then opens a product page
 * or a banner deep link. Coupon taps, buy taps and tab changes go to the ActionListener instead.
 * Several binders also send analytics events. setActivity and setSpecialInfo must run before
 * binding, because slides, detail launches and slide banners read those fields.
 */
package subject;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.special.SpecialNetBean.AppSpecialFloorBean;
import com.ralravo.bean.special.SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.subject.wiget.TimeBuySelectedView;
import com.ralravo.module.subject.adapter.SubjectSlideBannerAdapter;
import com.ralravo.module.wiget.AutoWeightLinearLayoutView;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.HorizontalRecyclerView;
import com.ralravo.module.wiget.SecondKillView;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberFormatUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.fragment.product.NativeSubjectFragment;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;

import special2.TimeBuyHeaderAdapter;
import diff.DiffCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import data.items.ItemsSource;
import app.logging.AppLogger;
import special.TimeBuyFloorManager;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the base adapter's data list, it keeps its own items list, which ItemsSource exposes and
 * setItems updates.
 */
public class SubjectAdapter extends BaseMultiItemQuickAdapter<SubjectItem, BaseViewHolder>
        implements View.OnClickListener, ItemsSource {

    /**
     * View-type codes compared with SubjectItem.itemType; each has a layout in the constructor,
     * and all but 1 and 2 have a binder in convert.
     */
    private static final int FLOOR_0 = 0;
    private static final int FLOOR_1 = 1;
    private static final int FLOOR_2 = 2;
    private static final int FLOOR_3 = 3;
    private static final int FLOOR_5 = 5;
    private static final int FLOOR_4 = 4;
    private static final int FLOOR_6 = 6;
    private static final int FLOOR_7 = 7;
    private static final int FLOOR_8 = 8;
    private static final int FLOOR_9 = 9;

    private static final int FLOOR_10 = 10;
    private static final int FLOOR_12 = 12;

    /**
     * May stay null; every place that calls it checks for null first, so a page without a listener
     * just drops those actions.
     */
    public ActionListener listener;
    /**
     * Pixel sizes read once at construction; bindGoodsPrice derives the two-column card size from
     * them.
     */
    public int screenWidth;
    public int itemSpacing;
    /**
     * Set through setActivity; home slides and product detail launches pass it on, so it must be
     * set before those run.
     */
    public Activity activity;
    /**
     * Set through setSpecialInfo; both id and name go to newly created slide banner adapters, and
     * the id goes to product detail only for spike goods.
     */
    public String specialId;
    public String specialName;
    /**
     * A list separate from the base adapter's data; only setItems changes it, and getItems returns
     * this same instance.
     */
    public List<SubjectItem> items = new ArrayList<>();

    public SubjectAdapter(NativeSubjectFragment fragment, List<SubjectItem> data) {
        super(data);
        screenWidth = ScreenUtils.getScreenWidth();
        itemSpacing = ResourceUtils.getDimension(R.dimen.dp_12);

        // Types 1 and 2 share this layout but have no case in convert, so their rows are inflated
        // and not bound here.
        addItemType(FLOOR_1, R.layout.demo_base_list);
        addItemType(FLOOR_3, R.layout.subject_type_slide);
        addItemType(FLOOR_0, R.layout.special_item_subjectbanner);
        // Although the layout is shared with type 0, rows of this type are bound by bindCoupons,
        // not by the image binder.
        addItemType(FLOOR_9, R.layout.special_item_subjectbanner); // use layout like floor 0
        addItemType(FLOOR_2, R.layout.demo_base_list);
        addItemType(FLOOR_4, R.layout.special_banner_sec_kill_header);
        addItemType(FLOOR_5, R.layout.discover_type_spike);
        addItemType(FLOOR_6, R.layout.special_baner_countdown_sku_goods);
        addItemType(FLOOR_7, R.layout.special_baner_countdown_sku);
        addItemType(FLOOR_8, R.layout.subject_type_slide_banner);
        addItemType(FLOOR_10, R.layout.item_subject_tablayout);
        addItemType(FLOOR_12, R.layout.item_cover_channel);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, SubjectItem item) {
        // Dispatches on the holder's view type, which came from the item's itemType through the
        // layouts registered in the constructor.
        switch (helper.getItemViewType()) {
            case FLOOR_0:
                bindAutoWeightGoods(helper, item);
                break;
            case FLOOR_3:
                bindHomeSlide(helper, item);
                break;
            case FLOOR_4:
                bindTimeBuy(helper, item);
                break;
            case FLOOR_5:
                bindSecondKill(helper, item);
                break;
            case FLOOR_6:
                bindSpikeGoods(helper, item);
                break;
            case FLOOR_7:
                bindGoodsPrice(helper, item);
                break;
            case FLOOR_8:
                bindSlideBanner(helper, item);
                break;
            case FLOOR_9:
                bindCoupons(helper, item);
                break;
            case FLOOR_10:
                bindChannels(helper, item);
                break;
            case FLOOR_12:
                bindCover(helper, item);
                break;
            default:
                break;
        }
    }

    public final void bindCover(BaseViewHolder holder, SubjectItem item) {
        holder.getView(R.id.view_cover);
    }

    /**
     * The slide adapter is created once per floor bean and cached on it. Later binds of the same
     * floor, including after view recycling, reuse it and only refresh it. A holder without a
     * layout manager gets a horizontal one.
     */
    public final void bindSlideBanner(BaseViewHolder holder, SubjectItem item) {
        AppSpecialFloorBean floorBean = (AppSpecialFloorBean) item.data;
        HorizontalRecyclerView rvSlide = holder.getView(R.id.rv_slide);
        if (rvSlide.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new WrapLinearLayoutManager(rvSlide.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvSlide.setLayoutManager(layoutManager);
        }
        if (floorBean.subjectSlideBannerAdapter == null) {
            floorBean.subjectSlideBannerAdapter = new SubjectSlideBannerAdapter<>(rvSlide.getContext(), specialId, specialName, floorBean.positions);
            floorBean.subjectSlideBannerAdapter.setOnItemClickListener((adapter, view, position) -> ignoreSlideClick(adapter, view, position));
        }
        rvSlide.setAdapter(floorBean.subjectSlideBannerAdapter);
        floorBean.subjectSlideBannerAdapter.notifyDataSetChanged();
    }

    public final void bindHomeSlide(BaseViewHolder helper, SubjectItem item) {
        // The slide adapter is cached on the position bean, so a recycled holder reuses the same
        // adapter and data instead of building new ones.
        AppSpecialFloorBean.PositionsBean bean = (AppSpecialFloorBean.PositionsBean) item.data;
        if (bean.homeSlideAdapter == null) {
            bean.homeSlideAdapter = createHomeSlideAdapter(helper, bean.goodsList);
            bean.homeSlideAdapter.setOnItemClickListener((adapter, view, position) -> ignoreHomeSlideClick(adapter, view, position));
        }
        HorizontalRecyclerView rvSlide = helper.getView(R.id.rv_slide);
        // createHomeSlideAdapter already sets a layout manager when it runs; this covers holders
        // that show a bean whose adapter already existed.
        if (rvSlide.getLayoutManager() == null) {
            LinearLayoutManager llm = new WrapLinearLayoutManager(activity);
            llm.setOrientation(RecyclerView.HORIZONTAL);
            rvSlide.setLayoutManager(llm);
        }
        rvSlide.setAdapter(bean.homeSlideAdapter);
        bean.homeSlideAdapter.notifyDataSetChanged();
    }

    @NonNull
    public final HomeSlideAdapter createHomeSlideAdapter(BaseViewHolder helper, List<GoodsListBean> goodsList) {
        HorizontalRecyclerView rvSlide = helper.getView(R.id.rv_slide);
        LinearLayoutManager llm = new WrapLinearLayoutManager(activity);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        rvSlide.setLayoutManager(llm);
        return new HomeSlideAdapter<GoodsListBean>(activity, goodsList);
    }

    public final void bindChannels(BaseViewHolder helper, SubjectItem item) {
        // indexOf uses SubjectItem.equals, so an equal item earlier in the list gives that index,
        // and a missing item gives -1; the value is captured for the tab listener.
        int itemPosition = getData().indexOf(item);
        AppSpecialFloorBean floorBean = (AppSpecialFloorBean) item.data;
        RecyclerView channelList = helper.getView(R.id.rl_channels);
        // A new layout manager and header adapter are built on every bind, so tab state survives
        // only in floorBean.positions and timerFirstPosition.
        channelList.setLayoutManager(new WrapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        TimeBuyHeaderAdapter timerHeaderAdapter = new TimeBuyHeaderAdapter(getContext(), floorBean.positions);
        channelList.setAdapter(timerHeaderAdapter);
        // Restores the position saved by the scroll listener below, so a rebound row reopens where
        // the tabs were last scrolled.
        channelList.scrollToPosition(floorBean.timerFirstPosition);
        // The header adapter's old and current positions reach dispatchFloorClick as subType and
        // selectPosition, with this row's index as floorPosition.
        timerHeaderAdapter.setListener((oldPosition, currentPosition) -> dispatchFloorClick(floorBean, itemPosition, oldPosition, currentPosition));
        // Clearing first keeps one scroll listener per view; without it every rebind of a recycled
        // view would stack another listener.
        channelList.clearOnScrollListeners();
        channelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change, including settling and idle, writing the
                // first visible tab into floorBean.
                onSlideScrolled(SubjectAdapter.this, channelList, floorBean);
            }
        });
    }

    public final void bindSecondKill(BaseViewHolder helper, SubjectItem itemBean) {
        AppSpecialFloorBean.PositionsBean bean = (AppSpecialFloorBean.PositionsBean) itemBean.data;
        SecondKillView secondKillView = helper.getView(R.id.ll_second_kill);
        // The timer is built only once per bean; later binds reuse it, so the countdown carries on
        // across recycling.
        if (bean.countDownTimerBean == null) {
            // Seconds passed since phoneTime, taken off the server-relative countdown. Example:
            // started, serverTime 1000, endTime 1600, interval 100 gives 1600 - 1000 - 100 = 500
            // s, so the timer gets 500000 ms.
            long interval = System.currentTimeMillis() / 1000 - bean.phoneTime;
            if (bean.isStart()) {
                bean.timing = bean.endTime - bean.serverTime;
            } else {
                bean.timing = bean.startTime - bean.serverTime;
            }
            bean.timing = bean.timing - interval;
            // A deadline that has already passed becomes zero rather than a negative duration.
            if (bean.timing < 0) {
                bean.timing = 0;
            }
            bean.countDownTimerBean = new CountDownTimerBean(bean.timing * 1000);
        }
        // Points the cached timer at this holder's view, so a recycled view shows the countdown of
        // the bean it now holds.
        bean.countDownTimerBean.zafulCountDownTimerView = secondKillView;
        secondKillView.countDownTimer = bean.countDownTimerBean.zafulCountDownTimer;
        if (!bean.isStart()) {
            secondKillView.stateText.setText(R.string.special_seckill_startin);
        } else {
            secondKillView.stateText.setText(R.string.special_seckill_endin);
        }
        // Sent on every bind, not only the first, with the same name used for id and name.
        String seckill = "impression_NativeSpecial_banner6_" + bean.name;
        EcommerceTracker.getInstance().trackPromotionClick(getContext(), seckill, seckill, bean.url, "1");
    }

    public final void bindTimeBuy(BaseViewHolder helper, SubjectItem itemBean) {
        // Writes this row's index, or -1 if the item is no longer in the data, onto the manager
        // before the view is set up with it.
        int position = getData().indexOf(itemBean);
        ((TimeBuyFloorManager) itemBean.data).position = position;
        TimeBuySelectedView timeBuyView = helper.getView(R.id.ts_layout);
        timeBuyView.setUp((TimeBuyFloorManager) itemBean.data);
    }

    public final void bindAutoWeightGoods(BaseViewHolder holder, SubjectItem item) {
        AutoWeightLinearLayoutView autoWeightLayoutView = holder.getView(R.id.auto_weight_view);
        // Expects the floor's data to be a list of position beans; each bean's own width and
        // height are handed to the auto-weight view.
        autoWeightLayoutView.setImageItems((List<AppSpecialFloorBean.PositionsBean>) item.data, new AutoWeightLinearLayoutView.ItemBinder<AppSpecialFloorBean.PositionsBean, RatioImageView>() {
            @Override
            public int getItemHeight(AppSpecialFloorBean.PositionsBean t) {
                return t.height;
            }

            @Override
            public int getItemWidth(AppSpecialFloorBean.PositionsBean t) {
                return t.width;
            }

            @Override
            public void bindItem(RatioImageView layout, AppSpecialFloorBean.PositionsBean t) {
                // The placeholder colour is chosen from the row's adapter position.
                layout.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
                layout.setUrlAndScaleType(t.image, ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onClick(View v) {
                // Opens the tapped link, then logs the impression; any exception from either is
                // printed and dropped, so the tap never crashes the page.
                try {
                    SubjectAdapter.this.onClick(v);
                    trackItemClick(SubjectAdapter.this, v, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void bindCoupons(BaseViewHolder holder, SubjectItem item) {
        AutoWeightLinearLayoutView autoWeightCoupon = holder.getView(R.id.auto_weight_view);
        autoWeightCoupon.setLayoutItems((List<AppSpecialFloorBean.PositionsBean>) item.data, R.layout.subject_type_coupon_item, new AutoWeightLinearLayoutView.ItemBinder<AppSpecialFloorBean.PositionsBean, View>() {
            @Override
            public int getItemHeight(AppSpecialFloorBean.PositionsBean t) {
                return t.height;
            }

            @Override
            public int getItemWidth(AppSpecialFloorBean.PositionsBean t) {
                return t.width;
            }

            @Override
            public void bindItem(View layout, AppSpecialFloorBean.PositionsBean t) {
                RatioImageView ivBanner = layout.findViewById(R.id.iv_banner);
                ivBanner.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
                ivBanner.setUrlAndScaleType(t.image, ImageView.ScaleType.FIT_XY);
                // couponReceive 1 shows the corner tag; openBannerLink acts only on 0, and taps in
                // this binder go to the listener instead.
                if (t.couponReceive == 1) {
                    layout.findViewById(R.id.iv_right_tag).setVisibility(View.VISIBLE);
                } else {
                    layout.findViewById(R.id.iv_right_tag).setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View v) {
                // The tag is cast to a position bean; a null tag is passed on as null to the
                // listener.
                Object tag = v.getTag(R.id.recycler_view_item_id);
                if (getListener(SubjectAdapter.this) != null) {
                    getListener(SubjectAdapter.this).onPositionSelected((AppSpecialFloorBean.PositionsBean) tag);
                }
            }
        });
    }

    public final void bindGoodsPrice(BaseViewHolder helper, SubjectItem item) {
        View stock = helper.getView(R.id.rl_stock);
        // The stock row is always hidden on these cards.
        stock.setVisibility(View.GONE);
        CurrencyTextView tv_price = helper.getView(R.id.tv_price);
        CurrencyTextView org_tv = helper.getView(R.id.tv_market_price);
        AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean = (GoodsListBean) item.data;
        tv_price.setPrice(goodsListBean.shopPrice, RoundingMode.UP);
        // The struck-through market price shows only when the active type is not "0" and the
        // market price is nonzero.
        if (!"0".equals(goodsListBean.goodsActiveType) && goodsListBean.marketPrice != 0) {

            org_tv.setVisibility(View.VISIBLE);
            org_tv.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            org_tv.setPrice(goodsListBean.marketPrice, RoundingMode.UP);
            org_tv.showStrikeThrough();

        } else {
            org_tv.setVisibility(View.GONE);
        }

        // A discount of 0 hides the badge and its frame; e.g. discount 25 shows "-25%".
        if (goodsListBean.discount != 0) {
            TextView discountTv = helper.getView(R.id.tv_cutoff);
            discountTv.setText("-" + goodsListBean.discount + "%");
            discountTv.setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_discount).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.fl_discount).setVisibility(View.GONE);
        }

        TextView tagsTv = helper.getView(R.id.tv_discount_tag);
        if (StringUtils.isBlank(goodsListBean.goodsActiveTags)) {
            tagsTv.setVisibility(View.GONE);
        } else {
            tagsTv.setVisibility(View.VISIBLE);
            tagsTv.setText(Html.fromHtml(TextFormatUtils.formatPricesInText(goodsListBean.goodsActiveTags)));
        }

        // Two columns with spacing on both edges and between them. Example: screenWidth 1080 and
        // itemSpacing 36 give (1080 - 108) / 2 = 486 wide and 486 * 4 / 3 = 648 high; integer
        // division drops remainders.
        int itemWidth = (screenWidth - itemSpacing * 3) / 2;
        int itemHeight = itemWidth * 4 / 3;

        ImageView tvSoldOut = helper.getView(R.id.iv_sold_out);
        if (goodsListBean.goodsNumber == 0) {
            tvSoldOut.setVisibility(View.VISIBLE);
        } else {
            tvSoldOut.setVisibility(View.GONE);
        }
        // The sold-out overlay and the image get the same size, so the overlay matches the
        // picture.
        ViewGroup.LayoutParams buyLp = tvSoldOut.getLayoutParams();
        buyLp.width = itemWidth;
        buyLp.height = itemHeight;

        RatioImageView imageView = helper.getView(R.id.iv_goods_pic);
        imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), helper.getAdapterPosition()));
        ViewGroup.LayoutParams imagePar = imageView.getLayoutParams();
        imagePar.width = itemWidth;
        imagePar.height = itemHeight;

        imageView.loadImage(goodsListBean.goodsImg, itemWidth, itemHeight);

        // Tagging the root with the goods bean lets onClick open the detail page as a non-spike
        // item.
        helper.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, goodsListBean);
        helper.getView(R.id.goods_root).setOnClickListener(this);

    }

    public final void bindSpikeGoods(BaseViewHolder helper, SubjectItem item) {
        RelativeLayout imageParent = helper.getView(R.id.rl_image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageParent.getLayoutParams();
        // The image's left margin is reset on each bind by editing the existing params in place.
        params.leftMargin = ResourceUtils.getDimension(R.dimen._0sdp);

        CurrencyTextView saleTv = helper.getView(R.id.tv_price);              // 促售价格
        CurrencyTextView waterTv = helper.getView(R.id.tv_market_price);      // 划线价格
        Button buyButton = helper.getView(R.id.btn_buy_soon);                    // 立即购买
        AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean = (GoodsListBean) item.data;  // 商品数据
        helper.setText(R.id.tv_subtile_name, goodsListBean.goodsName);       // 商品名称
        saleTv.setPrice(goodsListBean.shopPrice, RoundingMode.UP);
        waterTv.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
        waterTv.setPrice(goodsListBean.marketPrice, RoundingMode.UP);
        waterTv.showStrikeThrough();
        TextView offTv = helper.getView(R.id.tv_off);
        // The buy button is selected and clickable only when the sale has started and stock is
        // nonzero; onBuyClick checks the selected state again.
        if (goodsListBean.isStart) {
            buyButton.setText(getContext().getResources().getString(R.string.buy_now));
            if (goodsListBean.goodsNumber != 0) {
                buyButton.setSelected(true);
                buyButton.setClickable(true);
            } else {
                buyButton.setSelected(false);
                buyButton.setClickable(false);
            }
        } else {
            buyButton.setText(getContext().getResources().getString(R.string.coming_soon));
            buyButton.setSelected(false);
            buyButton.setClickable(false);
        }
        if (goodsListBean.discount != 0) {
            offTv.setText("-" + goodsListBean.discount + "%");
            offTv.setVisibility(View.VISIBLE);
        } else {
            offTv.setVisibility(View.GONE);
        }
        // The sold-out mark needs both zero stock and a started sale; items that have not started
        // never show it.
        if (goodsListBean.goodsNumber == 0 && goodsListBean.isStart) {
            helper.getView(R.id.iv_sold_out).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_sold_out).setVisibility(View.GONE);
        }
        RatioImageView imageView = helper.getView(R.id.iv_goods_pic);
        imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), helper.getAdapterPosition()));
        imageView.setUrl(goodsListBean.goodsImg);

        // Tapping the card opens product detail as a spike item, so specialId is passed along.
        helper.getView(R.id.goods_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetail(v, goodsListBean, true);
            }
        });
        ImageView tv_goods_tag = helper.getView(R.id.tv_goods_tag);       // cart
        // The greyed cart icon shows only before the sale starts with zero stock; started sold-out
        // items keep the normal icon.
        if (!goodsListBean.isStart && goodsListBean.goodsNumber == 0) {
            tv_goods_tag.setImageResource(R.mipmap.icon_cartno);
        } else {
            tv_goods_tag.setImageResource(R.mipmap.ic_cart_black);
        }
        TextView tv_progress_tip = helper.getView(R.id.tv_progress_tip);   //已经抢购40%
        ProgressBar pb_stock = helper.getView(R.id.pb_stock);    //进度条
        // The nonzero total guards the division. Example: goodsNumber 40 of secKillTotalNumber 200
        // gives 40 * 100.0 / 200 = 20, shown as "20" followed by the tip text; the bar uses 40 as
        // progress and 200 as max.
        if (goodsListBean.isStart && goodsListBean.secKillTotalNumber != 0) {
            tv_progress_tip.setVisibility(View.VISIBLE);
            pb_stock.setVisibility(View.VISIBLE);
            pb_stock.setMax(goodsListBean.secKillTotalNumber);
            tv_progress_tip.setText(NumberFormatUtils.formatDecimal(goodsListBean.goodsNumber * 100.0 / goodsListBean.secKillTotalNumber, 0) + getContext().getResources().getString(R.string.spike_goods_progress_tip));
            pb_stock.setProgress(goodsListBean.goodsNumber);

        } else {
            // INVISIBLE rather than GONE keeps the space of the tip and bar in the layout.
            tv_progress_tip.setVisibility(View.INVISIBLE);
            pb_stock.setVisibility(View.INVISIBLE);
        }
        // The lambda captures this bind's button and bean, so a recycled button reports the goods
        // it now shows.
        buyButton.setOnClickListener(v -> onBuyClick(buyButton, goodsListBean, v));
    }

    public final void trackProductClick(GoodsListBean good) {
        // Builds an analytics Product from the goods bean with a fixed variant "1" and list name
        // "SubjectActivity".
        Product productGa = new Product();
        productGa.setId(good.goodsSn);
        productGa.setName(good.goodsName);
        productGa.setCategory(good.catName);
        productGa.setPrice(good.shopPrice);
        productGa.setVariant("1");
        EcommerceTracker.getInstance().sendProductClick(getContext(), "SubjectActivity", productGa);
    }

    public void setItems(List<SubjectItem> newItems) {
        // The diff runs against the current items before they are cleared, then is sent to this
        // adapter as fine-grained change notices; the base adapter's data list is not changed
        // here.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(items, newItems));
        items.clear();
        items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public List<SubjectItem> getItems() {
        return items;
    }

    public void openBannerLink(AppSpecialFloorBean.PositionsBean positionsBean) {
        // Null beans and beans whose couponReceive is not 0 are ignored; otherwise the bean's
        // action, url and name go into a special banner launched at index 0.
        if (positionsBean != null && positionsBean.couponReceive == 0) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setActionType(positionsBean.actionType);
            bannerBean.setUrl(positionsBean.url);
            bannerBean.setName(positionsBean.name);
            DeepLinkLauncher.launchBanner(getContext(), BannerType.SpecialBanner, 0, bannerBean);
        }
    }

    public void openGoodsDetail(View v, AppSpecialFloorBean.PositionsBean.GoodsListBean positionsBean, boolean isSpike) {
        if (positionsBean != null) {
            AppLogger.debug("is spike good = " + isSpike + "  specialId= " + specialId);
            // Only spike goods pass specialId; the rest pass an empty string. The product click is
            // tracked after the launch.
            ProductDetailActivity.startDetailWithSpecial(activity, v, isSpike ? specialId : "", positionsBean.goodsId, positionsBean.goodsImg, "promotion_activity");
            trackProductClick(positionsBean);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by the bean in the view's tag: goods beans open product detail as non-spike,
        // position beans open banner links, and any other tag, or none, does nothing.
        Object tag = v.getTag(R.id.recycler_view_item_id);
        if (tag != null && tag instanceof GoodsListBean) {
            openGoodsDetail(v, (GoodsListBean) tag, false);
        } else if (tag != null && tag instanceof AppSpecialFloorBean.PositionsBean) {
            openBannerLink((AppSpecialFloorBean.PositionsBean) tag);
        }
    }

    public void setSpecialInfo(String specialId, String name) {
        this.specialId = specialId;
        this.specialName = name;
    }

    /**
     * Slide item clicks are wired to these empty handlers, so a tap on a slide item does nothing
     * here.
     */
    public static void ignoreSlideClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

    }

    public static void ignoreHomeSlideClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Takes the actions the adapter does not handle itself: coupon picks, channel tab changes and
     * buy taps.
     */
    public interface ActionListener {
        void onPositionSelected(AppSpecialFloorBean.PositionsBean itemData);

        void onFloorPositionClick(AppSpecialFloorBean positionsBeanResBean, int subType, int selectPosition, int floorPosition);

        void onGoodsBuyClick(String goodsId);
    }

    private void onBuyClick(Button btnGood, AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean, View view) {
        // The selected state set in bindSpikeGoods gates the callback, so items not yet started or
        // sold out send nothing.
        if (listener != null && btnGood.isSelected()) {
            listener.onGoodsBuyClick(goodsListBean.goodsId);
        }
    }

    /**
     * Static access for anonymous binders; returns null while no listener is set.
     */
    public static ActionListener getListener(SubjectAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Reorders the arguments so the row index is passed last; nothing is sent while no listener is
     * set.
     */
    private void dispatchFloorClick(AppSpecialFloorBean positionsBeanResBean, int floorPosition, int subType, int selectPosition) {
        if (listener != null) {
            listener.onFloorPositionClick(positionsBeanResBean, subType, selectPosition, floorPosition);
        }
    }

    public static void onSlideScrolled(SubjectAdapter adapter, RecyclerView channelList, AppSpecialFloorBean floorBean) {
        adapter.saveFirstVisiblePosition(channelList, floorBean);
    }

    /**
     * Reads only linear layout managers; when nothing is visible, findFirstVisibleItemPosition
     * returns RecyclerView.NO_POSITION (-1), and that value is stored as it is.
     */
    public final void saveFirstVisiblePosition(RecyclerView channelList, AppSpecialFloorBean floorBean) {
        RecyclerView.LayoutManager layoutManager = channelList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            floorBean.timerFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
    }

    public void setActivity(Activity context) {
        this.activity = context;
    }

    /**
     * Static bridge used by the image binder's click handler.
     */
    public static void trackItemClick(SubjectAdapter adapter, View v, SubjectItem item) {
        adapter.trackFloorImpression(v, item);
    }

    /**
     * Sends one promotion event whose title depends on the floor type, with that one string in all
     * four fields; floor types not listed send an empty title, and a view with no tag sends
     * nothing.
     */
    public final void trackFloorImpression(View view, SubjectItem item) {
        String impressionTitle = "";
        if (item != null && view != null && view.getTag(R.id.recycler_view_item_id) != null) {
            AppSpecialFloorBean.PositionsBean itemData = (AppSpecialFloorBean.PositionsBean) view.getTag(R.id.recycler_view_item_id);
            if (itemData == null) {
                return;
            }
            AppLogger.debugFormatted("jdoe", "item.floorType=" + item.floorType);

            if (item.floorType == FLOOR_1) {
                impressionTitle = "impression_NativeSpecial_banner1_" + itemData.name;
            } else if (item.floorType == FLOOR_2) {
                // Size, index and name are joined with no separator, so the two numbers run
                // together in the title.
                impressionTitle = "impression_channel_banner_branch" + getData().size() + getData().indexOf(itemData) + itemData.name;
            } else if (item.floorType == FLOOR_5) {
                impressionTitle = "impression_NativeSpecial_banner5_" + itemData.name;
            } else if (item.floorType == FLOOR_7) {
                impressionTitle = "impression_NativeSpecial_banner7_" + itemData.name;
            } else if (item.floorType == FLOOR_3) {
                impressionTitle = "impression_NativeSpecial_" + itemData.name;
            } else if (item.floorType == FLOOR_9) {
                impressionTitle = "impression_NativeSpecial_banner_slide_" + itemData.name;
            } else if (item.floorType == FLOOR_8) {
                impressionTitle = "impression_NativeSpecial_banner_coupon_" + itemData.name;
            }
            EcommerceTracker.getInstance().trackPromotionClick(getContext(), impressionTitle, impressionTitle, impressionTitle, impressionTitle);
        }
    }

}
