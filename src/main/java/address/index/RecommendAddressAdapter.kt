/*
 * Binds address entries into the header block of an indexable list, taking each row's letter and
 * display text from AddressFormatter. The letter label is shown only when the holder's
 * adapterPosition is 0, and is hidden on every other row. A row whose text equals curSelectedName
 * gets the selected icon and bold text. Every bind sets both states again, because recycled
 * holders keep the previous row's state.
 */
package address.index

import address.util.AddressFormatter
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralravo.bean.address.AddressBaseBean
import com.ralravo.utils.TextFormatUtils
import com.ralravo.view.widget.indexablerv.BaseIndexAdapter
import com.valvato.app.ralravo.R

/**
 * Header adapter with its own title row: only the first item shows the index letter.
 */
class RecommendAddressAdapter(private var context: Context,
                              private var index: String?,
                              private var indexTitle: String?,
                              private var data: List<AddressBaseBean>?,
                              private var curSelectedName: String?) : BaseIndexAdapter<AddressBaseBean>(index, indexTitle, data) {

    /**
     * Fixed view type of 2, returned by getItemViewType for every item of this adapter.
     */
    private val viewType = 2

    override fun getItemViewType(): Int = viewType

    override fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder
            = RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_content_top, parent, false))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, data: AddressBaseBean?) {
        // The cast throws if the holder is null or of another type.
        val viewHolder = holder as RecommendViewHolder
        // Null data leaves the holder untouched, so a recycled view keeps its old text and state.
        data?.let {
            val letter = AddressFormatter.getLetter(it)
            val content = AddressFormatter.getContent(it)
            // Both branches set visibility so a recycled first-row holder that moves down hides
            // its letter again.
            if (viewHolder.adapterPosition == 0) {
                viewHolder.letterView.visibility = View.VISIBLE
                viewHolder.letterView.text = letter
            } else {
                viewHolder.letterView.visibility = View.GONE
            }
            // With curSelectedName "Beijing" and content "Beijing", the icon shows and the text is
            // bold. A null or invalid name always takes the else branch.
            if (TextFormatUtils.isValidString(this.curSelectedName) && (this.curSelectedName == content)) {
                viewHolder.selectedIcon.visibility = View.VISIBLE
                viewHolder.contentView.setTypeface(null, Typeface.BOLD)
            } else {
                viewHolder.selectedIcon.visibility = View.GONE
                viewHolder.contentView.setTypeface(null, Typeface.NORMAL)
            }
            viewHolder.contentView.text = content
        }

    }

    /**
     * Looks up the three views from item_index_content_top once, when the holder is created.
     */
    class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: TextView = itemView.findViewById(R.id.tv_content)
        var selectedIcon: ImageView = itemView.findViewById(R.id.iv_selected)
        var letterView: TextView = itemView.findViewById(R.id.tv_letter)
    }

}
