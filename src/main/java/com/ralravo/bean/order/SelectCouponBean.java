/*
 * Groups coupon data for a selection screen: lists of available and unavailable coupons, adapter
 * entities, and a nested CouponInfo that holds a disable tip string.
 */
package com.ralravo.bean.order;

import com.ralravo.bean.user.MyCouponsBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class SelectCouponBean extends NetBaseBean {
    private static final long serialVersionUID = -4087328006958060114L;

    public List<CouponAdapterEntity> adapterEntities;
    /**
     * A field and a nested type share the name CouponInfo; the field is null until assigned.
     */
    public CouponInfo CouponInfo;
    public List<MyCouponsBean> Available;
    public List<MyCouponsBean> Unavailable;

    public static class CouponInfo  extends  NetBaseBean{
        private static final long serialVersionUID = -3408781783311821199L;

        public String couponDisableTip;
    }
}
