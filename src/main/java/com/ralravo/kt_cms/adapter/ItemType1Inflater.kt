/*
 * Creates the CmsSlideProductBinding view for a new row inside parent.
 */
package com.ralravo.kt_cms.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CmsSlideProductBinding

private object ItemType1Inflater : (ViewGroup) -> CmsSlideProductBinding {
    override fun invoke(parent: ViewGroup): CmsSlideProductBinding {
        // attachToParent is false because the RecyclerView attaches holder views itself.
        return CmsSlideProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
