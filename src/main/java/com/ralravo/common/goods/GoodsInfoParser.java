/*
 * Turns product objects of any class into GoodsInfo by reading the fields marked with each
 * annotation through ReflectUtils, so different beans can feed the same adapters. toGoodsInfo
 * passes a GoodsInfo through unchanged. Otherwise it reads every tagged value and copies the
 * non-null ones. It then lets parseCategory, parseSubGoods and parseActive fill the derived
 * fields. parseSubGoods calls back into toGoodsInfo for each child, so group products convert
 * recursively. toTrackingInfo builds an analytics item from the few fields tracking needs. One
 * shared instance comes from getInstance and keeps no per-call state.
 */
package com.ralravo.common.goods;

import com.ralravo.bean.product.FullActiveBean;
import com.ralravo.utils.ListUtils;
import app.reflect.ReflectUtils;

import growingio.entity.ProductGoodCatInfoBean;

import java.util.ArrayList;
import java.util.List;

import annotation.ActiveKey;
import annotation.ActiveTagsKey;
import annotation.ActiveTypeKey;
import annotation.AddedFlagField;
import annotation.BrandKey;
import annotation.CategoryKey;
import annotation.CmsCollectTag;
import annotation.CmsGoodsImgTag;
import annotation.CmsGoodsNameTag;
import annotation.CmsGoodsNumberTag;
import annotation.CmsGroupGoodsListTag;
import annotation.CmsPromoteTagImgTag;
import annotation.CmsThemeGoodsImgTag;
import annotation.ColorImgKey;
import annotation.DiscountKey;
import annotation.ExchangeFlagKey;
import annotation.GoodsIdKey;
import annotation.IsNewKey;
import annotation.MarketPriceKey;
import annotation.MaxCountKey;
import annotation.ShopPriceKey;
import annotation.StepQuantityKey;

/**
 * 商品信息解析
 */
public class GoodsInfoParser<T> {

    /**
     * volatile makes the double-checked lock below publish a fully built instance to other
     * threads.
     */
    public volatile static GoodsInfoParser instance;

    private GoodsInfoParser() {
    }

    /**
     * Checks once without the lock and again inside it, so the constructor runs only once even
     * when threads race; the result is a raw type, so the generic parameter is unchecked at call
     * sites.
     */
    public static GoodsInfoParser getInstance() {
        if (null == instance) {
            synchronized (GoodsInfoParser.class) {
                if (null == instance) {
                    instance = new GoodsInfoParser();
                }
            }
        }
        return instance;
    }

