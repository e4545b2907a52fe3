package com.ralravo.bean.address;

import com.ralravo.remote.config.base.NetBaseBean;

import indexable.FieldIndexable;

/**
 * Default FieldIndexable hooks: no index key (null), and both setters ignore their input;
 * subclasses override them.
 */
public class AddressBaseBean extends NetBaseBean implements FieldIndexable {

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
