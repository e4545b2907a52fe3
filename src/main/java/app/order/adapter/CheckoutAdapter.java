/*
 * Binds the checkout screen's list rows, which are the address with an optional code field,
 * payment methods, shipping with insurance, coupon and points, a goods strip or a single item, and
 * the price summary. Each row is drawn by one bind method chosen by its item type. Click handlers
 * read back the object that the bind step stored in the view's tag. Those handlers then call into
 * the owning fragment or the registered listener. Shared state lives in public fields: totalPrice,
 * pointBean, pointsUsed, pccEntity, pccCode and payWay. The summary row and the shipping row read
 * these fields, so callers set totalPrice and payWay before the rows are bound or refreshed.
 */
package app.order.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter4.AbstractMultiItemAdapter;
import app.analytics.promotion.PromotionTracker;
import app.decoration.SpaceItemDecoration2;
import app.view.DrawableClickListener;

import com.ralravo.utils.StringUtils;
import compat.DrawableLoader;
import span.IconSpan;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CheckOutTotalPrice;
import com.ralravo.bean.cart.PaymentBeanNew;
import com.ralravo.bean.cart.PointBean;
import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.bean.cart.VatInfoBean;
import com.ralravo.bean.order.CheckoutAddressPccEntity;
import com.ralravo.bean.order.CheckoutCouponBean;
import com.ralravo.bean.order.CheckoutCouponPointBean;
import com.ralravo.bean.order.OrderAdapterEntity;
import com.ralravo.bean.order.PccConfig;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.order.CheckOutOrderFragment;
import com.ralravo.module.order.CheckOutProductAcitivy;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.module.wiget.HorizontalRecyclerView;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ClickUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.widget.RatioImageView;
import com.fz.common.utils.HtmlUtilsKt;
import com.fz.compoundtext.ClickDrawableTextView;
import com.fz.compoundtext.DrawablePosition;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算页商品列表
 */

public class CheckoutAdapter extends AbstractMultiItemAdapter<OrderAdapterEntity, BaseViewHolder> implements View.OnClickListener {
    /**
     * Owning screen. Handlers use it to open selectors, to read the selected shipping and
     * insurance state, and to trigger recalculation. Most click paths check isAdded() first so
     * that no action runs against a detached fragment.
     */
    public CheckOutOrderFragment fragment;

    /**
     * Registers one layout per item type. The type of each OrderAdapterEntity chooses both the
     * layout and the bind branch in convert. The child click ids on the payment row are delivered
     * through the base adapter's child click mechanism, not through onClick here.
     */
    public CheckoutAdapter(CheckOutOrderFragment fragment, List<OrderAdapterEntity> data) {
        super(data);
        this.fragment = fragment;
        //Item Type
        addItemType(1, R.layout.order_item_address);
        addItemType(3, R.layout.checkout_payment_item);
        addItemType(4, R.layout.chekout_shiping_insurance);
        addItemType(5, R.layout.checkout_coupon_and_point_discount);
        addItemType(2, R.layout.order_product_list);
        addItemType(15, R.layout.item_checkout_single_goods);
        addItemType(6, R.layout.order_subtotal_item);
        // The payment views are handled outside this class's onClick. Only the ids listed here
        // will produce child click callbacks.
        addChildClickViewIds(R.id.csl_payment_online, R.id.tv_pay_name_gift, R.id.rb_payment_gift, R.id.tv_gift_balance, R.id.tv_gift_desc);
    }

