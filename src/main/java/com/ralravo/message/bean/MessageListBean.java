/*
 * Response model for a message list: a list of MessageBean entries and a menu id, each with plain
 * accessors. Each MessageBean is also a list item whose item type is its show_type, so the
 * server's display type picks the adapter view type. The accessors neither copy nor check
 * anything, so getters return exactly what was last set, including null.
 */
package com.ralravo.message.bean;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

import item.ItemTypeProvider;

public class MessageListBean extends NetBaseBean {

    /**
     * Null until set. getList hands out this same list reference, so changes made by the caller
     * change the bean.
     */
    private List<MessageBean> list;
    private String menu_id;


    public List<MessageBean> getList() {
        return list;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing MessageListBean
     * and cannot be created without one.
     */
    public class MessageBean extends NetBaseBean implements ItemTypeProvider {
        private long add_time;
        private String campaign;
        private String content;
        private String img;
        /**
         * The image height and width are kept as floats exactly as set; nothing here converts or
         * checks them.
         */
        private float img_height;
        private float img_width;
        /**
         * is_expire and is_read are plain ints that this class never interprets; they default to 0
         * when unset.
         */
        private int is_expire;
        private int is_read;
        private String media_source;
        private String msg_id;
        /**
         * Serves as both the display type and the list item type, so setShow_type also changes
         * getItemType.
         */
        private int show_type;
        private String title;
        private String url;


        public long getAdd_time() {
            return add_time;
        }

        public String getCampaign() {
            return campaign;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public float getImg_height() {
            return img_height;
        }

        public float getImg_width() {
            return img_width;
        }

        public int getIs_expire() {
            return is_expire;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * Returns the same field as getShow_type, so the two can never differ.
         */
        @Override
        public int getItemType() {
            return show_type;
        }

        public String getMedia_source() {
            return media_source;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setCampaign(String campaign) {
            this.campaign = campaign;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_height(float img_height) {
            this.img_height = img_height;
        }

        public void setImg_width(float img_width) {
            this.img_width = img_width;
        }

        public void setIs_expire(int is_expire) {
            this.is_expire = is_expire;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setMedia_source(String media_source) {
            this.media_source = media_source;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
