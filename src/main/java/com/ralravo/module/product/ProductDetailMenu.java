/*
 * Builds and runs the product-detail toolbar. createOptionsMenu inflates the menu, keeps its items
 * in fields, attaches custom action views for share, entrance and cart, and starts the share
 * animation. Clicks on those views come back through onClick, which opens the overflow popup,
 * shares the goods the host currently holds, or opens the cart. The activity reference and handler
 * come from init, so it must run before any other call. showCartPopup draws a bubble under the
 * cart icon that createOptionsMenu stores, so it only works after the menu exists.
 */
package com.ralravo.module.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.ralravo.MyApplication;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_system.NavigationHelper;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.UserManager;
import com.ralravo.share.ShareManager;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import app.util2.DensityUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.activity.user.WishListActivity;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.syronia.bubble.BubbleLayout;

import analytics.AnalyticsEvents;
import app.deeplink.ShareLinkHelper;
import handler.MainHandler;

public class ProductDetailMenu implements View.OnClickListener, MainHandler.MessageCallback {

    /**
     * Supplies the activity once, at construction, and the goods detail afresh each time a share
     * is triggered.
     */
    public final ProductDetailHost host;
    public FragmentActivity activity;
    public String sourceName;
    public LottieAnimationView shareAnimation;
    public MenuItem shareItem, entranceItem, cartItem, homeItem;
    public TextView cartCountView;
    public ImageView cartImage;
    public ImageView moreButton;
    public MainHandler handler;
    /**
     * Read only in createOptionsMenu: true shows the cart and entrance items and hides home, false
     * does the reverse.
     */
    public boolean entranceEnabled = true;

    /**
     * The constructor always enables the entrance items and captures the host's activity once;
     * later calls use this stored reference.
     */
    public ProductDetailMenu(ProductDetailHost host, String sourceName) {
        this.host = host;
        init(sourceName, true, host.getActivity());
    }

    public final void init(String sourceName, boolean entranceEnabled, FragmentActivity activity) {
        this.activity = activity;
        this.sourceName = sourceName;
        // The handler is used only to post the delayed dismissal of the cart popup; handleMessage
        // is its callback.
        this.handler = new MainHandler(this);
        this.entranceEnabled = entranceEnabled;
    }

