package inspire

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.inspire.CommentBean
import com.ralravo.utils.TimeFormatUtils
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.image.ZImageView

/** The comments of an inspiration post: the writer's avatar and name, the time and the text. */
class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment_reviews) {

    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        helper.getView<ZImageView>(R.id.iv_avatar).setUrl(item.avatar)
        helper.setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_time, TimeFormatUtils.timeAgoFromText(item.add_time))
            .setText(R.id.tv_content, item.content)
    }
}
