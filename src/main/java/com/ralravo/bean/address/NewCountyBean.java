/*
 * Holds a key with its list of CountryBean entries; toString prints both, each country through its
 * own toString.
 */
package com.ralravo.bean.address;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class NewCountyBean extends NetBaseBean {
	public String key;
	public List<CountryBean> country_list;

	@Override
	public String toString() {
		return "NewCountyBean{" +
				"key='" + key + '\'' +
				", country_list=" + country_list +
				'}';
	}
}
