/*
 * Pairs one order-level payment record with a list of per-SKU payment records, both kept as public
 * fields.
 */
package growingio.entity;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

/**
 * 支付成功后的订单和sku支付信息
 */
public class GrowingIoOrderAndSkuPayInfo extends NetBaseBean {

    public OrderPayEntity orderPayEntity;

    public List<OrderSkuPayEntity> orderSkuEntityList;
}
