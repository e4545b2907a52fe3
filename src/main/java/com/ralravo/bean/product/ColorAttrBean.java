/*
 * Describes one color choice with its image url and two flags, selected and enabled, which both
 * start false and change only through their setters.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

public class ColorAttrBean extends NetBaseBean {

    private String color;
    private boolean isSelect;
    private boolean isEnable;
    private String imgUrl;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Following JavaBean boolean naming, the setters drop the is prefix that the getters and
     * fields use.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
