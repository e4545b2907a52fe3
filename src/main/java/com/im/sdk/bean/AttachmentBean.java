package com.im.sdk.bean;

import android.graphics.drawable.Drawable;

/**
 * One attachment of a message, as the server sends it in "Attachement" and as HttpEngine builds it
 * for an image: {id, name, thumbnail ("data:image/jpeg;base64,..."), width, height, type}.
 * thumDrawable is decoded on the device from thumbnail and is never serialised.
 */
public class AttachmentBean {
    public String id;
    public String name;
    public String thumbnail;
    public String width;
    public String height;
    public String type = "";
    public transient Drawable thumDrawable;
}
