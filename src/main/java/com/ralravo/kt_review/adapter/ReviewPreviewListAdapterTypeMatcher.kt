/*
 * Accepts ImgsList items for the preview row; because the check uses the nullable type, null items
 * match too.
 */
package com.ralravo.kt_review.adapter

import com.ralravo.kt_beans.ReviewPreviewBean

internal object ReviewPreviewListAdapterTypeMatcher : Function2<Any?, Int, Boolean> {
    override operator fun invoke(item: Any?, position: Int) = item is ReviewPreviewBean.ImgsList?
}
