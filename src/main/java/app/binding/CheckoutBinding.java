/*
 * Binds the checkout screen's view hierarchy to typed fields, so callers can reach each view
 * without doing their own lookups. The static bind method walks the root and finds each required
 * child by resource id in a fixed order. It casts each child to its expected widget type and
 * passes all the results to the private constructor, which only stores them. Two included sections
 * are wrapped in their own binding objects. The first id that cannot be found stops the walk and
 * is named in the thrown exception.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.module.wiget.CurrencyTextView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

/**
 * Holds one final reference per required view. Every instance comes from bind, so each field is
 * non-null for the life of the object.
 */
public final class CheckoutBinding implements ViewProvider {
    /**
     * The root of the bound hierarchy, which bind requires to be a SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbAll;

    @NonNull
    public final ConstraintLayout cslBottomTotal;

    @NonNull
    public final ConstraintLayout cslTopFreeGift;

    @NonNull
    public final LinearLayout flContainer;

    @NonNull
    public final Group groupDiscount;

    /**
     * Nested binding for the included checkout section, built from the view found under the
     * include id rather than stored as a plain View.
     */
    @NonNull
    public final CheckoutIncludeBinding includeCheckout;

    @NonNull
    public final PaypalIncludeBinding includePaypal;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Same object as rootView: bind sets it by casting the root itself instead of searching for a
     * child.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView textCouponView;

    @NonNull
    public final TextView tvBottomFreeShipping;

    @NonNull
    public final CurrencyTextView tvDeduction;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvGiftAdd;

    @NonNull
    public final TextView tvGiftTips;

    @NonNull
    public final AppCompatTextView tvShipping;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final CurrencyTextView tvTotalPrice;

    /**
     * Reachable only through bind, which has already null-checked every argument, so the
     * constructor just assigns.
     */
    private CheckoutBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppCompatCheckBox cbAll,
            @NonNull ConstraintLayout cslBottomTotal, @NonNull ConstraintLayout cslTopFreeGift,
            @NonNull LinearLayout flContainer, @NonNull Group groupDiscount,
            @NonNull CheckoutIncludeBinding includeCheckout,
            @NonNull PaypalIncludeBinding includePaypal, @NonNull View line,
            @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView textCouponView, @NonNull TextView tvBottomFreeShipping,
            @NonNull CurrencyTextView tvDeduction, @NonNull TextView tvDiscount,
            @NonNull TextView tvGiftAdd, @NonNull TextView tvGiftTips,
            @NonNull AppCompatTextView tvShipping, @NonNull TextView tvTotal,
            @NonNull CurrencyTextView tvTotalPrice) {
        this.rootView = rootView;
        this.cbAll = cbAll;
        this.cslBottomTotal = cslBottomTotal;
        this.cslTopFreeGift = cslTopFreeGift;
        this.flContainer = flContainer;
        this.groupDiscount = groupDiscount;
        this.includeCheckout = includeCheckout;
        this.includePaypal = includePaypal;
        this.line = line;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
        this.textCouponView = textCouponView;
        this.tvBottomFreeShipping = tvBottomFreeShipping;
        this.tvDeduction = tvDeduction;
        this.tvDiscount = tvDiscount;
        this.tvGiftAdd = tvGiftAdd;
        this.tvGiftTips = tvGiftTips;
        this.tvShipping = tvShipping;
        this.tvTotal = tvTotal;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * Satisfies ViewProvider by returning the root, typed as SwipeRefreshLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getView() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a SwipeRefreshLayout that contains all the listed children.
     * Otherwise a cast throws ClassCastException, or a missing child leads to a
     * NullPointerException.
     */
    @NonNull
    public static CheckoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when the block is left early it still names the missing view.
        // For example, if cb_all is present but csl_bottom_total is not, id holds
        // R.id.csl_bottom_total when the message is built.
        int id;
        // Labeled block with a single error exit: each failed lookup breaks out to the error path
        // below. Only a run in which every lookup succeeds reaches the return inside the block.
        missingId: {
            id = R.id.cb_all;
            // Casting a null result succeeds, so the null check that follows is the real guard
            // against a missing view. A view of a different type fails right here with
            // ClassCastException.
            AppCompatCheckBox cbAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.cb_all);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.csl_bottom_total;
            ConstraintLayout cslBottomTotal = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.csl_bottom_total);
            if (cslBottomTotal == null) {
                break missingId;
            }

            id = R.id.csl_top_free_gift;
            ConstraintLayout cslTopFreeGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.csl_top_free_gift);
            if (cslTopFreeGift == null) {
                break missingId;
            }

            id = R.id.fl_container;
            LinearLayout flContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.group_discount;
            Group groupDiscount = (Group) ViewBindings.findChildViewById(rootView, R.id.group_discount);
            if (groupDiscount == null) {
                break missingId;
            }

            id = R.id.include_checkout;
            View includeCheckout = ViewBindings.findChildViewById(rootView, R.id.include_checkout);
            if (includeCheckout == null) {
                break missingId;
            }
            // The found include root is passed to the include's own binding class, and that
            // binding object, not the raw View, is what the constructor stores.
            CheckoutIncludeBinding binding_includeCheckout = CheckoutIncludeBinding.bind(includeCheckout);

            id = R.id.include_paypal;
            View includePaypal = ViewBindings.findChildViewById(rootView, R.id.include_paypal);
            if (includePaypal == null) {
                break missingId;
            }
            PaypalIncludeBinding binding_includePaypal = PaypalIncludeBinding.bind(includePaypal);

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_list);
            if (rvList == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as the swipe-refresh view. No id is recorded,
            // so this step cannot take the missing-id path; it can only fail the cast.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.text_coupon_view;
            TextView textCouponView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_coupon_view);
            if (textCouponView == null) {
                break missingId;
            }

            id = R.id.tv_bottom_free_shipping;
            TextView tvBottomFreeShipping = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_bottom_free_shipping);
            if (tvBottomFreeShipping == null) {
                break missingId;
            }

            id = R.id.tvDeduction;
            CurrencyTextView tvDeduction = (CurrencyTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tvDeduction);
            if (tvDeduction == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDiscount);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_gift_add;
            TextView tvGiftAdd = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_gift_add);
            if (tvGiftAdd == null) {
                break missingId;
            }

            id = R.id.tv_gift_tips;
            TextView tvGiftTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_gift_tips);
            if (tvGiftTips == null) {
                break missingId;
            }

            id = R.id.tv_shipping;
            AppCompatTextView tvShipping = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_shipping);
            if (tvShipping == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotal);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalPrice;
            CurrencyTextView tvTotalPrice = (CurrencyTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tvTotalPrice);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is cast again and passed twice,
            // once as rootView and once as swipeRefresh.
            return new CheckoutBinding((SwipeRefreshLayout) rootView, cbAll, cslBottomTotal,
                    cslTopFreeGift, flContainer, groupDiscount, binding_includeCheckout, binding_includePaypal,
                    line, rvList, swipeRefresh, textCouponView, tvBottomFreeShipping, tvDeduction,
                    tvDiscount, tvGiftAdd, tvGiftTips, tvShipping, tvTotal, tvTotalPrice);
        }
        // Turns the recorded numeric id into its resource name, so the exception names the missing
        // view rather than showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
