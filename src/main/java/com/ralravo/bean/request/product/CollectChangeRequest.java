/*
 * Switches one product's collected state on or off by sending the goods id and a 0/1 flag.
 */
package com.ralravo.bean.request.product;

import com.ralravo.bean.request.base.BaseRequest;

public class CollectChangeRequest extends BaseRequest{

    private String goodsId;
    private int isCollect;

    public CollectChangeRequest(String goodsId, boolean isCollect) {
        this.goodsId = goodsId;
        // The boolean is encoded as 1 for true and 0 for false.
        this.isCollect = isCollect ? 1 : 0;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Takes any int, so values other than 0 and 1 can be set here.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
