/*
 * Fills an indexable address list with two kinds of rows: title rows show a group letter, and
 * content rows show text from AddressFormatter.getContent. The list inflates item_index_title for
 * titles and item_index_content for entries. curSelectedName is a public var read at bind time, so
 * a new value only shows on rows bound after the change. The matching row gets the selected icon
 * and bold text, and every other row is reset to normal.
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
import com.ralravo.view.widget.indexablerv.IndexableAdapter
import com.valvato.app.ralravo.R

class SelectAddressListAdapter(private var context: Context,
                               var curSelectedName: String?) : IndexableAdapter<AddressBaseBean>(){

    override fun createContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder{
        return ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_content, parent, false))
    }

    override fun createTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_title, parent, false))
    }

    override fun bindContent(holder: RecyclerView.ViewHolder?, data: AddressBaseBean?) {
        // The content is computed before the null checks, so getContent receives data even when it
        // is null.
        val content = AddressFormatter.getContent(data)
        // Skips binding without error for a null holder, a holder of another type or null data. In
        // those cases the recycled view keeps its old state.
        if (holder != null && holder is SelectAddressListAdapter.ContentViewHolder && data != null) {
            holder.contentView.text = content
            // Both branches set the icon and typeface, so a reused holder never keeps the old
            // selection styling.
            if (TextFormatUtils.isValidString(this.curSelectedName) && (this.curSelectedName == content)) {
                holder.selectedIcon.visibility = View.VISIBLE
                holder.contentView.setTypeface(null, Typeface.BOLD)
            } else {
                holder.selectedIcon.visibility = View.GONE
                holder.contentView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun bindTitle(holder: RecyclerView.ViewHolder?, data: String?) {
        // Unlike bindContent, this cast throws on a null holder or a holder of another type.
        val titleHolder = holder as SelectAddressListAdapter.TitleViewHolder
        titleHolder.run {
            // A null title clears the letter text.
            this.letterView.text = data
        }
    }

    internal class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var letterView: TextView = itemView.findViewById(R.id.tv_letter) as TextView
    }

    /**
     * The holder is created from the item_index_content layout.
     */
    internal class ContentViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem){
        var selectedIcon : ImageView = viewItem.findViewById(R.id.iv_selected)
        var contentView: TextView = viewItem.findViewById(R.id.tv_content)
    }
}
