/*
 * Shows a panel on the right edge, in landscape, where the user picks a SKU and a quantity for one
 * product and then adds it to the cart or confirms a cart edit. onCreate reads the product, the
 * number-selector flag and the cart-mode flag from the arguments. onCreateDialog then finds the
 * views, binds the product through initNumberMax and attaches the listeners, so the views exist
 * before bindGoods touches them. Quantity, goodsId and goodsSn are shared state: the number
 * selector and SKU selection update them, and the add-to-cart click passes them to the
 * SkuChangeListener callback.
 */
package com.ralravo.module.product;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.Sku;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.activity.product.DescAndSizeActivity;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.ralravo.view.widget.NumberSelectView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.sku.view.SkuSelectAttrView;
import com.valvato.app.ralravo.R;

import app.core.analytics.tracker.EventTracker;
import app.sku.SkuChangeListener;
import app.base.widget.sku.select.helper.SkuHelper;
import app.base.widget.sku.select.listener.OnSkuSelectListener;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import app.util2.DensityUtils;
import com.ralravo.utils.StringUtils;
import app.core.util.TrackerHolder;

import java.math.RoundingMode;
import java.util.List;

/**
 * 横屏选择商品SKU属性
 */
public class LiveLandSelectAttrDialog extends BaseDialogFragment implements OnSkuSelectListener, View.OnClickListener {

    public ImageView mCloseView;
    public RatioImageView mProductImageView;     // 商品缩略图
    public SkuSelectAttrView mSkuSelectView;
    public CurrencyTextView mPriceView;
    public CurrencyTextView mMarketPriceView;
    public NumberSelectView mNumberSelectView;
    public TextView mOnlyLeftView;
    public TextView mAddToCartButton;
    public TextView describeView;

    public GoodsDetailBean mGoodsDetail;
    public SkuChangeListener mCallback;
    /**
     * Starts at 1. The number listener clamps it to the 1..stock range, while the text listener in
     * bindGoods copies the chosen number as it is.
     */
    public int quantity = 1;
    public TextView mGoodsNameView;                // 商品名称
    public String goodsId;
    public String goodsSn;

    public boolean showNumberView;
    public List<Sku> mSkuList;                     // 商品Sku列表
    /**
     * When true, the action button shows text_up_done instead of reflecting sale or stock state.
     */
    public boolean mIsCartType;

    /**
     * The selector maximum is the stock capped at 1000: stock 2500 gives 1000, and stock 7 gives
     * 7. Binding happens here, so it runs only when the arguments supplied a product.
     */
    private void initNumberMax() {
        if (mGoodsDetail != null) {
            int goodsNum = mGoodsDetail.getGoodsNumber();
            mNumberSelectView.setMax(goodsNum > 1000 ? 1000 : goodsNum);
            bindGoods(mGoodsDetail);
        }
    }

