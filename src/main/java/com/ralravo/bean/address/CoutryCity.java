/*
 * Minimal id-and-name entry for the indexed address list. Name is the index field: getFieldIndexBy
 * reads it and setFieldIndexBy replaces it.
 */
package com.ralravo.bean.address;

import indexannotation.IndexId;
import indexannotation.IndexName;

public class CoutryCity extends AddressBaseBean {

	private static final long serialVersionUID = 6389333707312589292L;

	@IndexId
	public String id;

	@IndexName
	public String name;

	@Override
	public String getFieldIndexBy() {
		return name;
	}

	@Override
	public void setFieldIndexBy(String indexByString) {
		name = indexByString;
	}

	@Override
	public void setFieldPinyinIndexBy(String pinyin) {

	}

}
