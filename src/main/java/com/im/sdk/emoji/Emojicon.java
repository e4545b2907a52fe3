package com.im.sdk.emoji;

import com.im.sdk.R;

import java.util.Arrays;
import java.util.List;

/**
 * One emoji of the panel: its picture and the code it travels as in a message, "[U+xxxx]"
 * (IMUtils.EMO_JI).
 */
public class Emojicon {
    public static final List<Emojicon> DATA = Arrays.asList(
            new Emojicon(R.drawable.im_emoji_263a, "[U+263A]"),
            new Emojicon(R.drawable.im_emoji_2639, "[U+2639]"),
            new Emojicon(R.drawable.im_emoji_2764, "[U+2764]"),
            new Emojicon(R.drawable.im_emoji_2b50, "[U+2B50]"),
            new Emojicon(R.drawable.im_emoji_2600, "[U+2600]"),
            new Emojicon(R.drawable.im_emoji_2615, "[U+2615]"),
            new Emojicon(R.drawable.im_emoji_270c, "[U+270C]"),
            new Emojicon(R.drawable.im_emoji_26a1, "[U+26A1]"));

    private final int iconResId;
    private final String emoji;

    public Emojicon(int iconResId, String emoji) {
        this.iconResId = iconResId;
        this.emoji = emoji;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getEmoji() {
        return emoji;
    }

    /**
     * The emoji whose code is the given one, or null.
     */
    public static Emojicon find(CharSequence code) {
        for (Emojicon emojicon : DATA) {
            if (emojicon.emoji.contentEquals(code)) {
                return emojicon;
            }
        }
        return null;
    }
}
