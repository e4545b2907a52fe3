/*
 * Turns a goods from the server's answer into the list's GoodsItem. The shared goods parser first
 * builds the cell's GoodsInfo, which is copied into a new GoodsItem, and the tracking fields are
 * then filled straight from the goods. One shared instance serves every caller.
 */
package app.core.goods.model;

import com.google.gson.Gson;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.common.goods.GoodsInfoParser;

/** Makes the list's GoodsItem of a goods of the server's answer. */
public final class GoodsItemConverter {
    private static final GoodsItemConverter INSTANCE = new GoodsItemConverter();
    private final Gson gson = new Gson();

    public static GoodsItemConverter getInstance() {
        return INSTANCE;
    }

    private GoodsItemConverter() {
    }

    @SuppressWarnings("unchecked")
    public GoodsItem convert(GoodsBean bean) {
        GoodsInfo info = ((GoodsInfoParser<GoodsBean>) GoodsInfoParser.getInstance()).toGoodsInfo(bean);
        // Writing the GoodsInfo to JSON and reading it back as the subclass copies every field the
        // parser set into a new GoodsItem.
        GoodsItem item = gson.fromJson(gson.toJson(info), GoodsItem.class);
        item.goodsId = bean.goodsId;
        item.goodsImg = bean.goodsImg;
        item.goodsSn = bean.goodsSn;
        item.goodsName = bean.goodsName;
        item.catName = bean.categoryStr;
        item.price = String.valueOf(bean.shopPrice);
        item.stockNum = bean.goodsNumber;
        item.productCateInfo = bean.buriedData != null ? bean.buriedData.getCategory() : null;
        // Only isCollect 1 marks the goods as wished; 0 or any other value reads as not wished.
        item.isCollected = bean.isCollect == 1;
        return item;
    }
}
