/*
 * Holds search results as public lists and paging fields. The raw price bounds are private and are
 * exposed only through the converted-price getters.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.CategoryBean;
import com.ralravo.bean.product.DealBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.ProductsFilterBean;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ProductSearchResultResponse {
  public List<GoodsBean> goodsList;
  public List<CategoryBean> categoryArr;
  public List<AdapterBean> adapterBeans;
  public List<ProductsFilterBean> filters;

  private String maxPrice;

  private String minPrice;
  public List<DealBean> priceList;
  public String correctKeyword;
  public int correctType;
  public int totalPage;
  public int resultNum;
  public int page_size;
  public int isSearchLimit;
  public String listShareUrl;
  public int curPage;

  /**
   * maxPrice is parsed to a double, formatted through ExchangeRateManager with RoundingMode.UP,
   * and then truncated by BigDecimal.intValue, so a formatted 12.99 yields "12". The formatted
   * text must be a plain decimal, or new BigDecimal throws NumberFormatException.
   */
  public String getCurrencyMaxPrice() {
    String formatAmount = ExchangeRateManager.getInstance()
            .formatAmountOptionalSign(NumberUtils.parseDoubleOrZero(maxPrice), false,
                    RoundingMode.UP);
    return String.valueOf(new BigDecimal(formatAmount).intValue());
  }

  /**
   * Follows the same steps as getCurrencyMaxPrice, applied to minPrice; truncation still follows
   * the upward rounding done during formatting.
   */
  public String getCurrencyMinPrice() {
    String formatAmount = ExchangeRateManager.getInstance()
            .formatAmountOptionalSign(NumberUtils.parseDoubleOrZero(minPrice), false,
                    RoundingMode.UP);
    return String.valueOf(new BigDecimal(formatAmount).intValue());
  }


}