    public GoodsInfo toGoodsInfo(T data) {
        // The same object is returned, not a copy, so changes to the result change the caller's
        // item.
        if (data instanceof GoodsInfo) {
            return (GoodsInfo) data;
        }
        GoodsInfo goodsInfo = new GoodsInfo();
        // Any exception thrown inside is printed and the partly filled object is still returned;
        // assignments made before the failure stay, and those after it keep their defaults.
        try {
            // Each lookup reads the field that carries the given annotation. The target for each
            // annotation is as written here, e.g. productCode from ColorImgKey and count from
            // IsNewKey, and callers rely on that mapping.
            Object goodsIdReflect = ReflectUtils.getInstance().getFieldValue(data, GoodsIdKey.class);
            Object brandNameReflect = ReflectUtils.getInstance().getFieldValue(data, BrandKey.class);
            Object imageUrlReflect = ReflectUtils.getInstance().getFieldValue(data, CmsGoodsImgTag.class);
            Object productCodeReflect = ReflectUtils.getInstance().getFieldValue(data, ColorImgKey.class);
            Object titleReflect = ReflectUtils.getInstance().getFieldValue(data, CmsGoodsNameTag.class);
            Object shopPriceReflect = ReflectUtils.getInstance().getFieldValue(data, ShopPriceKey.class);
            Object marketPriceReflect = ReflectUtils.getInstance().getFieldValue(data, MarketPriceKey.class);
            Object stepQuantityReflect = ReflectUtils.getInstance().getFieldValue(data, StepQuantityKey.class);
            Object exchangeFlagReflect = ReflectUtils.getInstance().getFieldValue(data, ExchangeFlagKey.class);
            Object giftSelectedReflect = ReflectUtils.getInstance().getFieldValue(data, AddedFlagField.class);
            Object positionReflect = ReflectUtils.getInstance().getFieldValue(data, CmsGoodsNumberTag.class);
            Object dicountValueReflect = ReflectUtils.getInstance().getFieldValue(data, DiscountKey.class);
            Object subTitleReflect = ReflectUtils.getInstance().getFieldValue(data, ActiveTypeKey.class);
            Object groupGoodsListReflect = ReflectUtils.getInstance().getFieldValue(data, CmsGroupGoodsListTag.class);
            Object tipsReflect = ReflectUtils.getInstance().getFieldValue(data, ActiveTagsKey.class);
            Object categoryPathReflect = ReflectUtils.getInstance().getFieldValue(data, CategoryKey.class);
            Object isEnableReflect = ReflectUtils.getInstance().getFieldValue(data, CmsCollectTag.class);
            Object activeBeanReflect = ReflectUtils.getInstance().getFieldValue(data, ActiveKey.class);
            Object promotionTextReflect = ReflectUtils.getInstance().getFieldValue(data, CmsThemeGoodsImgTag.class);
            Object remarkReflect = ReflectUtils.getInstance().getFieldValue(data, CmsPromoteTagImgTag.class);
            Object countReflect = ReflectUtils.getInstance().getFieldValue(data, IsNewKey.class);
            Object maxCountReflect = ReflectUtils.getInstance().getFieldValue(data, MaxCountKey.class);

            if (goodsIdReflect != null) {
                goodsInfo.goodsId = goodsIdReflect.toString();
            }

            if (brandNameReflect != null) {
                goodsInfo.brandName = brandNameReflect.toString();
            }

            if (imageUrlReflect != null) {
                goodsInfo.imageUrl = imageUrlReflect.toString();
            }

            if (productCodeReflect != null) {
                goodsInfo.productCode = productCodeReflect.toString();
            }

            if (shopPriceReflect != null) {
                goodsInfo.shopPrice = shopPriceReflect.toString();
            }

            if (marketPriceReflect != null) {
                goodsInfo.marketPrice = marketPriceReflect.toString();
            }

            if (titleReflect != null)
                goodsInfo.title = titleReflect.toString();

            // Integer values go through toString and parseInt, and Boolean values map to 1 or 0.
            // Any other type, such as a String "2" or a Long, is ignored, and stepQuantity stays
            // at 1.
            if (stepQuantityReflect != null) {
                if (stepQuantityReflect instanceof Integer) {
                    goodsInfo.stepQuantity = Integer.parseInt(stepQuantityReflect.toString());
                } else if (stepQuantityReflect instanceof Boolean) {
                    goodsInfo.stepQuantity = ((Boolean) stepQuantityReflect).booleanValue() ? 1 : 0;
                }
            }

            if (exchangeFlagReflect != null) {
                if (exchangeFlagReflect instanceof Integer) {
                    goodsInfo.exchangeFlag = Integer.parseInt(exchangeFlagReflect.toString());
                } else if (exchangeFlagReflect instanceof Boolean) {
                    goodsInfo.exchangeFlag = ((Boolean) exchangeFlagReflect).booleanValue() ? 1 : 0;
                }
            }

            if (giftSelectedReflect != null) {
                if (giftSelectedReflect instanceof Integer) {
                    goodsInfo.giftSelected = Integer.parseInt(giftSelectedReflect.toString());
                } else if (giftSelectedReflect instanceof Boolean) {
                    goodsInfo.giftSelected = ((Boolean) giftSelectedReflect).booleanValue() ? 1 : 0;
                }
            }

            if (positionReflect != null) {
                // Any value type is parsed from its text; a non-numeric text throws and jumps to
                // the catch, skipping the discount, subtitle, count and the three parse steps that
                // follow.
                goodsInfo.position = Integer.parseInt(positionReflect.toString());
            }

            // This must run after both prices and the exchange flag are read: an exchange item
            // moves its price to marketPrice and shows a zero shop price, e.g. shopPrice "59.9"
            // becomes marketPrice "59.9" and shopPrice "0", overriding the market price read
            // above.
            if (goodsInfo.exchangeFlag == 1) {
                goodsInfo.marketPrice = goodsInfo.shopPrice;
                goodsInfo.shopPrice = "0";
            }

            if (dicountValueReflect != null) {
                goodsInfo.setDiscountValue(dicountValueReflect.toString());
            }

            if (subTitleReflect != null) {
                goodsInfo.subtitle = subTitleReflect.toString();
            }

            if (tipsReflect != null) {
                goodsInfo.tag = tipsReflect.toString();
            }
            if (isEnableReflect != null) {
                // Only a value whose text parses to 1 enables the item; text such as "true" throws
                // and ends the parse.
                goodsInfo.enabled = Integer.parseInt(isEnableReflect.toString()) == 1;
            }

            if (promotionTextReflect != null) {
                goodsInfo.promotionText = promotionTextReflect.toString();
            }

            if (remarkReflect != null) {
                goodsInfo.remark = remarkReflect.toString();
            }

            if (countReflect != null) {
                if (countReflect instanceof Integer) {
                    goodsInfo.count = Integer.parseInt(countReflect.toString());
                } else if (countReflect instanceof Boolean) {
                    goodsInfo.count = ((Boolean) countReflect).booleanValue() ? 1 : 0;
                }
            }

            if (maxCountReflect != null) {
                if (maxCountReflect instanceof Integer) {
                    goodsInfo.maxCount = Integer.parseInt(maxCountReflect.toString());
                } else if (maxCountReflect instanceof Boolean) {
                    goodsInfo.maxCount = ((Boolean) maxCountReflect).booleanValue() ? 1 : 0;
                }
            }

            // These run last, so category, child goods and the active bean are set only when every
            // earlier conversion succeeded.
            parseCategory(goodsInfo, categoryPathReflect);
            parseSubGoods(goodsInfo, groupGoodsListReflect);
            parseActive(goodsInfo, activeBeanReflect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodsInfo;
    }

    /**
     * 埋点转换
     */
    public analytics.ProductItem toTrackingInfo(T data) {
        // A GoodsInfo is copied field by field, with its price already swapped if it was an
        // exchange item. Any other object reads only five tagged fields and gets the raw shop
        // price. There is no try here, so a non-numeric position throws to the caller.
        analytics.ProductItem productItem = new analytics.ProductItem();
        if (data instanceof GoodsInfo) {
            GoodsInfo goodsInfo = (GoodsInfo) data;
            productItem.brandName = goodsInfo.brandName;
            productItem.price = goodsInfo.shopPrice;
            productItem.position = goodsInfo.position;
            productItem.title = goodsInfo.title;
            productItem.category = goodsInfo.categoryPath;
        } else {
            Object brandNameReflect = ReflectUtils.getInstance().getFieldValue(data, BrandKey.class);
            Object shopPriceReflect = ReflectUtils.getInstance().getFieldValue(data, ShopPriceKey.class);
            Object titleReflect = ReflectUtils.getInstance().getFieldValue(data, CmsGoodsNameTag.class);
            Object categoryPathReflect = ReflectUtils.getInstance().getFieldValue(data, CategoryKey.class);
            Object positionReflect = ReflectUtils.getInstance().getFieldValue(data, CmsGoodsNumberTag.class);
            if (brandNameReflect != null) {
                productItem.brandName = brandNameReflect.toString();
            }
            if (shopPriceReflect != null) {
                productItem.price = shopPriceReflect.toString();
            }
            if (titleReflect != null)
                productItem.title = titleReflect.toString();
            if (categoryPathReflect != null) {
                productItem.category = categoryPathReflect.toString();
            }
            if (positionReflect != null) {
                productItem.position = Integer.parseInt(positionReflect.toString());
            }
        }
        return productItem;
    }

    /**
     * Keeps the raw path and splits it on "/" into up to four levels, e.g. "Women/Dresses/Maxi"
     * fills names 1 to 3, and segments past the fourth are dropped. An empty path gives one empty
     * name, while "/" splits to an empty array and leaves categoryInfo null.
     */
    public final void parseCategory(GoodsInfo goodsInfo, Object categoryPathReflect) {
        if (categoryPathReflect != null) {
            try {
                String path = categoryPathReflect.toString();
                goodsInfo.categoryPath = categoryPathReflect.toString();
                String[] ids = path.split("/");
                if (ids != null && ids.length > 0) {
                    ProductGoodCatInfoBean bean = new ProductGoodCatInfoBean();
                    bean.setCateName1(ids[0]);
                    if (ids.length > 1) {
                        bean.setCateName2(ids[1]);
                    }

                    if (ids.length > 2) {
                        bean.setCateName3(ids[2]);
                    }
                    if (ids.length > 3) {
                        bean.setCateName4(ids[3]);
                    }
                    goodsInfo.categoryInfo = bean;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 组合商品
     */
    public final void parseSubGoods(GoodsInfo goodsInfo, Object data) {
        // Only List values are used, and each element is converted with toGoodsInfo. When
        // ListUtils.isNotEmpty rejects the list, or an element fails, childGoods is not set and
        // stays null.
        try {
            if (data != null && data instanceof List) {
                List<T> list = (List<T>) data;
                if (ListUtils.isNotEmpty(list)) {
                    List<GoodsInfo> childGoods = new ArrayList<>();
                    for (T item : list) {
                        GoodsInfo child = toGoodsInfo(item);
                        childGoods.add(child);
                    }
                    goodsInfo.childGoods = childGoods;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 营销标签
     */
    public final void parseActive(GoodsInfo goodsInfo, Object data) {
        // Only a FullActiveBean is stored, shared and not copied; a value of any other type leaves
        // activeBean unchanged.
        if (data == null) {
            return;
        }
        try {
            if (data instanceof FullActiveBean) {
                goodsInfo.activeBean = (FullActiveBean) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
