/*
 * Carries a list of postcode strings behind a getter and a setter. The setter stores the given
 * list itself, not a copy.
 */
package com.ralravo.bean.address;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.ArrayList;

public class SelectCodeBean extends NetBaseBean {

	private ArrayList<String> postcode;

	public ArrayList<String> getPostcode() {
		return postcode;
	}

	public void setPostcode(ArrayList<String> postcode) {
		this.postcode = postcode;
	}

	@Override
	public String toString() {
		return "SelectCodeBean{" +
				"postcode=" + postcode +
				'}';
	}
}
