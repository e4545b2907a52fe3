/*
 * Base for entries in an indexed address list. It implements IndexableEntity with defaults: the
 * index field is null and both setters do nothing, so subclasses override these methods.
 */
package com.ralravo.bean.address;

import com.ralravo.remote.config.base.NetBaseBean;

import me.yokeyword.indexablerv.IndexableEntity;

public class AddressBaseBean extends NetBaseBean implements IndexableEntity {

    private static final long serialVersionUID = -3907470328451824710L;

    @Override
    public String getFieldIndexBy() {
        return null;
    }

    @Override
    public void setFieldIndexBy(String indexByString) {

    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }


}
