/*
 * Records one SKU line of a paid order: prices, quantity, discount, product identifiers, its four
 * category levels as preformatted strings, and stock.
 */
package growingio.entity;

import com.ralravo.remote.config.base.NetBaseBean;

public class OrderSkuPayEntity extends NetBaseBean {

    /**
     * Has the same name and type as orderId in OrderPayEntity, which lets SKU records be matched
     * to their order record.
     */
    public String orderId;//订单SN

    public double originalPrice;//订单SKU原始价格

    public int buyQuantity;//订单SKU采购数量

    public double discount;//订单SKU优惠总金额（积分抵扣除外）

    public double payAmount;//订单SKU支付总金额

    public String marketType;//订单SKU营销费用，格式firstCat,firstCatId,firstCatName,sndCat,...,thirdCat,...,forthCat,...

    public String goodsSn;//订单SKU商品编码

    public String goodsId;//订单SKU商品ID

    public String goodsName;//订单SKU商品名称

    public String firstCat;//订单SKU商品所属一级分类（取fistCatId&fistCatName）格式：fistCatId-fistCatName

    public String sndCat;//订单SKU商品所属二级分类（取sndCatId&sndCatName）格式：sndCatId-sndCatName

    public String thirdCat;//订单SKU商品所属三级分类（取thirdCatId&thirdCatName）格式：thirdCatId-thirdCatName

    public String forthCat;//订单SKU商品所属四级分类（取forthCatId&forthCatName）格式：forthCatId-forthCatName

    public int storageNum;//订单商品库存
}
