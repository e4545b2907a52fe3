/*
 * Models a live-video list response as two lists of the same item type, one under live_list and
 * one under end_live_list, plus an end-live total kept as a string. Each item, LiveListBean, can
 * be flattened into an Android Parcel and rebuilt from one. Each item also carries a nested list
 * of AndroidHotBean entries that are parcelled inside it. Writing and reading walk an item's
 * fields in one fixed sequence, so a parcel can only be read by code that uses the same sequence.
 * The outer holder is not Parcelable; only its items go through a Parcel.
 */
package com.ralravo.module.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with getters and setters and no checks. Each list may be null and is stored by
 * reference, so a caller that changes a list after setting it also changes what the getter
 * returns.
 */
public class LiveVideoListBean {
    private List<LiveListBean> end_live_list;
    /**
     * Kept as a String, not a number, and nothing here ties it to end_live_list, so it can differ
     * from that list's length.
     */
    private String end_live_total;
    private List<LiveListBean> live_list;

    public List<LiveListBean> getEnd_live_list() {
        return this.end_live_list;
    }

    public String getEnd_live_total() {
        return this.end_live_total;
    }

    public List<LiveListBean> getLive_list() {
        return this.live_list;
    }

    public void setEnd_live_list(List<LiveListBean> end_live_list) {
        this.end_live_list = end_live_list;
    }

    public void setEnd_live_total(String end_live_total) {
        this.end_live_total = end_live_total;
    }

    public void setLive_list(List<LiveListBean> live_list) {
        this.live_list = live_list;
    }

    /**
     * One session entry in which almost every value is a String; time, type and view_num are the
     * only ints. It implements Parcelable so an entry can be written to and rebuilt from an
     * Android Parcel.
     */
    public static class LiveListBean implements Parcelable {
        private String android_pic_height;
        private String android_pic_url;
        private String android_pic_width;
        private List<AndroidHotBean> android_hot;
        private String content;
        private String created;
        private String end_time;
        private String file;
        private String id;
        private String ios_pic_height;
        private String ios_pic_url;
        private String ios_pic_width;
        private String like_num;
        private String live_activity_code;
        private String live_address;
        private String live_anchor_id;
        private String live_code;
        private String live_platform;
        private String live_replay_url;
        private String live_status;
        private String live_token;
        private String live_token_status;
        private String room_id;
        private String sales;
        private String skus;
        private String start_time;
        private String state;
        private String stream_id;
        private String title;
        /**
         * These three ints are 0 until set, while the String fields are null until set.
         */
        private int time;
        private int type;
        private int view_num;

        /**
         * Leaves every field at its default. It has to be declared because adding the Parcel
         * constructor removes Java's implicit no-argument constructor.
         */
        public LiveListBean() {
        }

        public List<AndroidHotBean> getAndroid_hot() {
            return this.android_hot;
        }

        public String getAndroid_pic_height() {
            return this.android_pic_height;
        }

        public String getAndroid_pic_url() {
            return this.android_pic_url;
        }

        public String getAndroid_pic_width() {
            return this.android_pic_width;
        }

        public String getContent() {
            return this.content;
        }

        public String getCreated() {
            return this.created;
        }

        public String getEnd_time() {
            return this.end_time;
        }

        public String getFile() {
            return this.file;
        }

        public String getId() {
            return this.id;
        }

        public String getIos_pic_height() {
            return this.ios_pic_height;
        }

        public String getIos_pic_url() {
            return this.ios_pic_url;
        }

        public String getIos_pic_width() {
            return this.ios_pic_width;
        }

        public String getLike_num() {
            return this.like_num;
        }

        public String getLive_activity_code() {
            return this.live_activity_code;
        }

        public String getLive_address() {
            return this.live_address;
        }

        public String getLive_anchor_id() {
            return this.live_anchor_id;
        }

        public String getLive_code() {
            return this.live_code;
        }

        public String getLive_platform() {
            return this.live_platform;
        }

        public String getLive_replay_url() {
            return this.live_replay_url;
        }

        public String getLive_status() {
            return this.live_status;
        }

