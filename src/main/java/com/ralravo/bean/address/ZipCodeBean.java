/*
 * Network bean that holds only a region_id.
 */
package com.ralravo.bean.address;

import com.ralravo.remote.config.base.NetBaseBean;

public class ZipCodeBean extends NetBaseBean {
    public String region_id;

}
