/*
 * Parses a startup check reply. The upgrade value becomes result, upgradeMsg becomes message,
 * integer flags become booleans, and the first countryRate entry becomes an ExchangeBean.
 */
package com.ralravo.bean.response.system;

import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpdateResponse extends BaseResponse<Integer, ForceUpdateResponse> {


  public boolean appLiveChatStatus;// 是否开启livechat //1：开 0：关
  public boolean clientCountryCode;
  public String message;

  public ExchangeBean exchangeBean;//取countryRate 数组第一个item

  public int updateStatus;//是否有新版本


  public String version;

  @SerializedName(value = "countryRate")
  public List<CountryRate> countryRateList;

  @Override
  public ForceUpdateResponse parseJsonObject(JSONObject jsonObject) {
    this.result = jsonObject.optInt("upgrade");
    this.message = jsonObject.optString("upgradeMsg");
    // Only the value 1 enables live chat; a missing key reads as 0, which means off.
    this.appLiveChatStatus = jsonObject.optInt("appLiveChatStatus") == 1;//是否开启livechat
    // This defaults to 1, so a missing clientCountryCode reads as true, unlike appLiveChatStatus.
    this.clientCountryCode = jsonObject.optInt("clientCountryCode", 1) == 1;
    // The value -1 marks a missing updateStatus.
    updateStatus = jsonObject.optInt("updateStatus", -1);
    this.version = jsonObject.optString("version");


    JSONArray countryRateList = jsonObject.optJSONArray("countryRate");
    // Only the first entry is used. If it is not an object, getJSONObject throws before
    // exchangeBean is assigned, so the field keeps its earlier value.
    if (countryRateList != null && countryRateList.length() >= 1) {
      JSONObject countryRate = null;
      try {
        countryRate = countryRateList.getJSONObject(0);
        exchangeBean = new ExchangeBean();
        exchangeBean.setCode(countryRate.optString("code"));
        exchangeBean.setRate(countryRate.optDouble("rate"));
        exchangeBean.setSign(countryRate.optString("sign"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return this;
  }


  public static class CountryRate {
    public String code;
    public double rate;
    public String sign;
  }
}
