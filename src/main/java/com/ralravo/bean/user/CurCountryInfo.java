package com.ralravo.bean.user;

/**
 * The answer of address/get-cur-country-info: the country the user is in.
 */
public class CurCountryInfo {
    private String country_id;
    private String country;
    private String country_code;

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }
}
