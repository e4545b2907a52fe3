package com.ralravo.bean.response.product;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.response.base.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-level categories (navigation/index's "navigation"), each as a banner that opens its
 * sub-category page: action type 13, the category id as its url, the category name as its name.
 */
public class FirstCategoryResponse extends BaseResponse<List<BannerBean>, FirstCategoryResponse> {

    @Override
    public FirstCategoryResponse parseJsonObject(JSONObject json) {
        result = new ArrayList<>();
        JSONArray navigation = json.optJSONArray("navigation");
        if (navigation != null) {
            for (int i = 0; i < navigation.length(); i++) {
                JSONObject category = navigation.optJSONObject(i);
                if (category != null) {
                    BannerBean banner = new BannerBean(category.optString("navId"), 13);
                    banner.setName(category.optString("navName"));
                    result.add(banner);
                }
            }
        }
        totalCount = result.size();
        return this;
    }
}
