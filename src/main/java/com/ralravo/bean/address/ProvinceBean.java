/*
 * Province entry for the indexed address list, indexed by province_name through getFieldIndexBy
 * and setFieldIndexBy. It holds a country_id next to its own province_id, and the pinyin setter
 * does nothing.
 */
package com.ralravo.bean.address;

import indexannotation.IndexId;
import indexannotation.IndexName;

public class ProvinceBean extends AddressBaseBean {

    private static final long serialVersionUID = -3812003989589676628L;

    @IndexId
    public String province_id;
    public String country_id;
    @IndexName
    public String province_name;

    @Override
    public String getFieldIndexBy() {
        return province_name;
    }

    @Override
    public void setFieldIndexBy(String indexByString) {
        province_name = indexByString;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }

}
