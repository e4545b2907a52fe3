/*
 * Holds text content, a goods id, a color, a size, and big and small picture fields for one entry.
 */
package com.ralravo.bean.inspire;

import com.ralravo.remote.config.base.NetBaseBean;

public class GoodsInspireBean extends NetBaseBean {
    public String color;
    public String size;
    public String big_pic;
    public String small_pic;
    public String goods_id;
    public String id;
    public String content;
}
