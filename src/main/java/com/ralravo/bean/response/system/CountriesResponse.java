/*
 * Turns a JSON array of keyed groups, each holding a country_list, into one flat list of
 * CountryBean in the order they are read. Each country carries its group key and a list of
 * ProvinceBean built from its province array. Countries whose id is not above zero are dropped.
 * Province entries may be JSON objects with their own id, which are dropped when that id is not
 * above zero, or bare strings, which are given ids counted on from the last id seen.
 */
package com.ralravo.bean.response.system;

import com.ralravo.bean.address.CountryBean;
import com.ralravo.bean.db.ProvinceBean;
import com.ralravo.bean.response.base.BaseResponse;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountriesResponse extends BaseResponse<List<CountryBean>,CountriesResponse> {


    @Override
    public CountriesResponse parseJsonArrayToObj(JSONArray result) {
        Logger.log("CountriesResponse>>>>>" + result);
        // A new list is built on each call, so the result holds only this array's countries.
        this.result = new ArrayList<>();
        // Declared outside all loops, so the running province id carries over from one country and
        // group to the next.
        Long pId = 0L;
        for (int i = 0; i < result.length(); i++) {
            JSONObject keyInfo = result.optJSONObject(i);
            JSONArray countries = keyInfo.optJSONArray("country_list");
            String key = keyInfo.optString("key");
            // A group without a country_list array adds nothing.
            if (countries != null) {
                for (int j = 0; j < countries.length(); j++) {
                    JSONObject country = countries.optJSONObject(j);
                    Long countryId = country.optLong("country_id");
                    String countryCode = country.optString("country_code");
                    // optLong gives 0 when country_id is missing or not a number, so such entries
                    // are skipped.
                    if (countryId > 0) {
                        CountryBean bean = new CountryBean();
                        bean.setKey(key);
                        bean.setCountryId(countryId);
                        bean.setCountryCode(countryCode);
                        int defaultCountry = country.optInt("defualt_country");
                        bean.setDefaultCountry(defaultCountry);
                        bean.setCountryName(country.optString("country_name"));
                        Logger.log("LockCountries1>>>>>" + "defaultCountry:" + defaultCountry);
                        JSONArray provinceList = country.optJSONArray("province");
                        ArrayList<ProvinceBean> provinces = new ArrayList<>();
                        if (provinceList != null) {
                            for (int k = 0; k < provinceList.length(); k++) {
                                Object obj = provinceList.opt(k);
                                if (obj instanceof JSONObject) {
                                    JSONObject province = (JSONObject) obj;
                                    // Assigned even when the id is zero or less and the entry is
                                    // skipped, so the next bare-string province counts on from
                                    // that value.
                                    pId = province.optLong("province_id");
                                    if (pId > 0) {
                                        ProvinceBean provinceBean = new ProvinceBean();
                                        provinceBean.setCountryId(countryId);
                                        provinceBean.setProvinceId(pId);
                                        provinceBean.setCountryCode(countryCode);
                                        provinceBean.setProvinceName(province.optString("province_name"));
                                        provinces.add(provinceBean);
                                    }
                                } else if (obj instanceof String) {
                                    // Example: entries [{"province_id":12}, "A", "B"] give ids 12,
                                    // 13 and 14. If the list starts with a string and nothing was
                                    // read before, it gets id 1.
                                    pId += 1;
                                    ProvinceBean provinceBean = new ProvinceBean();
                                    provinceBean.setCountryId(countryId);
                                    provinceBean.setProvinceId(pId);
                                    provinceBean.setCountryCode(countryCode);
                                    provinceBean.setProvinceName(obj.toString());
                                    provinces.add(provinceBean);
                                }
                            }
                        }
                        // Countries with no province array get an empty list, not null.
                        bean.setProvinces(provinces);
                        this.result.add(bean);
                    }
                }
            }
        }
        return this;
    }
}
