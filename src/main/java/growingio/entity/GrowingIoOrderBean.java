/*
 * Summarises an order for tracking: payment and shipping names, points used and their value,
 * savings, total paid, item count, goods total and coupon. The Parcel constructor and
 * writeToParcel form a pair that moves all eleven fields through an Android Parcel in one fixed
 * order. CREATOR connects the constructor to Android's unparcelling. Any field added to the Parcel
 * form has to be added to both methods at the same position.
 */
package growingio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

public class GrowingIoOrderBean extends NetBaseBean implements Parcelable{

    /**
     * Reads fields by position, in the order writeToParcel wrote them. A Parcel holds no field
     * names, so reading totalFee before totalDiscount, for example, would give each the other's
     * value without any error.
     */
    public GrowingIoOrderBean(Parcel in) {
        payName = in.readString();
        point = in.readLong();
        pointMoney = in.readDouble();
        shippingName = in.readString();
        totalDiscount = in.readDouble();
        totalDiscountTips = in.readString();
        totalFee = in.readDouble();
        totalGoodsNum = in.readInt();
        yuanGoodsAmount = in.readDouble();
        couponCode = in.readString();
        couponMoney = in.readDouble();
    }

    /**
     * Android finds this field by name when rebuilding the object. newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<GrowingIoOrderBean> CREATOR = new Creator<GrowingIoOrderBean>() {
        @Override
        public GrowingIoOrderBean createFromParcel(Parcel in) {
            return new GrowingIoOrderBean(in);
        }

        @Override
        public GrowingIoOrderBean[] newArray(int size) {
            return new GrowingIoOrderBean[size];
        }
    };

    public String getCouponCode() {
        return couponCode;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public String getPayName() {
        return payName;
    }

    public long getPoint() {
        return point;
    }

    public double getPointMoney() {
        return pointMoney;
    }

    public String getShippingName() {
        return shippingName;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public String getTotalDiscountTips() {
        return totalDiscountTips;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public int getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public double getYuanGoodsAmount() {
        return yuanGoodsAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setPointMoney(double pointMoney) {
        this.pointMoney = pointMoney;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalDiscountTips(String totalDiscountTips) {
        this.totalDiscountTips = totalDiscountTips;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalGoodsNum(int totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public void setYuanGoodsAmount(double yuanGoodsAmount) {
        this.yuanGoodsAmount = yuanGoodsAmount;
    }

    /**
     * The fields are declared after the methods, which Java allows. The Parcel constructor above
     * still assigns them.
     */
    private String payName;//支付方式

    /**
     * This field is a long, so the pair uses writeLong and readLong. Changing its type would need
     * both calls changed together.
     */
    private long point; //订单共抵扣积分数量

    private double pointMoney;//订单共抵扣积分的金额

    private String shippingName;//物流配送名称

    private double totalDiscount;//总共节省的金额

    private String totalDiscountTips;//共节省的TISP字段

    private double totalFee;// 订单总支付金额

    private int totalGoodsNum;//订单数量

    private double yuanGoodsAmount;//商品总金额

    private String couponCode;//优惠码

    private double couponMoney;//优惠码金额

    /**
     * 0 means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads. writeString accepts null, and
        // readString returns it as null.
        dest.writeString(payName);
        dest.writeLong(point);
        dest.writeDouble(pointMoney);
        dest.writeString(shippingName);
        dest.writeDouble(totalDiscount);
        dest.writeString(totalDiscountTips);
        dest.writeDouble(totalFee);
        dest.writeInt(totalGoodsNum);
        dest.writeDouble(yuanGoodsAmount);
        dest.writeString(couponCode);
        dest.writeDouble(couponMoney);
    }
}
