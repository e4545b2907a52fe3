/*
 * Network response that carries only a ManzengAmountMap in replaceKeyMap.
 */
package com.ralravo.bean.cart;

import com.ralravo.remote.config.base.NetBaseBean;

public class AddManzengBean extends NetBaseBean {
    public ManzengAmountMap replaceKeyMap;
}
