/*
 * Runs a bottom-sheet dialog that searches for the best coupon, shows the result and applies the
 * chosen coupon. Everything is driven by setStep, a nine-state machine (0 initial, 1 loading, 2
 * waiting tips, 3 result count, 4 reveal carousel, 5 coupon list, 6 timeout/failure, 7 nothing
 * found, 8 give-up). The confirm button starts the request through CartViewModel, and the observed
 * result moves the sheet to 3, 6 or 7. Delayed coroutines and countDown callbacks then advance
 * 1→2→6 and 3→4→5. Each of them first checks that step has not changed. Applying a coupon posts a
 * NamedFlag on the default EventBus and dismisses the sheet.
 */
package com.ralravo.bot

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.ralravo.kt_vm.CartViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.view.dialog.base.BaseDialogFragment
import com.ralravo.utils.ResourceUtils
import com.fz.common.utils.fromHtml
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.countDown
import analytics.NamedFlag
import app.binding.CouponDialogBinding2
import com.ralravo.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class DBotCouponBottomSheet : BaseDialogFragment() {
    private lateinit var binding: CouponDialogBinding2
    /**
     * When set before the sheet starts, onStart clicks confirm itself, so the search begins
     * without user input.
     */
    var autoConfirm = false
    /**
     * Index of the highlighted coupon in the padded couponList. It starts at 1 because index 0 is
     * the leading empty entry added in step 4.
     */
    private var currentIndex = 1
    /**
     * Carousel data for step 4: the server coupons, plus empty entries at both ends once
     * startCouponAnimation runs.
     */
    private val couponList: MutableList<BestCouponResponse> by lazy {
        mutableListOf()
    }
    private val couponsAdapter by lazy { BestCouponAdapter(couponList) }

    private val couponLayoutManager by lazy { CouponSelectLayoutManager(context, RecyclerView.HORIZONTAL, false) }

    private val cartViewModel by viewModels<CartViewModel>()
    private val bestDiscountText: String = ResourceUtils.getString(context, R.string.text_best_discount2)
    private val waitingTips: Array<String> = ResourceUtils.getStringArray(activity, R.array.order_coupon_wait_tips)
    /**
     * Current state 0–8. Delayed callbacks compare against it so they do nothing once the user or
     * a result has moved the sheet on.
     */
    private var step = 0
    private var waitingTipIndex = 0
    var tipText = ""

    /**
     * Unpadded server list, kept for the step 5 list, which adds its own header and footer
     * entries.
     */
    private var coupons: MutableList<BestCouponResponse>? = null
    /**
     * Coupon the Apply button acts on. It starts as the first server coupon and is replaced by
     * selections in the step 5 list.
     */
    private var bestCoupon: BestCouponResponse? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val contentView = layoutInflater.inflate(R.layout.pop_d_bot_coupon, container, false)
        onViewBound(contentView)
        return contentView
    }

    fun onViewBound(contentView: View) {
        // Binding must exist before the observer is registered, because its callback calls
        // setStep, which touches views.
        binding = CouponDialogBinding2.bind(contentView)
        observerCoupons()
        bindClicks()
        // Makes each animation that loadAnimation loads loop until the next step replaces it.
        binding.bottomAnimation.setRepeatCount(ValueAnimator.INFINITE)
        setStep(0)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setWindowAnimations(R.style.DialogStyle)
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = getSheetHeight()
            window.attributes = layoutParams
        }
        // Back presses and outside touches cannot close the sheet, so every exit goes through
        // onDismissRequested or applyCoupon.
        dialog?.setCancelable(false)
        // The step check means the click fires only while nothing has started yet. A later onStart
        // after the step has moved on does not restart the search.
        if (autoConfirm && step == 0) {
            binding.confirmText.performClick()
        }
    }

    private fun getSheetHeight(): Int {
        val activity = requireActivity()
        val metrics = activity.resources.displayMetrics
        // Example: a 2400 px tall display gives a 1680 px sheet.
        return (metrics.heightPixels * 0.7).toInt()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog; the bottom placement and full width come from the window attributes set
        // in onStart.
        return Dialog(requireContext())
    }

    private fun updateIndicator() {
        // The denominator subtracts the two padding entries. Example: 3 coupons give a list of 5
        // and the text runs 1/3, 2/3, 3/3.
        binding.couponIndicatorText.text = getString(R.string.r_boot_find_discount_indicator, currentIndex.toString(), (couponList.size - 2).toString())
        for ((i, coupon) in couponList.withIndex()) {
            // Exactly one entry, the one at currentIndex, is flagged selected; the full refresh
            // redraws all of them.
            coupon.selected = i == currentIndex
        }
        couponsAdapter.notifyDataSetChanged()
    }


    private fun loadAnimation() {
        val animation = when (step) {
            1, 2 -> "r_bot_wait.json"
            6, 7 -> "r_bot_fail.json"
            else -> "r_bot.json"
        }
        // Loading is asynchronous, so the composition is swapped in only when the asset is ready.
        // A null composition leaves the previous animation in place.
        LottieCompositionFactory.fromAsset(requireContext(), animation).addListener { composition ->
            if (composition != null) {
                binding.bottomAnimation.setComposition(composition)
                binding.bottomAnimation.playAnimation()
            }
        }
    }

    private fun observerCoupons() {
        cartViewModel.bestCouponResult.observe(
                this
        ) { netResult ->
            if (netResult.isSuccess()) {
                coupons = netResult.data?.toMutableList()
                // Cleared first so a retry replaces the earlier results instead of appending to
                // them.
                couponList.clear()
                if (coupons.isNullOrEmpty()) {
                    setStep(7)
                } else {
                    // The first entry of the response is treated as the best coupon and
                    // preselected for Apply.
                    coupons!![0].isBestCoupon = true
                    bestCoupon = coupons!![0]
                    couponList.addAll(coupons!!)
                    setStep(3)
                }
            } else {
                // Any unsuccessful result goes to the same step as the waiting-tips timeout, which
                // offers a retry.
                setStep(6)
            }
        }
    }

    private fun bindClicks() {
        ViewUtilsFacade.setSafeClickListener(binding.closeIcon) {
            if (step == 5) {
                // The close status reports success only from the coupon list step.
                trackEvent("close", "success")
            } else {
                trackEvent("close", "")
            }
            onDismissRequested()
        }
        ViewUtilsFacade.setSafeClickListener(binding.confirmText) {
            // The action is chosen by the button's current label, which each show method sets. A
            // label resource and its branch here must stay in step, or the click does nothing.
            val confirmText = binding.confirmText.text.toString()
            when (confirmText) {
                getString(R.string.r_boot_btn_confirm) -> {
                    startRequest()
                    trackEvent("start", "initialization")
                }
                getString(R.string.r_boot_btn_try) -> {
                    startRequest()
                    trackEvent("start", "failed_timeout")
                }
                getString(R.string.text_ok) -> onDismissRequested()
                getString(R.string.r_boot_btn_see_ya) -> onDismissRequested()
                getString(R.string.r_boot_btn_apply) -> {
                    // When the coupon has a conflict_hint, it is confirmed in a dialog first;
                    // otherwise the coupon is applied at once.
                    bestCoupon?.let {
                        if (StringUtils.isNotEmpty(it.conflict_hint)) {
                            showConflictDialog(it.conflict_hint, it.coupon_code, it.isBestCoupon)
                        } else {
                            applyCoupon(it.coupon_code, it.isBestCoupon)
                        }
                    }
                }
            }
        }

        ViewUtilsFacade.setSafeClickListener(binding.cancelText) {
            trackEvent("close", "initialization")
            onDismissRequested()
        }
    }

    private fun onDismissRequested() {
        // Steps 6, 7 and 8 close at once. Any other step first switches to the give-up screen, so
        // leaving mid-search takes two taps.
        if (step == 6 || step == 7 || step == 8) {
            dismiss()
        } else {
            setStep(8)
        }
    }

    private fun showConflictDialog(conflictHint: String?, couponCode: String?, isBestCoupon: Boolean) {
        try {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(conflictHint)
                // Only the positive button applies the coupon; cancel closes this alert and leaves
                // the sheet open.
                setPositiveButton(R.string.confirm) { _, _ ->
                    applyCoupon(couponCode, isBestCoupon)
                }
                setNegativeButton(R.string.cancel, null)
            }.show().also {
                it.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun applyCoupon(couponCode: String?, isBestCoupon: Boolean) {
        // The coupon code and best flag are delivered to EventBus subscribers; the sheet itself
        // does not apply the coupon.
        EventBus.getDefault().post(NamedFlag(couponCode, isBestCoupon))
        trackEvent("apply", "success")
        dismiss()
    }

    private fun startRequest() {
        setStep(1)
        startCartLogin()
    }

    private fun startCartLogin() {
        cartViewModel.requestBestCouponList(activity)
    }


    private fun resetViews() {
        // Baseline shared by every step: buttons, lists and the give-up background hidden, text
        // and animation shown. Each show method turns on only what it needs.
        binding.confirmText.visibility = View.GONE
        binding.cancelText.visibility = View.GONE
        binding.couponListGroup.visibility = View.GONE
        binding.giveUpBackground.visibility = View.GONE
        binding.contentText.visibility = View.VISIBLE
        binding.bottomGroup.visibility = View.VISIBLE
        binding.couponHeader.root.visibility = View.GONE

    }

    private fun setContentText(content: String) {
        binding.contentText.text = content.fromHtml()
    }

    private fun onStepChanged() {}

    private fun bindTotalSave(saveTv: TextView) {
        bestCoupon?.let {
            // Both amounts are built from their string form and divided to 6 decimal places with
            // HALF_UP. A zero total makes divide throw ArithmeticException.
            val total = BigDecimal(it.total_original_price.toString())
            val save = BigDecimal(it.save.toString())
            // Example: total 80 and save 12 give 0.150000 × 100, formatted as 15.00.
            val percentage = DecimalFormat("0.00").format(save.divide(total, 6, RoundingMode.HALF_UP).multiply(BigDecimal("100")).toDouble())
            // Only a coupon flagged best gets the best-discount wording through BotCouponUtils;
            // others get the plain percentage text.
            if (it.isBestCoupon) {
                val text = getString(R.string.r_boot_find_discount_success, getString(R.string.text_best_discount), "$percentage%")
                BotCouponUtils.setBestDiscountText(saveTv, text)
            } else {
                saveTv.text = getString(R.string.r_boot_find_discount_success2, "$percentage%")
            }
        }
    }

    private fun setTitleBold(isBold: Boolean) {
        binding.contentText.paint.isFakeBoldText = isBold
    }

    private fun setStep(step: Int) {
        this.step = step
        resetViews()
        when (step) {
            0 -> showInitialStep()
            1 -> showLoading()
            2 -> startWaitingTips()
            3 -> showResult()
            4 -> showCouponRevealStep()
            5 -> showCouponListStep()
            6 -> showTimeout()
            7 -> showNoDiscount()
            8 -> showGiveUp()
        }
        // Runs after the step is stored, because the asset is chosen by the new step value.
        loadAnimation()
        onStepChanged()
    }

    private fun showNoDiscount() {
        setTitleBold(false)
        binding.confirmText.visibility = View.VISIBLE
        binding.confirmText.setText(R.string.text_ok)
        val content = getString(R.string.r_boot_find_discount_null)
        setContentText(content)

    }

    private fun showCouponListStep() {
        binding.contentText.visibility = View.GONE
        binding.bottomGroup.visibility = View.GONE
        binding.confirmText.visibility = View.VISIBLE
        binding.confirmText.setText(R.string.r_boot_btn_apply)

        val couponHeader = binding.couponHeader
        couponHeader.rootLayout.visibility = View.VISIBLE

        bindTotalSave(couponHeader.tvTotalTitle)

        val listEntries = mutableListOf<BestCouponResponse>()
        // Header (1) and footer (3) entries wrap the coupons. A click position therefore indexes
        // listEntries, not coupons.
        listEntries.add(BestCouponResponse(1))
        // coupons is non-null here, because step 5 is reached only through steps 4 and 3, which
        // the observer enters only with a non-empty list.
        listEntries.addAll(coupons!!.toList())
        listEntries.add(BestCouponResponse(3))

        // A separate local adapter for the step 5 list, distinct from the carousel's
        // couponsAdapter field.
        var couponsAdapter = CouponListAdapter(listEntries)
        couponHeader.rvBestCoupons.layoutManager = WrapLinearLayoutManager(context)
        couponHeader.rvBestCoupons.adapter = couponsAdapter
        couponsAdapter.setOnItemChildClickListener { _, view, pos ->
            if (view.id == R.id.cb_selected || view.id == R.id.ll_save) {
                // pos is used directly on listEntries, so taps on the header or footer rows select
                // nothing only because those rows lack these child views.
                bestCoupon = listEntries[pos]
                bindTotalSave(couponHeader.tvTotalTitle)
                couponsAdapter.setSelectedPosition(pos)
            }
        }

    }

    private fun showTimeout() {
        setTitleBold(false)
        binding.confirmText.visibility = View.VISIBLE
        binding.confirmText.setText(R.string.r_boot_btn_try)
        val content = getString(R.string.r_boot_find_discount_time_out, bestDiscountText)
        setContentText(content)
    }

    private fun showGiveUp() {
        setTitleBold(false)
        binding.confirmText.visibility = View.VISIBLE
        binding.giveUpBackground.visibility = View.VISIBLE
        binding.confirmText.setText(R.string.r_boot_btn_see_ya)
        val content = getString(R.string.r_boot_find_discount_give_up)
        setContentText(content)
    }

    private fun showInitialStep() {
        setTitleBold(false)
        binding.confirmText.visibility = View.VISIBLE
        binding.cancelText.visibility = View.VISIBLE
        binding.confirmText.setText(R.string.r_boot_btn_confirm)
        val content = getString(R.string.r_boot_find_discount_step1, bestDiscountText)
        setContentText(content)
    }

    private fun showLoading() {
        setTitleBold(true)
        val content = getString(R.string.r_boot_find_discount_step2, bestDiscountText)
        setContentText(content)

        activity?.let {
            it.lifecycleScope.launch {
                // The coroutine runs in the activity's lifecycleScope, so it outlives dismissal of
                // this sheet. The step check keeps a late callback from overriding a step reached
                // meanwhile.
                postDelay(2000) {
                    if (step == 1) setStep(2)
                }
            }
        }

    }

    private fun showCouponRevealStep() {
        val content = getString(R.string.r_boot_find_discount_step5, bestDiscountText)
        setContentText(content)
        startCouponAnimation()


    }

    private fun startCouponAnimation() {
        currentIndex = 1
        // Empty entries at both ends let the first and last real coupons sit centered in the
        // carousel.
        couponList.add(0, BestCouponResponse())
        couponList.add(BestCouponResponse())
        binding.couponsRecycler.adapter = couponsAdapter
        binding.couponsRecycler.layoutManager = couponLayoutManager
        // swallow touches so the list can only be moved by the animation
        binding.couponsRecycler.setOnTouchListener { _, _ ->
            true
        }

        // One tick per real coupon; padding entries are excluded.
        val size = couponList.size - 2
        activity?.let {
            countDown(it, size, 1500, {
                updateIndicator()
            }, {
                // The bound stops the highlight at the last real coupon. With 3 coupons,
                // currentIndex goes 1, 2, 3 and then stays.
                if (step == 4 && currentIndex < couponList.size - 2) {
                    currentIndex++
                    updateIndicator()
                    // Scrolls one past the highlighted entry. On the last coupon this is the
                    // trailing padding entry, which is why that entry exists.
                    binding.couponsRecycler.smoothScrollToPosition(currentIndex + 1)
                }
            }, {
                // The list step follows only if the reveal was not interrupted by a close request.
                if (step == 4) setStep(5)
            })
        }

        binding.couponListGroup.visibility = View.VISIBLE
    }


    private fun startWaitingTips() {
        waitingTipIndex = 0
        activity?.let {
            // Called with count 15 and interval 2000 ms. The first lambda shows tip 0, later ticks
            // rotate through the array with a modulo, and the last lambda reports a timeout.
            countDown(it, 15, 2000, {
                setContentText(waitingTips[0])
                waitingTipIndex++
            }, {
                if (step == 2) {
                    // Example with 4 tips: indices 1, 2, 3, 4 display tips 1, 2, 3, 0.
                    setContentText(waitingTips[waitingTipIndex % waitingTips.size])
                    waitingTipIndex++
                }
            }, {
                if (step == 2) setStep(6)
            })
        }
    }


    private fun showResult() {
        // The count here is the real number of coupons, because padding is added only later in
        // step 4.
        val content = getString(R.string.r_boot_find_discount_step4, couponList.size.toString())
        setContentText(content)
        activity?.let {
            it.lifecycleScope.launch {
                postDelay(2000) {
                    if (step == 3) setStep(4)
                }
            }
        }
    }

    private fun trackEvent(eventName: String, status: String) {

    }

    private suspend fun postDelay(timeMillis: Long, onNext: () -> Unit) {
        // Only the wait happens inside withContext; onNext then runs in the caller's coroutine
        // context, here the activity's lifecycleScope.
        withContext(Dispatchers.Main) {
            kotlinx.coroutines.delay(timeMillis)
        }
        onNext()
    }

    companion object
}
