/*
 * Gives the adapter the root view of each item.
 */
package com.ralravo.view.widget.bottomnavigation

import android.view.View

interface NavigationItemView2 {
    fun getRootView(): View;
}
