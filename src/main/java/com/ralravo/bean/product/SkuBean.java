/*
 * Describes one SKU by id, colour, size, stock count and on-sale flag, with each field tagged by
 * an annotation from app.annotation.field. Color and Size carry @NamedField values equal to the
 * Sku.COLOr and Sku.SIZE strings.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

import app.annotation.field.ExcludedField;
import app.annotation.field.HiddenField;
import app.annotation.field.NamedField;
import app.annotation.field.PlainField;

public class SkuBean extends NetBaseBean {

    @NamedField("Color")
    private String Color;

    @NamedField("Size")
    private String Size;

    @HiddenField
    private int onSale;

    @ExcludedField
    private int goodsNumber;

    @PlainField
    private String skuId;

    /**
     * Takes skuId, colour, size, goodsNumber and onSale in that order. Colour and size are
     * adjacent strings, so swapping them still compiles.
     */
    public SkuBean(String skuId, String color, String size, int goodsNumber, int onSale) {
        this.skuId = skuId;
        this.Color = color;
        this.Size = size;
        this.goodsNumber = goodsNumber;
        this.onSale = onSale;
    }

    public String getColor() {
        return Color;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }


    public int getOnSale() {
        return onSale;
    }


    public String getSize() {
        return Size;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setColor(String color) {
        this.Color = color;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public void setSize(String size) {
        this.Size = size;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
