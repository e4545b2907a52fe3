/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's adapter helpers (no registry serves that library).
 */
@file:JvmName("AdapterUtilsKt")

package com.chad.library.adapter.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.getItemView(layoutResId: Int): View =
    LayoutInflater.from(this.context).inflate(layoutResId, this, false)
