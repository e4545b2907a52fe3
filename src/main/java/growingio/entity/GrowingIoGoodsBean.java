/*
 * Carries one product's display and tracking details: where it appeared (page, floor, position),
 * how it was recommended, its price type, stock count and category info. It is a plain holder with
 * matching getter and setter pairs and no validation, so readers get back exactly what callers
 * set.
 */
package growingio.entity;

import com.ralravo.remote.config.base.NetBaseBean;

public class GrowingIoGoodsBean extends NetBaseBean {

    private String floor;//商品楼层
    private String goodsId;//商品ID
    private String goodsName;//商品名称
    private String goodsPage;//商品所在页面
    private String goodsSn;//商品编码
    private String marketType;//商品价格类型
    private String position;//商品位置
    private String recommendType;//商品推荐类型
    /**
     * Defaults to 0 until setStorageNum is called, so unset stock reads the same as a stock of
     * zero.
     */
    private int storageNum;//商品库存
    /**
     * Holds a reference to a nested category object. setProductCateInfo stores the given instance
     * as is, so later changes to that object show through getProductCateInfo.
     */
    private ProductGoodCatInfoBean productCateInfo;

    public String getFloor() {
        return floor;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPage() {
        return goodsPage;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public String getMarketType() {
        return marketType;
    }

    public String getPosition() {
        return position;
    }

    public ProductGoodCatInfoBean getProductCateInfo() {
        return productCateInfo;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public int getStorageNum() {
        return storageNum;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPage(String goodsPage) {
        this.goodsPage = goodsPage;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProductCateInfo(ProductGoodCatInfoBean productCateInfo) {
        this.productCateInfo = productCateInfo;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public void setStorageNum(int storageNum) {
        this.storageNum = storageNum;
    }
}
