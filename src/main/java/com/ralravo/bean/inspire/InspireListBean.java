/*
 * Holds one page of posts: a list of ListBean entries, a total kept as a string, and pageCount and
 * curPage as ints. Each ListBean carries the summary fields of a post. Every field is public and
 * also has a getter and setter that read or write it directly, so direct field access and accessor
 * calls see the same value. The nested ReviewPicBean holds per-picture data and is a separate
 * class from InspireDetailBean.ReviewPicBean.
 */
package com.ralravo.bean.inspire;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class InspireListBean extends NetBaseBean{


    public List<ListBean> list;
    /**
     * A string, unlike pageCount and curPage, so it must be parsed before any arithmetic.
     */
    public String total;
    public int pageCount;
    public int curPage;

    public static class ListBean{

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
        public int like_count;
        public String reply_count;
        public String top_tips;
        /**
         * Plain ints; no constants here fix which values are allowed.
         */
        public int is_top;
        public int is_like;

        /**
         * Null until assigned; nothing here creates an empty list.
         */
        public List<ReviewPicBean> reviewPic;

        public String getAdd_time() {
            return add_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the int as stored; no mapping to a boolean happens here.
         */
        public int getIs_like() {
            return is_like;
        }

        public int getIs_top() {
            return is_top;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getNick_name() {
            return nick_name;
        }

        /**
         * Returns the raw string; callers that need a number must parse it and handle null or
         * non-numeric text.
         */
        public String getReply_count() {
            return reply_count;
        }

        public List<ReviewPicBean> getReviewPic() {
            return reviewPic;
        }

        public String getScore() {
            return score;
        }

        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getTop_tips() {
            return top_tips;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getView_num() {
            return view_num;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        /**
         * Only stores the count and leaves is_like unchanged, so callers that toggle a like must
         * set both.
         */
        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public void setReviewPic(List<ReviewPicBean> reviewPic) {
            this.reviewPic = reviewPic;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop_tips(String top_tips) {
            this.top_tips = top_tips;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        /**
         * Picture sizes are strings as well, so any aspect ratio computed from big_pic_width and
         * big_pic_height must parse them first.
         */
        public static class ReviewPicBean {
            public String review_id;
            public String pic_title;
            public String origin_pic;
            public String add_time;
            public String goods_id;
            public String small_pic;
            public String big_pic_width;
            public String big_pic_height;
            public String id;
            public String big_pic;
            public String sys_update_time;
            public String is_new;
            public String is_first_pic;
            public String crop_status;
        }
    }



}
