/*
 * Country entry for the indexed address list, indexed by country_name: getFieldIndexBy returns it
 * and setFieldIndexBy overwrites it, while the pinyin setter does nothing. The entry carries its
 * provinces in province, and firstKey, country_id and country_name are each marked with an index
 * annotation.
 */
package com.ralravo.bean.address;

import java.util.List;

import indexannotation.IndexId;
import indexannotation.IndexFirstKey;
import indexannotation.IndexName;

public class CountryBean extends AddressBaseBean {


	private static final long serialVersionUID = 2792217632918253354L;
	@IndexFirstKey
	public String firstKey;

    @IndexId
    public String country_id;

    @IndexName
    public String country_name;
    public String country_code;
    public String defualt_country;
    public List<ProvinceBean> province;

    @Override
    public String getFieldIndexBy() {
        return country_name;
    }

    @Override
    public void setFieldIndexBy(String indexByString) {
        country_name = indexByString;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    @Override
    public String toString() {
        // Prints every field, with the province list printed through the list's own toString.
        return "CountryBean{" +
                "firstKey='" + firstKey + '\'' +
                ", country_id='" + country_id + '\'' +
                ", country_name='" + country_name + '\'' +
                ", country_code='" + country_code + '\'' +
                ", defualt_country='" + defualt_country + '\'' +
                ", province=" + province +
                '}';
    }
}
