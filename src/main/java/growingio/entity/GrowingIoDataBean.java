/*
 * Holds a product's campaign saving, saving tip, cart count, promotional price and category, and
 * can be passed through an Android Parcel. writeToParcel and the Parcel constructor both handle
 * the category field, and they must stay in step. CREATOR links that constructor to Android's
 * unparcelling.
 */
package growingio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

public class GrowingIoDataBean extends NetBaseBean implements Parcelable{

    private double activeDiscount;//用于记录活动节省的金额

    private String discountTips;//活动节省金额的提示

    private int goodsCartNum;//商品购物车数量

    private double goodsPrice;//商品的促销价

    private ProductGoodCatInfoBean category;//商品品类信息


    /**
     * This is the only declared constructor, so Java provides no no-argument one. CREATOR calls it
     * to rebuild an instance from a Parcel.
     */
    public GrowingIoDataBean(Parcel in) {
        // The class loader lets the Parcel find ProductGoodCatInfoBean's CREATOR for the class
        // name that writeParcelable stored.
        category = in.readParcelable(ProductGoodCatInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<GrowingIoDataBean> CREATOR = new Creator<GrowingIoDataBean>() {
        @Override
        public GrowingIoDataBean createFromParcel(Parcel in) {
            return new GrowingIoDataBean(in);
        }

        @Override
        public GrowingIoDataBean[] newArray(int size) {
            return new GrowingIoDataBean[size];
        }
    };

    public double getActiveDiscount() {
        return activeDiscount;
    }

    public ProductGoodCatInfoBean getCategory() {
        return category;
    }

    public String getDiscountTips() {
        return discountTips;
    }

    public int getGoodsCartNum() {
        return goodsCartNum;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setActiveDiscount(double activeDiscount) {
        this.activeDiscount = activeDiscount;
    }

    public void setCategory(ProductGoodCatInfoBean category) {
        this.category = category;
    }

    public void setDiscountTips(String discountTips) {
        this.discountTips = discountTips;
    }

    public void setGoodsCartNum(int goodsCartNum) {
        this.goodsCartNum = goodsCartNum;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its contents. A null category is
        // written as a null marker and read back as null.
        dest.writeParcelable(category,flags);
    }
}
