/*
 * Shows a dialog fragment that lists new-user coupons in a RecyclerView and closes on a confirm
 * button. Builder keeps the coupon list itself rather than in the arguments bundle, and hands it
 * to the fragment through setCoupons before showing it. As a result, the list lives only in an
 * instance field and is not stored in the arguments. onCreateDialog strips the window background
 * and padding. onViewCreated paints a rounded gradient, fills the list through CouponsAdapter, and
 * resizes the list after it is measured.
 */
package com.ralravo.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.binding.CouponDialogBinding
import app.binding.CouponItemBinding2
import app.ui.drawable.RoundRectDrawable
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.bean.user.NewUserCouponBean
import com.ralravo.layoutmanager.CustomLinearLayoutManager
import com.fz.common.view.utils.RecyclerViewUtils
import com.fz.common.view.utils.ViewUtils
import com.im.sdk.ui.BaseDialogFragment
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zz.libcore.expand.setOnClick
import decoration.SpaceItemDecoration
import dialog.BaseDialogBuilder
import ya.CartItemAdapterBase

class RegisterCouponsForNewcomersDialog : BaseDialogFragment(){

    /**
     * Builder built on BaseDialogBuilder, bound to this dialog class.
     */
    class Builder(context: Context, fragmentManager: FragmentManager, clazz: Class<RegisterCouponsForNewcomersDialog>)
        : BaseDialogBuilder<RegisterCouponsForNewcomersDialog, Builder>(context, fragmentManager, clazz) {

        private var coupons:List<NewUserCouponBean>? = null

        /**
         * The arguments stay empty, because the coupons travel through setCoupons instead.
         */
        override fun createArguments(): Bundle {
            return Bundle()
        }

        fun setCoupons(coupons:List<NewUserCouponBean>?) : Builder {
            this.coupons = coupons
            return this
        }

        /**
         * The !! throws a NullPointerException if buildFragment returns null. setCoupons must run
         * before showFragment, so the list is present when onViewCreated reads it.
         */
        override fun show() :RegisterCouponsForNewcomersDialog?{
            val dialog = buildFragment()!!
            dialog.setCoupons(coupons)
            return showFragment(dialog)
        }
    }

    companion object {
        /**
         * Takes its FragmentManager from a FragmentActivity. Any other Context throws
         * IllegalArgumentException.
         */
        fun createBuilder(context: Context): Builder {
            if (context is FragmentActivity){
                val fm = context.supportFragmentManager
                return newBuilder(context, fm)
            }
            throw IllegalArgumentException("Context must be extends FragmentActivity")
        }

        fun newBuilder(context: Context, fragmentManager: FragmentManager): Builder {
            return Builder(context, fragmentManager, RegisterCouponsForNewcomersDialog::class.java)
        }
    }

    /**
     * The view-binding delegate binds to the fragment's view, so it is read only from
     * onViewCreated onward.
     */
    private val binding: CouponDialogBinding by viewBinding(CouponDialogBinding::bind)


    /**
     * Adapter with a single view-binding delegate that draws each coupon as a white rounded card.
     */
    class CouponsAdapter : CartItemAdapterBase<NewUserCouponBean>() {
        init {
            addDelegate(
                    adapterDelegateViewBinding<NewUserCouponBean, NewUserCouponBean, CouponItemBinding2>(
                            viewBinding = {
                                layoutInflater, parent ->
                                CouponItemBinding2.inflate(layoutInflater, parent, false)
                            },
                            {
                                // Accepts null items and NewUserCouponBean items, so every item in
                                // this adapter's list matches this delegate.
                                item, _, _ ->
                                item == null || item is NewUserCouponBean
                            }
                    ) {
                        bind {
                            // Each bind creates a new white drawable with a 16dp corner radius for
                            // the card.
                            binding.root.background = RoundRectDrawable(Color.WHITE).apply {
                                setRadius(ViewUtils.dpToPx(binding,16f))
                            }
                            binding.tvDiscount.text = item.youhuiDiscount
                            binding.tvOff.text = item.youhuiOff
                            // Builds the text as the localized code label, then ":", then the
                            // coupon code.
                            binding.tvCouponCode.text = context.getString(R.string.text_code) + ":" + item.code
                            binding.tvScope.text = item.applyScope
                            binding.tvValidTime.text = item.validScope
                        }
                    }
            )
        }
    }

    /**
     * Set by Builder.show before the fragment is shown. It is null if the fragment was created
     * some other way.
     */
    private var coupons:List<NewUserCouponBean>? = null

    fun setCoupons(coupons:List<NewUserCouponBean>?) {
        this.coupons = coupons
    }

    /**
     * Hides the soft keyboard, removes the decor view padding and makes the window background
     * transparent, so only the root's rounded gradient shows.
     */
    private fun configureWindow(dialog: Dialog?) {
        dialog?.apply {
            this.window?.run {
                this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                val lp = attributes

                decorView.setPadding(0, 0, 0, 0)
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes = lp
            }
        }
    }

    /**
     * Configures the window as soon as the base class creates the Dialog, before any view is
     * attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureWindow(dialog)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_new_user_coupons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Left, middle and right colors of the horizontal gradient behind the dialog content.
        val startColor = Color.parseColor("#FFD5EE")
        val centerColor = Color.parseColor("#FFD9DC")
        val endColor = Color.parseColor("#FFD6CB")

        //以下几个是用来指定GradientDrawable的渐变类型的
        val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startColor, centerColor, endColor)
        )
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Uses the same 16dp radius as the coupon cards.
        drawable.cornerRadius = ViewUtils.dpToPx(binding, 16f)
        binding.root.background = drawable

        binding.rvCoupons.layoutManager = CustomLinearLayoutManager(context)
        // An 8dp spacing is used both for the item decoration and in the height adjustment below.
        val decorationPx = ViewUtils.dpToPxInt(binding, 8)
        binding.rvCoupons.addItemDecoration(SpaceItemDecoration(decorationPx, true))
        val adapter = CouponsAdapter()
        // Copies the list into a mutable one for the adapter. Null coupons leave the adapter's
        // items null.
        adapter.items = coupons?.toMutableList()
        binding.rvCoupons.adapter = adapter

        // Passes 2.5 and the spacing to postMeasureTwoHalf. Its callback receives a height, and
        // the list's height is set to that value minus one spacing.
        RecyclerViewUtils.postMeasureTwoHalf(binding.rvCoupons, 2.5f, decorationPx) {
            binding.rvCoupons.layoutParams.height = it - decorationPx
        }

        // In this code, the confirm button is the only control that dismisses the dialog.
        binding.tvConfirm.setOnClick {
            dismissAllowingStateLoss()
        }

    }


}