        public String getLive_token() {
            return this.live_token;
        }

        public String getLive_token_status() {
            return this.live_token_status;
        }

        public String getRoom_id() {
            return this.room_id;
        }

        public String getSales() {
            return this.sales;
        }

        public String getSkus() {
            return this.skus;
        }

        public String getStart_time() {
            return this.start_time;
        }

        public String getState() {
            return this.state;
        }

        public String getStream_id() {
            return this.stream_id;
        }

        public int getTime() {
            return this.time;
        }

        public String getTitle() {
            return this.title;
        }

        public int getType() {
            return this.type;
        }

        public int getView_num() {
            return this.view_num;
        }

        public void setAndroid_hot(List<AndroidHotBean> android_hot) {
            this.android_hot = android_hot;
        }

        public void setAndroid_pic_height(String android_pic_height) {
            this.android_pic_height = android_pic_height;
        }

        public void setAndroid_pic_url(String android_pic_url) {
            this.android_pic_url = android_pic_url;
        }

        public void setAndroid_pic_width(String android_pic_width) {
            this.android_pic_width = android_pic_width;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIos_pic_height(String ios_pic_height) {
            this.ios_pic_height = ios_pic_height;
        }

        public void setIos_pic_url(String ios_pic_url) {
            this.ios_pic_url = ios_pic_url;
        }

        public void setIos_pic_width(String ios_pic_width) {
            this.ios_pic_width = ios_pic_width;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setLive_activity_code(String live_activity_code) {
            this.live_activity_code = live_activity_code;
        }

        public void setLive_address(String live_address) {
            this.live_address = live_address;
        }

        public void setLive_anchor_id(String live_anchor_id) {
            this.live_anchor_id = live_anchor_id;
        }

        public void setLive_code(String live_code) {
            this.live_code = live_code;
        }

        public void setLive_platform(String live_platform) {
            this.live_platform = live_platform;
        }

        public void setLive_replay_url(String live_replay_url) {
            this.live_replay_url = live_replay_url;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public void setLive_token(String live_token) {
            this.live_token = live_token;
        }

        public void setLive_token_status(String live_token_status) {
            this.live_token_status = live_token_status;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public void setSkus(String skus) {
            this.skus = skus;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        /**
         * Returns 0 because nothing written to the parcel is a file descriptor.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 32 fields in a fixed order that differs from declaration order, and the flags
         * argument is not used. Parcel stores values by position with no names, so the Parcel
         * constructor must read them back in exactly this order and with the same kind of call
         * (String, int or typed list). Inserting, removing or swapping a line here without
         * mirroring it there shifts every later value. For example, swapping title and content
         * would silently exchange them, and reading an int where a String was written corrupts the
         * rest of the read.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.live_address);
            dest.writeString(this.live_platform);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            dest.writeString(this.live_code);
            dest.writeString(this.sales);
            dest.writeString(this.ios_pic_url);
            dest.writeString(this.android_pic_url);
            dest.writeString(this.created);
            dest.writeInt(this.time);
            dest.writeInt(this.type);
            dest.writeString(this.ios_pic_width);
            dest.writeString(this.ios_pic_height);
            dest.writeString(this.android_pic_width);
            dest.writeString(this.android_pic_height);
            dest.writeInt(this.view_num);
            dest.writeString(this.file);
            dest.writeString(this.state);
            dest.writeString(this.skus);
            // Writes the nested list as a count followed by each AndroidHotBean's own
            // writeToParcel output; a null list is written as a count of -1. The nested items sit
            // in the middle of this stream, so any change to AndroidHotBean's write order also
            // shifts room_id and every field after it.
            dest.writeTypedList(this.android_hot);
            dest.writeString(this.room_id);
            dest.writeString(this.stream_id);
            dest.writeString(this.live_token);
            dest.writeString(this.live_token_status);
            dest.writeString(this.like_num);
            dest.writeString(this.live_activity_code);
            dest.writeString(this.live_status);
            dest.writeString(this.live_anchor_id);
            dest.writeString(this.live_replay_url);
        }

        /**
         * Rebuilds an entry by reading values in the sequence writeToParcel wrote them: 12
         * strings, 2 ints, 4 strings, 1 int, 3 strings, the nested list, then 9 strings, for 32
         * values in all. A string written as null reads back as null, so a field that was unset
         * before writing stays unset afterwards.
         */
        public LiveListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.live_address = in.readString();
            this.live_platform = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
            this.live_code = in.readString();
            this.sales = in.readString();
            this.ios_pic_url = in.readString();
            this.android_pic_url = in.readString();
            this.created = in.readString();
            this.time = in.readInt();
            this.type = in.readInt();
            this.ios_pic_width = in.readString();
            this.ios_pic_height = in.readString();
            this.android_pic_width = in.readString();
            this.android_pic_height = in.readString();
            this.view_num = in.readInt();
            this.file = in.readString();
            this.state = in.readString();
            this.skus = in.readString();
            // Rebuilds each nested item through AndroidHotBean.CREATOR and returns null when the
            // written count was -1. A null android_hot therefore stays null and does not become an
            // empty list.
            this.android_hot = in.createTypedArrayList(AndroidHotBean.CREATOR);
            this.room_id = in.readString();
            this.stream_id = in.readString();
            this.live_token = in.readString();
            this.live_token_status = in.readString();
            this.like_num = in.readString();
            this.live_activity_code = in.readString();
            this.live_status = in.readString();
            this.live_anchor_id = in.readString();
            this.live_replay_url = in.readString();
        }

        /**
         * The Android framework finds this static field by its name when it recreates entries.
         * createFromParcel hands off to the Parcel constructor, and newArray only allocates an
         * array of nulls of the given size.
         */
        public static final Parcelable.Creator<LiveListBean> CREATOR = new Parcelable.Creator<LiveListBean>() {

            @Override // android.os.Parcelable.Creator
            public LiveListBean createFromParcel(Parcel source) {
                return new LiveListBean(source);
            }

            @Override // android.os.Parcelable.Creator
            public LiveListBean[] newArray(int size) {
                return new LiveListBean[size];
            }
        };

        /**
         * Picture-and-link entry carried in android_hot. All four values are Strings, and it
         * follows the same positional Parcel rule as the class that holds it.
         */
        public static class AndroidHotBean implements Parcelable {
            private String link_url;
            private String pic_height;
            private String pic_url;
            private String pic_width;

            public AndroidHotBean() {
            }

            public String getLink_url() {
                return this.link_url;
            }

            public String getPic_height() {
                return this.pic_height;
            }

            public String getPic_url() {
                return this.pic_url;
            }

            public String getPic_width() {
                return this.pic_width;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public void setPic_height(String pic_height) {
                this.pic_height = pic_height;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setPic_width(String pic_width) {
                this.pic_width = pic_width;
            }

            public int describeContents() {
                return 0;
            }

            /**
             * Writes pic_url, link_url, pic_width and pic_height in that order, which is not
             * declaration order; the Parcel constructor below reads the four in the same order.
             */
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pic_url);
                dest.writeString(this.link_url);
                dest.writeString(this.pic_width);
                dest.writeString(this.pic_height);
            }

            /**
             * Reads the four strings back in writeToParcel's order. Reading fewer or more would
             * throw off this item and also every later field of the enclosing LiveListBean being
             * read.
             */
            public AndroidHotBean(Parcel in) {
                this.pic_url = in.readString();
                this.link_url = in.readString();
                this.pic_width = in.readString();
                this.pic_height = in.readString();
            }

            /**
             * Passed directly to createTypedArrayList in LiveListBean's Parcel constructor;
             * newArray returns an array of nulls.
             */
            public static final Parcelable.Creator<AndroidHotBean> CREATOR = new Parcelable.Creator<AndroidHotBean>() {

                @Override // android.os.Parcelable.Creator
                public AndroidHotBean createFromParcel(Parcel source) {
                    return new AndroidHotBean(source);
                }

                @Override // android.os.Parcelable.Creator
                public AndroidHotBean[] newArray(int size) {
                    return new AndroidHotBean[size];
                }
            };
        }
    }
}
