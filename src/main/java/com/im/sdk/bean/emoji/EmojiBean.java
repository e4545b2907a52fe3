/*
 * Describes one list item tagged by itemType with one of the four constants: message, emoji,
 * backspace or blank. All fields are final, so a bean cannot change once built. Constructors that
 * take no indices set both to 0, and those that take no type use TYPE_EMO_JI. Parcelling writes
 * and reads the same four fields in a fixed order.
 */
package com.im.sdk.bean.emoji;

import android.os.Parcel;
import android.os.Parcelable;

public class EmojiBean implements Parcelable {

    public static final int TYPE_MESSAGE = 9;
    public static final int TYPE_EMO_JI = 10;
    public static final int TYPE_BACK_SPACE = 11;
    public static final int TYPE_BLANK = 12;
    public final String emoji;
    public final int startIndex;
    public final int endIndex;
    public final int itemType;

    public EmojiBean(String emoji, int startIndex, int endIndex) {
        this.emoji = emoji;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.itemType = TYPE_EMO_JI;
    }

    public EmojiBean(String emoji, int type, int startIndex, int endIndex) {
        this.emoji = emoji;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.itemType = type;
    }

    public EmojiBean(String emoji, int itemType) {
        this.emoji = emoji;
        this.startIndex = 0;
        this.endIndex = 0;
        this.itemType = itemType;
    }

    public EmojiBean(String emoji) {
        this.emoji = emoji;
        this.startIndex = 0;
        this.endIndex = 0;
        this.itemType = TYPE_EMO_JI;
    }

    /**
     * Type-only items get an empty emoji string rather than null, so readers of emoji need no null
     * check here.
     */
    public EmojiBean(int itemType) {
        this.emoji = "";
        this.startIndex = 0;
        this.endIndex = 0;
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "EmojiBean{" +
                "itemType=" + itemType +
                ", emoji=" + emoji +
                ", startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order itemType, emoji, startIndex, endIndex. The Parcel
        // constructor must read them in exactly this order, or values land in the wrong fields.
        dest.writeInt(this.itemType);
        dest.writeString(this.emoji);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
    }

    protected EmojiBean(Parcel in) {
        this.itemType = in.readInt();
        this.emoji = in.readString();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
    }

    public static final Creator<EmojiBean> CREATOR = new Creator<EmojiBean>() {
        @Override
        public EmojiBean createFromParcel(Parcel source) {
            return new EmojiBean(source);
        }

        @Override
        public EmojiBean[] newArray(int size) {
            return new EmojiBean[size];
        }
    };
}
