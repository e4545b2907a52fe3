/*
 * Holds the full detail of one goods item on top of the fields it inherits, and carries it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel move one fixed
 * sequence of fields in the same order. That sequence recurses into the nested ModelInfo and
 * SecongKilBean, into the Sku, ProductPicture and SizeChartAttr lists, and into suitChildList,
 * whose children are GoodsDetailBean again. Fields outside that sequence, such as manzengConfig,
 * futurePromoteTips, specTypes and realRatio, are left at their defaults on the receiving side.
 * Most other members are plain public fields with matching getters and setters.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ralravo.bean.cart.ManzengConfig;

import java.util.ArrayList;
import java.util.List;

import annotation.StepQuantityKey;

/**
 * Of the inherited fields, only isCollect is in the parcel sequence. writeToParcel does not call
 * the superclass, so other inherited values such as appSavePrice are not carried through a parcel
 * round trip.
 */
public class GoodsDetailBean extends GoodsBean {
    public ArrayList<String> goodsAttr;
    public List<String> pictures;
    public String cateId;
    public String description;
    public String cateName;
    public String sizeChart;
    public String descSize;
    public int isFreeShipping;
    public double mobilePrice;
    @StepQuantityKey
    public int isOnSale;
    public int isClearance;
    public int isAllNotSale;
    public List<Sku> sameGoodsList;
    public List<Sku> sameGoodsListExtend;
    public ModelInfo modelInfo;
    public String currentSizeChartData;
    public String processTime;
    public float updateStatus;
    public ManzengConfig manzengConfig;
    public String groupGoodsId;
    public float newUserPrice;
    public float newUserSavePrice;
    public int isChecked;
    public int isShowGoods;
    public String goodsThumb;
    public String specialId;            // 闪购
    /**
     * Parceled second, right after modelInfo. A null value is written as a null marker and read
     * back as null.
     */
    public SecongKilBean secKill;   //秒杀

    /**
     * Its only constructor reads from a Parcel, so writeToParcel must write specialId, the start
     * time, the end time, the prompt and the price in exactly that order. Adding a field means
     * putting it at the same position in both places.
     */
    public static class SecongKilBean implements Parcelable {

        public SecongKilBean(Parcel in) {
            specialId = in.readString();
            secKillLeftStartTime = in.readLong();
            secKillLeftEndTime = in.readLong();
            secKillPrompt = in.readString();
            secKillPrice = in.readString();
        }

        /**
         * Lets readParcelable rebuild a SecongKilBean from the class name written ahead of its
         * fields.
         */
        public static final Creator<SecongKilBean> CREATOR = new Creator<SecongKilBean>() {
            @Override
            public SecongKilBean createFromParcel(Parcel in) {
                return new SecongKilBean(in);
            }

            @Override
            public SecongKilBean[] newArray(int size) {
                return new SecongKilBean[size];
            }
        };

        private String specialId;

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public long getSecKillLeftEndTime() {
            return secKillLeftEndTime;
        }

        public void setSecKillLeftEndTime(long secKillLeftEndTime) {
            this.secKillLeftEndTime = secKillLeftEndTime;
        }

        public long getSecKillLeftStartTime() {
            return secKillLeftStartTime;
        }

        public void setSecKillLeftStartTime(long secKillLeftStartTime) {
            this.secKillLeftStartTime = secKillLeftStartTime;
        }

        public String getSecKillPrice() {
            return secKillPrice;
        }

        public void setSecKillPrice(String secKillPrice) {
            this.secKillPrice = secKillPrice;
        }

        public String getSecKillPrompt() {
            return secKillPrompt;
        }

        public void setSecKillPrompt(String secKillPrompt) {
            this.secKillPrompt = secKillPrompt;
        }

        //秒杀倒计时
        // 距离开始时间&结束时间
        private long secKillLeftStartTime;
        private long secKillLeftEndTime;
        //秒杀提醒
        private String secKillPrompt;
        //秒杀价格
        private String secKillPrice;

