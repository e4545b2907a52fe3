/*
 * Holds the result of an address check as a three-level Parcelable tree. The outer object holds
 * two AddressInfo values, the address as entered and the suggested one. Each AddressInfo wraps one
 * CountryInfo that carries the address parts as strings. The outer two classes declare only their
 * protected Parcel constructor, while CountryInfo also has a no-arg constructor and setters. At
 * each level, writeToParcel and the Parcel constructor share one field order.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address check's answer: the address as entered and the one the check suggests, each with
 * its parts.
 */
public class AddressCorrectBean implements Parcelable {
    /**
     * The snake_case names are kept as they stand, because the getters repeat them exactly.
     */
    private AddressInfo original_address;
    private AddressInfo suggested_address;

    public AddressInfo getOriginal_address() {
        return original_address;
    }

    public AddressInfo getSuggested_address() {
        return suggested_address;
    }

    protected AddressCorrectBean(Parcel in) {
        // Each nested object is read with AddressInfo's class loader so its CREATOR can be found.
        // The original address is read first and the suggested one second, the same order
        // writeToParcel uses; a null written there comes back as null.
        original_address = in.readParcelable(AddressInfo.class.getClassLoader());
        suggested_address = in.readParcelable(AddressInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here has to stay the same as the reads in the Parcel constructor, or the
        // entered and suggested addresses swap places.
        dest.writeParcelable(original_address, flags);
        dest.writeParcelable(suggested_address, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs a public static field with exactly this name on every level, nested classes
     * included.
     */
    public static final Creator<AddressCorrectBean> CREATOR = new Creator<AddressCorrectBean>() {
        @Override
        public AddressCorrectBean createFromParcel(Parcel in) {
            return new AddressCorrectBean(in);
        }

        @Override
        public AddressCorrectBean[] newArray(int size) {
            return new AddressCorrectBean[size];
        }
    };

    /** One address of the answer. */
    public static class AddressInfo implements Parcelable {
        private CountryInfo address_components;

        public CountryInfo getAddress_components() {
            return address_components;
        }

        /**
         * The single nested CountryInfo is read with its own class loader, matching the single
         * writeParcelable call in writeToParcel.
         */
        protected AddressInfo(Parcel in) {
            address_components = in.readParcelable(CountryInfo.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(address_components, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an AddressInfo through its protected Parcel constructor.
         */
        public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
            @Override
            public AddressInfo createFromParcel(Parcel in) {
                return new AddressInfo(in);
            }

            @Override
            public AddressInfo[] newArray(int size) {
                return new AddressInfo[size];
            }
        };
    }

    /** The parts of an address. */
    public static class CountryInfo implements Parcelable {
        private String addressline1;
        private String addressline2;
        private String country;
        private String state;
        private String city;
        private String postcode;
        private String phone;
        private String country_code;

        /**
         * Lets a CountryInfo be built empty and filled through the setters, unlike the two outer
         * classes, which have no such constructor.
         */
        public CountryInfo() {
        }

        public String getAddressline1() {
            return addressline1;
        }

        public void setAddressline1(String addressline1) {
            this.addressline1 = addressline1;
        }

        public String getAddressline2() {
            return addressline2;
        }

        public void setAddressline2(String addressline2) {
            this.addressline2 = addressline2;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        /**
         * Reads eight strings in the order writeToParcel writes them: address lines, country,
         * state, city, postcode, phone, then country code.
         */
        protected CountryInfo(Parcel in) {
            addressline1 = in.readString();
            addressline2 = in.readString();
            country = in.readString();
            state = in.readString();
            city = in.readString();
            postcode = in.readString();
            phone = in.readString();
            country_code = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Changing the order here without changing the Parcel constructor shifts values into
            // the wrong fields, for example the postcode into the phone.
            dest.writeString(addressline1);
            dest.writeString(addressline2);
            dest.writeString(country);
            dest.writeString(state);
            dest.writeString(city);
            dest.writeString(postcode);
            dest.writeString(phone);
            dest.writeString(country_code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a CountryInfo through its protected Parcel constructor; AddressInfo relies on
         * this when it reads its nested object.
         */
        public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
            @Override
            public CountryInfo createFromParcel(Parcel in) {
                return new CountryInfo(in);
            }

            @Override
            public CountryInfo[] newArray(int size) {
                return new CountryInfo[size];
            }
        };
    }
}
