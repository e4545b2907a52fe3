package com.valvato.hqpay.model;

import java.io.Serializable;

/** One province or state of a billing country: its name and code. */
public class ProvinceBean2 implements Serializable {
    public String provinceName;
    public String provinceCode;

    public ProvinceBean2(String provinceName, String provinceCode) {
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
    }
}