        /**
         * Zero, since the object holds no file descriptors to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(specialId);
            dest.writeLong(secKillLeftStartTime);
            dest.writeLong(secKillLeftEndTime);
            dest.writeString(secKillPrompt);
            dest.writeString(secKillPrice);
        }
    }

    public String saleUrl;
    public String volumeAfterPrice;
    public List<String> saleLists;
    public String discountRate;
    public String discountWay;
    public boolean isShowRemindStock;
    public String currentSizeChartUnit;
    public List<SizeChartAttr> currentSizeChartArr;
    public String spiderCouponCode;

    public String spiderCouponCodeDesc;
    public String spiderCountryNames;

    public String wapUrl;
    public String spiderOffSaleTips;
    public List<ProductPicture> pictureList;
    public int processTipsHighLight;
    public int isSuit;
    public List<GoodsDetailBean> suitChildList;
    public String topCartParentId;
    /**
     * Starts at 0.0 and is not in the parcel sequence, so a parceled copy always reads it as 0.0.
     */
    public double realRatio = 0.0;
    public String videoUrl;//视频链接

    /**
     * 预热信息
     */
    public PrePromotionInfo futurePromoteTips;

    /**
     * Exposes futurePromoteTips under a different name. The value is not parceled, so it is null
     * on an unparceled copy.
     */
    public PrePromotionInfo getPrePromotionInfo() {
        return futurePromoteTips;
    }

    public void setPrePromotionInfo(PrePromotionInfo futurePromoteTips) {
        this.futurePromoteTips = futurePromoteTips;
    }

    /**
     * The goods' spec types (colour, size, ...) with the goods id of each value. Not parceled.
     */
    public List<GoodsSpecType> specTypes;

    public List<GoodsSpecType> getSpecTypes() {
        return specTypes;
    }

    /**
     * Leaves every field at its default, for building the object without a Parcel.
     */
    public GoodsDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so one read out of place shifts every later value. Lists written by writeTypedList
     * come back as new ArrayLists, and a list written as null comes back null.
     */
    public GoodsDetailBean(Parcel in) {
        super();
        // The class loader lets readParcelable resolve the nested class named in the stream. A
        // null written on the other side comes back as null, so modelInfo and secKill may be null
        // here.
        modelInfo = (ModelInfo) in.readParcelable(ModelInfo.class.getClassLoader());
        secKill = (SecongKilBean) in.readParcelable(SecongKilBean.class.getClassLoader());
        goodsAttr = in.createStringArrayList();
        isCollect = in.readInt();
        processTime = in.readString();
        pictures = in.createStringArrayList();
        cateId = in.readString();
        cateName = in.readString();
        description = in.readString();
        currentSizeChartData = in.readString();
        sizeChart = in.readString();
        descSize = in.readString();
        specialId = in.readString();
        groupGoodsId = in.readString();
        isFreeShipping = in.readInt();
        mobilePrice = in.readDouble();
        sameGoodsList = in.createTypedArrayList(Sku.CREATOR);
        sameGoodsListExtend = in.createTypedArrayList(Sku.CREATOR);
        isOnSale = in.readInt();
        isClearance = in.readInt();
        isChecked = in.readInt();
        isShowGoods = in.readInt();
        isAllNotSale = in.readInt();
        newUserPrice = in.readFloat();
        newUserSavePrice = in.readFloat();
        updateStatus = in.readFloat();
        goodsThumb = in.readString();
        saleLists = in.createStringArrayList();
        saleUrl = in.readString();
        volumeAfterPrice = in.readString();
        discountRate = in.readString();
        discountWay = in.readString();
        wapUrl = in.readString();
        spiderCouponCode = in.readString();
        spiderCouponCodeDesc = in.readString();
        spiderCountryNames = in.readString();
        spiderOffSaleTips = in.readString();
        pictureList = in.createTypedArrayList(ProductPicture.CREATOR);
        processTipsHighLight = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false. Any non-zero byte reads as
        // true.
        isShowRemindStock = in.readByte() != 0;
        currentSizeChartUnit = in.readString();
        currentSizeChartArr = in.createTypedArrayList(SizeChartAttr.CREATOR);
        isSuit = in.readInt();
        // Each suit child is itself a full GoodsDetailBean, so this read runs the whole
        // constructor again for every child, including that child's own suitChildList.
        suitChildList = in.createTypedArrayList(GoodsDetailBean.CREATOR);
        topCartParentId = in.readString();
        videoUrl = in.readString();
    }

