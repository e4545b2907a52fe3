/*
 * Inflates a CmsHomeItemBinding using the parent for layout params without attaching it to that
 * parent.
 */
package com.ralravo.kt_cms.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CmsHomeItemBinding

val CmsBranchMultiInflater: (LayoutInflater, ViewGroup) -> CmsHomeItemBinding = { inflater, root ->
    CmsHomeItemBinding.inflate(inflater, root, false)
}
