/*
 * Models one page of review previews: paging counters plus a list whose entries hold text, an id,
 * color and size attributes, and image entries that reuse the same attribute type.
 */
package com.ralravo.kt_beans

import kotlinx.parcelize.Parcelize

class ReviewPreviewBean : BaseBean() {

    var isClothingCategory = 0
    var page = 0
    var totalPage = 0
    var total = 0

    var reviewList: List<ReviewList?>? = null

    class ReviewList : BaseBean() {
        var attrs: AttrStrs? = null
        var content: String? = null
        var imgsList: List<ImgsList>? = null
        var reviewId: String? = null
    }

    @Parcelize
    data class ImgsList(
        var paths: String? = null,
        var thumbPaths: String? = null,
        var originPic: String? = null,
        var reviewId: String? = null,
        var content: String? = null,
        var attrStrs: AttrStrs? = null
        ) : BaseBean() {
    }

    @Parcelize
    data class AttrStrs(
        var color: String? = null,
        var size: String? = null
        ) : BaseBean() {

    }
}
