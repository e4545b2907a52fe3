/*
 * Holds one post in full: author fields, title, content, counts, a deep link, picture entries, and
 * the goods ids and skus linked to it.
 */
package com.ralravo.bean.inspire;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class InspireDetailBean  extends NetBaseBean{

    public String id;
    public String user_id;
    public String nick_name;
    public String avatar;
    public String title;
    public String add_time;
    public String sort;
    public String content;
    public String score;
    public String view_num;
    /**
     * is_like and like_count are ints, while reply_count and view_num are strings.
     */
    public int is_like;
    public int like_count;
    public String reply_count;
    public String deeplink_title;
    public String deeplink_url;
    public String top_tips;
    public List<ReviewPicBean> reviewPic;
    public List<String> goods_id_list;
    public List<String> goods_sku_list;

    public static class ReviewPicBean {

        public String origin_pic;
        public String small_pic;
        public String big_pic;
    }
}
