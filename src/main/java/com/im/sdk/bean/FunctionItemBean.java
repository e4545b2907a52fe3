package com.im.sdk.bean;

/**
 * One entry of the chat's function panel: its icon and label.
 */
public class FunctionItemBean {
    private final int image;
    private final String name;

    public FunctionItemBean(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
