/*
 * Binds the account page's rows by their type number. A banner-floor row becomes a strip of
 * equal-width images loaded with Glide, and a goods row shows its image and price. Types 2 and 4
 * only get their layouts, because convert binds nothing for them. Both click paths go through the
 * nullable activity: a goods tap does nothing without one, and a banner tap hands it to
 * DeepLinkLauncher as it is.
 */
package account

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralravo.bean.product.BannerBean
import com.ralravo.bean.product.GoodsBean
import com.ralravo.bean.user.AccountBanner
import com.ralravo.deeplink.DeepLinkLauncher
import com.ralravo.enums.BannerType
import com.ralravo.module.product.ProductDetailActivity
import com.ralravo.module.wiget.CurrencyTextView
import com.valvato.app.ralravo.R
import java.math.RoundingMode

/**
 * The rows of the account page below its header (see MenuWrapData for the types): banner floors
 * open their deep link, goods open their detail.
 */
class AccountAdapter(private val activity: FragmentActivity?, list: MutableList<MenuWrapData<Any>>) :
    BaseMultiItemQuickAdapter<MenuWrapData<Any>, BaseViewHolder>(list) {

    /**
     * These numbers must match MenuWrapData.type, since each one maps a row type to the layout
     * inflated for it.
     */
    init {
        addItemType(1, R.layout.item_account_banner)
        addItemType(2, R.layout.item_account_recommend_title)
        addItemType(3, R.layout.home_list_item)
        addItemType(4, R.layout.item_account_loading)
    }

    override fun convert(helper: BaseViewHolder, item: MenuWrapData<Any>) {
        when (item.type) {
            // A failed cast gives null, and bindBanners then only clears the floor.
            1 -> bindBanners(helper, item.data as? List<*>)
            3 -> bindGoods(helper, item.data as? GoodsBean)
        }
    }

    private fun bindBanners(helper: BaseViewHolder, positions: List<*>?) {
        val floor = helper.getView<LinearLayout>(R.id.ll_account_banner)
        // Holders are recycled, so the images from an earlier binding are removed first; without
        // this, each rebind would append more.
        floor.removeAllViews()
        positions?.filterIsInstance<AccountBanner.AppSpecialFloorBean.PositionsBean>()?.forEach { bean ->
            val image = ImageView(floor.context).apply { scaleType = ImageView.ScaleType.FIT_XY; adjustViewBounds = true }
            // A width of 0 with weight 1 splits the row evenly, so three positions each get a
            // third.
            floor.addView(image, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            Glide.with(image).load(bean.image).into(image)
            image.setOnClickListener { onBannerClick(bean) }
        }
    }

    /**
     * Only banners with couponReceive == 0 open their link.
     */
    private fun onBannerClick(bean: AccountBanner.AppSpecialFloorBean.PositionsBean) {
        if (bean.couponReceive != 0) return
        // The position's action type, URL and name are copied into a BannerBean so
        // DeepLinkLauncher can take it as a special banner at index 0.
        val banner = BannerBean()
        banner.setActionType(bean.actionType)
        banner.setUrl(bean.url)
        banner.setName(bean.name)
        DeepLinkLauncher.launchBanner(activity, BannerType.SpecialBanner, 0, banner)
    }

    private fun bindGoods(helper: BaseViewHolder, goods: GoodsBean?) {
        // Returns without binding when the data was missing or was not a GoodsBean.
        goods ?: return
        val image = helper.getView<ImageView>(R.id.iv_product_image)
        Glide.with(image).load(goods.goodsImg).into(image)
        // RoundingMode.UP, which rounds away from zero, is handed to the price view with the shop
        // price.
        helper.getView<CurrencyTextView>(R.id.tv_shop_price).setPriceText(goods.getShopPrice(), RoundingMode.UP)
        helper.getView<View>(R.id.rl_content).setOnClickListener {
            activity?.let { ProductDetailActivity.startDetail(it, image, goods.goodsId, goods.goodsImg, "") }
        }
    }
}
