package com.zz.libcore.expand

/**
 * True where the text holds something other than white space.
 */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()
