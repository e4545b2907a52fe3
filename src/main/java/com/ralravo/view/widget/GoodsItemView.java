/*
 * Renders one product card from arbitrary item data: bindGoodsData converts the input to a
 * GoodsInfo through GoodsInfoParser, then bindGoods stores it in the goodsInfo field and fills the
 * image, title, prices, badges, tags and the row of child thumbnails, in that order. Clicks on the
 * image, the cart icon and the "more" cell are passed to an optional GoodsItemListener. A
 * thumbnail click copies that child's fields into the current GoodsInfo and rebinds the whole
 * card. Image and badge sizes are computed lazily from the screen width unless setSizes supplies
 * them. While attached to a window, the view listens on the default EventBus for wishlist changes.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.common.goods.GoodsInfoParser;
import com.ralravo.module.product.GoodsActiveTypes;
import com.ralravo.utils.AppUtils;
import com.fz.common.utils.ColorUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils2;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.TextFormatUtils;
import com.valvato.app.ralravo.R;

import app.listener.GoodsItemListener;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.ProductItemBinding;
import app.settings.Callback;

import analytics.MessageEvent;

/**
 * The type parameter is only the input type accepted by bindGoodsData; every later step works on
 * the parsed GoodsInfo.
 */
public class GoodsItemView<T> extends ConstraintLayout {
    //  产品布局
    public ProductItemBinding binding;
    //  上下文引用
    public Context context;
    //  数据源
    public GoodsInfo goodsInfo;
    /**
     * Copied from goodsInfo at bind time; wishlist event ids are compared against it, and so is
     * each thumbnail's id to mark the selected one.
     */
    public String goodsId;
    //  产品图片的尺寸
    public int imageWidth;
    /**
     * Zero means unset: bindImage then derives both dimensions from the screen width.
     */
    public int imageHeight;
    //  角标的尺寸
    public int tagSize;
    //  商品item之间的间距,用于计算图片宽度
    public int itemSpacing;
    //  颜色item的尺寸
    public int iconSize;
    //  颜色item的border宽度
    public int borderWidth;
    //  产品图片的圆角角度
    public int imageRadius;
    //  产品条目的位置索引
    public int position;
    /**
     * Only setShowAddCartBtn changes the cart icon's visibility; assigning this field directly
     * changes nothing on screen.
     */
    public boolean showAddCartBtn = true;
    //  活动氛围背景实体
    public ActivityThemeInfo.DataJsonBean atmosphereJsonBean = null;
    //  操作回调接口
    public GoodsItemListener operateListener;

