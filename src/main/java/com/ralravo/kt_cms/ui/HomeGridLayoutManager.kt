package com.ralravo.kt_cms.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The channel list's grid; its span count is set from the page's layout once the page is loaded.
 */
class HomeGridLayoutManager(context: Context?) : GridLayoutManager(context, 1)
