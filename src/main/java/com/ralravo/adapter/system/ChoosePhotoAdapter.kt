/*
 * Shows photo paths as square thumbnails, each with a check box, through one view-binding delegate
 * registered in init. The bind step reads the selection array and the click callback from fields,
 * so both setters take effect on the next bind.
 */
package com.ralravo.adapter.system

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import ya.CartItemAdapterBase
import com.ralravo.utils.ResourceUtils
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zz.libcore.expand.setOnClick
import app.binding.ItemChoosePhotoBinding

class ChoosePhotoAdapter(val context: Context) : CartItemAdapterBase<String>() {

    /**
     * Keyed by adapter position; a missing key reads as false, so rows start unchecked.
     */
    private var selectedPositions = SparseBooleanArray()

    private val thumbWidth = ResourceUtils.getDimenPx(context, R.dimen._85sdp)
    private val thumbHeight = ResourceUtils.getDimenPx(context, R.dimen._85sdp)

    private var onItemClickListener: (view: View, position: Int, item: String) -> Unit = { _, _, _ -> }

    init {
        addDelegate(adapterDelegateViewBinding<String, String, ItemChoosePhotoBinding>({ layoutInflater, parent ->
            ItemChoosePhotoBinding.inflate(layoutInflater, parent, false)
        }, { item, _, _ ->
            item == null || item is String
        }) {
            bind {
                binding.apply {
                    photoImage.loadImage(item, thumbWidth, thumbHeight)
                    checkBox.isChecked = selectedPositions[bindingAdapterPosition]
                    // The position passed to the listener is read when the click happens, not when
                    // the row was bound.
                    root.setOnClick {
                        onItemClickListener(it, bindingAdapterPosition, item)
                    }
                }
            }
        })

    }

    fun setOnItemClickListener(onItemClickListener: (view: View, position: Int, item: String) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    fun setSelectedPosition(selectedPosition: SparseBooleanArray) {
        // Keeps the caller's own array, not a copy, and the rows show it only once they are bound
        // again.
        selectedPositions = selectedPosition
    }
}
