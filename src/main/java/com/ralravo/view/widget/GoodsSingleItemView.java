/*
 * Renders a single-column product row: bindGoodsData parses the input into a GoodsInfo, and
 * bindGoods fills the image, title, prices, promotion tag, stock labels and action buttons, in
 * that order. The result of isInStock decides the text colours, whether the promotion tag and cart
 * button appear, and which unavailable label is shown. The four clickable views share one listener
 * that dispatches by view id, either forwarding to an optional GoodsItemListener or opening the
 * promotion link. The onlyView flag hides the action buttons.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.common.goods.GoodsInfoParser;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;
import com.ralravo.module.product.GoodsActiveTypes;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.valvato.app.ralravo.R;

import app.listener.GoodsItemListener;

import java.math.RoundingMode;

import app.binding.ProductItemBinding2;

public class GoodsSingleItemView<T> extends ConstraintLayout {
    //  产品布局
    public ProductItemBinding2 binding;
    //  上下文引用
    public Context context;
    //  数据源
    public GoodsInfo goodsInfo;
    public String goodsId;
    public int spacing;
    //  产品条目的位置索引
    public int position;
    //  字体颜色
    public int normalColor;
    /**
     * Changed colours only show at the next bind.
     */
    public int disableColor;
    public int highlightColor;
    //  纯样式,样式不带操作
    public boolean onlyView;
    //  操作回调接口
    public GoodsItemListener operateListener;

    public GoodsSingleItemView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsSingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图控件
     */
    public final void initView(Context context) {
        this.context = context;
        // Resource defaults, replaceable through the setters before binding.
        normalColor = ContextCompat.getColor(context, R.color.color_333333);
        disableColor = ContextCompat.getColor(this.context, R.color.color_999999);
        highlightColor = ContextCompat.getColor(this.context, R.color.color_ff4545);

        spacing = ResourceUtils.getDimension(R.dimen.dp_12);
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_single_goods, this, true);
        binding = ProductItemBinding2.bind(rootView);
        // Each of these four views gets its own listener instance, and each instance dispatches on
        // the clicked view's id.
        setClickListeners(binding.ivProductImage, binding.tvFindSimilar, binding.ivCart, binding.tvActiveTags);
    }

    /**
     * 设置控件的点击监听
     */
    public final void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //  向外部通知子项条目被单击了
                    switch (view.getId()) {
                        // Cart goes to onItemClick, image to onChildClick and find-similar to
                        // onItemLongClick; the tag text opens the link even when no listener is
                        // set.
                        case R.id.iv_cart:
                            if (canOperate()) {
                                operateListener.onItemClick(view, goodsInfo, position);
                            }
                            break;
                        case R.id.iv_product_image:
                            if (canOperate()) {
                                operateListener.onChildClick(view, goodsInfo, position);
                            }
                            break;
                        case R.id.tv_active_tags: {
                            openActiveLink();
                        }
                        break;
                        case R.id.tv_find_similar:
                            if (canOperate()) {
                                operateListener.onItemLongClick(view, goodsInfo, position);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 活动促销链接跳转
     */
    public final void openActiveLink() {
        // A link is opened only when the active bean has a url, which is the same condition
        // bindActiveTag uses to add the " >" marker.
        if (goodsInfo == null || goodsInfo.activeBean == null || goodsInfo.activeBean.url == null) {
            return;
        }
        try {
            BannerBean bean = new BannerBean();
            bean.setActionType(NumberUtil.toActionType(goodsInfo.activeBean.actionType));
            bean.setUrl(goodsInfo.activeBean.url);
            bean.setName(goodsInfo.activeBean.name);

            // Exceptions from the action-type conversion or the launch are printed and swallowed.
            DeepLinkLauncher.launchBanner(context, BannerType.SpecialBanner, 0, bean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只负责将数据解析为GoodsInfo,再将GoodsInfo展示到UI上
     */
    public void bindGoodsData(T data, int position) {
        //  产品条目的位置索引
        this.position = position;
        //  1、将商品展示类数据解析为通用接口类数据
        GoodsInfo goodsInfo = GoodsInfoParser.getInstance().toGoodsInfo(data);
        // When the parser returns null, only position changes and the previous content stays.
        if (goodsInfo == null) {
            return;
        }
        //  2、通用接口类数据GoodsInfo绑定到UI界面
        bindGoods(goodsInfo);
    }

    /**
     * 将通用数据接口GoodsInfo绑定到UI界面
     */
    public void bindGoods(GoodsInfo goodsInfo) {
        // Assigned before the bind steps because isPreSaleGoods reads this field.
        this.goodsInfo = goodsInfo;
        goodsId = goodsInfo.goodsId;
        bindImage(this.goodsInfo);
        bindTitle(this.goodsInfo);
        bindPrice(this.goodsInfo);
        bindActiveTag(this.goodsInfo);
        bindStockState(this.goodsInfo);
        bindButtons(this.goodsInfo);
    }

    public final void bindButtons(GoodsInfo goodsInfo) {
        if (onlyView) {
            binding.tvFindSimilar.setVisibility(GONE);
            binding.ivCart.setVisibility(GONE);
        } else {
            binding.tvFindSimilar.setVisibility(VISIBLE);
            // The cart shows only when buttons are enabled and the item is in stock.
            binding.ivCart.setVisibility(isInStock(goodsInfo) ? VISIBLE : GONE);
        }
    }

    /**
     * 产品上架状态:
     * 已下架、已售罄
     */
    public final void bindStockState(GoodsInfo goodsInfo) {
        // Example: stepQuantity 0 shows the sold-out text; stepQuantity 3 with position 0 shows
        // the out-of-stock text. tvSoldOut receives text but stays hidden in both branches.
        if (!isInStock(goodsInfo)) {
            binding.tvUnavailableGoods.setVisibility(VISIBLE);
            binding.tvSoldOut.setVisibility(GONE);
            binding.tvUnavailableGoods.setText(goodsInfo.stepQuantity == 0 ? R.string.text_sold_out : R.string.text_out_of_stock);
            binding.tvSoldOut.setText(goodsInfo.stepQuantity != 0 ? R.string.text_out_of_stock : R.string.text_sold_out);
        } else {
            binding.tvUnavailableGoods.setVisibility(GONE);
            binding.tvSoldOut.setVisibility(GONE);
        }
    }

    /**
     * 产品是否在架
     */
    public final boolean isInStock(GoodsInfo goodsInfoTemp) {
        // Both stepQuantity must be nonzero and position must be positive; a null GoodsInfo counts
        // as not in stock.
        return goodsInfoTemp != null && goodsInfoTemp.stepQuantity != 0 && goodsInfoTemp.position > 0;
    }

    /**
     * 绑定类型TAG数据
     */
    public final void bindActiveTag(GoodsInfo goodsInfoTemp) {
        boolean isPreSaleGoods = isPreSaleGoods();
        //  定金
        binding.ivAppOnlyTag.setVisibility(isPreSaleGoods ? VISIBLE : GONE);
        // The text tag needs all four conditions: not pre-sale, a non-empty tag, a tag that
        // differs from the localized sale string, and in stock.
        if (!isPreSaleGoods && !TextUtils.isEmpty(goodsInfoTemp.tag) && !ResourceUtils.getString(R.string.tag_sale).equals(goodsInfoTemp.tag) && isInStock(goodsInfoTemp)) {
            binding.tvActiveTags.setVisibility(VISIBLE);
            String tag = TextFormatUtils.formatPricesInText(goodsInfoTemp.tag);
            if (goodsInfoTemp.activeBean != null && goodsInfoTemp.activeBean.url != null) {
                tag += " >";
            }
            // Prices are formatted before the text is parsed as HTML.
            binding.tvActiveTags.setText(Html.fromHtml(tag));
        } else {
            binding.tvActiveTags.setVisibility(GONE);
        }
    }

    /**
     * 判断是否是定金产品
     */
    public final boolean isPreSaleGoods() {
        // Null-safe, so it also works before the first bind.
        return goodsInfo != null && "3".equals(goodsInfo.subtitle) && NumberUtils.isNotBlank(goodsInfo.tag);
    }

    /**
     * 绑定标题数据
     */
    public final void bindTitle(GoodsInfo goodsInfoTemp) {
        binding.tvProductName.setText(goodsInfoTemp.title);
        // Out-of-stock titles use the disabled colour.
        binding.tvProductName.setTextColor(isInStock(goodsInfoTemp) ? normalColor : disableColor);
    }

    /**
     * 绑定图片
     */
    public final void bindImage(GoodsInfo goodsInfoTemp) {
        //  1、设置占位图
        binding.ivProductImage.setPlaceholderDrawable(AppUtils.getColorDrawable(context, position));
        //  2、加载图片
        binding.ivProductImage.setImageUrl(goodsInfoTemp.imageUrl);
    }

    /**
     * 绑定价格、促销信息
     */
    public final void bindPrice(GoodsInfo goodsInfoTemp) {
        // shopPrice must be a numeric string, or Double.parseDouble throws.
        binding.tvShopPrice.setPrice(Double.parseDouble(goodsInfoTemp.shopPrice), RoundingMode.UP);
        double marketPrice = NumberUtils.isBlank(goodsInfoTemp.marketPrice) ? 0 : Double.parseDouble(goodsInfoTemp.marketPrice);

        // A subtitle of "0", or a market price that is blank, zero or negative, hides the
        // crossed-out price.
        if ("0".equals(goodsInfoTemp.subtitle) || marketPrice <= 0) {
            //  1、 没有活动
            binding.tvMarketPrice.setVisibility(GONE);
        } else {
            //  2、 有活动
            binding.tvMarketPrice.setVisibility(VISIBLE);
            binding.tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            binding.tvMarketPrice.setPrice(marketPrice, RoundingMode.UP);

            Paint paint = binding.tvMarketPrice.getPaint();
            paint.setAntiAlias(true);
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //  3、 如果有活动,就设置新售价格字体的红色,如果没货就换色
        if (isInStock(goodsInfoTemp)) {
            GoodsActiveTypes instance = GoodsActiveTypes.INSTANCE;
            boolean isActiveType = GoodsActiveTypes.isValidActiveType(goodsInfoTemp.subtitle);
            if (isActiveType) {
                binding.tvShopPrice.setTextColor(highlightColor);
            } else {
                binding.tvShopPrice.setTextColor(normalColor);
            }
        } else {
            binding.tvShopPrice.setTextColor(disableColor);
        }
    }

    //  =========================================================供外部调用=========================================================

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setDisableColor(int disableColor) {
        this.disableColor = disableColor;
    }

    /**
     * 只展示外观样式,隐藏操作按钮
     */
    public void setOnlyView(boolean onlyView) {
        this.onlyView = onlyView;
        // Applies at once using the current data. Before any bind goodsInfo is null, so isInStock
        // is false and the cart stays hidden.
        bindButtons(this.goodsInfo);
    }

    public void setOperateListener(GoodsItemListener operateListener) {
        this.operateListener = operateListener;
    }

    public final boolean canOperate() {
        // Every listener callback in this view is guarded by this null check.
        return operateListener != null;
    }
}
