/*
 * Public-field page of goods-detail entries with current and total page numbers.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class WishBean extends NetBaseBean {
    public int curPage;
    public int totalPage;
    public List<GoodsDetailBean> list;
}
