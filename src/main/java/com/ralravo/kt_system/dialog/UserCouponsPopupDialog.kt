/*
 * A dialog built through Builder, which stores the coupons and the scene in the fragment's
 * arguments before show. onViewCreated reads them back and fills a vertical list whose adapter
 * gets the scene as its couponType. The data live in the arguments, so they are still there when
 * the system recreates the dialog.
 */
package com.ralravo.kt_system.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ralravo.bean.user.PopCouponBean
import com.valvato.app.ralravo.R

/**
 * The coupons that the main screen pops up for a signed-in user, listed in the style of the
 * response's scene (coupon type).
 */
class UserCouponsPopupDialog : DialogFragment() {
    /**
     * Read from the arguments on every access. A missing list, or missing arguments, give an empty
     * list.
     */
    private val coupons: List<PopCouponBean> get() = arguments?.getParcelableArrayList<PopCouponBean>("coupons").orEmpty()
    private val scene get() = arguments?.getInt("scene") ?: 0

    class PopCouponsAdapter(val couponType: Int) : ListDelegationAdapter<List<Any?>>() {
        init {
            delegatesManager.addDelegate(
                adapterDelegateViewBinding<PopCouponBean, Any?, app.binding.CouponItemBinding3>(
                    PopCouponsInflater,
                    { item, _, position -> PopCouponsViewTypeCheck(item, position) },
                    block = PopCouponsBinder(this)
                )
            )
        }
    }

    class Builder(private val activity: FragmentActivity) {
        /**
         * The empty Bundle is set at once, so requireArguments in the setters never throws.
         */
        private val dialog = UserCouponsPopupDialog().apply { arguments = Bundle() }

        /**
         * Copied into an ArrayList, the type that putParcelableArrayList takes.
         */
        fun setCoupons(coupons: List<PopCouponBean>) = apply { dialog.requireArguments().putParcelableArrayList("coupons", ArrayList(coupons)) }

        fun setScene(scene: Int) = apply { dialog.requireArguments().putInt("scene", scene) }

        fun show() = dialog.show(activity.supportFragmentManager, "UserCouponsPopupDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_user_coupons_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the inflated frame has no rv_coupons view.
        val list: RecyclerView = FragmentFrameBinder(this).frameView.findViewById(R.id.rv_coupons)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = PopCouponsAdapter(scene).apply { items = coupons }
    }

    companion object {
        /**
         * Lets Java callers write UserCouponsPopupDialog.builder(activity).
         */
        @JvmStatic
        fun builder(activity: FragmentActivity) = Builder(activity)
    }
}