    public GoodsItemView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图控件
     */
    public final void initView(Context context) {
        this.context = context;
        // Resolved once per view: itemSpacing feeds computeImageSize, and iconSize and borderWidth
        // size each thumbnail created later.
        itemSpacing = ResourceUtils.getDimension(R.dimen.dp_12);
        iconSize = ResourceUtils.getDimension(R.dimen.dp_24);
        borderWidth = ResourceUtils.getDimension(R.dimen.dp_1);
        // Inflating with attachToRoot true adds the layout's views as children of this
        // ConstraintLayout, and the binding wraps that inflated root.
        binding = ProductItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_goods, this, true));
        setClickListeners();
    }

    /**
     * 设置控件的点击监听
     */
    public final void setClickListeners() {
        //  商品图片
        binding.ivProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  向外部通知子项条目被单击了
                if (canOperate()) {
                    // goodsInfo and position are whatever the last bind left; before any bind
                    // goodsInfo is still null.
                    operateListener.onChildClick(view, goodsInfo, position);
                }
            }
        });

        binding.ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  向外部通知条目被单击了
                if (canOperate()) {
                    operateListener.onItemClick(view, goodsInfo, position);
                }
            }
        });
    }

    /**
     * 设置configure的UI尺寸
     */
    public void setSizes(int imageWidth, int imageHeight, int tagSize) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.tagSize = tagSize;
    }

    /**
     * 只负责将数据解析为GoodsInfo,再将GoodsInfo展示到UI上
     */
    public void bindGoodsData(T data, int position) {
        //  产品条目的位置索引
        this.position = position;
        //  1、将商品展示类数据解析为通用接口类数据
        GoodsInfo goodsInfo = GoodsInfoParser.getInstance().toGoodsInfo(data);
        // When the parser returns null, only position changes and the card keeps showing its
        // previous data.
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
        // The field must be assigned before the bind steps run, because isPreSaleGoods reads
        // this.goodsInfo rather than the parameter, and bindTags and bindBadges rely on it.
        this.goodsInfo = goodsInfo;
        goodsId = goodsInfo.goodsId;
        bindImage(this.goodsInfo);
        bindTitle(this.goodsInfo);
        bindPrice(this.goodsInfo);
        bindBadges(this.goodsInfo);
        bindTags(this.goodsInfo);
        bindSubItems(this.goodsInfo);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so a recycled card receives events only while it
        // is in a window.
        registerEventBus(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        registerEventBus(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishlishChange(MessageEvent messageEvent) {
        //  只处理收藏状态变化的事件
        if (messageEvent.code != 21) {
            return;
        }
        String ids = messageEvent.message;
        if (NumberUtils.isNotBlank(ids)) {
            // The message is a comma-separated id list. For "12,34", the card toggles only if its
            // goodsId is "12" or "34", and it toggles once at most. Because it flips the flag
            // instead of setting it, receiving the same id twice restores the original state.
            for (String str : ids.split(",")) {
                if (str.equals(goodsId)) {
                    this.goodsInfo.enabled = !this.goodsInfo.enabled;
                    syncWishState(this.goodsInfo);
                    break;
                }
            }
        }
    }

    /**
     * 注册和取消注册EventBus
     */
    public final void registerEventBus(boolean isReg) {
        // Registering an already registered subscriber makes EventBus throw; that exception, like
        // any other here, is printed and swallowed.
        try {
            if (isReg) {
                EventBus.getDefault().register(this);
            } else {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void syncWishState(GoodsInfo goodsInfoTemp) {
        // Mirrors the parent's enabled flag onto the child with the same id. copyFromSubItem
        // copies child.enabled back into the card, so switching thumbnails keeps the wishlist
        // state consistent.
        if (ListUtils.isNotEmpty(goodsInfoTemp.childGoods)) {
            for (GoodsInfo item : goodsInfoTemp.childGoods) {
                if (goodsInfoTemp.goodsId.equals(item.goodsId)) {
                    item.enabled = goodsInfoTemp.enabled;
                    break;
                }
            }
        }
    }

    /**
     * 绑定类型TAG数据
     */
    public final void bindTags(GoodsInfo goodsInfoTemp) {
        // Both views are hidden first so a recycled card does not keep the previous item's tags.
        binding.mobileExclusiveTag.setVisibility(GONE);
        binding.ivAtmosphere.setVisibility(GONE);
        // Precedence is promotion image, then the pre-sale marker, then the text tag; at most one
        // of these three is shown.
        if (NumberUtils.isNotBlank(goodsInfoTemp.promotionText)) {
            //  活动氛围图片
            binding.ivApponlyTag.setVisibility(GONE);
            binding.ivAtmosphere.setVisibility(VISIBLE);
            binding.ivAtmosphere.setUrl(goodsInfoTemp.promotionText);
        } else if (isPreSaleGoods()) {
            //  预售图片
            binding.ivApponlyTag.setVisibility(VISIBLE);
        } else {
            binding.ivApponlyTag.setVisibility(GONE);
            // A tag equal to the localized sale string never produces a text tag.
            if (NumberUtils.isNotBlank(goodsInfoTemp.tag) && !ResourceUtils.getString(R.string.tag_sale).equals(goodsInfoTemp.tag)) {
                setActiveTags(goodsInfoTemp.tag);
            }
        }
    }

    private void setActiveTags(String tags) {
        binding.mobileExclusiveTag.setVisibility(VISIBLE);
        // Prices inside the tag are formatted before the text is parsed as HTML.
        tags = TextFormatUtils.formatPricesInText(tags);
        binding.mobileExclusiveTag.setText(Html.fromHtml(tags));
    }

    /**
     * 绑定标题数据
     */
    public final void bindTitle(GoodsInfo goodsInfoTemp) {
        binding.tvGoodsName.setText(goodsInfoTemp.title);
    }

    /**
     * 绑定图片
     */
    public final void bindImage(GoodsInfo goodsInfoTemp) {
        //  1、产品图片尺寸
        if (imageWidth == 0 || imageHeight == 0) {
            // computeImageSize overwrites both dimensions even if only one of them was zero.
            computeImageSize();
        }
        //  2、ImageView圆角就是用下面这个东东
        binding.ivProductImage.setRoundedRadius(imageRadius);
        // The existing params are changed and set again, so the new size is applied at the next
        // layout pass.
        ViewGroup.LayoutParams params = binding.ivProductImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        binding.ivProductImage.setLayoutParams(params);
        //  3、设置占位图
        binding.ivProductImage.setPlaceholderDrawable(AppUtils.getColorDrawable(context, position));
        //  4、加载图片
        binding.ivProductImage.setImageUrl(goodsInfoTemp.imageUrl);
    }

    /**
     * 绑定子条目数据,颜色大小类似子产品
     */
    public final void bindSubItems(GoodsInfo goodsInfoTemp) {
        // Cleared first so rebinding a recycled card does not add to the old thumbnails.
        binding.flexColorContainer.removeAllViews();
        if (!ListUtils.isNotEmpty(goodsInfoTemp.childGoods)) {
            return;
        }
        //  最多显示4个缩略图,超过4个时第5个位置显示更多按钮
        int maxCount = goodsInfoTemp.childGoods.size() > 4 ? 5 : goodsInfoTemp.childGoods.size();
        if (goodsInfoTemp.childGoods.size() > 4) {
            // The GoodsInfo's own list is replaced by a subList view of its first five entries, so
            // later thumbnail positions and copyFromSubItem indices fall within 0–4.
            goodsInfoTemp.childGoods = goodsInfoTemp.childGoods.subList(0, 5);
        }
        for (int i = 0; i < maxCount; i++) {
            View thumbnail;
            if (i == 4) {
                thumbnail = createMoreView();
            } else {
                thumbnail = createThumbnail(goodsInfoTemp.childGoods.get(i), i);
            }
            // One shared listener serves every cell; it tells them apart by the view tags.
            thumbnail.setOnClickListener(itemClickListener);
            binding.flexColorContainer.addView(thumbnail);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Thumbnails carry both tags from createThumbnail, while the "more" cell carries
            // neither.
            Object idTag = view.getTag(R.id.goods_list_item_id);
            Object posTag = view.getTag(R.id.goods_list_item_postion);

            //  “...”或者颜色大小缩略图被单击了
            //  点击“...”通知外部条目被单击
            if (idTag == null) {
                if (canOperate()) {
                    operateListener.onItemClick(view, goodsInfo, position);
                }
                return;
            }
            //  颜色、大小缩略图
            int subPosition = (posTag == null) ? 0 : Integer.parseInt(posTag.toString());
            //  1、copy数据
            copyFromSubItem(subPosition);
            //  2、更新数据到界面上
            bindGoods(goodsInfo);
            canOperate();
        }
    };

    /**
     * 创建子产品缩略图View
     */
    public final View createThumbnail(GoodsInfo bean, int position) {
        CircleImageView imageView = new CircleImageView(context);
        imageView.setBackground(context.getDrawable(R.drawable.list_item_circle_border));
        imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The selected state marks the thumbnail whose id matches the card's current goodsId; a
        // blank goodsId selects none.
        imageView.setSelected(NumberUtils.isNotBlank(goodsId) && goodsId.equals(bean.goodsId));

        // Glide loads the thumbnail from the child's productCode field.
        Glide.with(context)
                .load(bean.productCode)
                .into(imageView);
        // These two tags are what itemClickListener reads to tell a thumbnail from the "more"
        // cell.
        imageView.setTag(R.id.goods_list_item_id, bean.goodsId);
        imageView.setTag(R.id.goods_list_item_postion, position);

        setViewSize(imageView);
        return imageView;
    }

    /**
     * 创建更多View:
     */
    public final View createMoreView() {
        TextView textView = new TextView(context);
        textView.setText("· · ·");
        textView.setGravity(Gravity.CENTER);
        // setTextSize(float) is in scaled pixels, so this follows the user's font scale.
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#D8D8D8"));
        textView.getPaint().setFakeBoldText(true);
        setViewSize(textView);
        return textView;
    }

    /**
     * 为View设置正方形宽高
     */
    private void setViewSize(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
    }

    /**
     * 绑定价格、促销信息
     */
    public final void bindPrice(GoodsInfo goodsInfoTemp) {
        // shopPrice must be a numeric string; null or unparsable text makes Double.parseDouble
        // throw.
        binding.tvShopPrice.setPrice(Double.parseDouble(goodsInfoTemp.shopPrice), RoundingMode.UP);
        // A blank market price becomes 0, which hides the crossed-out price below.
        double marketPrice = NumberUtils.isBlank(goodsInfoTemp.marketPrice) ? 0 : Double.parseDouble(goodsInfoTemp.marketPrice);

        // Example: with subtitle "0", a market price of 59.9 is still hidden; any market price of
        // 0 or less is also hidden.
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
            // OR-ing in the flag adds the strike-through without clearing the paint's other flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //  3、 如果有活动,就设置新售价格字体的红色
        GoodsActiveTypes instance = GoodsActiveTypes.INSTANCE;
        // The sale price turns red only when the subtitle is a valid active type.
        boolean isActiveType = GoodsActiveTypes.isValidActiveType(goodsInfoTemp.subtitle);
        if (isActiveType) {
            binding.tvShopPrice.setTextColor(ResourceUtils.getColor(R.color.color_ff4545));
        } else {
            binding.tvShopPrice.setTextColor(ResourceUtils.getColor(R.color.color_030303));
        }
    }

    /**
     * 绑定产品活动标签:
     * 先移除原有的标签
     */
    public final void bindBadges(GoodsInfo goodsInfoTemp) {
        // All four badges are hidden first so a recycled card starts clean.
        binding.tvCutoff.setVisibility(GONE);
        binding.ivPromoteTag.setVisibility(GONE);
        binding.tvNewTag.setVisibility(GONE);
        binding.tvPlusTag.setVisibility(GONE);
        // A remark image badge wins unless the item is pre-sale; otherwise the card shows the new
        // badge or the discount text.
        if (!isPreSaleGoods() && NumberUtils.isNotBlank(goodsInfoTemp.remark)) {
            //  设置图片标签
            if (tagSize == 0) {
                computeTagSize();
            }
            ViewGroup.LayoutParams params = binding.ivPromoteTag.getLayoutParams();
            // The image badge is square, tagSize on each side, computed on first use if setSizes
            // left it at zero.
            params.width = params.height = tagSize;
            binding.ivPromoteTag.setLayoutParams(params);

            binding.ivPromoteTag.setVisibility(VISIBLE);
            binding.ivPromoteTag.setImageUrl(goodsInfoTemp.remark);
        } else {
            if (goodsInfoTemp.count == 1) {
                //  若是新品
                binding.tvNewTag.setVisibility(VISIBLE);
            } else {
                String discount = goodsInfoTemp.getDiscountText();
                //  设置折扣文本标签
                if ("0".equals(goodsInfoTemp.subtitle) || !NumberUtils.isNonZeroNumeric(discount)) {
                    binding.tvCutoff.setVisibility(GONE);
                } else {
                    binding.tvCutoff.setVisibility(VISIBLE);
                    binding.tvCutoff.setText(discount);
                }
                // Theme styling applies only in the discount branch, and only when a theme with a
                // category was set.
                if (atmosphereJsonBean != null && atmosphereJsonBean.category != null) {
                    //  设置样式
                    applyDiscountStyle(atmosphereJsonBean, binding.tvCutoff);
                }
            }
        }
        //  设置额外角标
        if (goodsInfoTemp.maxCount == 1) {
            binding.tvPlusTag.setVisibility(VISIBLE);
        }
    }

    /**
     * 判断是否是定金产品
     */
    public final boolean isPreSaleGoods() {
        // Reads the field, not a parameter, so it is only meaningful after bindGoods has assigned
        // goodsInfo.
        return "3".equals(goodsInfo.subtitle) && NumberUtils.isNotBlank(goodsInfo.tag);
    }

    public final void applyDiscountStyle(ActivityThemeInfo.DataJsonBean atmosphereCategoryBean, final TextView tagView) {
        // Styling applies only when category.isShow equals "1", ignoring case.
        if (!"1".equalsIgnoreCase(atmosphereCategoryBean.category.isShow)) {
            return;
        }
        final ActivityThemeInfo.DataJsonBean.CategoryBean.AndroidCategoryBean android = atmosphereCategoryBean.category.android;
        if (android == null) {
            return;
        }
        //  颜色无效时默认白色
        if (!NumberUtils.isBlank(android.discountFcolor) && ColorUtils.isValidColor(android.discountFcolor) && null != tagView) {
            tagView.setTextColor(Color.parseColor(android.discountFcolor));
        } else {
            tagView.setTextColor(ResourceUtils.getColor(R.color.white));
        }
        // A background image URL takes priority; the background colour is used only when no URL is
        // given.
        if (NumberUtils.isBlank(android.discountPic)) {
            //  没有背景图片时使用背景色
            if (!NumberUtils.isBlank(android.discountBcolor) && ColorUtils.isValidColor(android.discountBcolor) && null != tagView) {
                tagView.setBackgroundColor(Color.parseColor(android.discountBcolor));
            }
            return;
        }
        //  从url中加载背景图片
        try {
            // The image is fetched and decoded on the IO scheduler and applied on the main thread.
            // The stream is closed in finally. On failure the tag keeps its current background.
            RxUtils2.fromCallable(new Callable<Drawable>() {
                @Override
                public Drawable call() throws Exception {
                    InputStream stream = new URL(android.discountPic).openStream();
                    try {
                        return Drawable.createFromStream(stream, null);
                    } finally {
                        stream.close();
                    }
                }
            }).compose(RxUtils2.subscribeOnIo())
                    .compose(RxUtils2.observeOnMain())
                    .subscribe(RxUtils2.toObserver(new Callback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            if (null == drawable || null == tagView) {
                                return;
                            }
                            tagView.setBackground(drawable);
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算产品图片尺寸
     */
    public final void computeImageSize() {
        // Two columns with three gaps. Example: a 1080 px screen with itemSpacing 36 gives 1080 −
        // 108 = 972, and 972 / 2 = 486.00, so the width is 486. The height is 486 × 4 / 3 =
        // 648.00, so 648.
        int itemWidth = ScreenUtils.getScreenWidth() - 3 * itemSpacing;
        imageWidth = new BigDecimal(String.valueOf(itemWidth))
                .divide(new BigDecimal(String.valueOf(2)), 2, BigDecimal.ROUND_HALF_UP)
                .intValue();
        //  图片高宽比
        imageHeight = new BigDecimal(String.valueOf(this.imageWidth)).multiply(new BigDecimal("4"))
                .divide(new BigDecimal("3"), 2, BigDecimal.ROUND_HALF_UP)
                .intValue();
    }

    /**
     * 计算角标尺寸
     */
    public final void computeTagSize() {
        if (imageWidth == 0) {
            computeImageSize();
        }
        // intValue truncates: a 486 px image gives 486 × 0.24 = 116.64, so tagSize is 116.
        tagSize = new BigDecimal(String.valueOf(imageWidth))
                .multiply(new BigDecimal("0.24"))
                .intValue();
    }

    /**
     * 从子条目中更新外部产品数据
     */
    public final void copyFromSubItem(int subPosition) {
        // An empty list or an out-of-range subPosition leaves goodsInfo unchanged.
        if (goodsInfo == null || ListUtils.isEmpty(goodsInfo.childGoods) || goodsInfo.childGoods.size() <= subPosition) {
            return;
        }
        final GoodsInfo childGoodsInfo = goodsInfo.childGoods.get(subPosition);
        if (childGoodsInfo == null) {
            return;
        }
        // Only these fields are copied. Subtitle, tag, remark and childGoods stay the parent's, so
        // badges and tags still come from the parent after a switch.
        goodsInfo.goodsId = childGoodsInfo.goodsId;
        goodsInfo.brandName = childGoodsInfo.brandName;
        goodsInfo.imageUrl = childGoodsInfo.imageUrl;
        goodsInfo.title = childGoodsInfo.title;
        goodsInfo.enabled = childGoodsInfo.enabled;
        goodsInfo.shopPrice = childGoodsInfo.shopPrice;
        goodsInfo.marketPrice = childGoodsInfo.marketPrice;
        goodsInfo.position = childGoodsInfo.position;
        goodsInfo.discountValue = childGoodsInfo.discountValue;
    }

    public void setImgRoundedRadius(int radius) {
        // Takes effect at the next bindImage.
        imageRadius = radius;
    }

    public void setOperateListener(GoodsItemListener operateListener) {
        this.operateListener = operateListener;
    }

    public void setShowAddCartBtn(boolean showAddCartBtn) {
        this.showAddCartBtn = showAddCartBtn;
        // Applied immediately, independent of any bind.
        binding.ivCart.setVisibility(showAddCartBtn ? VISIBLE : GONE);
    }

    public void setAtmosphereJsonBean(ActivityThemeInfo.DataJsonBean atmosphereJsonBean) {
        this.atmosphereJsonBean = atmosphereJsonBean;
    }

    public final boolean canOperate() {
        // Every listener callback in this view is guarded by this null check.
        return operateListener != null;
    }

    public ImageView getImageView() {
        return binding.ivProductImage;
    }
}
