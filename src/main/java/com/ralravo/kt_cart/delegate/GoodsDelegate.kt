/*
 * Binds a cart goods row (item type 1) to the cart_item_goods layout and passes user actions to
 * the optional CartActionListener. convert reads a CartGoods from the item and sets two flags:
 * gift when manzengId is above 0, and exchange when intervalId is not empty. These flags decide
 * the tags, prices, checkbox state, quantity controls, timers and hints. Views that start an
 * action carry the CartGoods in their recycler_view_item_id tag, so the handlers can read it back.
 * Suit child goods appear in a horizontal list. Its card size is measured once after a post and
 * then cached in suitItemWidth and suitItemHeight for all later rows. Closing a suit registers a
 * key in the application so the suit stays hidden.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartActionListener
import app.decoration.SpaceItemDecoration2
import app.logging.AppLogger
import cart.items.CartListItem
import com.ralravo.utils.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.MyApplication
import com.ralravo.bean.cart.CartGoods
import com.ralravo.bean.system.CountDownTimerBean
import com.ralravo.kt_cart.adapter.CartSuitAdapter
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.module.product.GoodsActiveTypes
import com.ralravo.module.wiget.CurrencyTextView
import com.ralravo.module.wiget.SecondKillView
import com.ralravo.remote.model.ExchangeRateManager
import com.ralravo.utils.AppUtils
import app.util2.DensityUtils
import com.ralravo.utils.NumberUtil
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.TextFormatUtils
import com.ralravo.view.widget.NumberSelectView
import com.ralravo.view.widget.RatioImageView
import com.fz.common.view.utils.setStartDrawableRes
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import collections.isNotNullOrEmpty
import crypto.curve25519.ItemDelegate
import java.math.BigDecimal
import java.math.RoundingMode

class GoodsDelegate(val context: Context, val callBack: CartActionListener?) :
    ItemDelegate<CartListItem<Any>>(), View.OnClickListener {
    /**
     * Gap in pixels between suit cards. The same value feeds the shared decoration and the
     * card-width calculation in bindSuitLayout.
     */
    val spacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8)
    val itemDecoration: SpaceItemDecoration2 = SpaceItemDecoration2(spacing)
    /**
     * Suit card size shared by every row. Zero means the size is not yet measured, and convert
     * then defers to postBindSuit. Nothing resets these fields once they are set.
     */
    var suitItemWidth = 0
    var suitItemHeight = 0

    /**
     * The view's tag must hold the CartGoods that convert set, and its count is updated in place
     * first. The last argument is true only for special-active goods above one piece: with
     * isPreferential true, currentNumber 2 gives true and currentNumber 1 gives false.
     */
    fun updateGoodsNumber(
        position: Int,
        view: View,
        flag: Boolean,
        currentNumber: Int,
        intervalId: String?,
        isPreferential: Boolean
    ) {
        val cartGoods = view.getTag(R.id.recycler_view_item_id) as CartGoods
        cartGoods.goodsCartNum = currentNumber
        callBack?.editCartGoods(
            position,
            flag,
            cartGoods.goodsSn,
            cartGoods,
            true,
            intervalId,
            isPreferential && currentNumber > 1
        )
    }

    fun notifyGoodsUpdate(goodsBean: CartGoods, position: Int) {
        // Reports the goods with its cartId as a string and true. onMinClicked, the gift delete
        // icon and the popup's delete option all use it.
        callBack?.onGoodsQuantityChange(goodsBean.cartId.toString(), position, goodsBean, true)
    }

    /**
     * Builds the cart id followed by each child goods id. For example, cartId 12 with children 3
     * and 7 gives "12_3_7", and null children give just "12". A changed child list gives a new
     * key.
     */
    fun buildSuitCacheKey(goodsBean: CartGoods): String {
        val sb = StringBuilder()
        sb.append(goodsBean.cartId)
        val suitChildGoods = goodsBean.suitChildGoods
        if (suitChildGoods != null) {
            for (cartGoods in suitChildGoods) {
                sb.append("_")
                sb.append(cartGoods.goods_id)
            }
        }
        return sb.toString()
    }

    private fun bindSuitLayout(
        cslSuit: View,
        rvList: RecyclerView,
        adapter: CartSuitAdapter
    ) {
        // Fits three and a half cards into the width left after both paddings and three gaps. For
        // example, width 1080, paddings 16 each and spacing 24 give (1080 - 32 - 72) / 3.5 =
        // 278.86, which truncates to 278.
        suitItemWidth =
            (((cslSuit.getMeasuredWidth() - rvList.paddingStart).toFloat() - rvList.paddingEnd.toFloat() - spacing.toFloat() * 3.0f) / 3.5f).toInt()
        // The 76/59 ratio is first rounded half-up to two decimals, giving 1.29. A width of 278
        // then gives 358.62, which truncates to 358.
        suitItemHeight = BigDecimal(suitItemWidth.toString()).multiply(
            BigDecimal("76").divide(
                BigDecimal("59"), 2, BigDecimal.ROUND_HALF_UP
            )
        )
            .toInt()
        adapter.setItemSize(suitItemWidth, suitItemHeight)
        rvList.setAdapter(adapter)
    }

    fun postBindSuit(cslSuit: View, rvList: RecyclerView, adapter: CartSuitAdapter) {
        // Runs the measurement from the view's message queue rather than during the bind, and
        // attaches the adapter only after that.
        cslSuit.post { this.bindSuitLayout(cslSuit, rvList, adapter) }
    }


    private fun onDeleteConfirm(
        cartItemBean: CartGoods,
        position: Int,
        popupWindow: PopupWindow,
        view: View
    ) {
        notifyGoodsUpdate(cartItemBean, position)
        popupWindow.dismiss()
    }

    private fun onAddToWishlist(
        cartItemBean: CartGoods,
        position: Int,
        popupWindow: PopupWindow,
        view: View
    ) {
        moveToWishlist(cartItemBean, position)
        // Both popup options dismiss the popup after forwarding the action.
        popupWindow.dismiss()
    }

    fun moveToWishlist(cartItemBean: CartGoods, position: Int) {
        // Forwards to onGoodsQuantitySet, and does nothing when there is no listener.
        if (callBack != null) {
            callBack.onGoodsQuantitySet(cartItemBean, position)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(ViewUtilsFacade.inflateView(parent, R.layout.cart_item_goods))
    }

    override fun onClick(view: View) {
        // Only the goods image registers this listener. Its tag, set in convert, supplies the
        // goods id and image that are passed on.
        if (view.getId() == R.id.cdv_goods_image) {
            val cartGoods = view.getTag(R.id.recycler_view_item_id) as CartGoods
            if (callBack != null) {
                callBack.toGoodsDetail(view, cartGoods.goodsId, cartGoods.goodsImg, null)
            }
        }
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean {
        return item.type == 1
    }

    override fun convert(
        item: CartListItem<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val obj = item.value
        // Rows with no value leave the recycled views as they were.
        if (obj == null) {
            return
        }
        val holder = viewHolder as BaseViewHolder
        val goods = obj as CartGoods

        // General setup
        val manzengId = goods.manzengId
        val isGift = manzengId > 0
        val isIntervalExchange = StringUtils.isNotEmpty(goods.intervalId)

        // True only for regular goods. It is used below to decide checkbox visibility.
        val isNotGiftOrExchange = !isGift && !isIntervalExchange

        // Tag logic
        val tagText = if (isGift) R.string.manzeng_goods_tag_gift else R.string.text_goods_exchange
        holder.setVisible(R.id.tv_tag, isGift || isIntervalExchange)
            .setText(R.id.tv_tag, tagText)

        // App only setup
        val showAppOnlyIcon = isAppOnly(goods)
        // Background comes per item from isAddBgColor and is re-applied on every bind.
        val itemBackground =
            if (item.isAddBgColor()) R.color.color_fff7f7 else R.color.white
        holder.getView<View>(R.id.rl_item_root).setBackgroundColor(
            ResourceUtils.getColorValue(
                itemBackground
            )
        )

        // Title and subtitle setup
        holder.setText(R.id.tvCartGoodsTitle, goods.goodsName)
            .setVisible(R.id.iv_app_only_tag, showAppOnlyIcon)
        val tvAttr = holder.getView<TextView>(R.id.tvCartGoodsDesc)
        if (TextUtils.isEmpty(goods.goodsAttr)) {
            tvAttr.visibility = View.GONE
        } else {
            tvAttr.text = goods.goodsAttr
            tvAttr.visibility = View.VISIBLE
        }
        // Exchange items lose the arrow, which matches onItemClick ignoring taps on them.
        tvAttr.setStartDrawableRes(
            if (isIntervalExchange) 0 else R.mipmap.cart_item_arrow_down
        )

        val tvGoodsPrice = holder.getView<CurrencyTextView>(R.id.tv_goods_price)
        val tvMarketPrice = holder.getView<CurrencyTextView>(R.id.tv_market_price)

        // Gifts show the free text with the shop price struck through. Exchanges show the shop
        // price over a struck market price. The disabled overlay can only show for these two
        // kinds.
        if (isGift || isIntervalExchange) {
            tvMarketPrice.visibility = View.VISIBLE
            tvMarketPrice.prefix = ResourceUtils.getString(R.string.rrp_price_prefix)
            tvMarketPrice.setStrikeThrough()
            holder.setVisible(R.id.gift_disable_bg, goods.isDisabled == 1)
            if (isGift) {
                tvGoodsPrice.setText(R.string.text_free)
                tvMarketPrice.setCurrency(goods.shopPrice)
            } else {
                tvGoodsPrice.setCurrency(goods.shopPrice)
                tvMarketPrice.setCurrency(goods.marketPrice)
            }
        } else {
            tvGoodsPrice.setCurrency(goods.shopPrice)
            tvMarketPrice.visibility = View.GONE
            holder.setVisible(R.id.gift_disable_bg, false)
        }

        // Gifts, exchanges and valid active types share one price colour, and all other goods use
        // the other.
        if (isGift || isIntervalExchange) {
            tvGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.color_ff4545))
        } else if (GoodsActiveTypes.isValidActiveType(goods.goodsActiveType)) {
            tvGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.color_ff4545))
        } else {
            tvGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.color_2a2a2a))
        }

        // Price difference ("cheaper") logic
        val tvCheaperPrice = holder.getView<TextView>(R.id.tv_cheaper_price)
        // A blank or invalid differencePrice counts as 0.0. The hint shows from 1.0 up and never
        // for gifts: "2.5" shows it, while "0.4" and blank hide it. Its text is set even when it
        // is hidden.
        val presentPrice = NumberUtil.parseDouble(
            if (TextFormatUtils.isValidString(goods.differencePrice)) {
                goods.differencePrice
            } else {
                "0.0"
            }
        )
        tvCheaperPrice.visibility = if (presentPrice >= 1.0 && !isGift) View.VISIBLE else View.GONE
        val formattedPrice =
            ExchangeRateManager.getInstance().formatAmount(presentPrice, RoundingMode.UP)
        val format = String.format(
            ResourceUtils.getString(R.string.text_cheaper_chan_before),
            formattedPrice
        )
        tvCheaperPrice.text = format

        // Image loading
        val cdvGoodsImage = holder.getView<RatioImageView>(R.id.cdv_goods_image)
        val imgUrl = goods.goodsImg
        // The placeholder is chosen from the adapter position before the URL is set.
        cdvGoodsImage.setPlaceholderDrawable(
            AppUtils.getColorDrawable(
                context, holder.getAdapterPosition()
            )
        )
        cdvGoodsImage.setImageUrl(imgUrl)

        // Countdown timer logic
        val llCountdownTimer = holder.getView<LinearLayout>(R.id.ln_time_group)
        val tvSkillTime = holder.getView<SecondKillView>(R.id.tv_skill_time)
        // secKillLeftEndTime is in seconds, so 90 becomes 90000 ms for the timer. When the timer
        // ends, only the timer view hides and its group stays visible.
        if (goods.secKillLeftEndTime > 0 && !isGift && !isIntervalExchange) {
            llCountdownTimer.visibility = View.VISIBLE
            tvSkillTime.visibility = View.VISIBLE
            val milliseconds = goods.secKillLeftEndTime * 1000
            tvSkillTime.setStart(false)
            tvSkillTime.setNeedPre(false)
            tvSkillTime.setCounterBean(CountDownTimerBean(milliseconds))
            tvSkillTime.setOnTimerEndListener {
                hideSecondKill(tvSkillTime)
            }
        } else {
            llCountdownTimer.visibility = View.GONE
            tvSkillTime.visibility = View.GONE
        }

        // "Only left" logic
        val tvOnlyLeft = holder.getView<TextView>(R.id.tv_only_left)
        // The stock hint shows only when the cart count equals stock, such as 3 of 3. Its text
        // uses goodsNumber.
        if (isGift || isIntervalExchange) {
            tvOnlyLeft.visibility = View.GONE
        } else {
            tvOnlyLeft.visibility =
                if (goods.goodsNumber == goods.goodsCartNum) View.VISIBLE else View.GONE
            tvOnlyLeft.text =
                ResourceUtils.getFormattedString(R.string.only_left, goods.goodsNumber)
        }

        // UI visibility for gifts vs. regular items/exchanges
        if (isIntervalExchange) {
            holder.setVisible(R.id.iv_gift_del, false)
            holder.setVisible(R.id.nsv_goods_num, true)
        } else {
            holder.setVisible(R.id.iv_gift_del, isGift)
            holder.setVisible(R.id.nsv_goods_num, !isGift)
        }

        val isSpecialActive = GoodsActiveTypes.isSpecialActiveType(goods.goodsActiveType)
        // Action states & Listeners
        val view = holder.getView<TextView>(R.id.tv_new_price_tag)
        view.visibility = if (isSpecialActive) View.VISIBLE else View.GONE

        view.setOnClickListener { view ->
            callBack?.onAddressSelect(goods.goodsId)
        }


        val nsvGoodsNum = holder.getView<NumberSelectView>(R.id.nsv_goods_num)
        // The selector is capped at the stock goodsNumber and starts at the cart count.
        nsvGoodsNum.setMax(goods.goodsNumber)
        nsvGoodsNum.setCurNumber(goods.goodsCartNum)

        nsvGoodsNum.setTag(R.id.recycler_view_item_id, goods)
        // Listeners are reset on every bind and capture this bind's position and goods.
        nsvGoodsNum.setOnNumChangeListener(object : NumberSelectView.OnNumChangeListener {
            override fun onNumChanged(view: View, flag: Boolean, currentNumber: Int) {
                AppLogger.infoFormatted("onNumChange", "num=$currentNumber")
                updateGoodsNumber(
                    position,
                    view,
                    flag,
                    currentNumber,
                    goods.intervalId,
                    isSpecialActive
                )
            }

            override fun onMinClicked() {
                notifyGoodsUpdate(goods, position)
            }
        })
        holder.getView<View>(R.id.iv_gift_del).setOnClickListener { view: View ->
            onGiftDeleteClick(goods, position, view)
        }
        holder.getView<View>(R.id.iv_goods_del).setOnClickListener { view: View ->
            onGoodsDeleteClick(goods, position, view)
        }
        val cbCartSelected = holder.getView<CheckBox>(R.id.cb_cart_selected)
        // The checkbox turns invisible only for disabled gifts or exchanges. For those two kinds
        // it is also forced checked and disabled, so only regular goods can be toggled.
        cbCartSelected.setVisibility(
            if (!isNotGiftOrExchange && goods.isDisabled == 1) View.INVISIBLE else View.VISIBLE
        )
        cbCartSelected.isChecked = goods.isChecked == 1 || isGift || isIntervalExchange
        cbCartSelected.setTag(R.id.recycler_view_item_id, goods)
        cbCartSelected.setEnabled(if (isGift || isIntervalExchange) false else true)
        cbCartSelected.setOnClickListener { _: View ->
            onCheckChanged(cbCartSelected, position)
        }
        cdvGoodsImage.setTag(R.id.recycler_view_item_id, goods)
        cdvGoodsImage.setOnClickListener(this)
        tvAttr.setOnClickListener { v: View ->
            onItemClick(isIntervalExchange, goods, v)
        }

        // Suit logic
        val clSuit = holder.getView<View>(R.id.csl_suit_goods)
        if (goods.suitChildGoods.isNotNullOrEmpty()) {
            val rvSuitGoods = holder.getView<RecyclerView>(R.id.rv_suit_goods)
            val ivCloseSuitGoods = holder.getView<View>(R.id.iv_close_suit_goods)
            // Adds the decoration only once per RecyclerView, so rebinding the row does not stack
            // extra gaps.
            if (rvSuitGoods.itemDecorationCount == 0) {
                rvSuitGoods.addItemDecoration(itemDecoration)
            }
            val cacheKey = buildSuitCacheKey(goods)
            // A registered key means this exact suit was closed earlier, so it stays hidden until
            // its key changes.
            if (MyApplication.getInstanceOrNull().isRegisteredKey(cacheKey)) {
                clSuit.visibility = View.GONE
            } else {
                clSuit.visibility = View.VISIBLE
                rvSuitGoods.setLayoutManager(
                    WrapLinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                )
                // A new adapter is built on each bind. Without a measured size, it is attached
                // after the posted measurement; otherwise the cached size is applied at once.
                val adapter = CartSuitAdapter(goods.suitChildGoods)
                if (suitItemWidth == 0) {
                    postBindSuit(clSuit, rvSuitGoods, adapter)
                } else {
                    adapter.setItemSize(suitItemWidth, suitItemHeight)
                    rvSuitGoods.setAdapter(adapter)
                }
            }
            // Closing hides the suit and registers its key, so later binds of the same suit keep
            // it hidden.
            ivCloseSuitGoods.setOnClickListener { clSuit.visibility = View.GONE
                MyApplication.getInstanceOrNull().addRegisteredKey(cacheKey)
            }
        } else {
            clSuit.visibility = View.GONE
        }
    }

    private fun onCheckChanged(checkBox: CheckBox, position: Int) {
        val cartItemBean = checkBox.getTag(R.id.recycler_view_item_id) as CartGoods
        // Writes the checkbox state back into the tagged goods as 1 or 0. It then reports with
        // false as the fifth argument, where the quantity path passes true.
        cartItemBean.isChecked = if (checkBox.isChecked) 1 else 0
        if (callBack != null) {
            callBack.editCartGoods(
                position,
                false,
                cartItemBean.goodsSn,
                cartItemBean,
                false
            )
        }
    }

    private fun onItemClick(isIntervalExchange: Boolean, goods: CartGoods, view: View) {
        // Taps on exchange items are ignored, as are taps when there is no listener.
        if (!isIntervalExchange && callBack != null) {
            callBack.onItemAction(
                goods.cartId,
                goods.goodsId,
                goods.manzengId.toString(),
                goods.intervalId
            )
        }
    }

    private fun onGoodsDeleteClick(cartItemBean: CartGoods, position: Int, view: View) {
        showDeletePopup(view, cartItemBean, position)
    }

    private fun onGiftDeleteClick(cartItemBean: CartGoods, position: Int, view: View) {
        notifyGoodsUpdate(cartItemBean, position)
    }

    fun showDeletePopup(view: View, cartItemBean: CartGoods, position: Int) {
        // The popup has a fixed height of 100 dp. It is focusable and touchable outside, so a
        // touch outside it dismisses it.
        val contentView = View.inflate(context, R.layout.popup_cart_item_del, null)
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context, 100)
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(view, 0, 0)
        contentView.findViewById<View>(R.id.tv_add_to_wishlist).setOnClickListener { view1 ->
            onAddToWishlist(cartItemBean, position, popupWindow, view1)
        }
        contentView.findViewById<View>(R.id.tv_del).setOnClickListener { view1 ->
            onDeleteConfirm(cartItemBean, position, popupWindow, view1)
        }
    }

    private fun hideSecondKill(tvSkillTime: SecondKillView) {
        tvSkillTime.visibility = View.GONE
    }

    /**
     * 是否是APP-ONLY属性的商品
     */
    fun isAppOnly(goodsBean: CartGoods?): Boolean {
        // Null goods count as false, and goodsActiveType is compared with the string "3".
        return goodsBean != null && "3" == goodsBean.goodsActiveType
    }
}
