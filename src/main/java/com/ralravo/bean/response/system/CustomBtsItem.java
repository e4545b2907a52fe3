package com.ralravo.bean.response.system;

import com.ralravo.remote.config.base.NetBaseBean;

/**
 * The only constructor takes all three values, so instances always get them at creation.
 */
public class CustomBtsItem extends NetBaseBean {


  public String key;//第几个测试
  public int type;//测试p的哪个字段
  public String desc;//备注

  public CustomBtsItem(String key, int type, String desc) {
    this.key = key;
    this.type = type;
    this.desc = desc;
  }
}
