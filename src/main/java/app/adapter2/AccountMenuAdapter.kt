/*
 * Shows account menu entries in a list; each row's TextView gets the entry's menu name and,
 * through setIconDrawable, its icon. A UserReviewBean can be held through setUserReview, but the
 * row binding does not read it.
 */
package app.adapter2

import android.widget.TextView
import app.adapter4.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.AccountMenu
import com.ralravo.kt_beans.UserReviewBean
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.setIconDrawable

class AccountMenuAdapter(list: MutableList<AccountMenu>) :
    BaseListAdapter<AccountMenu, BaseViewHolder>(R.layout.account_meun_item, list) {

    private var userReview: UserReviewBean? = null


    fun setUserReview(userReview: UserReviewBean?) {
        this.userReview = userReview
    }


    override fun convert(holder: BaseViewHolder, item: AccountMenu) {
        val textView = holder.getView<TextView>(R.id.tv_item)
        textView.text = item.menuName
        textView.setIconDrawable(item.menIcon)
    }


}
