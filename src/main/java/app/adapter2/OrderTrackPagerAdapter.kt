/*
 * Pages through orders in a ViewPager, with one inflated card per order. Each card shows the first
 * tracking entry's time and status, the first item's image, the order status and the item count.
 * getCount, instantiateItem and destroyItem work together: each page view is added to the
 * container on creation and removed on destruction. An optional listener gets the page position
 * when a card is tapped.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.ralravo.bean.order.OrderTrackBean
import com.ralravo.utils.ResourceUtils
import com.ralravo.view.widget.RatioImageView
import com.valvato.app.ralravo.R
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * The orders list can be null, which counts as zero pages.
 */
internal class OrderTrackPagerAdapter constructor(var context: Context, var orders: List<OrderTrackBean.OrderBean>?) : PagerAdapter() {
    private var onPageClickListener: ((Int) -> Unit)? = null
    fun setOnItemClickListener(onPageClickListener: ((Int) -> Unit)?) {
        this.onPageClickListener = onPageClickListener
    }

    /**
     * obj is the view that instantiateItem returned, so it can be removed directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return orders?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_track_order, container, false)
        val riv_picture = inflate.findViewById<RatioImageView>(R.id.riv_picture)
        val tv_deliver = inflate.findViewById<TextView>(R.id.tv_deliver)
        val tv_track_date = inflate.findViewById<TextView>(R.id.tv_track_date)
        val tv_track_name = inflate.findViewById<TextView>(R.id.tv_track_name)
        val tv_size = inflate.findViewById<TextView>(R.id.tv_size)

        // The pager only asks for positions below getCount, so orders is non-null whenever this
        // runs.
        var trackBean = orders!![position]
        var list: List<OrderTrackBean.TrackingBean?>? = trackBean.list
        val goodsList: List<OrderTrackBean.GoodBean?>? = trackBean.goodsList

        // Only the first tracking entry is shown; an empty list or a null first entry leaves the
        // date and status views as inflated.
        if (list != null && list.size != 0 && list.get(0) != null) {
            val listBean = list.get(0)
            // Converts a "yyyy-MM-dd HH:mm:ss" timestamp into the shorter "HH:mm MM-dd" form.
            val dateFormatOld = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateFormatNew = SimpleDateFormat("HH:mm MM-dd")
            try {
                tv_track_date.setText(dateFormatNew.format(dateFormatOld.parse(listBean!!.ondate)))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            tv_track_name.setText(listBean!!.status)
        }

        if (goodsList != null && goodsList.size != 0 && goodsList.get(0) != null) {
            val goodsBean = goodsList.get(0)

            riv_picture.setUrl(goodsBean!!.goodsImg)
        }

        tv_deliver.setText(trackBean.orderStatus)
        // The total label is concatenated directly with the goods count, with no separator added.
        tv_size.setText(ResourceUtils.getString(R.string.text_total) + trackBean.goodsNum)

        // The click lambda captures this page's position.
        inflate.setOnClickListener { onPageClickListener?.invoke(position) }
        container.addView(inflate)

        return inflate

    }

    /**
     * Page identity is the view itself, matching what instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
