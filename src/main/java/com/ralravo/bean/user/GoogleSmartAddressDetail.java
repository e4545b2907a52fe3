/*
 * Holds one resolved address as a place id, a one-line formatted address and a nested bean of
 * separate address parts: two address lines, city, state, postcode and country, with their ids.
 * parseJsonObject fills an existing instance from a JSON object and passes the nested object to
 * the AddressComponentsBean JSON constructor. Both classes are Parcelable, so an instance can be
 * written to a Parcel and rebuilt through CREATOR. Each reader takes its values in exactly the
 * order the matching writeToParcel writes them, with the outer class writing its two strings first
 * and the nested bean last.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.network2.JsonObjectParser;

/**
 * Implements JsonObjectParser so a JSON object can be parsed into this same instance, and
 * Parcelable so the whole address, nested parts included, can be flattened into a Parcel.
 */
public class GoogleSmartAddressDetail  implements JsonObjectParser<GoogleSmartAddressDetail>,Parcelable{

    /**
     * Can be null. The no-arg constructor leaves it null, and a parcel written while it was null
     * reads back as null. After parseJsonObject with non-null data it is always a bean, though
     * possibly with every field null.
     */
    private AddressComponentsBean address_components;
    private String formatted_address;
    private String place_id;

    /**
     * Leaves all three fields null until the setters or parseJsonObject assign them.
     */
    public GoogleSmartAddressDetail() {
    }

    /**
     * Reads place_id, formatted_address, then the nested bean, matching writeToParcel; swapping
     * either side swaps the two strings. The nested bean is read with its own class loader so that
     * its CREATOR can be found.
     */
    public GoogleSmartAddressDetail(Parcel in) {
        place_id = in.readString();
        formatted_address = in.readString();
        address_components = in.readParcelable(AddressComponentsBean.class.getClassLoader());
    }

    /**
     * createFromParcel rebuilds an instance from what writeToParcel wrote, and newArray supplies a
     * typed array of the requested size.
     */
    public static final Creator<GoogleSmartAddressDetail> CREATOR = new Creator<GoogleSmartAddressDetail>() {
        @Override
        public GoogleSmartAddressDetail createFromParcel(Parcel in) {
            return new GoogleSmartAddressDetail(in);
        }

        @Override
        public GoogleSmartAddressDetail[] newArray(int size) {
            return new GoogleSmartAddressDetail[size];
        }
    };

    public AddressComponentsBean getAddress_components() {
        return address_components;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setAddress_components(AddressComponentsBean address_components) {
        this.address_components = address_components;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    /**
     * The nested bean is printed through its own toString, or as null when it is absent.
     */
    @Override
    public String toString() {
        return "GoogleSmartAddressDetail{" +
                "place_id='" + place_id + '\'' +
                ", formatted_address='" + formatted_address + '\'' +
                ", address_components=" + address_components +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores the nested bean's class name ahead of its data, which is what lets
     * readParcelable in the constructor pick AddressComponentsBean.CREATOR; a null bean is stored
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.place_id);
        dest.writeString(this.formatted_address);
        dest.writeParcelable(this.address_components, flags);
    }

    /**
     * Mutates and returns this instance rather than a new one, and a null argument leaves every
     * field as it was. A missing place_id or formatted_address key becomes an empty string through
     * optString. A missing or non-object address_components makes optJSONObject return null, so
     * the nested bean is still created but keeps all its fields null.
     */
    @Override
    public GoogleSmartAddressDetail parseJsonObject(JSONObject data) {
        if (data!=null){
            place_id=data.optString("place_id");
            formatted_address=data.optString("formatted_address");
            address_components=new AddressComponentsBean( data.optJSONObject("address_components"));
        }
        return this;
    }

    /**
     * All ten parts, ids included, are strings, so a numeric id in the JSON arrives converted by
     * optString, for example 12 becomes "12".
     */
    public static class AddressComponentsBean implements Parcelable {

        private String addressline1;
        private String addressline2;
        private String city;
        private String city_id;
        private String country;
        private String country_code;
        private String country_id;
        private String postcode;
        private String state;
        private String state_id;

        /**
         * Leaves all ten fields null.
         */
        public AddressComponentsBean() {
        }

        /**
         * Reads ten strings in the order writeToParcel writes them: country, country_code, state,
         * the two address lines, state_id, city, city_id, postcode, country_id. This differs from
         * the declaration order of the fields, so a new field must be placed by this sequence, not
         * by where it is declared.
         */
        public AddressComponentsBean(Parcel in) {
            country=in.readString();
            country_code=in.readString();
            state=in.readString();
            addressline1=in.readString();
            addressline2=in.readString();
            state_id=in.readString();
            city=in.readString();
            city_id=in.readString();
            postcode=in.readString();
            country_id=in.readString();
        }

        public static final Creator<AddressComponentsBean> CREATOR = new Creator<AddressComponentsBean>() {
            @Override
            public AddressComponentsBean createFromParcel(Parcel in) {
                return new AddressComponentsBean(in);
            }

            @Override
            public AddressComponentsBean[] newArray(int size) {
                return new AddressComponentsBean[size];
            }
        };

        public String getAddressline1() {
            return addressline1;
        }

        public String getAddressline2() {
            return addressline2;
        }

        public String getCity() {
            return city;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCountry() {
            return country;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getState() {
            return state;
        }

        public String getState_id() {
            return state_id;
        }

        public void setAddressline1(String addressline1) {
            this.addressline1 = addressline1;
        }

        public void setAddressline2(String addressline2) {
            this.addressline2 = addressline2;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "AddressComponentsBean{" +
                    "country='" + country + '\'' +
                    ", country_code='" + country_code + '\'' +
                    ", state='" + state + '\'' +
                    ", addressline1='" + addressline1 + '\'' +
                    ", addressline2='" + addressline2 + '\'' +
                    ", state_id='" + state_id + '\'' +
                    ", city='" + city + '\'' +
                    ", city_id='" + city_id + '\'' +
                    ", postcode='" + postcode + '\'' +
                    ", country_id='" + country_id + '\'' +
                    '}';
        }

        /**
         * Must stay in the same sequence as the Parcel constructor, since values are read back by
         * position, not by name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.country);
            dest.writeString(this.country_code);
            dest.writeString(this.state);
            dest.writeString(this.addressline1);
            dest.writeString(this.addressline2);
            dest.writeString(this.state_id);
            dest.writeString(this.city);
            dest.writeString(this.city_id);
            dest.writeString(this.postcode);
            dest.writeString(this.country_id);
        }
        /**
         * A null object leaves all fields null, while a non-null object sets every field, with an
         * empty string for each missing key. So all-null fields mean no object was given, and an
         * empty string means the key was absent or empty.
         */
        public AddressComponentsBean(JSONObject  data) {
            if (data!=null){
                country=data.optString("country");
                country_code=data.optString("country_code");
                state=data.optString("state");
                addressline1=data.optString("addressline1");
                addressline2=data.optString("addressline2");
                state_id=data.optString("state_id");
                city=data.optString("city");
                city_id=data.optString("city_id");
                postcode=data.optString("postcode");
                country_id=data.optString("country_id");
            }
        }
    }
}