    /**
     * anchor supplies only the inflation context; the popup is positioned under moreButton, which
     * is the same view when reached through onClick.
     */
    public final void showMoreMenu(View anchor) {

        View view = View.inflate(anchor.getContext(), R.layout.layout_product_detail_menu, null);
        final PopupWindow popupWindow = new PopupWindow(view, DensityUtils.dp2px(128), DensityUtils.dp2px(100));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The -100dp x offset moves the 128dp-wide popup left of the button's start edge, and it
        // sits 3dp below it.
        popupWindow.showAsDropDown(moreButton, -DensityUtils.dp2px(100), DensityUtils.dp2px(3));

        LinearLayout mLnHome = (LinearLayout) view.findViewById(R.id.ln_menu_home);
        LinearLayout mLnWish = (LinearLayout) view.findViewById(R.id.ln_menu_wish);

        mLnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openHome(activity);
                // The detail screen is finished after opening home so it is not left on the back
                // stack.
                activity.finish();
                popupWindow.dismiss();
            }
        });

        mLnWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Logged-in users send two impression events and open the wish list; others go to
                // login/register with the register entry type and page type 4.
                if (UserManager.getInstance().isLogin()){

                    EcommerceTracker.getInstance().trackImpression(MyApplication.getAppContext(),
                            "impression_productdetail_wishlist", "impression_productdetail_wishlist", "ProductDetailFragment", "1");
                    EcommerceTracker.getInstance().trackImpressionEvent(MyApplication.getAppContext(),
                            "impression_productdetail_wishlist", "impression_productdetail_wishlist", "ProductDetailFragment", "1");

                    Intent intent = new Intent(activity, WishListActivity.class);
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
                    intent.putExtra("enter_type", "register_type");
                    intent.putExtra("login_page_type", 4);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads share.json asynchronously and plays it once into shareAnimation, which
     * createOptionsMenu assigns before calling this. The listener removes itself on the first
     * result.
     */
    public final void loadShareAnimation() {
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromAsset(activity, "share.json");
        task.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                shareAnimation.setComposition(composition);
                shareAnimation.playAnimation();
                task.removeListener(this);
            }
        });
    }

    /**
     * Returns true so the menu is displayed.
     */
    public boolean createOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_share_menu, menu);
        shareItem = menu.findItem(R.id.action_share);
        entranceItem = menu.findItem(R.id.action_entrance);
        homeItem = menu.findItem(R.id.action_home);
        cartItem = menu.findItem(R.id.action_cart);

        // The cart and entrance items replace the home item when enabled; share is always visible.
        if (entranceEnabled) {
            cartItem.setVisible(true);
            entranceItem.setVisible(true);
            homeItem.setVisible(false);
        } else {
            cartItem.setVisible(false);
            entranceItem.setVisible(false);
            homeItem.setVisible(true);
        }
        shareItem.setVisible(true);
        // Share uses a custom action view, so its taps reach onClick through the listener on the
        // animation view.
        shareItem.setActionView(R.layout.action_view_product_detail);
        shareAnimation = (LottieAnimationView) shareItem.getActionView().findViewById(R.id.iv_menu_share);
        shareAnimation.setOnClickListener(this);


        // The entrance and cart action views are also inflated here, and their taps go to onClick
        // by view id.
        View entranceView = View.inflate(activity, R.layout.menu_extend_entrance, null);
        moreButton = (ImageView) entranceView.findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);
        entranceItem.setActionView(entranceView);

        // 初始化 cart menu view
        View cartMenuView = View.inflate(activity, R.layout.layout_menu_cart, null);
        ConstraintLayout mCslCartGroup = (ConstraintLayout) cartMenuView.findViewById(R.id.csl_group);
        cartCountView = (TextView) cartMenuView.findViewById(R.id.tv_cart_num);
        cartImage = (ImageView) cartMenuView.findViewById(R.id.riv_picture);
        mCslCartGroup.setOnClickListener(this);
        cartItem.setActionView(cartMenuView);
        // Runs last because it needs shareAnimation to be assigned.
        loadShareAnimation();
        return true;
    }

    /**
     * Returns true for share and home and false for other ids so the caller can handle them. The
     * goods detail is fetched before the switch, even for home.
     */
    public boolean handleOptionsItem(MenuItem item) {
        GoodsDetailBean goodsDetailBean = host.getGoodsDetail();
        switch (item.getItemId()) {
            case R.id.action_share:
                shareGoods(goodsDetailBean);
                return true;
            case R.id.action_home:
                NavigationHelper.openHome(activity);
                return true;
        }
        return false;
    }

    /**
     * Forces the entrance layout whatever entranceEnabled holds, then refreshes the badge. The
     * item fields must already be set by createOptionsMenu.
     */
    public void updateMenuState(Menu menu, int count) {
        cartItem.setVisible(true);
        entranceItem.setVisible(true);
        shareItem.setVisible(true);
        homeItem.setVisible(false);
        updateCartCount(count);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three action views registered in createOptionsMenu.
        switch (v.getId()) {
            case R.id.iv_more:
                showMoreMenu(v);
                break;
            case R.id.iv_menu_share:
                GoodsDetailBean goodDetailBean = host.getGoodsDetail();
                shareGoods(goodDetailBean);
                break;
            case R.id.csl_group:
                // 跳转购物车
                Intent cartIntent = new Intent(activity, CartActivity.class);
                activity.startActivity(cartIntent);
                // The order-id event is tagged with the "goods_page" source after the cart screen
                // starts.
                AnalyticsEvents.sendOrderIdEvent("goods_page");
                break;
        }
    }



    /**
     * @param cartNum 购物车商品数量
     */
    public void updateCartCount(int cartNum) {
        // Badge updates made before the cart view is inflated are ignored.
        if (cartCountView != null) {
            // Zero hides the badge with INVISIBLE, which keeps its layout space. Counts above 99
            // are capped, so 150 shows "99+" and 42 shows NumberUtil.format(42).
            if (cartNum == 0) {
                cartCountView.setVisibility(View.INVISIBLE);
            } else {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText(cartNum > 99 ? "99+" : NumberUtil.format(cartNum));
            }
        }
    }

    /**
     * 分享商品
     */
    public final void shareGoods(GoodsDetailBean goodDetailBean) {
        // Returns without sharing when no detail is loaded yet.
        if (goodDetailBean == null) {
            return;
        }
        final String shareUrl = goodDetailBean.wapUrl;
        // The share sheet gets the wap URL plus a deeplink built from the goods id and name. Its
        // listener receives the chosen medium and logs it with the goods SN through recordGoodsSn.
        final String branchDeeplink = ShareLinkHelper.buildBranchDeeplink(goodDetailBean.getGoodsId(),
                goodDetailBean.getGoodsName());

        // 分享
        ShareManager.newBuilder(activity)
                .setShareTitle(goodDetailBean.getGoodsName())
                .setShareContent(activity.getString(R.string.share_goods_content))
                .setShareImage(goodDetailBean.getGoodsImg())
                .setShareUrl(shareUrl)
                .setSharePageSource("ProductDetail")
                .setBranchDeeplink(branchDeeplink)
                .setOnCustomerShareListener(s -> recordGoodsSn(goodDetailBean, s))
                .show();
    }

    private static void recordGoodsSn(GoodsDetailBean goodDetailBean, String medium) {
        AnalyticsEvents.sendFeedEvent(medium, goodDetailBean.getGoodsSn());
    }

    /**
     * Shows a 124dp bubble popup 16dp from the screen's end edge, just below the anchor, with its
     * arrow pointing at the anchor's center. It dismisses itself after 5 seconds.
     */
    public void showCartPopup(final View anchorView, GoodsBean mGoodsBean) {
        double shop_price = mGoodsBean.shopPrice;
        String goodsName = mGoodsBean.getGoodsName();
        final String imgUrl = mGoodsBean.goodsImg;
        String goodsAttr = mGoodsBean.goodsAttrStr;

        // Comma-separated attributes are shown slash-separated, so "Red,M" becomes "Red/M";
        // goodsAttrStr must be non-null.
        goodsAttr = goodsAttr.replace(",", "/");
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int scrWidth = ScreenUtils.getScreenWidth();
        int payViewWidth = DensityUtils.dp2px(124);
        int screenMargin = DensityUtils.dp2px(16);
        int anchorViewMeasuredWidth = anchorView.getWidth();
        int mPopTranslationDefault = activity.getResources().getDimensionPixelSize(R.dimen._12sdp);
        // margin is the popup's left edge in screen pixels, which is also the xOffset it is shown
        // at.
        int margin = scrWidth - screenMargin - payViewWidth;

        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setWidth(payViewWidth);

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_view_cart, null);
        // 气泡
        final BubbleLayout bl = (BubbleLayout) view.findViewById(R.id.bl_view_bag);
        // 图片
        RatioImageView productImage = (RatioImageView) view.findViewById(R.id.iv_product_image);
        // 商品名称
        TextView tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        // 商品价格
        CurrencyTextView shopPrice = (CurrencyTextView) view.findViewById(R.id.ctv_shop_price);
        // 尺码
        TextView tvProductSize = (TextView) view.findViewById(R.id.tv_product_size);
        // 加入购物车
        Button btAddCart = (Button) view.findViewById(R.id.btn_add_cart);

        tvGoodsTitle.setText(goodsName);
        // The title is filled but kept hidden; only size, price and image are visible.
        tvGoodsTitle.setVisibility(View.GONE);

        tvProductSize.setText(goodsAttr);
        shopPrice.setCurrency(shop_price);
        productImage.setImageUrl(imgUrl);
        btAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-to-cart button hands the activity and image view to
                // CartManager.openCartPage, then closes the popup.
                CartManager.getInstance().openCartPage(activity,productImage,false);
                popupWindow.dismiss();
            }
        });
        // setArrowPosition() 设置的箭头中心点的位置是相对于popview而言的。
        // margin 是popview 在屏幕上的开始的位置，location[0] 是 anchor 在屏幕上的位置，
        // 所以相减再加上 anchor 宽度的一半、减去箭头宽度的一半，就是箭头中心点相对于popview的位置
        float aroWidth = (location[0] - margin) + anchorViewMeasuredWidth / 2f - mPopTranslationDefault / 2f;
        // Arrow center relative to the popup is anchor x minus popup x, plus half the anchor
        // width, minus half the arrow width. With screen 1080, margin 48 and width 372, margin is
        // 660. An anchor at x 900 and 96 wide, with a 36px arrow, gives 900-660+48-18 = 270.
        bl.setArrowPosition(Math.round(aroWidth));
        popupWindow.setContentView(view);
        int xOffset = scrWidth - screenMargin - payViewWidth;
        // Skips when already showing or when the activity is finishing, because adding a window to
        // a finishing activity can throw.
        if (!popupWindow.isShowing() && !activity.isFinishing()) {
            // Placed from the top-left of the screen at the computed x, directly under the
            // anchor's bottom edge.
            popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, xOffset, location[1] + anchorView.getHeight());
            handler.postDelayed(() -> popupWindow.dismiss(), 5000);
        }
    }

    /**
     * Anchors the popup to the cart icon, so nothing is shown until createOptionsMenu has set
     * cartImage.
     */
    public void showCartPopupForGoods(GoodsBean bean) {
        if (cartImage != null && host != null) {
            showCartPopup(cartImage, bean);
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Implemented by the screen that owns this menu; getGoodsDetail may return null before data
     * loads, which shareGoods tolerates.
     */
    public interface ProductDetailHost {
        GoodsDetailBean getGoodsDetail();

        FragmentActivity getActivity();
    }
}
