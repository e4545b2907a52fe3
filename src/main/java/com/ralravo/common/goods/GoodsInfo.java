/*
 * Holds one product row, which GoodsInfoParser fills and the goods adapters read; prices stay as
 * strings, and the only logic turns the discount into a label.
 */
package com.ralravo.common.goods;

import com.ralravo.bean.product.FullActiveBean;
import com.ralravo.utils.StringCheckUtils;

import growingio.entity.ProductGoodCatInfoBean;

import java.util.List;

public class GoodsInfo {

    public String brandName;
    public String goodsId;
    public String imageUrl;
    /**
     * Both prices default to "0", so a source without a price still parses as zero when the
     * adapters call Double.parseDouble.
     */
    public String shopPrice = "0";
    public String marketPrice = "0";
    public String title;
    public String subtitle;
    public String productCode;
    public String remark;

    // 默认为1 用户最小的步进数
    public int stepQuantity = 1;
    /**
     * 是否交换商品
     */
    public int exchangeFlag;
    /**
     * 是否是赠品
     */
    public int giftSelected;
    /**
     * 商品位置
     */
    public int position;
    /**
     * 商品数量
     */
    public int count;
    //购物车可购买数量
    public int maxCount;

    /**
     * 图标
     */
    public String tag;
    public String promotionText;
    // 商品类目
    public String categoryPath;
    /**
     * 商品折扣
     */
    public String discountValue;
    /**
     * 组合商品
     */
    public List<GoodsInfo> childGoods;
    /**
     * 是否包含营销商品
     */
    public boolean enabled;

    public FullActiveBean activeBean;
    public ProductGoodCatInfoBean categoryInfo;



    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    /**
     * Gives "" when StringCheckUtils.isEmpty accepts the value or it is exactly "0"; otherwise it
     * prefixes "-" and adds "%" only if missing, so "20" gives "-20%" and "15%" stays "-15%"; only
     * the exact text "0" counts as no discount.
     */
    public String getDiscountText() {
        return StringCheckUtils.isEmpty(discountValue) || "0".equals(discountValue) ?
                "" : discountValue.endsWith("%") ? "-" + discountValue + "" : "-" + discountValue + "%";
    }
}
