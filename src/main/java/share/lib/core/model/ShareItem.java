package share.lib.core.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the share dialog: an app's share activity, a custom entry (custom, with only a label
 * and icon), or a section header (header, with only a title).
 */
public class ShareItem {
    public String label;
    public String title;
    public String packageName;
    public String activityName;
    public Drawable icon;
    public boolean custom;
    public boolean header;
}
