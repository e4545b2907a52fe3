/*
 * Pairs a category id with its name; the only constructor sets both, and both stay public.
 */
package com.ralravo.bean.inspire;

import com.ralravo.remote.config.base.NetBaseBean;

public class InspireCatBean extends NetBaseBean {

    public String cat_id;
    public String cat_name;

    public InspireCatBean(String cat_id, String cat_name) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
    }
}