    private void bindListeners() {
        // 数量修改监听
        mNumberSelectView.setOnNumChangeListener(new NumberSelectView.OnNumChangeListener() {
            @Override
            public void onNumChanged(View view, boolean isRemove, int curNum) {
                int goodsNum = mGoodsDetail.getGoodsNumber();
                // Clamps to 1..stock, so with stock 5 a value of 8 becomes 5 and 0 becomes 1. The
                // callback receives the clamped value.
                quantity = curNum > goodsNum ? goodsNum : (curNum < 1 ? 1 : curNum);
                // fireBase
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_goods_detai_number));
                if (mCallback != null) {
                    mCallback.onNumChanged(quantity);
                }
            }

            @Override
            public void onMinClicked() {

            }
        });
        mAddToCartButton.setOnClickListener(this);

    }

    private void findViews(View view) {
        if (view == null) {
            return;
        }
        mProductImageView = (RatioImageView) view.findViewById(R.id.iv_product_image);
        // (int)(Math.random()*5)+1 picks a placeholder index from 1 to 5 at random, since this
        // view has no list position.
        mProductImageView.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholderDrawable(context, (int) (Math.random() * 5) + 1));
        mPriceView = (CurrencyTextView) view.findViewById(R.id.tv_goods_price);
        mNumberSelectView = (NumberSelectView) view.findViewById(R.id.nsv_attribute);
        mOnlyLeftView = view.findViewById(R.id.tv_only_left);
        mAddToCartButton = (TextView) view.findViewById(R.id.btn_add_to_cart);
        mMarketPriceView = view.findViewById(R.id.tv_market_price);
        // The strike-through paint flag crosses out the market price.
        mMarketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mGoodsNameView = (TextView) view.findViewById(R.id.tv_goods_name);
        mSkuSelectView = (SkuSelectAttrView) view.findViewById(R.id.ssa_scroll_color);
        describeView = (TextView) view.findViewById(R.id.tv_describe);
        //关闭
        mCloseView = view.findViewById(R.id.iv_close_dialog);
        mCloseView.setOnClickListener(this);

        //是否隐藏数量
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_good_num);
        // Depends on the extra_show_numview argument read in onCreate, which must run before
        // onCreateDialog.
        if (showNumberView) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        // 退出Dialog
        view.findViewById(R.id.rl_dismiss).setOnClickListener(this);
        view.setClickable(true);
    }

    public boolean isDialogShowing() {
        // Returns false when no Dialog exists, for example when onCreateDialog returned null for
        // lack of a context.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * @param detail GoodsDetailBean
     */
    public void bindGoods(final GoodsDetailBean detail) {
        // Stores the product and refreshes every view from it. All steps sit in one try block, so
        // an exception in any step is printed and the later steps are skipped. findViews must have
        // run first, because the views are used without null checks.
        if (detail == null) {
            return;
        }
        try {
            this.mGoodsDetail = detail;
            //显示货币符号+普通商品价格
            mPriceView.setPrice(detail.getShopPrice(), RoundingMode.UP);
            //市场价格 带有中划线
            mMarketPriceView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            mMarketPriceView.setPrice(detail.getMarketPrice(), RoundingMode.UP);
            // 是否在售
            boolean isSale = detail.isOnSale == 1;
            // The button is enabled only when isOnSale is 1 and the stock is positive.
            boolean hasGoods = isSale && detail.getGoodsNumber() > 0;

            mAddToCartButton.setEnabled(hasGoods);

            List<String> urlList = detail.getPictures();
            if (urlList != null && urlList.size() > 0) {
                mProductImageView.setImageUrl(detail.getPictures().get(0));
            }
            mGoodsNameView.setText(detail.getGoodsName());
            // 根据购物车类型设置按钮文案
            if (mIsCartType) {
                mAddToCartButton.setText(R.string.text_up_done);
            } else {
                // Outside cart mode the label follows the same state: isOnSale 0 shows sold out,
                // otherwise zero stock shows out of stock, and otherwise add to cart.
                mAddToCartButton.setText(detail.isOnSale == 0 ? R.string.text_sold_out : (detail.getGoodsNumber() == 0 ? R.string.text_out_of_stock : R.string.add_to_cart));
            }
            // The list is taken from a detail only while it is null, so later calls with other
            // details keep the first list.
            if (mSkuList == null) {
                mSkuList = detail.sameGoodsList;
            }
            mSkuSelectView.setSizeChartUrl(detail.descSize);
            if (mSkuList != null && mSkuList.size() != 0) {
                // 多个Sku的情况
                SkuHelper.attachGoods(detail, mSkuList);
                for (Sku sku : mSkuList) {
                    SkuHelper.initSku(sku);
                }
                mSkuSelectView.setSkuList(mSkuList);
                mSkuSelectView.setSelectedSku(SkuHelper.findSelectedSku(mSkuList, detail));
            }
            mSkuSelectView.setListener(this);

            mNumberSelectView.setOnAfterTextChangedListener(new NumberSelectView.OnAfterTextChangedListener() {
                @Override
                public void afterTextChanged(View v, int curNum) {
                    // The hint appears only when the chosen number equals the stock: with stock 8,
                    // choosing 8 shows the only-left text with 8.
                    mOnlyLeftView.setVisibility(curNum == detail.getGoodsNumber() ? View.VISIBLE : View.GONE);
                    mOnlyLeftView.setText(ResourceUtils.formatString(R.string.only_left, curNum));
                    quantity = curNum;
                }
            });
            // 尺码描述
            if (TextUtils.isEmpty(detail.getCurrentSizeChartData())) {
                describeView.setVisibility(View.GONE);
            } else {
                describeView.setVisibility(View.VISIBLE);
                describeView.setText(detail.getCurrentSizeChartData());
            }
            // Stock 0 shows the out-of-stock text, stock 1 to 3 shows the only-left count, and any
            // larger stock hides the hint.
            if (detail.getGoodsNumber() == 0) {
                mOnlyLeftView.setVisibility(View.VISIBLE);
                mOnlyLeftView.setText(R.string.text_out_of_stock);
            } else if (detail.getGoodsNumber() <= 3) {
                mOnlyLeftView.setVisibility(View.VISIBLE);
                mOnlyLeftView.setText(this.getString(R.string.only_left, detail.getGoodsNumber()));
            } else {
                mOnlyLeftView.setVisibility(View.GONE);
            }
            mNumberSelectView.setCurNumber(quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(SkuChangeListener callback) {
        this.mCallback = callback;
    }

    @Override
    public void onSizeChartClick() {
        // The tracking event is sent whether or not a size-chart URL exists, but the page opens
        // only for a non-empty URL.
        String channelUrl = mGoodsDetail.getDescSize();
        if (!StringUtils.isEmpty(channelUrl)) {
            DescAndSizeActivity.openDescription(this.getContext(), channelUrl);
        }
        EventTracker.EventBuilder builder = EventTracker.newEvent(this.getContext());
        builder.setEventName("Goods detail description & size chart");
        builder.setCategory("click_event");
        builder.send();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 无Dialog时不以对话框形式显示
        if (getDialog() == null) {
            Context context = getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A FragmentActivity host is finished; any other host shows this fragment inline.
            if (context instanceof FragmentActivity) {
                // 宿主为FragmentActivity时直接关闭
                ((FragmentActivity) context).finish();
            }
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the close icon and the rl_dismiss area dismiss with state loss allowed, so a
            // click after the host has saved its state does not throw.
            case R.id.iv_close_dialog:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_add_to_cart:
                if (mCallback != null) {
                    // goodsId and goodsSn start from the product in the arguments and are replaced
                    // by each selected SKU.
                    mCallback.onAddToCart(quantity, goodsId, goodsSn);
                }
                break;
            case R.id.rl_dismiss:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The product is read under extra_product_data, and its goods id and goodsSn seed the
            // fields sent on add to cart. The Bundle is expected to hold it whenever arguments are
            // present.
            mGoodsDetail = bundle.getParcelable("extra_product_data");
            showNumberView = bundle.getBoolean("extra_show_numview");
            mIsCartType = bundle.getBoolean("extra_cart_type");
            goodsId = mGoodsDetail.getGoodsId();
            goodsSn = mGoodsDetail.getGoodsSn();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context no dialog is built, and onActivityCreated then takes its no-dialog
        // path.
        if (context == null) {
            return null;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.product_attribute_layout_land, null);
        findViews(rootView);
        initNumberMax();
        bindListeners();

        // The panel sits at the end edge, 300dp wide and as tall as the screen, on a transparent
        // window background, and closes on a touch outside it.
        Dialog dialog = new Dialog(context, R.style.RightInAttributeDialog);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 靠右显示
            params.gravity = Gravity.END;
            params.width = DensityUtils.dp2px(300);
            params.height = ScreenUtils2.getScreenHeight();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(params);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onSkuSelected(Sku originSku) {
        // A non-null SKU replaces goodsId and goodsSn for the next add to cart and is reported to
        // the callback. A null selection disables the button and labels it sold out. Exceptions
        // here are printed and swallowed.
        try {
            if (originSku != null) {
                goodsId = originSku.getGoodsId();
                goodsSn = originSku.getGoodsSn();
                mCallback.onSkuChanged(originSku);
            } else {
                mAddToCartButton.setEnabled(false);
                mAddToCartButton.setText(R.string.text_sold_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
