/*
 * Parses keyword suggestions: the typed keyword goes to inputKeyword, and each keywordList entry
 * goes into result as a string.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchKeywordMatchingResponse extends BaseResponse<List<String>, SearchKeywordMatchingResponse> {

  public String inputKeyword;
  public List<String> keywordList;

  @Override
  public SearchKeywordMatchingResponse parseJsonObject(JSONObject jsonObject) {
    inputKeyword = jsonObject.optString("inputKeyword");
    // result is reset to a new list on every call, so it is empty rather than null when
    // keywordList is missing. The public keywordList field is not filled here.
    result = new ArrayList<>();
    JSONArray keywordArray = jsonObject.optJSONArray("keywordList");

    if (keywordArray != null && keywordArray.length() > 0) {
      int len = keywordArray.length();
      for (int i = 0; i < len; i++) {
        result.add(keywordArray.optString(i));
      }
    }
    return this;
  }
}
