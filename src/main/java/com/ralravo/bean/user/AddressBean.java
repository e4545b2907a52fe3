/*
 * Holds one address, filled in one of three ways: from an org.json object, through setters, or
 * from a Parcel. Implementing Parcelable lets it travel in a Parcel, field by field in a fixed
 * order. Implementing MultiItemEntity lets a multi-type list adapter show it, and every address
 * reports the same item type. getConsignee is the only derived value; every other accessor returns
 * or sets a single field.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralravo.remote.config.base.NetBaseBean;

import org.json.JSONObject;

/**
 * One shipping address of address/list (and of the checkout and order answers).
 * isDefault is 1 for the user's default address.
 */
public class AddressBean extends NetBaseBean implements Parcelable, MultiItemEntity {
    private String addressId;
    private String firstName;
    private String lastName;
    private String email;
    private String tel;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String province;
    private String provinceId;
    private String country;
    private String countryId;
    private String countryName;
    private String countryCode;
    private String zipCode;
    public int isDefault;

    public AddressBean() {
    }

    /** Reads the fields of the older checkout answer; a null object leaves them empty. */
    public AddressBean(JSONObject json) {
        // With a null object every string stays null and isDefault stays 0, so the address does
        // not count as the default.
        if (json == null) return;
        // org.json's optString returns an empty string for a missing key, so an address read here
        // has empty strings where one built with the no-arg constructor has nulls.
        addressId = json.optString("addressId");
        firstName = json.optString("firstName");
        lastName = json.optString("lastName");
        email = json.optString("email");
        tel = json.optString("tel");
        addressLine1 = json.optString("addressLine1");
        addressLine2 = json.optString("addressLine2");
        city = json.optString("city");
        province = json.optString("province");
        provinceId = json.optString("provinceId");
        country = json.optString("country");
        countryId = json.optString("countryId");
        countryName = json.optString("countryName");
        countryCode = json.optString("countryCode");
        zipCode = json.optString("zipCode");
        // optInt returns 0 when the key is missing or not a number, which reads as not the default
        // address.
        isDefault = json.optInt("isDefault");
    }

    /**
     * Reads fifteen strings and then one int, in exactly the order writeToParcel writes them; if
     * the two orders differ, values shift into the wrong fields without any error.
     */
    protected AddressBean(Parcel in) {
        addressId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        tel = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        province = in.readString();
        provinceId = in.readString();
        country = in.readString();
        countryId = in.readString();
        countryName = in.readString();
        countryCode = in.readString();
        zipCode = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class has to be written here and read in the Parcel constructor at
        // the same position.
        dest.writeString(addressId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(tel);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(provinceId);
        dest.writeString(country);
        dest.writeString(countryId);
        dest.writeString(countryName);
        dest.writeString(countryCode);
        dest.writeString(zipCode);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs a public static field with exactly this name; createFromParcel passes the
     * Parcel to the protected constructor.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    /**
     * Every address returns type 0, so a multi-type adapter lays out all addresses with one item
     * layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** The consignee as the order page shows it: first name, then last name. */
    public String getConsignee() {
        // Joins the two names with a single space, so "Ann" and "Lee" give "Ann Lee"; when one
        // part is empty, the space is still added.
        return firstName + " " + lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
