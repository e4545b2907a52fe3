/*
 * Abstract base for parsed JSON responses. Subclasses fill the protected result and paging fields
 * inside their own parse override, and callers read those fields back through the getters. The
 * three JsonObjectArrayParser methods all return null here, so a subclass must override whichever
 * one its caller uses.
 */
package com.ralravo.bean.response.base;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network2.JsonObjectArrayParser;

/**
 * des:// 泛型支持传入JSON中的第一层的data其中结果是一个对象或数组
 */
public abstract class BaseResponse<RESULT, RESPONSE> implements JsonObjectArrayParser<RESPONSE> {

  /**
   * Parsed payload, with its type chosen by each subclass; it stays null until an override assigns
   * it.
   */
  protected RESULT result;

  protected int currentPage;// 当前页
  protected int flag;
  protected int pageCount;// 总页数
  protected int pageSize;// 每页条数
  protected int totalCount;// 总条数

  public int getCurrentPage() {
    return currentPage;
  }

  public final int getFlag() {
    return flag;
  }

  public int getPageCount() {
    return pageCount;
  }

  public int getPageSize() {
    return pageSize;
  }

  public RESULT getResult() {
    return result;
  }

  public int getTotalCount() {
    return totalCount;
  }

  /**
   * These defaults return null; each subclass overrides only the parse method it needs.
   */
  @Override
  public List<RESPONSE> parseJsonArray(JSONArray array) {
    return null;
  }

  @Override
  public RESPONSE parseJsonArrayToObj(JSONArray array) {
    return null;
  }

  @Override
  public RESPONSE parseJsonObject(JSONObject jsonObject) {
    return null;
  }


  public final void setFlag(int flag) {
    this.flag = flag;
  }

  @Override
  public String toString() {
    return "BaseResponse{" +
            "result=" + result +
            ", flag=" + flag +
            ", pageCount=" + pageCount +
            ", totalCount=" + totalCount +
            ", currentPage=" + currentPage +
            '}';
  }
}
