/*
 * Binds each MyCouponsBean into a coupon list row. The action button's text, colors and click
 * handling come from one status shared by the whole adapter. The code, date range, discount text,
 * free-shipping note, countdown label and expandable remark area all come from the item. convert
 * reads status on every bind, so setStatus has to run before rows are bound, or the rows must be
 * rebound afterward. Tapping the arrow flips the item's isShowRemark flag and rebinds only that
 * row.
 */
package app.adapter3

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.adapter4.AbstractLayoutAdapter
import com.ralravo.utils.StringUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.user.MyCouponsBean
import com.ralravo.enums.CouponCodeStatus
import com.ralravo.utils.ActivityNavigator
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.TextFormatUtils
import com.ralravo.view.activity.product.PopularityActivity
import com.fz.common.utils.fromHtml
import com.valvato.app.ralravo.R

class MyCouponsAdapter : AbstractLayoutAdapter<MyCouponsBean, BaseViewHolder>(R.layout.item_my_coupons) {
  /**
   * Shared by every row and read on each bind; it changes only through setStatus, which also maps
   * null to UNUSED.
   */
  private var status = CouponCodeStatus.UNUSED

  override fun convert(holder: BaseViewHolder, item: MyCouponsBean) {
    val tvUse = holder.getView<TextView>(R.id.tv_use)
    val tvCouponsCode = holder.getView<TextView>(R.id.tv_coupons_code)
    val tvCouponsDate = holder.getView<TextView>(R.id.tv_coupons_date)
    val tvCouponsDiscount = holder.getView<TextView>(R.id.tv_coupons_discount)
    val tvCouponsLeft = holder.getView<TextView>(R.id.tv_coupons_left)
    val clButtonLayout = holder.getView<ConstraintLayout>(R.id.cl_button_layout)
    val ivMoreContent = holder.getView<ImageView>(R.id.iv_more_content)
    val tvCouponsSave = holder.getView<TextView>(R.id.tv_coupons_save)
    val tvFreeShipping = holder.getView<TextView>(R.id.tv_free_shipping)
    val tvCouponsPri = holder.getView<TextView>(R.id.tv_coupons_pri)
    val llTopRootLayout = holder.getView<LinearLayout>(R.id.ll_top_root_layout)
    val line = holder.getView<View>(R.id.line)
    val vLine = holder.getView<View>(R.id.v_line)
    when (status) {
      CouponCodeStatus.UNUSED -> {
        tvUse.text = ResourceUtils.getString(R.string.text_use_now)
        tvUse.setTextColor(ResourceUtils.getColor(R.color.white))
        tvUse.setBackgroundResource(R.drawable.coupon_list_item_bt_corner_2a_bg)
        // The bean is stored on the button because openCouponDetail only receives the View and
        // reads the item back from this tag.
        tvUse.setTag(R.id.recycler_view_item_id, item)
        tvUse.setOnClickListener { v -> openCouponDetail(v) }
      }
      CouponCodeStatus.USED -> {
        tvUse.text = ResourceUtils.getString(R.string.text_coupons_used)
        tvUse.setTextColor(ResourceUtils.getColor(R.color.white))
        tvUse.setBackgroundResource(R.drawable.coupon_list_item_bt_corner_99_bg)
      }
      else -> {
        tvUse.text = ResourceUtils.getString(R.string.text_coupons_expired)
        tvUse.setTextColor(ResourceUtils.getColor(R.color.color_2a2a2a))
        tvUse.setBackgroundResource(ResourceUtils.getColor(R.color.transparent))
      }
    }
    if (item.fangshi == 2) {
      tvCouponsDiscount.text = item.tip1
    } else {
      tvCouponsDiscount.text = item.tip1
    }
    tvCouponsCode.text = "code:" + item.code
    // Joins the formatted start and expiry with a bare hyphen, with no spaces around it.
    tvCouponsDate.text = StringBuffer().append(item.getFormatStartTime())
        .append("-")
        .append(item.getFormatExpTime())
        .toString()
    // leftTime is divided by 3600. For example, 7200 gives 2 and 259200 gives 72, so the label
    // shows, while 3599 or 262800 fall outside 1..72 and hide it.
    val leftTimeHour = item.leftTime / 60 / 60
    tvCouponsLeft.visibility = if (leftTimeHour in 1..72) View.VISIBLE else View.GONE
    // True only when both tipAll and showRemark are blank, which hides the arrow and keeps the
    // remark layout collapsed whatever isShowRemark says.
    val isRemarkBlank = TextFormatUtils.isBlank(item.tipAll) && TextFormatUtils.isBlank(item.showRemark)
    clButtonLayout.visibility = if (!isRemarkBlank && item.isShowRemark) View.VISIBLE else View.GONE
    ivMoreContent.visibility = if (isRemarkBlank) View.GONE else View.VISIBLE
    if (item.isShowRemark) {
      ivMoreContent.rotation = 180f
    } else {
      ivMoreContent.rotation = 0f
    }
    tvCouponsSave.text = item.tipAll.fromHtml()
    tvCouponsSave.visibility = if (TextFormatUtils.isBlank(item.tipAll)) View.GONE else View.VISIBLE
    tvCouponsPri.visibility = if (NumberUtils.isNotBlank(item.showRemark)) View.VISIBLE else View.GONE
    tvCouponsPri.text = item.showRemark
    // The expanded flag lives on the item, so it survives view recycling; notifyItemChanged reruns
    // convert to apply the new visibility and arrow rotation.
    ivMoreContent.setOnClickListener {
      item.isShowRemark = !item.isShowRemark
      notifyItemChanged(holder.bindingAdapterPosition)
    }
    val freeShipping = item.freeShipping
    if (StringUtils.isNotEmpty(freeShipping)) {
      tvFreeShipping.visibility = View.VISIBLE
      tvFreeShipping.text = " ($freeShipping)"
    } else {
      tvFreeShipping.visibility = View.GONE
    }

    // 用于区分是否为 app 专属礼券
    if (appOnlyCouponLabel == item.couponLabel) {
      llTopRootLayout.setBackgroundResource(R.mipmap.coupon_list_item_bg_app_only)
      line.visibility = View.INVISIBLE
      vLine.visibility = View.INVISIBLE
    } else {
      llTopRootLayout.setBackgroundResource(R.mipmap.ic_coupon_bg)
      line.visibility = View.VISIBLE
      vLine.visibility = View.VISIBLE
    }
  }

  private val appOnlyCouponLabel = "1"
  fun openCouponDetail(v: View) {
    // The USED and expired branches never replace the click listener, so a recycled button can
    // still call here; this check also covers a status change made after binding.
    if (status != CouponCodeStatus.UNUSED) return
    // 打开优惠券详情
    val bean = v.getTag(R.id.recycler_view_item_id) as MyCouponsBean
    val b = Bundle()
    b.putString("couponId", bean.id)
    ActivityNavigator.start(context, PopularityActivity::class.java, b)
  }

  fun setStatus(status: CouponCodeStatus?) {
    this.status = status ?: CouponCodeStatus.UNUSED
  }
}