    @Override
    public void onClick(View v) {
        // Each case casts the tag stored under R.id.recycler_view_item_id by the matching bind
        // method. The tag type must stay in step with what that method stores, or the cast fails.
        switch (v.getId()) {
            case R.id.rl_coupon:
                if (fragment != null && fragment.isAdded()) {
                    CheckoutCouponBean couponBean = (CheckoutCouponBean) v.getTag(R.id.recycler_view_item_id);
                    // Counts how often the coupon row was opened on the shared bean itself, so the
                    // count lasts across rebinds of this row.
                    couponBean.clickCount++;
                    fragment.showCouponSelector();
                    // Coupons with codeType 1 also send a promotion impression event after the
                    // selector is opened.
                    if (couponBean.codeType == 1) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setName("impression_deals_coupon");
                        PromotionTracker.trackBannerPromotion(fragment.getContext(), "impression_deals_coupon", bannerBean, "0");
                    }
                }
                break;
            case R.id.iv_address_edit:
                if (fragment != null && fragment.isAdded()) {
                    final AddressBean obj = (AddressBean) v.getTag(R.id.recycler_view_item_id);
                    fragment.openEditAddressPage(obj);
                }
                break;
            case R.id.rl_address_info:
                if (fragment != null && fragment.isAdded()) {
                    final AddressBean obj = (AddressBean) v.getTag(R.id.recycler_view_item_id);
                    fragment.openAddressList(obj, 1);
                }
                break;
            case R.id.rl_select_shipping:
                if (fragment != null && fragment.isAdded()) {
                    final ShippingBean shippingBean = (ShippingBean) v.getTag(R.id.recycler_view_item_id);
                    fragment.openShippingSelector(shippingBean);
                }
                break;
            case R.id.product_title:
                // The list was stored by bindRecentOrders. It is passed as a parcelable list, so
                // the cast to ArrayList relies on the bound list being an ArrayList of Parcelable
                // goods.
                List<CartGoods> list = (List<CartGoods>) v.getTag(R.id.recycler_view_item_id);
                if (list != null && list.size() > 0) {
                    if (fragment.getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("CATEGORY_LIST", (ArrayList<? extends Parcelable>) list);
                        ActivityNavigator.startActivity(fragment.getActivity(), CheckOutProductAcitivy.class, bundle);
                    }
                }
                break;
            case R.id.riv_goods_image:
                // The instanceof check guards against a recycled image view that has no goods tag.
                // For example, a null tag skips navigation.
                Object obj = v.getTag(R.id.recycler_view_item_id);
                if (obj != null && obj instanceof CartGoods) {
                    CartGoods cartGoods = (CartGoods) v.getTag(R.id.recycler_view_item_id);
                    ProductDetailActivity.startDetailSimple(getContext(), cartGoods.goodsId, cartGoods.goodsImg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderAdapterEntity item) {
        // Dispatches on the view type registered in the constructor. Types without a case, or a
        // value that has the wrong class for its type, are not handled here beyond the cast in
        // each bind method.
        switch (helper.getItemViewType()) {
            case 1:
                bindAddress(helper, item);
                break;
            case 3:
                bindPayment(helper, item);
                break;
            case 4:
                bindShipping(helper, item);
                break;
            case 5:
                bindCouponPoint(helper, item);

                break;
            case 6:

                bindTotalPrice(helper, item);
                break;
            case 2:
                bindRecentOrders(helper, item);
                break;
            case 15:
                bindGoods(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the shipping row from a ShippingBean. It also draws the insurance price from the
     * shared totalPrice and the fragment's insurance flag. The insurance switch and the tip icons
     * are rewired on every bind.
     */
    public void bindShipping(BaseViewHolder helper, OrderAdapterEntity item) {
        ShippingBean bean = (ShippingBean) item.value;
        if (bean != null) {
            // The bean stored here is what onClick hands to openShippingSelector.
            helper.getView(R.id.rl_select_shipping).setTag(R.id.recycler_view_item_id, bean);
            helper.getView(R.id.rl_select_shipping).setOnClickListener(this);

            TextView tvShipType = helper.getView(R.id.tv_shipping_info);
            TextView tvDays = helper.getView(R.id.tv_shipping_desc);
            tvShipType.setText(bean.shipName);
            String shipDateDesc = bean.shipDateDesc;
            // A blank delivery description hides its line entirely. Otherwise the description is
            // parsed as HTML.
            if (TextUtils.isEmpty(shipDateDesc)) {
                tvDays.setVisibility(View.GONE);
            } else {
                tvDays.setVisibility(View.VISIBLE);
                tvDays.setText(Html.fromHtml(shipDateDesc));
            }
            CurrencyTextView shipping = helper.getView(R.id.tv_shipping_price);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) shipping.getLayoutParams();
            // A paid method shows "+" and the amount rounded up, with a start margin. For example,
            // 4.321 is shown as +4.33 in the active currency's format. A price of zero or less
            // shows the localized free label instead, with the margin removed.
            if (bean.shipPrice > 0) {
                shipping.setPrefix("+");
                layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSize(R.dimen._10sdp));
                shipping.setAllCaps(false);
                shipping.setAmount(bean.shipPrice, RoundingMode.UP);
            } else {
                layoutParams.setMarginStart(0);
                shipping.setAllCaps(true);
                shipping.setText("－" + getContext().getString(R.string.text_free));
            }
            CurrencyTextView tvInsurance = helper.getView(R.id.tv_insurance_price);
            // Insurance price visibility follows the fragment flag at bind time. After that,
            // onInsuranceChecked toggles it directly.
            tvInsurance.setVisibility(fragment.isUseInsurance() ? View.VISIBLE : View.GONE);
            tvInsurance.setPrefix("+");
            tvInsurance.setAmount(totalPrice.insurance, RoundingMode.UP);

            SwitchCompat insuranceSwitcher = helper.getView(R.id.sw_use_shipping_insurance);
            insuranceSwitcher.setChecked(fragment.isUseInsurance());
            // A new listener is attached on each bind, replacing the one from the previous item
            // bound to this view.
            insuranceSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> onInsuranceChecked(tvInsurance, buttonView, isChecked));
            helper.getView(R.id.img_tips).setOnClickListener(CheckoutAdapter.this::onInsuranceTipClick);

            ClickDrawableTextView tvTitle = helper.getView(R.id.cdtv_shipping_title);
            tvTitle.setOnDrawableClickListener(new DrawableClickListener() {
                @Override
                public void onDrawableClick(View view, DrawablePosition position) {
                    // Only a tap on the end drawable of the title opens the shipping method
                    // message dialog.
                    if (position == DrawablePosition.END) {
                        String title = getContext().getString(R.string.text_shipping_method);
                        showInnerMessage(title);
                    }
                }
            });
        }

    }

    /**
     * Keeps the fragment flag and the visible insurance price in step. It asks the fragment to
     * recalculate and then rebinds the adapter's last position, so that row is drawn again from
     * current data.
     */
    private void onInsuranceChecked(CurrencyTextView view, CompoundButton buttonView, boolean isChecked) {
        fragment.setUseInsurance(isChecked);
        fragment.recalculateTotal(false);
        view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * VAT shows only when vatInfo exists, its tax_rate is positive, and the selected shipping
     * method passes isShippingAllowed. A null totalPrice gives false.
     */
    public boolean shouldShowVat(CheckOutTotalPrice totalPrice) {
        if (totalPrice != null) {
            VatInfoBean vatInfo = totalPrice.vatInfo;
            if (vatInfo != null && vatInfo.tax_rate > 0 && isShippingAllowed(vatInfo.shipping_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the bound address entity in pccEntity, so that hasPccConfig and setPccErrorMsg work
     * on the same object. It then draws the name, phone and address lines and, when a PccConfig is
     * present, the code input group.
     */
    public void bindAddress(BaseViewHolder helper, OrderAdapterEntity item) {
        pccEntity = (CheckoutAddressPccEntity) item.value;
        if (pccEntity != null) {
            AddressBean addressBean = pccEntity.addressBean;
            if (addressBean != null) {
                // Joins the names as "First, Last". Only the first name gets the ", " separator,
                // so "Ann" with no last name shows "Ann, ".
                StringBuilder userName = new StringBuilder();
                if (!StringCheckUtils.isEmpty(addressBean.getFirstName())) {
                    userName.append(addressBean.getFirstName()).append(", ");
                }
                if (!StringCheckUtils.isEmpty(addressBean.getLastName())) {
                    userName.append(addressBean.getLastName());
                }
                BaseViewHolder baseViewHolder = helper.setText(R.id.tv_first_name, userName);
                baseViewHolder.setText(R.id.tv_address_phone, addressBean.getTel());
                // Each non-empty part is followed by ", " except the zip code. For example, line1
                // "1 Main St", city "Austin" and zip "73301" give "1 Main St, Austin, 73301".
                StringBuilder address = new StringBuilder();
                if (!StringCheckUtils.isEmpty(addressBean.getAddressLine1())) {
                    address.append(addressBean.getAddressLine1()).append(", ");
                }
                if (!StringCheckUtils.isEmpty(addressBean.getAddressLine2())) {
                    address.append(addressBean.getAddressLine2()).append(", ");
                }
                if (!StringCheckUtils.isEmpty(addressBean.getCity())) {
                    address.append(addressBean.getCity()).append(", ");
                }
                if (!StringCheckUtils.isEmpty(addressBean.getProvince())) {
                    address.append(addressBean.getProvince()).append(", ");
                }
                if (!StringCheckUtils.isEmpty(addressBean.getCountryName())) {
                    address.append(addressBean.getCountryName()).append(", ");
                }
                if (!StringCheckUtils.isEmpty(addressBean.getZipCode())) {
                    address.append(addressBean.getZipCode());
                }
                baseViewHolder.setText(R.id.tv_address_info, address);
                RelativeLayout addressInfo = helper.getView(R.id.rl_address_info);
                // The address bean stored here is what onClick passes to openAddressList with mode
                // 1.
                addressInfo.setTag(R.id.recycler_view_item_id, addressBean);
                addressInfo.setOnClickListener(this);
            }

            LinearLayout pccGroup = helper.getView(R.id.ll_pcc_group);
            PccConfig pccConfig = pccEntity.pccConfig;
            if (pccConfig != null) {
                pccGroup.setVisibility(View.VISIBLE);

                TextView pccTitle = helper.getView(R.id.tv_pcc_title);
                TextView pccTips = helper.getView(R.id.tv_pcc_tips);
                EditText pccEditText = helper.getView(R.id.et_pcc_code);
                TextView pccError = helper.getView(R.id.tv_pcc_err);

                // Falls back to the built-in code title string when the config title is not a
                // valid string.
                if (TextFormatUtils.isValidString(pccConfig.title)) {
                    pccTitle.setText(Html.fromHtml(pccConfig.title));
                } else {
                    pccTitle.setText(ResourceUtils.getString(R.string.text_pcc_code));
                }

                // The server error text is shown whenever present. setPccErrorMsg updates it and
                // triggers a rebind.
                if (TextFormatUtils.isValidString(pccConfig.erroMsg)) {
                    pccError.setVisibility(View.VISIBLE);
                    pccError.setText(pccConfig.erroMsg);
                } else {
                    pccError.setVisibility(View.GONE);
                }

                // Each focus change copies the input into pccCode. Leaving the field is what
                // notifies the listener.
                pccEditText.setOnFocusChangeListener((v, hasFocus) -> onPccFocusChanged(pccEditText, v, hasFocus));

                // The view keeps its active watcher in its tag. Removing the old one first stops
                // recycled or rebound rows from stacking watchers, which would each fire on every
                // edit.
                if (pccEditText.getTag() instanceof TextWatcher) {
                    pccEditText.removeTextChangedListener((TextWatcher) pccEditText.getTag());
                }

                final TextWatcher pccWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the input hides the error line at once. Non-empty text leaves
                        // the error line as it was until the next rebind.
                        String errorMsg = s.toString();
                        if (TextUtils.isEmpty(errorMsg)) {
                            if (pccError != null){
                                pccError.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                pccEditText.addTextChangedListener(pccWatcher);
                pccEditText.setTag(pccWatcher);

                String noteDetail = pccConfig.noteDetail;
                final boolean hasDetail = StringUtils.isNotEmpty(noteDetail);
                // Two tabs and a space are appended to the note. The final space becomes the
                // anchor character for the tip icon and its click target.
                Spanned spanned = HtmlUtilsKt.fromHtml(pccConfig.note + ("\t\t "));
                if (hasDetail) {
                    SpannableStringBuilder stringBuilder;
                    // Spans are applied in place when the parsed result is already mutable.
                    // Otherwise it is copied into a SpannableStringBuilder.
                    if (spanned instanceof SpannableStringBuilder) {
                        stringBuilder = (SpannableStringBuilder) spanned;
                    } else {
                        stringBuilder = new SpannableStringBuilder(spanned);
                    }

                    // start and end cover exactly the last character. For a note of length 10 plus
                    // the three padding characters, the range is 12 to 13.
                    int start = stringBuilder.length() - 1;
                    int end = stringBuilder.length();
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(noteDetail)
                                    .setPositiveButton(R.string.dialog_ok, null)
                                    .show();
                        }
                    };
                    stringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The clickable span and the icon span share the same single-character range,
                    // so tapping the icon opens the detail dialog.
                    stringBuilder.setSpan(new IconSpan(getContext(), R.mipmap.icon_tips, 2), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // LinkMovementMethod is required for the ClickableSpan to receive taps in a
                    // TextView.
                    pccTips.setMovementMethod(LinkMovementMethod.getInstance());
                    pccTips.setText(stringBuilder);
                } else {
                    pccTips.setText(spanned);
                }
            } else {
                // Without a config, the stored code is reset to empty, so getPccCode does not
                // return a value left over from an earlier address.
                pccCode = "";
                pccGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * pccCode is refreshed on both focus gain and focus loss. The listener is told only on loss,
     * and only when one is registered.
     */
    private void onPccFocusChanged(EditText editText, View v, boolean hasFocus) {
        pccCode = editText.getText().toString();
        if (!hasFocus && listener != null) {
            listener.onPccCodeChanged(pccCode);
        }
    }

    /**
     * 优惠卷和积分
     */
    public void bindCouponPoint(BaseViewHolder helper, OrderAdapterEntity item) {
        // The position is captured at bind time. The points switch callback uses it to rebind this
        // row and to report it to the listener.
        final int layoutPosition = helper.getLayoutPosition();

        // The value is dereferenced without a null check, so this item type must always carry a
        // CheckoutCouponPointBean.
        CheckoutCouponPointBean couponPointBean = (CheckoutCouponPointBean) item.value;
        if (couponPointBean.coupon != null) {

            CheckoutCouponBean couponBean = couponPointBean.coupon;
            CurrencyTextView couponCode = helper.getView(R.id.tv_select_coupon_code);
            //Coupon
            if (fragment.isNotUseCoupon() && couponBean.saving > 0) {
                couponCode.setPrefix("-");
                couponCode.setAmount(couponBean.saving, RoundingMode.DOWN);
            } else {
                couponCode.setText("");
            }
            helper.getView(R.id.rl_coupon).setTag(R.id.recycler_view_item_id, couponBean);
            helper.getView(R.id.rl_coupon).setOnClickListener(this);
            helper.setGone(R.id.rl_coupon, false);

        } else {
            helper.setGone(R.id.rl_coupon, true);
        }

        // Stored in the shared field, because the points toggle, the tip dialog and bindTotalPrice
        // all read this bean.
        pointBean = couponPointBean.pointBean;
        // The points row and its divider appear only when there are points to spend. For example,
        // a spendPoint of 0 hides both.
        if (pointBean != null && pointBean.spendPoint > 0) {
            helper.setGone(R.id.vv_tracking_number_line, false);
            helper.setGone(R.id.rl_point, false);

            //Point
            CurrencyTextView tvAmount = helper.getView(R.id.tv_point_amount);
            if (pointsUsed) {
                tvAmount.setPrefix("-");
                // Shows 0.02 currency units per point, rounded down. For example, 500 points gives
                // -10.00.
                tvAmount.setAmount(0.02 * pointBean.spendPoint, RoundingMode.DOWN);
            } else {
                tvAmount.setText("");
            }

            SwitchCompat switchPoint = helper.getView(R.id.sw_use_point);
            switchPoint.setChecked(pointsUsed);
            switchPoint.setOnCheckedChangeListener((buttonView, isChecked) -> onPointsChecked(layoutPosition, buttonView, isChecked));
            helper.getView(R.id.img_tips).setOnClickListener(this::onPointTipClick);
        } else {
            helper.setGone(R.id.vv_tracking_number_line, true);
            helper.setGone(R.id.rl_point, true);
        }
    }

    /**
     * Whether the user turned points on. It is read by the points row, by the summary row and
     * through isPointsUsed by outside code.
     */
    public boolean pointsUsed = false;

    public boolean isPointsUsed() {
        return pointsUsed;
    }

    /**
     * Acts only on a real change, so programmatic setChecked with the same value does nothing. It
     * rebinds the captured row and reports either spendPoint or 0.0 to the listener.
     */
    private void onPointsChecked(int position, CompoundButton buttonView, boolean isChecked) {

        if (pointsUsed != isChecked) {
            pointsUsed = isChecked;
            notifyItemChanged(position);
            if (listener != null) {
                listener.onPointsChanged(isChecked ? pointBean.spendPoint : 0.0, position);
            }
        }
    }

    public PointBean pointBean;

    private void onPointTipClick(View v) {
        ExchangeRateManager manager = ExchangeRateManager.getInstance();
        // Formats the points saving rounded down. That value goes into the tip string together
        // with the total points and the spendable points.
        String spend = manager.formatAmountOptionalSign(pointBean.saving, true, RoundingMode.DOWN);
        String pointTips = ResourceUtils.formatString(R.string.text_point_tips, "" + pointBean.totalPoint, "" + pointBean.spendPoint, spend);
        Spanned message = Html.fromHtml(pointTips);
        new AlertDialog.Builder(getContext())
                .setTitle("$1 = 50 points")
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }


    private void onInsuranceTipClick(View view) {
        String title = getContext().getString(R.string.shipping_insurance);
        showInnerMessage(title);
    }

    /**
     * Hides both payment groups first, so a recycled row never keeps a group from an earlier bind.
     * It then shows a group for each matching entry in the list.
     */
    public void bindPayment(BaseViewHolder helper, OrderAdapterEntity item) {
        List<PaymentBeanNew> list = (List<PaymentBeanNew>) item.value;
        helper.setVisible(R.id.csl_payment_online, false);
        helper.setVisible(R.id.csl_payment_gift_card, false);
        if (ListUtils.isNotEmpty(list)) {
            for (PaymentBeanNew paymentBean : list) {
                if (paymentBean.isGiftCardPayment()) {
                    // During quick pay the gift card group stays hidden even when a gift card
                    // method is present.
                    if (!fragment.isQuickPay()) {
                        helper.setVisible(R.id.csl_payment_gift_card, true);
                        helper.setSelected(R.id.rb_payment_gift, payWay == CheckOutOrderFragment.PayWay.GIFT_CARD);
                        String price = ExchangeRateManager.getInstance().formatAmountOptionalSign(paymentBean.getBalance(), true, RoundingMode.UP);
                        // The gift card tip shows only when the card balance is below the order's
                        // USD total. For example, a balance of 20 against a total of 35 shows the
                        // tip. The "more" icon appears only when isMultiple is 1.
                        helper.setText(R.id.tv_gift_balance, ResourceUtils.formatString(R.string.text_gift_card_balance, paymentBean.getCardNo(), price))
                                .setText(R.id.tv_gift_desc, getContext().getString(R.string.text_gift_card_tips))
                                .setVisible(R.id.tv_gift_desc, paymentBean.getBalance() < totalPrice.getTotalOrderUsdAmount())
                                .setVisible(R.id.iv_gift_card_more, paymentBean.getIsMultiple() == 1);
                    }
                } else {
                    // When several non-gift methods are present, each one rewrites the same online
                    // views, so the last one in the list is what is displayed.
                    helper.setVisible(R.id.csl_payment_online, true);
                    helper.setSelected(R.id.rb_payment, payWay == CheckOutOrderFragment.PayWay.ONLINE);
                    helper.setText(R.id.tv_pay_name, paymentBean.getPayName())
                            .setText(R.id.tv_pay_desc, paymentBean.getPayDesc());
                }
            }
        }
    }

    /**
     * Draws the goods strip. The title shows the summed item quantity, and a horizontal list is
     * shown through CartBannerAdapter. A null or empty list leaves the row untouched.
     */
    public void bindRecentOrders(BaseViewHolder helper, OrderAdapterEntity item) {
        List<CartGoods> list = (List<CartGoods>) item.value;
        if (list != null && list.size() > 0) {
            int goodsCount = countGoods(list);
            TextView textView = helper.getView(R.id.product_title);
            textView.setText(ResourceUtils.formatString(R.string.text_recent_count, goodsCount));

            HorizontalRecyclerView recyclerView = helper.getView(R.id.rv_order_payments);
            // A new horizontal layout manager and a new adapter are set on every bind, so the
            // inner list always reflects the current goods list.
            LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The field acts as a once-only guard, so later binds do not add more spacing to the
            // inner list.
            if (itemDecoration == null) {
                itemDecoration = new SpaceItemDecoration2(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
                recyclerView.addItemDecoration(new SpaceItemDecoration2(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12)));
            }
            // The full goods list is stored on the title so that tapping it opens the product list
            // screen.
            textView.setTag(R.id.recycler_view_item_id, list);
            textView.setOnClickListener(this);
            RecyclerView.Adapter<BaseViewHolder> adapter = new CartBannerAdapter<>(recyclerView.getContext(), list);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    public SpaceItemDecoration2 itemDecoration;


    /**
     * Draws one goods row. It stores the goods on the image for the detail-page click and uses a
     * placeholder color chosen from the row position.
     */
    public void bindGoods(@NonNull BaseViewHolder holder, OrderAdapterEntity item) {
        CartGoods goods = (CartGoods) item.value;
        if (goods != null) {
            RatioImageView imageView = holder.getView(R.id.riv_goods_image);
            imageView.setTag(R.id.recycler_view_item_id, goods);
            imageView.setOnClickListener(this);

            imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getLayoutPosition()));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageUrl(goods.getGoodsImg());
            holder.setText(R.id.tvCartGoodsTitle, goods.getGoodsName());
            holder.setText(R.id.tvCartGoodsDesc, goods.getGoodsAttr());
            ((TextView) holder.getView(R.id.tv_goods_number)).setText("X" + goods.getGoodsCartNum() + "");
            CurrencyTextView textView = holder.getView(R.id.tv_goods_price);
            // Unit price is rounded up in the active currency.
            textView.setAmount(goods.getShopPrice(), RoundingMode.UP);
        }

    }

    /**
     * Draws the price summary only from pre-formatted strings in showCheckoutTotalPrice. The
     * numeric fields of totalPrice decide only which lines are visible. Nothing is drawn until
     * both totalPrice and its display object are set.
     */
    public void bindTotalPrice(BaseViewHolder holder, OrderAdapterEntity item) {
        if (totalPrice == null) return;
        CheckOutTotalPrice.ShowCheckoutTotalPrice showTotalPrice = totalPrice.showCheckoutTotalPrice;
        if (totalPrice == null || showTotalPrice == null) {
            return;
        }
        {

            //商品金额
            ((CurrencyTextView) holder.getView(R.id.tv_sub_total_price)).setText(showTotalPrice.showProductsPrice);

            CurrencyTextView tvCouponPrice = holder.getView(R.id.tv_coupon_price);
            TextView tvCouponTitle = holder.getView(R.id.tv_coupon_title);
            TextView tvDeatilsTitle = holder.getView(R.id.tv_discout_title);
            TextView tvPointTitle = holder.getView(R.id.tv_point_title);
            //物流保险说明
            TextView tvPolicy = holder.getView(R.id.tv_insure_policy);
            // Setting the paint flags to the underline flag alone also replaces any other paint
            // flags on this view.
            tvPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            TextView tvVatTitle = holder.getView(R.id.tv_vat_title);
            ImageView imgVatTips = holder.getView(R.id.iv_vat_tips);
            CurrencyTextView tvVatPrice = holder.getView(R.id.tv_vat_price);
            boolean couponGone;
            // A coupon price of exactly 0 hides the coupon line. Any other value shows the display
            // string with a "-" prefix.
            if (totalPrice.couponPrice == 0) {
                tvCouponTitle.setVisibility(View.GONE);
                tvCouponPrice.setVisibility(View.GONE);
                couponGone = true;
            } else {
                tvCouponTitle.setVisibility(View.VISIBLE);
                tvCouponPrice.setVisibility(View.VISIBLE);
                tvCouponPrice.setText("-" + showTotalPrice.showCouponPrice);
                couponGone = false;
            }
            // Adds or clears the help icon on the coupon title according to showHelpIcon.
            updateHelpIcon(tvCouponTitle);

            CurrencyTextView tvPointPrice = holder.getView(R.id.tv_point_price);
            boolean pointGone;
            // The points line requires the toggle to be on and both the saving and spendPoint to
            // be positive. This mirrors what the points row shows.
            if (pointsUsed && pointBean != null && pointBean.saving > 0 && pointBean.spendPoint > 0) {
                tvPointTitle.setVisibility(View.VISIBLE);
                tvPointPrice.setVisibility(View.VISIBLE);
                String prefix = "- ";
                tvPointPrice.setText(prefix + showTotalPrice.showPointsPrice);
                pointGone = false;
            } else {
                tvPointPrice.setVisibility(View.GONE);
                tvPointTitle.setVisibility(View.GONE);
                pointGone = true;
            }

            //折扣
            CurrencyTextView tvDeatilsPrice = holder.getView(R.id.tv_discout_price);
            boolean discountGone;
            // The discount line hides when totalDiscount is exactly 0.
            if (totalPrice.totalDiscount == 0) {
                tvDeatilsPrice.setVisibility(View.GONE);
                tvDeatilsTitle.setVisibility(View.GONE);
                discountGone = true;
            } else {
                tvDeatilsPrice.setVisibility(View.VISIBLE);
                tvDeatilsTitle.setVisibility(View.VISIBLE);
                tvDeatilsPrice.setText("- " + showTotalPrice.totalDiscount);
                discountGone = false;
            }

            // The whole discounts block and its divider collapse only when all three lines are
            // hidden. If even one of them shows, the block stays visible.
            if (couponGone && pointGone && discountGone) {
                holder.setGone(R.id.vv_line_2, true);
                holder.setGone(R.id.rl_coupon_discount_points, true);
            } else {
                holder.setGone(R.id.vv_line_2, false);
                holder.setGone(R.id.rl_coupon_discount_points, false);
            }

            if (shouldShowVat(totalPrice)) {
                tvVatTitle.setVisibility(View.VISIBLE);
                // The VAT tip icon appears only when the server supplied tips text.
                imgVatTips.setVisibility(TextUtils.isEmpty(totalPrice.vatInfo.tips) ? View.GONE : View.VISIBLE);
                tvVatPrice.setVisibility(View.VISIBLE);
                tvVatPrice.setText(showTotalPrice.vatPrice);
                // The current totalPrice is copied into a local, so the click shows the tips from
                // the object bound here even if the field is replaced later.
                CheckOutTotalPrice boundPrice = totalPrice;
                imgVatTips.setOnClickListener(v -> onVatTipClick(boundPrice, v));
            } else {
                tvVatTitle.setVisibility(View.GONE);
                imgVatTips.setVisibility(View.GONE);
                tvVatPrice.setVisibility(View.GONE);
            }

            //运费
            TextView tvShippingPrice = holder.getView(R.id.tv_shiping_price);
            // The shipping line follows the fragment's selected method. No selection, or a price
            // of zero or less, shows the free label.
            ShippingBean bean = fragment.getSelectedShipping();
            if (null != bean && bean.shipPrice > 0) {
                tvShippingPrice.setText(showTotalPrice.showShipmentPrice);
            } else {
                tvShippingPrice.setText(R.string.text_free);
            }

            //物流保险
            holder.setGone(R.id.tv_insure_price, !totalPrice.isShippingInsuranceEnable);
            TextView tvInsureTitle = holder.getView(R.id.tv_insure_title);
            CurrencyTextView tvInsurePrice = holder.getView(R.id.tv_insure_price);
            if (totalPrice.isShippingInsuranceEnable) {
                tvInsurePrice.setVisibility(View.VISIBLE);
                tvInsureTitle.setVisibility(View.VISIBLE);
                tvInsurePrice.setText(showTotalPrice.showInsurancePrice);
            } else {
                tvInsureTitle.setVisibility(View.GONE);
                tvInsurePrice.setVisibility(View.GONE);
            }

            //最终金额
            ((CurrencyTextView) holder.getView(R.id.tv_grand_total_price)).setText(showTotalPrice.showGrandTotalPrice);
        }

    }

    /**
     * Shows the VAT tips from the price object captured at bind time.
     */
    private void onVatTipClick(CheckOutTotalPrice totalPrice, View v) {
        showInnerMessage(totalPrice.vatInfo.tips);
    }

    /**
     * The last code read from the input on a focus change. It is reset to empty when the address
     * has no PccConfig.
     */
    public String pccCode;

    /**
     * True only after an address row carrying a PccConfig has been bound.
     */
    public boolean hasPccConfig() {
        return pccEntity != null && pccEntity.pccConfig != null;
    }

    public String getPccCode() {
        return pccCode;
    }

    /**
     * The entity from the most recent address bind. setPccErrorMsg mutates its config.
     */
    public CheckoutAddressPccEntity pccEntity;

    /**
     * 统计商品总件数
     */
    public final int countGoods(List<CartGoods> goodsList) {
        int count = 0;
        if (ListUtils.isNotEmpty(goodsList)) {
            for (CartGoods goods : goodsList) {
                count += goods.goodsCartNum;
            }
        }
        return count;
    }


    public void setListener(CheckoutActionListener listener) {
        this.listener = listener;
    }

    /**
     * Optional. Every call site checks for null before using it.
     */
    public CheckoutActionListener listener;
    /**
     * 结算页操作回调
     */
    public interface CheckoutActionListener {
        /**
         * Called when the code field loses focus, with the current text.
         */
        void onPccCodeChanged(String pccCode);
        /**
         * Receives either the spendable points or 0.0, together with the adapter position of the
         * points row.
         */
        void onPointsChanged(double spendPoint, int position);
        /**
         * Fired when the help icon at the end of the coupon title is touched, throttled by
         * ClickUtils.
         */
        void onPriceHelpClick();

    }

    /**
     * Shared totals. The shipping, payment and summary binds read them, so they are set before
     * those rows are bound or refreshed.
     */
    public CheckOutTotalPrice totalPrice;

    /**
     * Decides which payment radio is drawn selected. It defaults to online payment.
     */
    public CheckOutOrderFragment.PayWay payWay = CheckOutOrderFragment.PayWay.ONLINE;

    public boolean showHelpIcon = false;

    public void setPayWay(CheckOutOrderFragment.PayWay payWay) {
        this.payWay = payWay;
    }


    /**
     * Puts the help icon at the end of the text, with explicit bounds, because compound drawables
     * set this way are drawn at their own bounds. A touch listener then detects taps on it. When
     * disabled, the drawables are cleared.
     */
    public final void updateHelpIcon(TextView textView) {
        if (showHelpIcon) {
            Drawable drawable = DrawableLoader.getDrawable(getContext(), R.mipmap.ic_common_help_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawablesRelative(null, null, drawable, null);
            textView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen._6sdp));
            textView.setOnTouchListener((v, event) -> onHelpIconTouch(textView, v, event));
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand slot. With no drawable there, the touch is
     * passed on.
     */
    private boolean onHelpIconTouch(TextView textView, View v, MotionEvent event) {
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables[2] == null) {
            return false;
        }
        // The touch counts as an icon hit when x lies within the icon's width from the right edge.
        // For example, a 300px view with a 24px icon accepts x above 276.
        if (event.getX() > textView.getWidth() - drawables[2]
                .getBounds().width()) {
            if (!ClickUtils.isFastClick()) {
                if (listener != null) {
                    listener.onPriceHelpClick();
                }
            }
            // Hits on the icon are consumed even when the fast-click guard suppresses the
            // callback, so the text view itself does not react.
            return true;
        }
        return false;
    }


    public void setShowHelpIcon(boolean showHelpIcon) {
        this.showHelpIcon = showHelpIcon;
    }

    /**
     * Writes the message into the bound config and rebinds everything, so bindAddress shows or
     * hides the error line. Without a config, nothing changes.
     */
    public void setPccErrorMsg(String erroMsg) {
        if (pccEntity != null && pccEntity.pccConfig != null) {
            pccEntity.pccConfig.erroMsg = erroMsg;
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty id list allows every method. Otherwise the selected method's id must appear
     * in the list. With no selection, it is compared as an empty string.
     */
    public final boolean isShippingAllowed(List<String> lists) {
        if (ListUtils.isNotEmpty(lists)) {
            ShippingBean bean = fragment.getSelectedShipping();
            String selectedId = bean == null ? "" : bean.getId();
            for (String s : lists) {
                if (s.equals(selectedId)){
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the text in a dialog with only an OK button that dismisses it. The shipping, insurance
     * and VAT tips all use it.
     */
    public final void showInnerMessage(CharSequence message) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }
}
