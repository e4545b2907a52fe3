/*
 * Holds a review result: a reviewId, a coupon with its code, message, expiry days and expiry time,
 * and a list of picture errors, each giving a type, a message and a picture index. Both nested
 * types are inner, non-static classes, so each of their instances belongs to an enclosing
 * OrderReviewCouponBean.
 */
package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class OrderReviewCouponBean extends NetBaseBean {

    private CouponInfo coupon;
    private List<ErrorPic> err_pic;
    private String reviewId;

    public CouponInfo getCoupon() {
        return coupon;
    }

    public List<ErrorPic> getErr_pic() {
        return err_pic;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setCoupon(CouponInfo coupon) {
        this.coupon = coupon;
    }

    public void setErr_pic(List<ErrorPic> err_pic) {
        this.err_pic = err_pic;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    /**
     * Being non-static, it can be created with new only through an existing outer instance, as in
     * outer.new CouponInfo().
     */
    public class CouponInfo extends NetBaseBean {

        private String couponCode;
        private String couponMsg;
        /**
         * Expiry days are kept as a string while expTime is a long, so the two fields hold the
         * expiry in different forms.
         */
        private String exp_days;
        private long expTime;

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponMsg() {
            return couponMsg;
        }

        public String getExp_days() {
            return exp_days;
        }

        public long getExpTime() {
            return expTime;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponMsg(String couponMsg) {
            this.couponMsg = couponMsg;
        }

        public void setExp_days(String exp_days) {
            this.exp_days = exp_days;
        }

        public void setExpTime(long expTime) {
            this.expTime = expTime;
        }
    }

    public class ErrorPic extends NetBaseBean {

        private int err_type;
        private String msg;
        /**
         * An int position paired with err_type and msg, so one entry describes one failing
         * picture.
         */
        private int pic_index;

        public int getErr_type() {
            return err_type;
        }

        public String getMsg() {
            return msg;
        }

        public int getPic_index() {
            return pic_index;
        }

        public void setErr_type(int err_type) {
            this.err_type = err_type;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPic_index(int pic_index) {
            this.pic_index = pic_index;
        }
    }
}
