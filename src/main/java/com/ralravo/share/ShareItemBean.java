/*
 * Holds one share target's app name, package and class name, with a selection flag and the item
 * type that getItemType reports to the list.
 */
package com.ralravo.share;

import item.ItemTypeProvider;

public class ShareItemBean implements ItemTypeProvider {

    public String appName = "";
    public String packageName = "";
    public String className = "";
    public boolean selected;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int itemType;

    public ShareItemBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        // The text leaves out selected and itemType.
        return "ShareItemBean{" +
                "appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                '}';
    }
}
