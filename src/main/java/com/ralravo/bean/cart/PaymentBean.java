/*
 * Describes one payment method: server fields (id, code, name, text, logo, sort order, enabled
 * flag, currencies) plus three fields for the state of a list row. It can be filled from a
 * JSONObject or rebuilt from a Parcel. The parcel carries only the nine server fields, so
 * hasBottom, isChecked and posiotn come back at their initial values. equals and hashCode use the
 * same nine fields, so two beans that differ only in row state compare equal and share a hash.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

import org.json.JSONObject;

public class PaymentBean extends NetBaseBean implements Parcelable {

    /**
     * Row state: not parcelled and not part of equals or hashCode, so a rebuilt bean starts at
     * false.
     */
    public boolean hasBottom = false;
    public boolean isChecked = false;
    /**
     * Starts at -1; it is not parcelled, so a rebuilt bean is back at -1.
     */
    public int posiotn = -1;

    public String payId;
    public String payCode;
    public String payName;
    public String payShuoming;
    public String payDesc;
    public String logo;
    public String sortOrder;
    /**
     * Int flag from the server; optInt gives 0 when the key is missing.
     */
    public int enabled;
    public String usedCurrencies;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine fields in a fixed order that the Parcel constructor reads back in the same
     * order; any change to one method needs the same change to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payId);
        dest.writeString(this.payCode);
        dest.writeString(this.payName);
        dest.writeString(this.payShuoming);
        dest.writeString(this.payDesc);
        dest.writeString(this.logo);
        dest.writeString(this.sortOrder);
        dest.writeInt(this.enabled);
        dest.writeString(this.usedCurrencies);
    }

    /**
     * Reads the values back in writeToParcel's order; the row-state fields are not read and keep
     * their declared initial values.
     */
    public PaymentBean(Parcel in) {
        this.payId = in.readString();
        this.payCode = in.readString();
        this.payName = in.readString();
        this.payShuoming = in.readString();
        this.payDesc = in.readString();
        this.logo = in.readString();
        this.sortOrder = in.readString();
        this.enabled = in.readInt();
        this.usedCurrencies = in.readString();
    }

    public static final Creator<PaymentBean> CREATOR = new Creator<PaymentBean>() {
        @Override
        public PaymentBean createFromParcel(Parcel source) {
            return new PaymentBean(source);
        }

        @Override
        public PaymentBean[] newArray(int size) {
            return new PaymentBean[size];
        }
    };

    /**
     * A null object returns early and leaves every field at its default: strings null and enabled
     * 0. Otherwise each key goes through optString or optInt, so a missing key yields the empty
     * string or 0 rather than null, and a present non-string value is turned into its string form.
     */
    public PaymentBean(JSONObject object) {

        if (object == null) {
            return;
        }
        setPayCode(object.optString("payCode"));
        setPayDesc(object.optString("payDesc"));
        setPayName(object.optString("payName"));
        setPayId(object.optString("payId"));
        setSortOrder(object.optString("sortOrder"));
        setEnabled(object.optInt("enabled"));
        setUsedCurrencies(object.optString("usedCurrencies"));
        setLogo(object.optString("logo"));
        setPayShuoming(object.optString("payShuoming"));
    }


    public String getPayId() {

        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayShuoming() {
        return payShuoming;
    }

    public void setPayShuoming(String payShuoming) {
        this.payShuoming = payShuoming;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }


    public String getUsedCurrencies() {
        return usedCurrencies;
    }

    public void setUsedCurrencies(String usedCurrencies) {
        this.usedCurrencies = usedCurrencies;
    }

    /**
     * Lists the nine server fields only; row state does not appear.
     */
    @Override
    public String toString() {
        return "PaymentBean{" +
                "payId='" + payId + '\'' +
                ", payCode='" + payCode + '\'' +
                ", payName='" + payName + '\'' +
                ", payShuoming='" + payShuoming + '\'' +
                ", payDesc='" + payDesc + '\'' +
                ", logo='" + logo + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", enabled='" + enabled + '\'' +
                ", usedCurrencies='" + usedCurrencies + '\'' +
                '}';
    }

    /**
     * Compares the nine server fields and treats two nulls as equal; hasBottom, isChecked and
     * posiotn are ignored, which keeps equals in line with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentBean that = (PaymentBean) o;

        if (enabled != that.enabled) return false;
        if (payId != null ? !payId.equals(that.payId) : that.payId != null)
            return false;
        if (payCode != null ? !payCode.equals(that.payCode) : that.payCode != null)
            return false;
        if (payName != null ? !payName.equals(that.payName) : that.payName != null)
            return false;
        if (payShuoming != null ? !payShuoming.equals(that.payShuoming) : that.payShuoming != null)
            return false;
        if (payDesc != null ? !payDesc.equals(that.payDesc) : that.payDesc != null)
            return false;
        if (logo != null ? !logo.equals(that.logo) : that.logo != null)
            return false;
        if (sortOrder != null ? !sortOrder.equals(that.sortOrder) : that.sortOrder != null)
            return false;
        return usedCurrencies != null ? usedCurrencies.equals(that.usedCurrencies)
                : that.usedCurrencies == null;
    }

    /**
     * Folds the same nine fields as equals with the usual multiply-by-31 step, using 0 for a null
     * string. Example: with every string null and enabled 1, the result stays 0 through sortOrder,
     * then 31*0+1 = 1, then 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = payId != null ? payId.hashCode() : 0;
        result = 31 * result + (payCode != null ? payCode.hashCode() : 0);
        result = 31 * result + (payName != null ? payName.hashCode() : 0);
        result = 31 * result + (payShuoming != null ? payShuoming.hashCode() : 0);
        result = 31 * result + (payDesc != null ? payDesc.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (sortOrder != null ? sortOrder.hashCode() : 0);
        result = 31 * result + enabled;
        result = 31 * result + (usedCurrencies != null ? usedCurrencies.hashCode() : 0);
        return result;
    }
}
