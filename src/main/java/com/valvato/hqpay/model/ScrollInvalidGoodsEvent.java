package com.valvato.hqpay.model;

import java.io.Serializable;

/** A region named by its country, as CountryNameComparator sorts them. */
public class ScrollInvalidGoodsEvent implements Serializable {
    public String countryName;
}
