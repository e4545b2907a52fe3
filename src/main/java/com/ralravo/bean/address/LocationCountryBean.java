/*
 * Holds the address found at a coordinate as plain text fields. No setter or constructor here
 * assigns them, so they are filled from outside the class, and any field the source leaves out
 * reads as null.
 */
package com.ralravo.bean.address;

/**
 * The answer of address/get-map-address: the address found at a latitude and longitude.
 */
public class LocationCountryBean {
    private String country;
    private String state;
    private String countryCode;
    private String countryId;
    private String city;
    private String addressline1;
    private String addressline2;
    /**
     * Text rather than a number, so leading zeros and letters in a postcode are kept as given.
     */
    private String postcode;

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCity() {
        return city;
    }

    public String getAddressline1() {
        return addressline1;
    }

    public String getAddressline2() {
        return addressline2;
    }

    public String getPostcode() {
        return postcode;
    }
}
