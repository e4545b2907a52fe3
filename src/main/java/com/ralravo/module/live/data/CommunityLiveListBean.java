/*
 * Carries two lists of live broadcast entries plus a separate text total for the ended ones. Each
 * entry is a LiveListBean that can be written into an Android Parcel and rebuilt from it, so it
 * can travel in an Intent or Bundle; its nested AndroidHotBean list travels inside the same
 * parcel. Writing and reading follow one fixed field order: writeToParcel produces the stream, and
 * the Parcel constructor, reached through CREATOR, consumes it. The outer list bean itself is not
 * Parcelable, and every field is a plain getter and setter pair with no validation.
 */
package com.ralravo.module.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with no Parcelable support of its own, so only its LiveListBean entries can be
 * parcelled, one by one or as lists.
 */
public class CommunityLiveListBean {

    private List<LiveListBean> end_live_list;
    /**
     * Kept as text and set on its own, so nothing here keeps it equal to the size of
     * end_live_list; either list may also be null when never set.
     */
    private String end_live_total;
    private List<LiveListBean> live_list;

    public List<LiveListBean> getEnd_live_list() {
        return end_live_list;
    }

    public String getEnd_live_total() {
        return end_live_total;
    }

    public List<LiveListBean> getLive_list() {
        return live_list;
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
     * One live broadcast entry; a round trip through writeToParcel and the Parcel constructor
     * restores all 32 fields, including the nested android_hot list.
     */
    public static class LiveListBean implements Parcelable {

        /**
         * Android looks up this public static field by the exact name CREATOR when unparcelling,
         * so renaming or removing it makes reading a LiveListBean from a Parcel fail.
         */
        public static final Creator<LiveListBean> CREATOR = new Creator<LiveListBean>() {
            @Override
            public LiveListBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which reads the stream back in the order
                // writeToParcel used.
                return new LiveListBean(in);
            }

            @Override
            public LiveListBean[] newArray(int size) {
                // Only allocates an array of the requested size, with every slot null.
                return new LiveListBean[size];
            }
        };

        /**
         * Picture sizes and most counts are kept as strings, while time, type and view_num are
         * ints, so the parcel code must use readInt and writeInt for exactly those three.
         */
        private String android_pic_height;
        private String android_pic_url;
        private String android_pic_width;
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
        /**
         * Int fields default to 0 when neither a setter nor the Parcel constructor sets them.
         */
        private int time;
        private String title;
        private int type;
        private int view_num;
        /**
         * Parcelled as a typed list, so each element must be an AndroidHotBean, rebuilt through
         * its own CREATOR.
         */
        private List<AndroidHotBean> android_hot;

        // Reads fields in the same order writeToParcel writes them
        public LiveListBean(Parcel in) {
            // Each readString returns null where writeToParcel wrote a null String, so absent
            // values come back as null rather than as empty text.
            id = in.readString();
            title = in.readString();
            content = in.readString();
            live_address = in.readString();
            live_platform = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            live_code = in.readString();
            sales = in.readString();
            ios_pic_url = in.readString();
            android_pic_url = in.readString();
            created = in.readString();
            // time and type are read as ints to match the writeInt calls at the same positions;
            // reading either as a string would shift every later field.
            time = in.readInt();
            type = in.readInt();
            ios_pic_width = in.readString();
            ios_pic_height = in.readString();
            android_pic_width = in.readString();
            android_pic_height = in.readString();
            view_num = in.readInt();
            file = in.readString();
            state = in.readString();
            skus = in.readString();
            // createTypedArrayList reads the count that writeTypedList wrote and rebuilds each
            // element through AndroidHotBean.CREATOR; a list written as null comes back null.
            android_hot = in.createTypedArrayList(AndroidHotBean.CREATOR);
            // Every field from here on comes after the nested list in the stream, so any change in
            // how that list is written would misalign all of them.
            room_id = in.readString();
            stream_id = in.readString();
            live_token = in.readString();
            live_token_status = in.readString();
            like_num = in.readString();
            live_activity_code = in.readString();
            live_status = in.readString();
            live_anchor_id = in.readString();
            live_replay_url = in.readString();
        }

        /**
         * Leaves every String and list null and every int 0, for code that builds the bean through
         * setters.
         */
        public LiveListBean() {

        }

        public List<AndroidHotBean> getAndroid_hot() {
            return android_hot;
        }

        public String getAndroid_pic_height() {
            return android_pic_height;
        }

        public String getAndroid_pic_url() {
            return android_pic_url;
        }

        public String getAndroid_pic_width() {
            return android_pic_width;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFile() {
            return file;
        }

        public String getId() {
            return id;
        }

        public String getIos_pic_height() {
            return ios_pic_height;
        }

        public String getIos_pic_url() {
            return ios_pic_url;
        }

        public String getIos_pic_width() {
            return ios_pic_width;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getLive_activity_code() {
            return live_activity_code;
        }

        public String getLive_address() {
            return live_address;
        }

        public String getLive_anchor_id() {
            return live_anchor_id;
        }

        public String getLive_code() {
            return live_code;
        }

        public String getLive_platform() {
            return live_platform;
        }

        public String getLive_replay_url() {
            return live_replay_url;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getLive_token() {
            return live_token;
        }

        public String getLive_token_status() {
            return live_token_status;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSales() {
            return sales;
        }

        public String getSkus() {
            return skus;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getState() {
            return state;
        }

        public String getStream_id() {
            return stream_id;
        }

        public int getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getView_num() {
            return view_num;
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
         * Returns 0 because no field is a file descriptor, the only special content this value
         * reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 32 fields in one fixed order; a field added, removed or moved here needs the
         * same change in the Parcel constructor, or every later read gets the wrong value.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(this.id);
            parcel.writeString(this.title);
            parcel.writeString(this.content);
            parcel.writeString(this.live_address);
            parcel.writeString(this.live_platform);
            parcel.writeString(this.start_time);
            parcel.writeString(this.end_time);
            parcel.writeString(this.live_code);
            parcel.writeString(this.sales);
            parcel.writeString(this.ios_pic_url);
            parcel.writeString(this.android_pic_url);
            parcel.writeString(this.created);
            // Ints take a fixed four bytes in the parcel while strings carry their own length, so
            // a type mismatch between write and read throws the rest of the stream out of step.
            parcel.writeInt(this.time);
            parcel.writeInt(this.type);
            parcel.writeString(this.ios_pic_width);
            parcel.writeString(this.ios_pic_height);
            parcel.writeString(this.android_pic_width);
            parcel.writeString(this.android_pic_height);
            parcel.writeInt(this.view_num);
            parcel.writeString(this.file);
            parcel.writeString(this.state);
            parcel.writeString(this.skus);
            // writeTypedList writes the element count, or -1 for a null list, and then writes each
            // element through its own writeToParcel.
            parcel.writeTypedList(this.android_hot);
            parcel.writeString(this.room_id);
            parcel.writeString(this.stream_id);
            parcel.writeString(this.live_token);
            parcel.writeString(this.live_token_status);
            parcel.writeString(this.like_num);
            parcel.writeString(this.live_activity_code);
            parcel.writeString(this.live_status);
            parcel.writeString(this.live_anchor_id);
            // The last value written must also be the last one read, since nothing marks where
            // this bean's data ends in a parcel shared with other values.
            parcel.writeString(this.live_replay_url);
        }

        /**
         * Entry of four strings, parcelled in the order pic_url, link_url, pic_width, pic_height
         * by both its Parcel constructor and writeToParcel.
         */
        public static class AndroidHotBean implements Parcelable {
            /**
             * Used by createTypedArrayList in LiveListBean's Parcel constructor to rebuild each
             * nested entry.
             */
            public static final Creator<AndroidHotBean> CREATOR = new Creator<AndroidHotBean>() {
                @Override
                public AndroidHotBean createFromParcel(Parcel in) {
                    return new AndroidHotBean(in);
                }

                @Override
                public AndroidHotBean[] newArray(int size) {
                    return new AndroidHotBean[size];
                }
            };

            private String pic_url;
            private String link_url;
            private String pic_width;
            private String pic_height;

            /**
             * Reads the four strings in the order writeToParcel wrote them; a null written for any
             * of them comes back as null.
             */
            public AndroidHotBean(Parcel in) {
                pic_url = in.readString();
                link_url = in.readString();
                pic_width = in.readString();
                pic_height = in.readString();
            }

            /**
             * Leaves all four fields null until setters fill them.
             */
            public AndroidHotBean() {

            }

            public String getLink_url() {
                return link_url;
            }

            public String getPic_height() {
                return pic_height;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPic_width() {
                return pic_width;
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

            /**
             * No file descriptors are held, so the content value is 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Any change to this order must be made in the Parcel constructor too, or values land
             * in the wrong fields on read.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.pic_url);
                parcel.writeString(this.link_url);
                parcel.writeString(this.pic_width);
                parcel.writeString(this.pic_height);
            }
        }
    }
}
