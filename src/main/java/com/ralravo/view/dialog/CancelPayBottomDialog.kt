/*
 * Shows a bottom-sheet dialog that embeds a BrowserFragment, which loads a URL tagged with the
 * order number. Builder puts the URL and order number into the fragment arguments. onViewCreated
 * reads them back, adds an order_sn query parameter and places the browser in the dialog's
 * container. The browser's confirm callback, or an EventBus MessageEvent with code 36 and data
 * "1", marks the survey as submitted for the order and closes the host activity. The browser's
 * cancel callback, or data "0", only dismisses. EventBus registration lasts from onAttach to
 * onDetach.
 */
package com.ralravo.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import analytics.MessageEvent
import app.pay.PayResultNavigator
import com.ralravo.view.fragment.system.BrowserFragment
import com.fz.dialog.BottomDialogFragment
import com.valvato.app.ralravo.R
import com.valvato.hqpay.ui.HQPayMainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CancelPayBottomDialog : BottomDialogFragment() {

    /**
     * Null until onViewCreated reads it from the arguments. It is passed unchanged to
     * saveSurveySubmitted, so an event handled before the view exists records a null order number.
     */
    private var orderSn: String? = null

    /**
     * Created on first access in onViewCreated, giving one child browser per dialog instance.
     */
    private val browserFragment: BrowserFragment by lazy {
        BrowserFragment()
    }

    private var browserUrl: String? = null

    class Builder {
        private var fragmentManager: FragmentManager? = null
        private var url: String? = null
        private var orderSn: String? = null

        fun setFragmentManager(fragmentManager: FragmentManager?): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setOrderSn(orderSn: String?): Builder {
            this.orderSn = orderSn
            return this
        }

        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }


        /**
         * Does nothing when no FragmentManager was set. The two argument keys must match the ones
         * onViewCreated reads.
         */
        fun show() {
            val fm = fragmentManager ?: return
            val fragment = CancelPayBottomDialog()
            fragment.arguments = Bundle().apply {
                putString("WEB_VIEW_URL", url)
                putString("order_sn", orderSn)
            }
            fragment.show(fm, "browser")
        }
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }


    private val browserListener = object : BrowserFragment.ActionCallback {
        override fun onConfirm() {
            dismissAllowingStateLoss()
            PayResultNavigator.getInstance().saveSurveySubmitted(orderSn)
            // HQPayMainActivity is closed with cancelPay; any other host gets a plain
            // finish.
            when (val activity = activity) {
                is HQPayMainActivity -> {
                    activity.cancelPay()
                }
                else -> {
                    activity?.finish()
                }
            }
        }

        override fun onCancel() {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Appends order_sn to the URL. "a/x" becomes "a/x?order_sn=7", "a/x?" becomes
     * "a/x?order_sn=7", and "a/x?p=1" becomes "a/x?p=1&order_sn=7". A null URL returns null. A
     * null orderSn is appended as the text "null".
     */
    private fun buildUrlWithOrderSn(url: String?, orderSn: String?): String? {
        if (url == null) {
            return null
        }
        val strBuilder = StringBuilder(url)
        val index = strBuilder.indexOf("?")
        var isEndWithet = index == -1
        if (isEndWithet) {
            strBuilder.append("?")
        } else {
            isEndWithet = url.endsWith("?")
        }
        if (!isEndWithet) {
            strBuilder.append("&")
        }
        strBuilder.append("order_sn=").append(orderSn)
        return strBuilder.toString()
    }

    /**
     * Exceptions from register or unregister, such as registering twice, are printed and
     * swallowed, so the lifecycle callbacks that call this never throw.
     */
    private fun setEventBusRegistered(isRegistered: Boolean) {
        try {
            if (isRegistered) {
                EventBus.getDefault()
                    .register(this)
            } else {
                EventBus.getDefault()
                    .unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setEventBusRegistered(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_cancel_pay, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        setEventBusRegistered(false)
    }

    /**
     * Runs on the main thread. Only code 36 is handled. A null payload, or any payload other than
     * "0" or "1", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: MessageEvent) {
        if (event.code == 36) {
            event.data?: return
            if ("0" == event.data) {
                dismissAllowingStateLoss()
            } else if ("1" == event.data) {
                dismissAllowingStateLoss()
                // Follows the same path as browserListener.onConfirm, so a change to one should be
                // mirrored in the other.
                PayResultNavigator.getInstance().saveSurveySubmitted(orderSn)
                when (val activity = activity) {
                    is HQPayMainActivity -> {
                        activity.cancelPay()
                    }
                    else -> {
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        orderSn = arguments?.getString("order_sn")
        browserUrl = arguments?.getString("WEB_VIEW_URL")

        // Replaces the raw URL with the tagged one before it is copied into the child's arguments.
        browserUrl = buildUrlWithOrderSn(browserUrl, orderSn)
        // Writes the rewritten URL into a copy of the dialog's own arguments, which is then handed
        // to browserFragment as its arguments.
        browserFragment.arguments = Bundle(requireArguments()).apply {
            putString("WEB_VIEW_URL", browserUrl)
        }
        // Routes the browser's confirm and cancel actions to browserListener, which dismisses this
        // dialog.
        browserFragment.setCancelCallback(browserListener)
        // Fills the fl_container_survey container in the inflated layout. The commit runs
        // asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container_survey, browserFragment, "")
            .commit()
    }
}
