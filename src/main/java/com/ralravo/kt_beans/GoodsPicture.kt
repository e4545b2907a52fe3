/*
 * Holds one goods media entry: display image, original image and an optional video URL.
 */
package com.ralravo.kt_beans

data class GoodsPicture(
    var imgUrl: String?,
    val imgOriginal: String?,
    val videoUrl: String? = null
) : BaseBean()
