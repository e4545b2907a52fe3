/*
 * Shows a full-screen dialog that cannot be cancelled and holds a number picker filled with the
 * labels from the height string array. Tapping OK passes the zero-based index of the chosen label
 * to the callback and closes the dialog, while Cancel only closes it. onCreateDialog sets up the
 * window, onCreateView inflates the layout and binds it, and onViewCreated then fills the picker,
 * so the binding exists before setupViews reads it.
 */
package com.ralravo.kt_review.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralravo.databinding.DialogReviewSizePickBinding
import com.ralravo.view.dialog.base.BaseDialogFragment
import com.valvato.app.ralravo.R

/**
 * funParam gets the zero-based index of the chosen label and is called only from the OK click.
 */
class ReviewSizePickerDialog(private val funParam: (Int) -> Unit) : BaseDialogFragment() {
    private lateinit var bind: DialogReviewSizePickBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment flag and the dialog flag are both cleared, so back presses and outside
        // touches do nothing and only OK or Cancel close it.
        isCancelable = false
        return Dialog(context!!).apply {
            setCancelable(false)
            window?.apply {
                // The window's attribute object is changed in place and then applied with
                // setAttributes, so it fills the screen, and the transparent background lets the
                // layout draw its own backdrop.
                val attributes = attributes
                attributes.gravity = Gravity.CENTER
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                setAttributes(attributes)
                setWindowAnimations(R.style.DialogStyle)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.dialog_review_size_pick, container, false)
        bind = DialogReviewSizePickBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        bind.apply {
            tvTitle.text = context?.getString(R.string.text_height)

            val sizes = context?.resources?.getStringArray(R.array.height)
            npSize.displayedValues = sizes
            npSize.minValue = 1
            // The range 1..size maps each picker value v to label v-1, so five labels give values
            // 1 to 5.
            npSize.maxValue = sizes!!.size

            // The picker is 1-based, the stored index is 0-based
            arguments?.let {
                // When the key is absent the default of 1 becomes picker value 2, which selects
                // the second label.
                val selectedIndex = it.getInt(ARG_SIZE_INDEX, 1)
                npSize.value = selectedIndex + 1
            }

            tvOk.setOnClickListener {
                // A picker value of 3 becomes index 2 before it is passed to the callback.
                val selectedIndex = npSize.value - 1
                funParam(selectedIndex)
                dismiss()
            }

            tvCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_SIZE_INDEX = "size_index"
    }
}
