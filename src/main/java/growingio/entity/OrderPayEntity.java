package growingio.entity;

import com.ralravo.remote.config.base.NetBaseBean;

public class OrderPayEntity extends NetBaseBean {

    public String orderId;//订单SN

    public double originalPrice;//订单原始总金额

    public String payWay;//支付方式

    public String shippingWay;//物流配送名称

    public int buyQuantity;//订单采购总数量

    public double discount;//订单优惠总金额（积分抵扣除外）

    public double pointDeducted;//订单积分抵扣总金额

    public String coupon_name;//优惠券名称

    /**
     * Kept as a String, unlike the other amounts, which are doubles.
     */
    public String coupon_deducted;//优惠券金额

    /**
     * Stores a count of points, but as a double.
     */
    public double pointUsedAmount;//订单积分使用总数量

    public double payAmount;//订单实际支付总金额

    public String marketType;//订单SKU营销费用

    public String adSource;//订单SKU广告来源（取goodSource）与firstSourceName相同

    public String paySource;//订单SKU支付来源（取firstSourceName）前台选的firstSourceName
}
