package com.fz.common.utils

import android.content.Context

/** The Context the receiver holds or belongs to (Context, Fragment, View, Dialog...). */
fun Any.findContext(): Context? = ContextHelper.findContext(this)
