/*
 * Describes one shipping option at checkout: name, description, prices, remote-area fee, delivery
 * text, tracking requirement and whether the user picked it. A JSON constructor reads six keys, a
 * Parcel constructor restores all sixteen fields, and setters fill the rest. hasTrackingInfo is
 * derived from needTrackingNumber whenever the setter runs, but is copied as stored when read from
 * a Parcel. equals and hashCode include checked and leave out shipDateDesc and shipDate, so a
 * bean's hash changes when it is selected or deselected.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import com.ralravo.remote.config.base.NetBaseBean;

public class ShippingBean extends NetBaseBean implements Parcelable {

    public String  id;
    public String  shipName;
    public String  shipSave;
    public String  shipDesc;
    public String  shipDateDesc;
    public String  shipDate;
    public int     sortOrder;
    public int     recommend;
    public double  shipPrice;
    public double  totalShipPrice;
    public double  expRemoteFee;
    public String  expRemoteFeeTip;
    /**
     * A number, not a flag; any value above 0 makes hasTrackingInfo true through the setter.
     */
    public double  needTrackingNumber;
    /**
     * Set only by setNeedTrackingNumber and the Parcel constructor; it has no setter of its own.
     */
    public boolean hasTrackingInfo;
    /**
     * Selection state; parcelled and part of both equals and hashCode.
     */
    public boolean checked       = false;
    private String popupTip;

    /**
     * Leaves every field at its default, with checked false.
     */
    public ShippingBean() {
    }

    /**
     * Reads a shipping option of the checkout data; a null object leaves every field unset.
     */
    public ShippingBean(JSONObject object) {
        if (object == null) {
            return;
        }
        setId(object.optString("id"));
        setShipName(object.optString("shipName"));
        setShipDesc(object.optString("shipDesc"));
        // optDouble with a fallback of 0 covers a missing or non-numeric key.
        setShipPrice(object.optDouble("shipPrice", 0));
        setTotalShipPrice(object.optDouble("totalShipPrice", 0));
        // Going through the setter also sets hasTrackingInfo: for example 1.0 gives true, and the
        // fallback 0 gives false.
        setNeedTrackingNumber(object.optDouble("needTrackingNumber", 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipSave() {
        return shipSave;
    }

    public void setShipSave(String shipSave) {
        this.shipSave = shipSave;
    }

    public String getShipDesc() {
        return shipDesc;
    }

    public void setShipDesc(String shipDesc) {
        this.shipDesc = shipDesc;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public double getShipPrice() {
        return shipPrice;
    }

    public void setShipPrice(double shipPrice) {
        this.shipPrice = shipPrice;
    }

    public double getTotalShipPrice() {
        return totalShipPrice;
    }

    public void setTotalShipPrice(double totalShipPrice) {
        this.totalShipPrice = totalShipPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public double getNeedTrackingNumber() {
        return needTrackingNumber;
    }

    /**
     * Derives hasTrackingInfo before storing the value: 2.0 gives true, while 0 and negative
     * values give false. The two fields stay in step only while callers set the count here.
     */
    public void setNeedTrackingNumber(double needTrackingNumber) {
        hasTrackingInfo = needTrackingNumber > 0;
        this.needTrackingNumber = needTrackingNumber;
    }

    public double getExpRemoteFee() {
        return expRemoteFee;
    }

    public void setExpRemoteFee(double expRemoteFee) {
        this.expRemoteFee = expRemoteFee;
    }

    public String getExpRemoteFeeTip() {
        return expRemoteFeeTip;
    }

    public void setExpRemoteFeeTip(String expRemoteFeeTip) {
        this.expRemoteFeeTip = expRemoteFeeTip;
    }

    public boolean isHasTrackingInfo() {
        return hasTrackingInfo;
    }

    public String getPopupTip() {
        return popupTip;
    }

    public void setPopupTip(String popupTip) {
        this.popupTip = popupTip;
    }

    /**
     * Compares the primitives first, then the doubles with Double.compare, so NaN equals NaN and
     * 0.0 differs from -0.0, then the strings with nulls counted as equal; shipDateDesc and
     * shipDate are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShippingBean that = (ShippingBean) o;

        if (sortOrder != that.sortOrder) return false;
        if (recommend != that.recommend) return false;
        if (Double.compare(that.shipPrice, shipPrice) != 0) return false;
        if (Double.compare(that.totalShipPrice, totalShipPrice) != 0) return false;
        if (Double.compare(that.expRemoteFee, expRemoteFee) != 0) return false;
        if (Double.compare(that.needTrackingNumber, needTrackingNumber) != 0) return false;
        if (hasTrackingInfo != that.hasTrackingInfo) return false;
        if (checked != that.checked) return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (shipName != null ? !shipName.equals(that.shipName) : that.shipName != null)
            return false;
        if (shipSave != null ? !shipSave.equals(that.shipSave) : that.shipSave != null)
            return false;
        if (shipDesc != null ? !shipDesc.equals(that.shipDesc) : that.shipDesc != null)
            return false;
        if (expRemoteFeeTip != null ? !expRemoteFeeTip.equals(that.expRemoteFeeTip) : that.expRemoteFeeTip != null)
            return false;
        return popupTip != null ? popupTip.equals(that.popupTip) : that.popupTip == null;
    }

    /**
     * Uses the same fields as equals. Each double becomes its 64-bit pattern, and the high and low
     * halves are XORed into an int before the multiply-by-31 step. Example: 0.0 has all bits zero
     * and adds 0, so a bean with every field at its default hashes to 0.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (shipName != null ? shipName.hashCode() : 0);
        result = 31 * result + (shipSave != null ? shipSave.hashCode() : 0);
        result = 31 * result + (shipDesc != null ? shipDesc.hashCode() : 0);
        result = 31 * result + sortOrder;
        result = 31 * result + recommend;
        temp = Double.doubleToLongBits(shipPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(totalShipPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(expRemoteFee);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (expRemoteFeeTip != null ? expRemoteFeeTip.hashCode() : 0);
        temp = Double.doubleToLongBits(needTrackingNumber);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (hasTrackingInfo ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (popupTip != null ? popupTip.hashCode() : 0);
        return result;
    }

    /**
     * Leaves out expRemoteFee, expRemoteFeeTip, shipDateDesc, shipDate and popupTip.
     */
    @Override
    public String toString() {
        return "ShippingBean{" + "id='" + id + '\'' + ", shipName='" + shipName + '\'' + ", shipSave='" + shipSave + '\'' + ", shipDesc='" + shipDesc + '\'' + ", sortOrder=" + sortOrder + ", recommend=" + recommend + ", shipPrice=" + shipPrice + ", totalShipPrice=" + totalShipPrice + ", hasTrackingInfo=" + hasTrackingInfo + ", checked=" + checked + ", needTrackingNumber=" + needTrackingNumber + '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields in the order the Parcel constructor reads them; each boolean goes
     * as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.shipName);
        dest.writeString(this.shipSave);
        dest.writeString(this.shipDesc);
        dest.writeString(this.shipDateDesc);
        dest.writeString(this.shipDate);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.recommend);
        dest.writeDouble(this.shipPrice);
        dest.writeDouble(this.totalShipPrice);
        dest.writeDouble(this.expRemoteFee);
        dest.writeString(this.expRemoteFeeTip);
        dest.writeDouble(this.needTrackingNumber);
        dest.writeByte(this.hasTrackingInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.popupTip);
    }

    /**
     * Reads in writeToParcel's order and sets hasTrackingInfo straight from its byte rather than
     * through setNeedTrackingNumber; any nonzero byte counts as true.
     */
    public ShippingBean(Parcel in) {
        this.id = in.readString();
        this.shipName = in.readString();
        this.shipSave = in.readString();
        this.shipDesc = in.readString();
        this.shipDateDesc = in.readString();
        this.shipDate = in.readString();
        this.sortOrder = in.readInt();
        this.recommend = in.readInt();
        this.shipPrice = in.readDouble();
        this.totalShipPrice = in.readDouble();
        this.expRemoteFee = in.readDouble();
        this.expRemoteFeeTip = in.readString();
        this.needTrackingNumber = in.readDouble();
        this.hasTrackingInfo = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.popupTip = in.readString();
    }

    /**
     * Rebuilds single options and arrays of options from a Parcel.
     */
    public static final Parcelable.Creator<ShippingBean> CREATOR = new Parcelable.Creator<ShippingBean>() {
        @Override
        public ShippingBean createFromParcel(Parcel source) {
            return new ShippingBean(source);
        }

        @Override
        public ShippingBean[] newArray(int size) {
            return new ShippingBean[size];
        }
    };
}
