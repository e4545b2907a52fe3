/*
 * Shows exchangeable goods as tabbed pages, one per bean returned by CartViewModel. initViews
 * starts observing the view model's response before requesting it. A successful result goes
 * through setExchangeGoodsList into setupViewPager, which builds one ExchangeGoodsListFragment per
 * bean and a fresh GoodsPagerAdapter. A failure or an exception during setup shows the empty
 * state, and an event with code 35 repeats the request and rebuilds the pager.
 */
package com.ralravo.kt_cart.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import com.ralravo.kt_cart.bean.ExchangeGoodsBean
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_vm.CartViewModel
import com.valvato.app.ralravo.R
import com.google.android.material.tabs.TabLayout
import app.cart.AmountFormatter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.CartTabsBinding
import analytics.MessageEvent

class ExchangeGoodsFragment :
    DLFragment<CartTabsBinding>(R.layout.fragment_exchange_goods) {

    val viewModel: CartViewModel by viewModels<CartViewModel>()

    private var exchangeGoodsList: List<ExchangeGoodsBean>? = null

    /**
     * The adapter is handed this same list, so it is cleared and refilled on each setup rather
     * than replaced.
     */
    var fragments: MutableList<Fragment> = mutableListOf()

    override val isEventBusEnabled: Boolean
        get() = true

    override fun createBinding(contentView: View): CartTabsBinding {
        return CartTabsBinding.bind(contentView)
    }

    /**
     * Stores the list and rebuilds the pager at once; a null list leaves the current pages
     * untouched.
     */
    fun setExchangeGoodsList(list: List<ExchangeGoodsBean>?) {
        exchangeGoodsList = list
        setupViewPager()
    }

    private fun setupViewPager() {
        exchangeGoodsList?.apply {
            bind.run {
                tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                // For example, three beans give fixed, evenly filled tabs, while four switch to
                // scrollable tabs.
                tabLayout.tabMode =
                    if (size <= 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
                fragments.clear()
                // The last bean with select == 1 wins, since later matches overwrite earlier ones;
                // with none, the first tab stays selected.
                var selectIndex = 0
                for (i in 0 until size) {
                    val exchangeGoodsBean = this@apply[i]
                    val titleAmount = AmountFormatter.replaceAmount(
                        exchangeGoodsBean.markingStyle,
                        exchangeGoodsBean.replaceKeyMap,
                        "#titleAmount", exchangeGoodsBean.title
                    )
                    fragments.add(
                        ExchangeGoodsListFragment.newInstance(
                            exchangeGoodsBean.intervalId,
                            titleAmount,
                            exchangeGoodsBean.goodsList,
                            exchangeGoodsBean.condition == 1
                        )
                    )
                    if (this@apply[i].select == 1) {
                        selectIndex = i
                    }
                }
                // The adapter reads titles from this bean list by position, so it must line up
                // with fragments.
                viewPager.adapter = GoodsPagerAdapter(childFragmentManager, fragments, this@apply)
                tabLayout.setupWithViewPager(viewPager)
                // Every page is kept alive, not just neighbours.
                viewPager.offscreenPageLimit = this@apply.size
                // Index 0 is skipped because a new adapter already starts there.
                if (selectIndex > 0) {
                    viewPager.currentItem = selectIndex
                }
            }
        }
    }

    private fun observeGoodsData() {
        viewModel.exchangeGoodsListResponse.observe(this@ExchangeGoodsFragment) { result ->
            if (result.isSuccess()) {
                try {
                    // Exceptions thrown while building the pager are caught and fall back to the
                    // empty view.
                    setExchangeGoodsList(result.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showEmpty()
                }
            } else {
                showEmpty()
            }
        }
    }

    fun requestExchangeGoods() {
        viewModel.requestCartExchangeGoodsList(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(messageEvent: MessageEvent) {
        // Only events with code 35 trigger a reload; all other codes are ignored.
        if (messageEvent.code == 35) {
            requestExchangeGoods()
        }
    }

    override fun initViews(root: View) {
        // Observing is registered before the request so its response is not missed.
        observeGoodsData()
        bind.cartText.setOnClickListener {
            finishActivity()
        }
        requestExchangeGoods()
    }

    /**
     * fm!! throws when no FragmentManager is passed.
     */
    class GoodsPagerAdapter(
        fm: FragmentManager?,
        var fragments: List<Fragment>?,
        private val exchangeGoodsBeanList: List<ExchangeGoodsBean>
    ) : FragmentStatePagerAdapter(fm!!) {
        override fun getCount(): Int {
            // A null fragment list yields zero pages.
            return fragments?.size ?: 0
        }

        /**
         * The tab title comes from the bean's header, with "#headerAmount" handed to
         * AmountFormatter.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return exchangeGoodsBeanList[position].run {
                AmountFormatter.replaceAmount(
                    markingStyle,
                    replaceKeyMap,
                    "#headerAmount",
                    header,
                    false
                )
            }
        }

        override fun getItem(position: Int): Fragment = fragments!![position]

        /**
         * POSITION_NONE makes the pager treat every page as removed on a data change, so pages are
         * recreated.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
}
