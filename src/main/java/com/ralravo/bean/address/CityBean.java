/*
 * Holds a response of message, code and data. Data carries a list of predictions, each with a
 * postcode, a description and a city.
 */
package com.ralravo.bean.address;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class CityBean extends NetBaseBean {

	public String message;
	public DataBean data;
	public int code;

	public static class DataBean {
		public List<PredictionsBean> predictions;

		public static class PredictionsBean {
			public String postcode;
			public String description;
			public String city;
		}
	}
}
