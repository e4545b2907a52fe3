/*
 * Shows one product's detail screen and its add-to-cart sheet. onCreate binds the presenters and
 * views, reads the goods id from the bundle and asks the base presenter for the detail.
 * onGoodsDetailLoaded then binds images, prices, stock, pre-sale info and recommendations, and
 * requests reviews that bindReviews lays out. The attribute sheet is a BouncingMenu; the field
 * goodsDetail feeds it, and selectedQuantity keeps the chosen quantity. Picking a spec swaps
 * goodsId and reloads the detail, which rebinds the sheet while it is open. A successful add posts
 * the returned cart count on the event bus; onMessageEvent turns events of that type into the cart
 * badge.
 */
package com.ralravo.view.activity.product;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.R;
import com.ralravo.adapter.base.BaseRecyclerAdapter;
import com.ralravo.adapter.product.GoodsAttrAdapter;
import com.ralravo.adapter.product.ImagePagerAdapter;
import com.ralravo.adapter.product.ProductDetailRecommendAdapter;
import com.ralravo.analytics.EventTracker;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.GoodsSpecType;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.bean.product.PrePromotionInfo;
import com.ralravo.bean.product.ReviewBean;
import com.ralravo.bean.product.ReviewPicBean;
import com.ralravo.bean.request.product.CollectChangeRequest;
import com.ralravo.bean.request.review.ReviewListRequest;
import com.ralravo.bean.response.product.ReviewDetailResponse;
import com.ralravo.event.BusEvent;
import com.ralravo.log.AppLog;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.presenter.product.CartPresenter;
import com.ralravo.presenter.product.CollectPresenter;
import app.core.util.ActivityUtils;
import com.ralravo.util.AnalyticsUtils;
import app.util.date.DateUtils;
import com.im.sdk.utils.NetworkUtil;
import com.ralravo.util.ParseUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StatusBarUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.activity.user.LoginActivity;
import com.ralravo.view.contract.product.CollectView;
import com.ralravo.view.contract.product.GoodsDetailView;
import com.ralravo.view.contract.shop.CartView;
import com.ralravo.view.contract.shop.ReviewView;
import com.ralravo.view.dialog.AppShareDialog;
import com.fz.multistateview.MultiStateView;
import com.ralravo.view.widget.NumberSelectView;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.ralravo.view.widget.bouncingmenu.BouncingMenu;
import com.ralravo.view.widget.bouncingmenu.BouncingView;
import app.decoration.SpaceItemDecoration2;
import com.ralravo.view.widget.photoview.CustomDraweeView;
import com.ralravo.view.widget.RatioImageView;
import com.fz.viewpager2.indicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import callback.RequestCallback;
import lib.core.presenter.impl.ReviewPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends ToolbarActivity<CollectPresenter, NewProductInfo> implements
        GoodsAttrAdapter.GoodsAttrSelectListener, GoodsDetailView, CollectView,
        CartView, ReviewView {

    /**
     * Image pager; bindGoodsDetail sizes its height from the picture's aspect ratio, capped at the
     * x720 dimension.
     */
    @BindView(R.id.vp_detail)
    ViewPager vpDetail;
    /**
     * Page dots; the dot count is set when pictures bind, and onPageSelected moves the current
     * dot.
     */
    @BindView(R.id.indicator_detail)
    CirclePageIndicator indicatorDetail;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_shop_price)
    TextView tvDetailShopPrice;
    /**
     * The strike-through flag is added once in setupViews, so any later text keeps it.
     */
    @BindView(R.id.tv_detail_market_price)
    TextView tvDetailMarketPrice;
    @BindView(R.id.tv_promotions_logo)
    TextView tvPromotionsLogo;
    @BindView(R.id.tv_free_shipping)
    TextView tvFreeShipping;
    @BindView(R.id.tv_shipping_info)
    TextView tvShippingInfo;
    /**
     * Enabled only when the goods is on sale and in stock; a click opens the attribute sheet
     * rather than adding directly.
     */
    @BindView(R.id.tv_detail_add)
    TextView tvDetailAdd;
    /**
     * Its selected state stands for the wish-list state; onCollectChanged flips it only after the
     * server confirms, not when tapped.
     */
    @BindView(R.id.iv_detail_like)
    ImageView ivDetailLike;
    @BindView(R.id.iv_pre_promotion)
    ImageView ivPrePromotion;
    @BindView(R.id.tv_pre_promotion)
    TextView tvPrePromotion;
    @BindView(R.id.tv_pre_sale_date)
    TextView tvPreSaleDate;
    /**
     * Pre-sale row, shown only when the detail carries pre-sale tips text.
     */
    @BindView(R.id.rl_pre_promotion)
    View rlPrePromotion;
    @BindView(R.id.tv_detail_attribute)
    TextView tvDetailAttribute;
    @BindView(R.id.iv_detail_cart)
    ImageView ivDetailCart;
    /**
     * Cart badge, written through updateCartBadge from both the count request and the bus event.
     */
    @BindView(R.id.bfl_detail_num)
    BadgeFrameLayout tvDetailNum;
    @BindView(R.id.tv_detail_review_num)
    TextView tvReviewNum;
    @BindView(R.id.tv_detail_desc)
    TextView tvDetailDesc;
    @BindView(R.id.rl_detail_shop)
    RelativeLayout rlDetailShop;
    @BindView(R.id.ll_detail_review)
    LinearLayout llDetailReview;
    @BindView(R.id.rb_product_detail)
    RatingBar rbProductDetail;
    @BindView(R.id.tv_detail_rating)
    TextView tvDetailRating;
    @BindView(R.id.ll_review_info)
    LinearLayout llReviewInfo;
    /**
     * Hidden SKU label, revealed by a quick double tap on the shop price; tapping it copies the
     * SKU.
     */
    @BindView(R.id.tv_product_detail_sku)
    TextView tvProductDetailSku;
    @BindView(R.id.rv_detail_recommend)
    RecyclerView rvDetailRecommend;
    @BindView(R.id.tv_recommend_count)
    TextView tvRcommendCount;
    /**
     * Switches among loading, content, error and no-network states, and also hosts the bouncing
     * attribute menu.
     */
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.ll_review_rating)
    LinearLayout llReviewRating;
    @BindView(R.id.rl_detail_like)
    RelativeLayout rlDetailLike;

    /**
     * Root of the attribute sheet, inflated anew on each opening; the attribute view fields below
     * all point into the latest inflation.
     */
    private View attributeView;
    /**
     * Null until the first detail loads, then replaced on every load, including spec switches and
     * reloads after a failed add.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Last wish-list change request, built on each accepted like tap.
     */
    private CollectChangeRequest collectRequest;
    /**
     * Quantity the user picked; it survives closing the sheet and switching specs, and is clamped
     * to the stock before each add.
     */
    private int selectedQuantity = 1;
    private BouncingView bouncingView;
    private ImageView attributeCancelView;
    private TextView attributeNameView;
    private CustomDraweeView attributeImage;
    private TextView attributePriceView;
    private RecyclerView attributeRecyclerView;
    private GoodsAttrAdapter attrAdapter;
    /**
     * Non-null exactly while the sheet counts as open; closeAttributeWindow dismisses and clears
     * it, and the open checks read it.
     */
    private BouncingMenu bouncingMenu;
    private NumberSelectView numberSelectView;
    private TextView onlyLeftView;
    private TextView attributeAddToCartButton;
    private TextView errorMessageView;
    private View attributeContentView;
    private AttributeMenuCallback attributeMenuCallback;
    /**
     * Created in setupListeners, which runs before setupViews attaches it to the pager.
     */
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * 商品id
     */
    private String goodsId;
    /**
     * Although marked for injection, both presenters are assigned by hand in inject().
     */
    @Inject
    CartPresenter cartPresenter;
    @Inject
    ReviewPresenter reviewPresenter;
    private ProductDetailRecommendAdapter recommendAdapter;
    /**
     * Review totals from the last review load, copied into the bundles that open the full review
     * list.
     */
    private String reviewCount;
    private float reviewRate;
    private String reviewPicCount;
    /**
     * Time of the previous price tap, used to detect a double tap.
     */
    private long lastSkuClickTime;
    private View attributeNumberLine;
    private NestedScrollView attributeScrollView;
    /**
     * Time of the last accepted like tap, used to drop repeats within 500 ms.
     */
    long lastLikeClickTime = 0;

    /**
     * Builds the base, cart and review presenters; the review presenter takes the repository and
     * preferences from the application component.
     */
    @Override
    public void inject() {
        presenter = new CollectPresenter();
        cartPresenter = new CartPresenter();
        reviewPresenter = new ReviewPresenter(MyApplication.getInstance().getAppComponent().getRepository(),
                MyApplication.getInstance().getAppComponent().getPreferences());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.product_detail);
    }

    @Override
    public int getMenuResId() {
        return R.menu.product_share_menu;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventTracker.with(this)
                .setScreenName(ResourceUtils.getString(R.string.screen_name_goods_detail))
                .setTitle(ResourceUtils.getString(R.string.screen_name_goods_detail))
                .sendScreen();

        // Presenters are attached before any load so their callbacks always find a view. The base
        // class has bound presenter already.
        reviewPresenter.bindView(new RequestCallback<ReviewDetailResponse>() {
            @Override
            public void onSuccess(@NonNull ReviewDetailResponse response) {
                onReviewsLoaded(response);
            }

            // A failed review load leaves the review section as it was.
            @Override
            public void onFailure(int code, String message) {
            }
        });
        cartPresenter.attach(this, this);
        // setupListeners creates the pager adapter and must run before setupViews attaches it;
        // setupViews must run before the request because it reads goodsId.
        setupListeners();
        setupViews();
        initExtras();
        requestGoodsDetail();
        // The count comes back through onCartCountLoaded, which sets the badge.
        cartPresenter.loadCartCount();
    }


    /**
     * Uses the current goodsId field, which a spec choice may have changed; onAddToCartError also
     * calls this to refresh stock after a failed add.
     */
    void requestGoodsDetail() {
        presenter.loadGoodsDetail(goodsId);
    }

    /**
     * Share works only once a detail is loaded; before that the click falls through to the base
     * class. The goods wapUrl serves as both the shared link and the copied text.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_share && goodsDetail != null) {
            String productUrl = goodsDetail.wapUrl;
            AppShareDialog shareDialog = new AppShareDialog();
            shareDialog.setArguments(AppShareDialog.newArgsBuilder(context, this).setTitle(goodsDetail.getGoodsName())
                    .setContent("Fashion Clothing Site with greatest trendy selection for women's clothing and home products in an affordable price.")
                    .setQuote(goodsDetail.getGoodsName()).setUrl(productUrl).setCopyContent(productUrl).setImage(goodsDetail.getGoodsImg())
                    .setGoodsId(goodsId).toBundle());
            shareDialog.show(getSupportFragmentManager(), "share");
            EventTracker.with(context).setLabel("Goods detail share").setAction("click_event").send();
            return true;
        }
        return super.onMenuItemClick(item);
    }


    /**
     * Releases the two presenters this class attached in onCreate, matching bindView and attach
     * there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cartPresenter != null) {
            cartPresenter.detach();
        }
        if (reviewPresenter != null) {
            reviewPresenter.unbind();
        }
    }

    /**
     * Hooks the retry button of the no-network view and the pager's touch handling; the pager
     * adapter is made here too.
     */
    private void setupListeners() {
        imagePagerAdapter = new ImagePagerAdapter(this);
        View noNetworkView = multiStateView.getNoNetworkView();
        View refreshButton = noNetworkView.findViewById(R.id.errorStateButton);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no connection the retry tap does nothing and the no-network view stays.
                    if (NetworkUtil.isConnected(context)) {
                        multiStateView.showLoading();
                        presenter.loadGoodsDetail(goodsId);
                        EventTracker.with(context).setLabel("Goods detail retry").setAction("click_event").send();
                    }
                }
            });
        }
        // Cached so onRequestError can put the server message into the error view.
        View errorView = multiStateView.getErrorView();
        errorMessageView = errorView.findViewById(R.id.tv_error_message);
        vpDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps parent scroll views from stealing horizontal swipes; returning false lets
                // the pager still handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        vpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Repeats the request on every scroll step, since a parent may clear it between
                // touch events.
                vpDetail.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorDetail.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the loading state before the first request and reads the id under the GOODS_ID key,
     * the same key onRecommendClick writes.
     */
    private void setupViews() {
        multiStateView.showLoading();
        tvDetailMarketPrice.setPaintFlags(tvDetailMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodsId = getBundle().getString("GOODS_ID");
        vpDetail.setAdapter(imagePagerAdapter);
    }


    /**
     * handleDetailResponse runs first because it replaces goodsDetail, which bindAttributeWindow
     * then reads; the sheet is rebound only while it is showing, as after a spec switch.
     */
    @Override
    public void onGoodsDetailLoaded(@NonNull NewProductInfo data) {
        handleDetailResponse(data);
        if (bouncingMenu != null && bouncingMenu.isShowing()) {
            bindAttributeWindow(goodsDetail);
        }
        multiStateView.showContent();
        hideLoading();
    }


    /**
     * Stores the new detail, starts the review request and binds the main section and the
     * recommendations in that order.
     */
    public void handleDetailResponse(NewProductInfo data) {
        if (data == null) {
            multiStateView.showError();
            return;
        }
        //loadSuccess
        goodsDetail = data.goods;
        // Reviews are requested by goods id. Every detail load, including one after a spec change,
        // asks for them again.
        reviewPresenter.loadReviews(new ReviewListRequest(goodsDetail.getGoodsId()));
        bindGoodsDetail(goodsDetail);
        bindRecommend(data.recommend);
    }


    /**
     * Overwrites goodsId with the id the server returned, so later requests use the loaded goods.
     */
    private void bindGoodsDetail(GoodsDetailBean goodsDetail) {
        goodsId = goodsDetail.getGoodsId();
        tvDetailName.setText(goodsDetail.getGoodsName());
        // Upper bound for the pager height.
        int max = ResourceUtils.getDimensionPixelSize(R.dimen.x720);
        int currentWidth = ScreenUtils.getScreenWidth();
        double calWidth = goodsDetail.getWidth();
        double calHeight = goodsDetail.getHeight();
        // Scales the image to the screen width, keeping its aspect ratio: width * (h / w). For
        // example, a 1080 px screen and a 600x800 image give 1080 * 1.333 = 1440 px. The result is
        // then capped at the x720 dimension.
        int realHeight = (int) Math.round(currentWidth * (calHeight / calWidth));
        if (realHeight > max) {
            realHeight = max;
        }
        vpDetail.setLayoutParams(new FrameLayout.LayoutParams(currentWidth, realHeight));
        tvDetailShopPrice.setText(presenter.formatPrice(goodsDetail.getShopPrice()));
        tvDetailMarketPrice.setText(presenter.formatPrice(goodsDetail.getMarketPrice()));
        List<String> mAlbumList = goodsDetail.getPictures();
        // A null or empty picture list leaves the earlier pages and dot count in place.
        if (mAlbumList != null && mAlbumList.size() > 0) {
            imagePagerAdapter.setData(mAlbumList);
            imagePagerAdapter.notifyDataSetChanged();
            indicatorDetail.setItemCount(mAlbumList.size());
            vpDetail.setCurrentItem(0);
        }

        // Only a flag of 1 shows the free-shipping label.
        tvFreeShipping.setVisibility(goodsDetail.getIsFreeShipping() == 1 ? View.VISIBLE : View.GONE);
        tvShippingInfo.setText(goodsDetail.getProcessTime());
        // Not on sale gives sold out; on sale with 0 stock gives out of stock; otherwise add to
        // cart, and only that last case enables the button.
        tvDetailAdd.setEnabled(goodsDetail.getIsOnSale() == 1 && goodsDetail.getGoodsNumber() > 0);
        tvDetailAdd.setText(goodsDetail.getIsOnSale() == 0 ? R.string.text_sold_out :
                goodsDetail.getGoodsNumber() == 0 ? R.string.text_out_of_stock : R.string.add_to_cart);
        // Any non-zero collect value counts as already in the wish list.
        ivDetailLike.setSelected(goodsDetail.getIsCollect() != 0);
        // Shown if either the clearance or the promote flag is 1; when both are 1 the sale logo
        // text wins.
        tvPromotionsLogo.setVisibility(goodsDetail.getIsClearance() == 1 ||
                goodsDetail.getIsPromote() == 1 ? View.VISIBLE : View.GONE);

        tvPromotionsLogo.setText(goodsDetail.getIsPromote() == 1 ? ResourceUtils.getString(R.string.sale_logo) : goodsDetail.getIsClearance() == 1 ? ResourceUtils.getString(R.string.clearance_logo) : "");

        // An empty attribute string shows the no-attribute text instead.
        String attributeDesc = goodsDetail.getGoodsAttrStr();
        if (StringUtils.isEmpty(attributeDesc)) {
            tvDetailAttribute.setText(R.string.goods_detail_no_attr);
        } else {
            tvDetailAttribute.setText(attributeDesc);
        }


        final PrePromotionInfo preSaleBean = goodsDetail.getPrePromotionInfo();
        // The detail carries no pre-sale info for goods without one.
        final String preSaleName = preSaleBean == null ? null : preSaleBean.getFuturePromoteTipsStr();
        if (!StringUtils.isEmpty(preSaleName)) {
            rlPrePromotion.setVisibility(View.VISIBLE);
            final String preSaleStart = preSaleBean.getFuturePromoteStart();
            final String preSaleEnd = preSaleBean.getFuturePromoteEnd();
            tvPrePromotion.setText(presenter.formatPrice(preSaleBean.getPrice()));
            // Runs after 100 ms so the measurement uses the view's laid-out width. If the one-line
            // text is wider than the space left after padding, the date range moves to a second
            // line.
            tvPreSaleDate.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextPaint paint = tvPreSaleDate.getPaint();
                    String preSaleText = preSaleName + " " + preSaleStart + "-" + preSaleEnd;
                    float textLength = paint.measureText(preSaleText);
                    AppLog.debug("LockPreSaleText>>>>>>textLength:" + textLength);
                    AppLog.debug("LockPreSaleText>>>>>>text:" + preSaleText);
                    // For example a 600 px view with 16 px padding on each side leaves 568 px;
                    // text measuring 620 px then wraps.
                    int viewWidth = tvPreSaleDate.getWidth() - tvPreSaleDate.getPaddingStart() - tvPreSaleDate.getPaddingEnd();
                    AppLog.debug("LockPreSaleText>>>>>>viewWidth:" + viewWidth);
                    if (textLength > viewWidth) {
                        tvPreSaleDate.setText(preSaleName + "\n" + preSaleStart + "-" + preSaleEnd);
                    } else {
                        tvPreSaleDate.setText(preSaleText);
                    }
                }
            }, 100);
        } else {
            rlPrePromotion.setVisibility(View.GONE);
        }
        // Called on every bind, so each spec switch records the newly loaded goods as well.
        presenter.saveHistory(goodsDetail.getGoodsId());
        // Product-view analytics, keyed by goods SN and category name, with the shop price sent to
        // the tracker in USD.
        Map<String, Object> params = new HashMap<>();
        params.put("content_ids", goodsDetail.getGoodsSn());
        params.put("content_type", goodsDetail.getCateName());
        AnalyticsUtils.logEvent(context, "af_view_product", params);
        EventTracker.with(this).setItem(EventTracker.product().setCategory(goodsDetail.getCateName())
                .setName(goodsDetail.getGoodsName()).setId(goodsDetail.getGoodsSn())
                .setVariant(goodsDetail.getGoodsAttrStr())
                .setCurrency("USD")
                .setPrice(goodsDetail.getShopPrice())
                .build()).setAction("view_item").send();
    }

    /**
     * 绑定相关推荐
     */
    private void bindRecommend(List<GoodsBean> recommends) {
        // Clears old rows first; an empty list then returns early, leaving the previous count text
        // untouched.
        rvDetailRecommend.removeAllViews();
        int count = recommends.size();
        if (count == 0) {
            return;
        }
        tvRcommendCount.setText(ResourceUtils.formatString(R.string.text_recent_count, count));
        // A new adapter is built on each bind, and onRecommendClick reads items from it.
        recommendAdapter = new ProductDetailRecommendAdapter(context);
        recommendAdapter.setOnItemClickListener(this::onRecommendClick);
        rvDetailRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Adds the spacing decoration only once; rebinding after a spec switch would otherwise
        // stack the spacing.
        if (rvDetailRecommend.getItemDecorationCount() == 0) {
            rvDetailRecommend.addItemDecoration(new SpaceItemDecoration2(ResourceUtils.getDimensionPixelSize(R.dimen.x24)));
        }
        recommendAdapter.setData(recommends);
        rvDetailRecommend.setAdapter(recommendAdapter);
    }

    /**
     * Codes -100 and -101 show the no-network view; any other code shows the error view with the
     * message, and 4201 also asks the presenter to remove this goods. A toast follows in every
     * case.
     */
    @Override
    public void onRequestError(int resultCode, String message) {
        hideLoading();
        AppLog.debug("LockGoods>>>>statusCode:" + resultCode + ",message:" + message);
        if (resultCode == -100 || resultCode == -101) {
            multiStateView.showNoNetwork();
        } else {
            if (resultCode == 4201) {
                presenter.removeGoods(goodsId);
            }
            errorMessageView.setText(message);
            multiStateView.showError();
        }

        // An empty message falls back to the generic request-failed text.
        if (StringUtils.isEmpty(message)) {
            showToast(R.string.request_failed);
        } else {
            showToast(message);
        }
    }

    /**
     * Click handling for the like, price, SKU, add, attribute, cart, description and see-all
     * views.
     */
    @OnClick({R.id.rl_detail_like, R.id.iv_detail_like, R.id.tv_detail_shop_price, R.id.tv_product_detail_sku,
            R.id.tv_detail_add, R.id.rl_detail_attribute, R.id.iv_detail_cart, R.id.bfl_detail_num, R.id.tv_detail_desc, R.id.tv_detail_review_see_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_detail_like:
            case R.id.iv_detail_like:
                long currentTimeMillis = System.currentTimeMillis();
                // Taps within 500 ms of the last accepted one are dropped; taps at 1000 and 1400
                // ms keep only the first, and the window counts from accepted taps.
                if (currentTimeMillis - lastLikeClickTime <= 500) {
                    return;
                }
                lastLikeClickTime = currentTimeMillis;
                // Guests are sent to log in and no request is made.
                if (!presenter.isLoggedIn()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                showLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("content_ids", goodsDetail.getGoodsSn());
                params.put("content_type", goodsDetail.getCateName());
                AnalyticsUtils.logEvent(context, "af_add_to_wishlist", params);
                // The wish-list item event is sent only when adding, that is while the icon is not
                // yet selected.
                if (!ivDetailLike.isSelected()) {
                    EventTracker.with(this).setItem(EventTracker.product().setCategory(goodsDetail.getCateName())
                            .setName(goodsDetail.getGoodsName()).setId(goodsDetail.getGoodsSn())
                            .setVariant(goodsDetail.getGoodsAttrStr())
                            .setCurrency("USD")
                            .setQuantity(1)
                            .setPrice(goodsDetail.getShopPrice())
                            .build()).setAction("add_to_wishlist").send();
                }
                // Requests the opposite of the current state; the icon itself changes only in
                // onCollectChanged.
                collectRequest = new CollectChangeRequest(goodsDetail.getGoodsId(), !ivDetailLike.isSelected());
                presenter.changeCollect(collectRequest);
                // The label is picked from the state before the change, since the icon has not
                // flipped yet.
                EventTracker.with(context).setLabel(ivDetailLike.isSelected() ? "Goods detail remove wish list" : "Goods detail add wish list").setAction("click_event").send();
                break;
            case R.id.tv_detail_shop_price://商品金额
                // Two taps within 500 ms reveal the SKU. The time is stored on every tap, so taps
                // at 0 and 400 ms reveal it, while 0 and 600 ms do not.
                if (System.currentTimeMillis() - lastSkuClickTime <= 500) {
                    tvProductDetailSku.setText(goodsDetail.getGoodsSn());
                    tvProductDetailSku.setVisibility(View.VISIBLE);
                    EventTracker.with(context).setLabel("Goods detail show sku").setAction("click_event").send();
                }
                lastSkuClickTime = System.currentTimeMillis();
                break;
            case R.id.tv_product_detail_sku:
                if (goodsDetail != null) {
                    // Copies the SKU and confirms with a toast; with no detail loaded only the
                    // click is tracked.
                    StatusBarUtils.copyToClipboard(context, goodsDetail.getGoodsSn());
                    showToast(R.string.copy_sn_to_clipboard);
                }
                EventTracker.with(context).setLabel("Goods detail copy sku").setAction("click_event").send();
                break;
            case R.id.rl_detail_attribute:
            // Both views open the sheet; if it is already open, showAttributeWindow closes it
            // instead.
            case R.id.tv_detail_add:
                if (goodsDetail != null) {
                    showAttributeWindow();
                }
                EventTracker.with(context).setLabel("Goods detail show attribute").setAction("click_event").send();
                break;
            case R.id.iv_detail_cart:
            case R.id.bfl_detail_num:
                // Either the cart icon or its badge opens the cart screen.
                startActivity(new Intent(context, CartActivity.class));
                EventTracker.with(context).setLabel("Goods detail cart").setAction("click_event").send();
                break;
            case R.id.tv_detail_desc:
                // The description value serves as the page URL; when empty, only the click is
                // tracked.
                String desc = goodsDetail.getDescSize();
                if (!StringUtils.isEmpty(desc)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_VIEW_TITLE", getResources().getString(R.string.goods_desc));
                    bundle.putString("WEB_VIEW_URL", desc);
                    bundle.putBoolean("CATCH_TITLE", true);
                    ActivityUtils.start(this, DescAndSizeActivity.class, bundle);
                }
                EventTracker.with(context).setLabel("Goods detail description & size chart").setAction("click_event").send();
                break;
            case R.id.tv_detail_review_see_all:
                // Passes the same review totals and goods fields that a tap on a single review
                // item passes.
                if (goodsDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_IMG", goodsDetail.getGoodsImg());
                    bundle.putString("GOODS_NAME", goodsDetail.getGoodsName());
                    bundle.putString("REVIEW_COUNT", reviewCount);
                    bundle.putString("REVIEW_PIC_COUNT", reviewPicCount);
                    bundle.putFloat("REVIEW_RATE", reviewRate);
                    bundle.putString("GOODS_ID", goodsDetail.getGoodsId());
                    bundle.putString("GOODS_PRICE", presenter.formatPrice(goodsDetail.getShopPrice()));
                    ActivityUtils.start(this, GoodsReviewActivity.class, bundle);
                }
                EventTracker.with(context).setLabel("Goods detail reviews").setAction("click_event").send();
                break;
        }
    }

    @Override
    public void onCartCountLoaded(NetResultData<Integer> successResult) {
        updateCartBadge(successResult.getData());
    }

    /**
     * Flips the icon and writes the new state back into goodsDetail so later binds agree, then
     * notifies bus subscribers with the goods id.
     */
    @Override
    public void onCollectChanged(NetResultData successResult) {
        hideLoading();
        ivDetailLike.setSelected(!ivDetailLike.isSelected());
        goodsDetail.setIsCollect(ivDetailLike.isSelected() ? 1 : 0);//更新收藏状态
        showToast(R.string.success);
        EventBus.getDefault().post(new BusEvent(goodsId, 21));
    }

    /**
     * Clears the loading shown by the like tap; the icon keeps its old state.
     */
    @Override
    public void onCollectError(int resultCode, String message) {
        hideLoading();
        if (StringUtils.isEmpty(message)) {
            showToast(R.string.request_failed);
        } else {
            showToast(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent event) {
        if (event.type == 3) {
            updateCartBadge(Integer.valueOf(event.value));
        }

    }

    /**
     * Returns early if the badge view is not bound yet. Counts above 99 show "99+", so 150
     * displays as "99+"; zero or less clears the badge.
     */
    public void updateCartBadge(Integer count) {
        if (tvDetailNum == null) {
            return;
        }
        if (count > 0) {
            tvDetailNum.setBadgeText(count > 99 ? "99+" : ParseUtils.formatCount(count));
        } else {
            tvDetailNum.clearBadge();
        }
    }

    @Override
    public void onReviewsLoaded(ReviewDetailResponse data) {
        bindReviews(data);
    }

    private void bindReviews(ReviewDetailResponse data) {
        // The totals are stored before the empty check, so see-all still gets them when no reviews
        // are shown.
        reviewCount = data.getReviewCount();
        reviewPicCount = data.getReviewPicCount();
        reviewRate = (float) data.getRateOverall();
        List<ReviewBean> reviews = data.getResult();
        int allowShowCount = reviews.size();
        //显示评论数
        if (allowShowCount == 0) {
            llReviewInfo.setVisibility(View.GONE);
            llReviewRating.setVisibility(View.GONE);
            return;
        }

        rbProductDetail.setRating(reviewRate);
        tvDetailRating.setText(ResourceUtils.formatString(R.string.goods_detail_num_reviews, reviewCount));
        tvReviewNum.setText(ResourceUtils.formatString(R.string.goods_detail_review_num, reviewCount));
        llReviewInfo.setVisibility(View.VISIBLE);
        llReviewRating.setVisibility(View.VISIBLE);
        // Old review rows are removed first because every detail reload, spec switches included,
        // loads reviews again.
        llDetailReview.removeAllViews();
        boolean hasOnlyPicReview = false;
        for (int i = 0; i < allowShowCount; i++) {
            View reviewRoot = LayoutInflater.from(this).inflate(R.layout.item_detail_review, llDetailReview, false);
            final RatingBar rating = reviewRoot.findViewById(R.id.rb_detail_review);
            TextView tvUserName = reviewRoot.findViewById(R.id.tv_detail_review_user);
            TextView tvDate = reviewRoot.findViewById(R.id.tv_detail_review_date);
            TextView tvTitle = reviewRoot.findViewById(R.id.tv_detail_review_title);
            TextView tvContent = reviewRoot.findViewById(R.id.tv_detail_review_content);
            LinearLayout llPic = reviewRoot.findViewById(R.id.ll_detail_review_pic);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) reviewRoot.getLayoutParams();
            // Every review card but the first gets a left margin as a gap between cards.
            if (i != 0) {
                params.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.x16);
            }
            // A tap on any card opens the full review list with the same bundle as see-all.
            reviewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_IMG", goodsDetail.getGoodsImg());
                    bundle.putString("GOODS_NAME", goodsDetail.getGoodsName());
                    bundle.putString("REVIEW_COUNT", reviewCount);
                    bundle.putString("REVIEW_PIC_COUNT", reviewPicCount);
                    bundle.putFloat("REVIEW_RATE", reviewRate);
                    bundle.putString("GOODS_ID", goodsDetail.getGoodsId());
                    bundle.putString("GOODS_PRICE", presenter.formatPrice(goodsDetail.getShopPrice()));
                    ActivityUtils.start(context, GoodsReviewActivity.class, bundle);
                    EventTracker.with(context).setLabel("Goods detail reviews").setAction("click_event").send();
                }
            });

            ReviewBean review = reviews.get(i);
            // Parses the text rating, passing 0 as the fallback value.
            rating.setRating(ParseUtils.toFloat(review.getRateOverAll(), 0));
            // Title and content are HTML and rendered through Html.fromHtml.
            tvTitle.setText(Html.fromHtml(review.getTitle()));
            tvContent.setText(Html.fromHtml(review.getContent()));
            // The add time is read as a number and shown as MM/dd/yy.
            String reviewDate = DateUtils.formatTimestamp(ParseUtils.toLong(review.getAddTime()), "MM/dd/yy");
            String reviewUserText = ResourceUtils.formatString(R.string.goods_detail_review_user, review.getNickName());
            tvUserName.setText(reviewUserText);
            tvDate.setText(reviewDate);
            List<ReviewPicBean> pics = review.getReviewPic();
            int picCount = pics.size();
            // At most 3 pictures are shown per review; a review with 5 shows the first 3.
            int max = 3;
            if (picCount > max) {
                picCount = max;
            }
            // The flag is set from the first review only. If the first has no pictures, later
            // reviews without pictures hide their row; if it has some, later reviews without
            // pictures keep an empty, visible row.
            if (i == 0) {
                hasOnlyPicReview = picCount == 0;
            }
            if (hasOnlyPicReview && picCount == 0) {
                llPic.setVisibility(View.GONE);
            } else {
                llPic.removeAllViews();
                llPic.setVisibility(View.VISIBLE);
                for (int j = 0; j < picCount; j++) {
                    final ReviewPicBean bean = pics.get(j);
                    RatioImageView iv = (RatioImageView) LayoutInflater.from(this).inflate(R.layout.item_detail_review_pic, llPic, false);
                    iv.setUrl(bean.getPaths());
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The picture's index is stored in the view tag.
                    iv.setTag(R.id.item_click_tag_key, j);
                    LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                    if (j != 0) {
                        // Pictures after the first get a left margin.
                        ivParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.x8);
                    }
                    llPic.addView(iv, ivParams);
                }
            }

            llDetailReview.addView(reviewRoot);
        }
    }


    /**
     * Delegates to the presenter so other classes format prices the same way.
     */
    public String formatPrice(double price) {
        return presenter.formatPrice(price);
    }

    /**
     * Opens another instance of this screen for the tapped goods; a null item does nothing.
     */
    public void onRecommendClick(View itemView, int position) {
        GoodsBean item = recommendAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("GOODS_ID", item.getGoodsId());
            startActivity(intent);
        }
    }


    public void onSubmitError(int resultCode, String message) {
    }

    public void onOrderError(int resultCode, String message) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Stock is the upper limit; a quantity of 5 against 3 in stock becomes 3 before the request.
     * Loading is shown here and cleared by the add callbacks.
     */
    private void addToCart() {
        int stock = goodsDetail.getGoodsNumber();//最大数量
        if (selectedQuantity > stock) {
            selectedQuantity = goodsDetail.getGoodsNumber();
        }
        EventTracker.with(context).setLabel("Goods detail add to cart").setAction("click_event").send();
        Map<String, Object> params = new HashMap<>();
        params.put("content_ids", goodsDetail.getGoodsSn());
        params.put("content_type", goodsDetail.getCateName());
        AnalyticsUtils.logEvent(context, "af_add_to_bag", params);

        showLoading();
        cartPresenter.addToCart(goodsDetail.getGoodsId(), selectedQuantity);
        // The tracked price is the total, shop price times quantity, for example 12.5 x 2 = 25.
        EventTracker.with(this).setItem(EventTracker.product().setCategory(goodsDetail.getCateName())
                .setName(goodsDetail.getGoodsName()).setId(goodsDetail.getGoodsSn())
                .setVariant(goodsDetail.getGoodsAttrStr())
                .setCurrency("USD")
                .setQuantity(selectedQuantity)
                .setPrice(goodsDetail.getShopPrice() * selectedQuantity)
                .build()).setAction("add_to_cart").send();
    }

    /**
     * Closes the sheet and posts the returned cart count as a type 3 event, which onMessageEvent
     * turns into the badge.
     */
    @Override
    public void onAddToCartSuccess(NetResultData<Integer> resultResult) {
        AppLog.info("添加到购物车成功");
        closeAttributeWindow();
        int count = resultResult.getData();
        EventBus.getDefault().post(new BusEvent(3, count));
        showToast(ResourceUtils.getString(R.string.success));
        hideLoading();
    }

    /**
     * Reloads the detail after a failed add so stock and sale state reflect the server.
     */
    @Override
    public void onAddToCartError(int resultCode, String message) {
        hideLoading();
        showToast(message);
        requestGoodsDetail();
    }


    /**
     * Acts as a toggle: with the sheet open, the call closes it and returns. Otherwise it inflates
     * a new sheet, wires its listeners, builds the menu and binds the current detail.
     */
    private void showAttributeWindow() {
        if (goodsDetail == null) {
            return;
        }
        if (closeAttributeWindow()) {
            return;
        }

        attributeView = LayoutInflater.from(context).inflate(R.layout.menu_product_attribute_layout, null, false);
        bouncingView = attributeView.findViewById(R.id.bouncing_view);
        attributeRecyclerView = attributeView.findViewById(R.id.recycler_view);
        attributePriceView = attributeView.findViewById(R.id.tv_goods_price);
        attributeNameView = attributeView.findViewById(R.id.tv_goods_name);
        attributeImage = attributeView.findViewById(R.id.iv_product_picture);
        attributeCancelView = attributeView.findViewById(R.id.iv_attribute_cancel);
        numberSelectView = attributeView.findViewById(R.id.nsv_attribute);
        onlyLeftView = attributeView.findViewById(R.id.tv_only_left);
        attributeAddToCartButton = attributeView.findViewById(R.id.btn_add_to_cart);
        attributeContentView = attributeView.findViewById(R.id.rl_attr_content_view);
        attributeNumberLine = attributeView.findViewById(R.id.vv_number_line);
        attributeScrollView = attributeView.findViewById(R.id.sv_goods_attr);

        // Clickable children take taps themselves, so taps inside the content do not reach the
        // root's listener, which closes the sheet.
        attributeContentView.setClickable(true);
        attributeView.setClickable(true);
        attributeImage.setClickable(true);
        numberSelectView.setOnNumChangeListener(new NumberSelectView.OnNumChangeListener() {
            @Override
            public void onMinClicked() {
            }

            @Override
            public void onNumChanged(View view, boolean isIncrease, int number) {
                // The picked number is clamped to 1..stock, so 0 becomes 1 and 7 becomes 5 when
                // stock is 5; with stock 0 any number above 0 becomes 0.
                int stock = goodsDetail.getGoodsNumber();//最大数量
                selectedQuantity = number > stock ? stock : number < 1 ? 1 : number;//用户选择的数量
                EventTracker.with(context).setLabel("Goods detail modify goods number").setAction("click_event").send();
            }
        });
        attributeCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAttributeWindow();
            }
        });
        attributeAddToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        attributeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAttributeWindow();
            }
        });
        attributeMenuCallback = new AttributeMenuCallback(attributeView);
        attrAdapter = new GoodsAttrAdapter(context);
        attrAdapter.setOnSpecSelectedListener(this);
        bouncingView.setCallback(attributeMenuCallback);
        // Vertical scrolling is off so the outer scroll view scrolls the spec list along with the
        // rest of the sheet.
        attributeRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        attributeRecyclerView.setAdapter(attrAdapter);
        // The menu is anchored on the state view; the same callback goes to both the menu and the
        // bouncing view.
        bouncingMenu = BouncingMenu.create(multiStateView, attributeView, bouncingView).build();
        bouncingMenu.setCallback(attributeMenuCallback);

        bindAttributeWindow(goodsDetail);
    }

    @Override
    public void onValueSelected(GoodsSpecType.GoodsSpecBean goodsSpecBean) {
        // A spec with an empty goods id, or a disabled one, does nothing. Otherwise the field
        // goodsId is switched and the detail reloads. onGoodsDetailLoaded then rebinds the open
        // window.
        String goodsId = goodsSpecBean.getGoodsId();
        if (StringUtils.isEmpty(goodsId) || goodsSpecBean.disabled == 1) {
            return;
        }
        // selectedQuantity is kept across the switch, and bindAttributeWindow reuses it for the
        // new goods.
        this.goodsId = goodsId;
        showLoading();
        presenter.loadGoodsDetail(goodsId);
    }

    /**
     * Back closes an open sheet first and leaves the screen only when none is open.
     */
    @Override
    public void onNavigateBack() {
        if (closeAttributeWindow()) {
            return;
        }
        super.onNavigateBack();
    }

    /**
     * Returns true only if a sheet was open and dismissed. The close event is tracked on every
     * call, including the check made when opening.
     */
    private boolean closeAttributeWindow() {
        EventTracker.with(context).setLabel("Goods detail close attribute window").setAction("click_event").send();
        if (bouncingMenu != null) {
            bouncingMenu.dismiss();
            bouncingMenu = null;
            return true;
        }
        return false;
    }

    /**
     * On open, shows the content, image and spec list, then reattaches the adapter and replays the
     * list's layout animation.
     */
    class AttributeMenuCallback extends BouncingMenu.MenuCallback {

        public AttributeMenuCallback(View view) {
            super(view);
        }

        @Override
        public void onOpen() {
            attributeContentView.setVisibility(View.VISIBLE);
            attributeRecyclerView.setVisibility(View.VISIBLE);
            attributeImage.setVisibility(View.VISIBLE);
            attributeRecyclerView.setAdapter(attrAdapter);
            attributeRecyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * Stock, sale state and button come from the field goodsDetail, while name, price, image and
     * specs come from the argument; every caller passes that same field.
     */
    private void bindAttributeWindow(GoodsDetailBean detailInfo) {
        final int stock = goodsDetail.getGoodsNumber();//最大数量
        numberSelectView.setMax(stock);
        // Same enable and label rules as the main add button.
        attributeAddToCartButton.setEnabled(goodsDetail.getIsOnSale() == 1 && stock > 0);
        attributeAddToCartButton.setText(goodsDetail.getIsOnSale() == 0 ? R.string.text_sold_out :
                goodsDetail.getGoodsNumber() == 0 ? R.string.text_out_of_stock : R.string.add_to_cart);
        attributeNameView.setText(detailInfo.getGoodsName());
        attributePriceView.setText(presenter.formatPrice(detailInfo.getShopPrice()));
        attributeImage.setRemoteImageUrl(detailInfo.getGoodsImg());
        // Stock 0 shows 0; otherwise the kept quantity, or 1 when none is kept. Stock 10 with 3
        // kept shows 3.
        numberSelectView.setCurNumber(stock > 0 ? selectedQuantity > 0 ? selectedQuantity : 1 : 0);
        // The only-left note shows when the current number equals the stock; stock 3 and current 3
        // shows it with 3.
        onlyLeftView.setVisibility(numberSelectView.getCurNumber() == stock ? View.VISIBLE : View.GONE);
        onlyLeftView.setText(ResourceUtils.formatString(R.string.only_left, numberSelectView.getCurNumber()));

        List<GoodsSpecType> goodsSpecTypes = detailInfo.getSpecTypes();
        // The divider above the specs shows only when the detail has spec types.
        attributeNumberLine.setVisibility(goodsSpecTypes != null && goodsSpecTypes.size() > 0 ? View.VISIBLE : View.GONE);
        attrAdapter.setData(goodsSpecTypes);
        attrAdapter.notifyDataSetChanged();

        // The listener is set again on each bind so it compares against the new stock; reaching
        // the stock also scrolls the sheet down to show the note.
        numberSelectView.setOnAfterTextChangedListener(new NumberSelectView.OnAfterTextChangedListener() {
            @Override
            public void afterTextChanged(View view, int number) {
                onlyLeftView.setVisibility(number == stock ? View.VISIBLE : View.GONE);
                onlyLeftView.setText(ResourceUtils.formatString(R.string.only_left, number));
                if (number == stock) {
                    attributeScrollView.arrowScroll(View.FOCUS_DOWN);//向下滚动
                }
            }
        });
    }

    private void initExtras() {

    }


}
