package app.base.widget.sku.select.helper;

import android.text.TextUtils;

import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.Sku;
import com.ralravo.bean.product.SkuAttribute;

import java.util.ArrayList;
import java.util.List;

/** Prepares a goods' skus for SkuSelectAttrView: a colour row keyed by the sku's picture, then a size row. */
public final class SkuHelper {
    private SkuHelper() {
    }

    /** The sku of the goods itself takes the goods' stock, sale state and size chart text. */
    public static void attachGoods(GoodsDetailBean goods, List<Sku> skuList) {
        Sku sku = findSelectedSku(skuList, goods);
        if (sku != null) {
            sku.setGoodsNumber(goods.goodsNumber);
            sku.setIsOnSale(goods.isOnSale);
            sku.setCurrentSizeChartData(goods.currentSizeChartData);
        }
    }

    /** Builds the sku's attributes from its attrArr: Color (its picture, as the colour row shows it), then Size. */
    public static void initSku(Sku sku) {
        Sku.AttrArr attrArr = sku.getAttrArr();
        if (attrArr == null) {
            return;
        }
        List<SkuAttribute> attributes = new ArrayList<>();
        if (!TextUtils.isEmpty(attrArr.getColor())) {
            sku.setColor(attrArr.getColor());
            attributes.add(new SkuAttribute(Sku.COLOr, sku.getGoodsImg()));
        }
        if (!TextUtils.isEmpty(attrArr.getSize())) {
            sku.setSize(attrArr.getSize());
            attributes.add(new SkuAttribute(Sku.SIZE, attrArr.getSize()));
        }
        sku.setAttributes(attributes);
    }

    /** The sku whose goods id is the goods', or null. */
    public static Sku findSelectedSku(List<Sku> skuList, GoodsDetailBean goods) {
        if (skuList == null || goods == null) {
            return null;
        }
        for (Sku sku : skuList) {
            if (sku.getGoodsId() != null && sku.getGoodsId().equals(goods.goodsId)) {
                return sku;
            }
        }
        return null;
    }
}
