/*
 * Describes one tab: a title that ExTabLayout reads through getTitle, a Class and an optional
 * Bundle fixed at construction, and a mutable specialId.
 */
package com.ralravo.bean.home;

import android.os.Bundle;

import com.ralravo.view.widget.ExTabLayout;

public class Navigation<T> implements ExTabLayout.TabTitleItem {
    public final String title;
    public final Class<T> clazz;
    public final Bundle bundle;
    public String specialId;

    /**
     * Leaves bundle and specialId null.
     */
    public Navigation(String title, Class<T> clazz) {
        this.title = title;
        this.clazz = clazz;
        this.bundle = null;
    }

    public Navigation(String specialId, String title, Bundle bundle, Class<T> clazz) {
        this.specialId = specialId;
        this.title = title;
        this.clazz = clazz;
        this.bundle = bundle;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }
}
