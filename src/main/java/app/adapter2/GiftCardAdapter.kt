/*
 * Binds gift cards to list rows and styles each one by whether it is valid. The host sets the
 * selected card id and whether check boxes show; both apply when rows are next bound. Each row
 * shows the balance rounded up, the card number and a formatted expiry date.
 */
package app.adapter2

import app.adapter4.AbstractLayoutAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.GiftCardBean
import com.ralravo.module.wiget.CurrencyTextView
import com.valvato.app.ralravo.R
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

class GiftCardAdapter(datas: MutableList<GiftCardBean>) : AbstractLayoutAdapter<GiftCardBean, BaseViewHolder>(R.layout.adapter_my_gift_card_item, datas) {


    private var selectedId: String? = null
    private var showCheck = false
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy")
    override fun convert(holder: BaseViewHolder, item: GiftCardBean) {
        // A valid card (isValid == 1) gets highlight colours, hides the expiry group and shows the
        // check box only when showCheck is on.
        if (item.isValid == 1) {
            holder
                .setTextColor(R.id.tv_value, getColor(R.color.color_FF5C58))
                .setTextColor(R.id.tv_card_no, getColor(R.color.color_2a2a2a))
                .setVisible(R.id.group_expire, false)
                .setVisible(R.id.rb_check, showCheck)
                .setText(R.id.tv_card_no, getString(R.string.gift_card_number, item.cardNo ?: ""))

        } else {
            // Any other value greys the row, shows the expiry group and always hides the check
            // box; the card number starts on a new line.
            holder
                .setTextColor(R.id.tv_value, getColor(R.color.color_999999))
                .setTextColor(R.id.tv_card_no, getColor(R.color.color_999999))
                .setVisible(R.id.group_expire, true)
                .setVisible(R.id.rb_check, false)
                .setText(R.id.tv_card_no, getString(R.string.gift_card_number, "\n" + (item.cardNo ?: "")))
            
        }

        // RoundingMode.UP rounds any fraction away from zero, so a balance is never shown as less
        // than it is.
        holder
            .getView<CurrencyTextView>(R.id.tv_value).setAmount(item.balance, RoundingMode.UP)
        // Only the card whose id equals selectedId is marked selected; a null selectedId matches
        // cards with a null id. limitTime is in seconds, so multiplying by 1000 gives the
        // milliseconds that Date expects.
        holder
            .setSelected(R.id.rb_check, item.id == selectedId)
            .setText(R.id.tv_valid_date, getString(R.string.gift_card_valid_date, dateFormat.format(Date(item.limitTime * 1000))))
    }

    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    fun setShowCheck(showCheck: Boolean) {
        this.showCheck = showCheck
    }
}
