/*
 * Shows report reasons as a single-choice list of check boxes and reports each tap through
 * onReasonSelected. The single delegate binds every row from selectedPosition. A click moves
 * selectedPosition and rebinds the rows it affects, so only one row looks checked.
 */
package com.ralravo.view.fragment.inspire

import android.graphics.Color
import com.fz.common.view.utils.setSafeClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.RadioButtonItemBinding
import ya.CartItemAdapterBase

class UserReviewReportAdapter(
    private val onReasonSelected: (Int, ReportReason) -> Unit,
) : CartItemAdapterBase<ReportReason>() {

    /**
     * Adapter position of the chosen reason. The value -1 means nothing is chosen, so at first no
     * row is checked.
     */
    var selectedPosition = -1

    init {
        addDelegate(adapterDelegateViewBinding<ReportReason, Any, RadioButtonItemBinding>(
            { layoutInflater, root -> RadioButtonItemBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                binding.checkBoxView.text = item.content

                // The checked state and the grey shade both follow this test. For example, with
                // selectedPosition 2 only row 2 is checked and darker.
                val isSelected = selectedPosition == bindingAdapterPosition
                binding.checkBoxView.isChecked = isSelected
                binding.checkBoxView.setBackgroundColor(
                    Color.parseColor(
                        if (isSelected)
                            "#DBDADA"
                        else
                            "#F5F5F5"
                    )
                )
                binding.checkBoxView.setSafeClickListener {
                    // Refresh both the previously selected row and the new one
                    val oldSelectedPosition = selectedPosition
                    selectedPosition = bindingAdapterPosition
                    // This step is skipped while nothing is chosen yet. Tapping row 5 after row 2
                    // rebinds rows 2 and 5, while tapping the chosen row again rebinds it and
                    // still calls the callback.
                    if (oldSelectedPosition >= 0) {
                        notifyItemChanged(oldSelectedPosition)
                    }
                    notifyItemChanged(selectedPosition)
                    onReasonSelected(selectedPosition, item)
                }
            }
        })
    }
}
