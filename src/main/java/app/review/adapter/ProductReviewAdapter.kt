/*
 * Shows key/value entries as wrap-content TextView chips for a FlexboxLayoutManager. setEntries
 * replaces the whole list and redraws it. Each chip's end and bottom margins make the spacing.
 */
package app.review.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralravo.kt_review.recommend.bean.EntryBean

/**
 * The size entries of a review ("Height: 170 cm"), one chip each, laid out by a flexbox with the
 * given spacing between chips.
 */
class ProductReviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val entries = mutableListOf<EntryBean>()
    /**
     * The spacings are read only when a chip view is created. Set them before the list is shown; a
     * later change reaches only newly created chips.
     */
    private var horizontalSpacing = 0
    private var verticalSpacing = 0

    fun setHorizontalSpacing(spacing: Int) {
        horizontalSpacing = spacing
    }

    fun setVerticalSpacing(spacing: Int) {
        verticalSpacing = spacing
    }

    fun setEntries(list: List<EntryBean>?) {
        entries.clear()
        // A null list leaves the adapter empty instead of failing.
        if (list != null) entries.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<EntryBean>?) = setEntries(list)

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        // Flexbox layout params let the flexbox place the chip. Margins go on the right and bottom
        // only, so the space falls after each chip and below each row.
        text.layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(0, 0, horizontalSpacing, verticalSpacing) }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = entries[position]
        (holder.itemView as TextView).text = "${entry.key}: ${entry.value}"
    }
}
