package app.core.goods.model;

import growingio.entity.ProductGoodCatInfoBean;
import com.ralravo.common.goods.GoodsInfo;

/**
 * A goods cell's data (GoodsInfo, which the cell shows) with what a list's tracking reads besides:
 * the goods' picture, code, name, category name, price as text, stock, category path and whether it
 * is on the wish list.
 */
public class GoodsItem extends GoodsInfo {
    public String goodsImg;
    public String goodsSn;
    public String goodsName;
    public String catName;
    public String price;
    public int stockNum;
    public ProductGoodCatInfoBean productCateInfo;
    public boolean isCollected;
}
