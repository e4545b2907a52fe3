/*
 * Parses a home page reply into three banner lists, paging numbers, a shipping tip, a position,
 * and the recommended goods list stored as result. Each banner array goes through parseBanner,
 * which keeps only the banners that pass the time check or the always check. Goods are wrapped
 * without any filtering.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageResponse extends BaseResponse<List<GoodsBean>, HomePageResponse> {
  private List<BannerBean> bannerInfo;


  //双banner
  private List<BannerBean> doubleBanners;

  //单banner
  private List<BannerBean> singleBanners;


  public int position;


  public String shippingTips;


  /**
   * Returns a new list every time, which is empty when the array is missing or empty, so the
   * banner fields are non-null after parseJsonObject runs.
   */
  private List<BannerBean> parseBanner(JSONArray array) {
    List<BannerBean> tempList = new ArrayList<>();
    if (array != null && array.length() > 0) {
      for (int index = 0; index < array.length(); index++) {
        JSONObject jsonObject = array.optJSONObject(index);
        BannerBean bannerBean = new BannerBean(jsonObject);
        // A banner is kept when checkBannerTime passes. setIsAlways is called only when that check
        // fails, because || short-circuits.
        if (bannerBean.checkBannerTime() || bannerBean.setIsAlways()) {
          tempList.add(bannerBean);
        }
      }
    }
    return tempList;
  }


  public List<BannerBean> getBannerInfo() {
    return bannerInfo;
  }


  public List<BannerBean> getDoubleBanners() {
    return doubleBanners;
  }

  public List<BannerBean> getSingleBanners() {
    return singleBanners;
  }

  @Override
  public String toString() {
    return "HomePageResponse{" +
            "bannerInfo=" + bannerInfo +
            ", doubleBanners=" + doubleBanners +
            ", singleBanners=" + singleBanners +
            "} " + super.toString();
  }

  @Override
  public HomePageResponse parseJsonObject(JSONObject jsonObject) {
    // The page total comes from totalPage and the current page from page; pageSize and totalCount
    // are not set here.
    pageCount = jsonObject.optInt("totalPage");
    currentPage = jsonObject.optInt("page");
    shippingTips = jsonObject.optString("shippingTips");
    position = jsonObject.optInt("position");
    bannerInfo = parseBanner(jsonObject.optJSONArray("scrollBanner"));
    //双banner
    doubleBanners = parseBanner(jsonObject.optJSONArray("doubleBanner"));

    //单banner
    singleBanners = parseBanner(jsonObject.optJSONArray("singleBanner"));


    //商品
    JSONArray goods = jsonObject.optJSONArray("recommendGoods");
    // result stays null rather than empty when recommendGoods is missing or empty.
    if (goods != null && goods.length() > 0) {
      result = new ArrayList<>();
      int length = goods.length();
      for (int index = 0; index < length; index++) {
        result.add(new GoodsBean(goods.optJSONObject(index)));
      }
    }
    return this;
  }
}
