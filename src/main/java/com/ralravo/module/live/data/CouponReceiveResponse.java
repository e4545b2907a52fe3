/*
 * Adds no fields or methods, so it carries only what NetBaseBean defines.
 */
package com.ralravo.module.live.data;

import com.ralravo.remote.config.base.NetBaseBean;

public class CouponReceiveResponse extends NetBaseBean {

}