    /**
     * Used by readParcelable, by typed-list reads and by this class's own suitChildList read to
     * rebuild instances.
     */
    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel in) {
            return new GoodsDetailBean(in);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<SizeChartAttr> getCurrentSizeChartArr() {
        return currentSizeChartArr;
    }

    public void setCurrentSizeChartArr(List<SizeChartAttr> attrs) {
        this.currentSizeChartArr = attrs;
    }

    public String getCurrentSizeChartData() {
        return currentSizeChartData;
    }

    public void setCurrentSizeChartData(String currentSizeChartData) {
        this.currentSizeChartData = currentSizeChartData;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSizeChart() {
        return sizeChart;
    }

    public void setSizeChart(String sizeChart) {
        this.sizeChart = sizeChart;
    }

    public String getDescSize() {
        return descSize;
    }

    public void setDescSize(String descSize) {
        this.descSize = descSize;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public double getMobilePrice() {
        return mobilePrice;
    }

    public void setMobilePrice(double mobilePrice) {
        this.mobilePrice = mobilePrice;
    }

    public List<Sku> getSameGoodsList() {
        return sameGoodsList;
    }

    public void setSameGoodsList(List<Sku> sameGoodsList) {
        this.sameGoodsList = sameGoodsList;
    }

    public List<Sku> getSameGoodsListExtend() {
        return sameGoodsListExtend;
    }

    public void setSameGoodsListExtend(List<Sku> sameGoodsListExtend) {
        this.sameGoodsListExtend = sameGoodsListExtend;
    }

    public int getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(int isOnSale) {
        this.isOnSale = isOnSale;
    }

    public int getIsClearance() {
        return isClearance;
    }

    public void setIsClearance(int isClearance) {
        this.isClearance = isClearance;
    }

    public String getGroupGoodsId() {
        return groupGoodsId;
    }

    public void setGroupGoodsId(String groupGoodsId) {
        this.groupGoodsId = groupGoodsId;
    }

    public ArrayList<String> getGoodsAttr() {
        return goodsAttr;
    }

    public void setGoodsAttr(ArrayList<String> goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public ManzengConfig getManzengConfig() {
        return manzengConfig;
    }

    public void setManzengConfig(ManzengConfig manzengConfig) {
        this.manzengConfig = manzengConfig;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    /**
     * Prints only a subset of fields, including isCollect and appSavePrice from the superclass,
     * then appends the superclass's own toString. mobilePrice is shown in quotes although it is a
     * double.
     */
    @Override
    public String toString() {
        return "GoodsDetailBean{" +
                "goodsAttr=" + goodsAttr +
                ", isCollect=" + isCollect +
                ", processTime='" + processTime + '\'' +
                ", pictures=" + pictures +
                ", cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", description='" + description + '\'' +
                ", sizeChart='" + sizeChart + '\'' +
                ", descSize='" + descSize + '\'' +
                ", specialId='" + specialId + '\'' +
                ", appSavePrice='" + appSavePrice + '\'' +
                ", currentSizeChartData='" + currentSizeChartData + '\'' +
                ", groupGoodsId='" + groupGoodsId + '\'' +
                ", isFreeShipping=" + isFreeShipping +
                ", mobilePrice='" + mobilePrice + '\'' +
                ", sameGoodsList=" + sameGoodsList +
                ", isOnSale=" + isOnSale +
                ", isClearance=" + isClearance +
                ",saleLists=" + saleLists +
                ",saleUrl=" + saleUrl +
                "} " + super.toString();
    }

    /**
     * Writes the fixed field sequence that the Parcel constructor reads back; any field added here
     * must be read at the same position there. flags are passed on to the nested Parcelables and
     * typed lists.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(modelInfo, flags);
        dest.writeParcelable(secKill, flags);
        dest.writeStringList(goodsAttr);
        dest.writeInt(isCollect);
        dest.writeString(processTime);
        dest.writeStringList(pictures);
        dest.writeString(cateId);
        dest.writeString(cateName);
        dest.writeString(description);
        dest.writeString(currentSizeChartData);
        dest.writeString(sizeChart);
        dest.writeString(descSize);
        dest.writeString(specialId);
        dest.writeString(groupGoodsId);
        dest.writeInt(isFreeShipping);
        dest.writeDouble(mobilePrice);
        dest.writeTypedList(sameGoodsList);
        dest.writeTypedList(sameGoodsListExtend);
        dest.writeInt(isOnSale);
        dest.writeInt(isClearance);
        dest.writeInt(isChecked);
        dest.writeInt(isShowGoods);
        dest.writeInt(isAllNotSale);
        dest.writeFloat(newUserPrice);
        dest.writeFloat(newUserSavePrice);
        dest.writeFloat(updateStatus);
        dest.writeString(goodsThumb);
        dest.writeStringList(saleLists);
        dest.writeString(saleUrl);
        dest.writeString(volumeAfterPrice);
        dest.writeString(discountRate);
        dest.writeString(discountWay);
        dest.writeString(wapUrl);
        dest.writeString(spiderCouponCode);
        dest.writeString(spiderCouponCodeDesc);
        dest.writeString(spiderCountryNames);
        dest.writeString(spiderOffSaleTips);
        dest.writeTypedList(pictureList);
        dest.writeInt(processTipsHighLight);
        // Encodes the boolean as one byte, which the constructor turns back into true for any
        // non-zero value.
        dest.writeByte((byte) (isShowRemindStock ? 1 : 0));
        dest.writeString(currentSizeChartUnit);
        dest.writeTypedList(currentSizeChartArr);
        dest.writeInt(isSuit);
        // writeTypedList writes each child through its own writeToParcel, so nested suits are
        // written depth first, each with its full field sequence.
        dest.writeTypedList(suitChildList);
        dest.writeString(topCartParentId);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The model's figures as nine strings, parceled in declaration order. Like SecongKilBean, its
     * only constructor takes a Parcel, so both sides must keep the same order.
     */
    public static class ModelInfo implements Parcelable {
        public String name;//模特名
        public String clothSize;//尺码
        public String pic;//图片
        public String height;//高
        public String weight;//重
        public String bust;//胸
        public String waist;//腰
        public String hip;//臀
        public String shoulder;

        public ModelInfo(Parcel in) {
            name = in.readString();
            clothSize = in.readString();
            pic = in.readString();
            height = in.readString();
            weight = in.readString();
            bust = in.readString();
            waist = in.readString();
            hip = in.readString();
            shoulder = in.readString();
        }

        public static final Creator<ModelInfo> CREATOR = new Creator<ModelInfo>() {
            @Override
            public ModelInfo createFromParcel(Parcel in) {
                return new ModelInfo(in);
            }

            @Override
            public ModelInfo[] newArray(int size) {
                return new ModelInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(clothSize);
            dest.writeString(pic);
            dest.writeString(height);
            dest.writeString(weight);
            dest.writeString(bust);
            dest.writeString(waist);
            dest.writeString(hip);
            dest.writeString(shoulder);
        }
    }
}
