/*
 * Bottom sheet where the user picks a coupon from a server list or types a code, and the choice
 * goes to OnCouponSelectListener. onCreate reads the current code, message, operate type and an
 * optional prefetched SelectCouponBean from the arguments. onViewCreated binds the views and shows
 * that bean at once, then loadCouponList fetches the list and replaces it. buildAdapterEntities
 * flattens a SelectCouponBean into header, coupon and divider rows and derives savedMoney from the
 * coupon matching couponCode. The shared fields couponCode, operateType, savedMoney and useCoupon
 * drive the input field, the apply or remove button and the savings label. A list pick, the
 * confirm button or clearing calls the listener and dismisses; only the apply path of the code
 * button stays open and shows errors inline.
 */
package com.ralravo.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.order.adapter.CouponAdapter;
import app.service.api.ApiClient;
import com.ralravo.bean.order.CouponAdapterEntity;
import com.ralravo.bean.order.SelectCouponBean;
import com.ralravo.bean.user.MyCouponsBean;
import com.ralravo.bot.BotCouponUtils;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.widget.DMultiStateView;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.fz.dialog.BottomDialogFragment;
import com.fz.okhttp.params.OkRequestParams;
import com.valvato.app.ralravo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择优惠码dialog
 */
public class BottomSelectCouponDialog extends BottomDialogFragment {

    /**
     * Must be set through setCouponListener before a code is applied: the apply paths call it
     * without a null check, unlike the clear and dismiss paths.
     */
    public OnCouponSelectListener listener;
    public View bottomLayout;
    public DMultiStateView multiStateView;
    /**
     * Starts from the isUseCoupon argument; onNoUseCouponClick sets it false, applyCouponCode sets
     * it true, and updateCouponInputState shows its inverse as the checkbox's selected state.
     */
    public boolean useCoupon = true;
    /**
     * Set only by the apply path of the code button, so showApplyError writes the message under
     * the input instead of a toast; applyCouponCode sets it back to false.
     */
    public boolean errorInline = false;

    /**
     * Row tags written into CouponAdapterEntity.type by buildAdapterEntities; the text watcher and
     * the savings lookup read only rows tagged TYPE_AVAILABLE.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_AVAILABLE = 5;
    private static final int TYPE_UN_AVAILABLE = 6;
    private static final int TYPE_LINE = 4;

    public CurrencyTextView totalPriceView;
    public ClearTextInputEditText couponCodeInput;
    public TextView confirmButton;
    public AppCompatImageView noUseCouponCheckBox;
    public AppCompatImageView cancelButton;


    public TextView errorTips;
    public TextView addCouponButton;

    public RecyclerView recyclerView;
    public CouponAdapter adapter;
    public String couponCode;
    public String couponMessage;
    /**
     * Becomes 11 when a typed code is applied and 12 after a list pick or a reset; only 11 locks
     * the input and turns the button into Remove.
     */
    public int operateType;
    /**
     * Saving of the coupon whose code matches couponCode; zero hides the savings label.
     */
    public double savedMoney;

    /**
     * Bean whose marketing tip is shown; it starts as the argument bean and is replaced by each
     * successful list load.
     */
    public SelectCouponBean selectedCouponBean;
    public SelectCouponBean initialCouponBean;

    /**
     * Set in onAttach; dismissAndHideKeyboard does nothing while it is null.
     */
    public Context context;
    public String addressId;
    public TextView couponTips;
    public View marketingTipsLayout;
    public TextView marketingTip;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When no dialog exists, the host FragmentActivity is found by unwrapping ContextWrapper
        // layers and finished, and super is skipped; if none is found, the fragment falls back to
        // a plain view via setShowsDialog(false).
        if (getDialog() == null) {
            Context context = getContext();
            while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).finish();
                return;
            }
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponCode = bundle.getString("COUPON_CODE");
            couponMessage = bundle.getString("COUPON_MSG");
            addressId = bundle.getString("addressId");
            // Any value other than 11 or 12 is changed to 12; for example, an argument of 5
            // becomes 12.
            operateType = bundle.getInt("OPERATE_TYPE", 12);
            if (operateType != 11 && operateType != 12) {
                operateType = 12;
            }

            useCoupon = bundle.getBoolean("isUseCoupon");
            // A list passed in the arguments lets rows appear before the network call returns.
            initialCouponBean = (SelectCouponBean) bundle.getSerializable("EXTRA_SELECT_COUPON");
            if (initialCouponBean != null) {
                selectedCouponBean = initialCouponBean;
            }

        }

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_coupon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // Runs after bindViews because applyCouponBean needs the adapter and views; loadCouponList
        // then replaces these rows.
        if (initialCouponBean != null) {
            applyCouponBean(initialCouponBean);
        }

        loadCouponList();
    }

    public final void applyCouponBean(SelectCouponBean bean) {
        if (bean == null) {
            showErrorState();
            return;
        }

        List<CouponAdapterEntity> couponAdapterEntities = new ArrayList<>();
        buildAdapterEntities(couponAdapterEntities, bean);
        if (adapter != null) {
            adapter.replaceData(couponAdapterEntities);
        }
        showContent();
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onNoUseCouponClick(View view) {
        // resetCoupon also calls onCouponCleared and dismisses; the input update afterwards leaves
        // the no-coupon checkbox selected.
        useCoupon = false;
        resetCoupon();
        updateCouponInputState();
    }

    private void onBottomLayoutClick(View view) {
        // The listener is told first, then the dialog closes with dismiss, which, unlike the other
        // close paths here, does not allow state loss.
        if (listener != null) {
            listener.onDismissRequested();
        }
        dismiss();
    }


    public final void bindListeners() {

        addCouponButton.setOnClickListener(this::onCouponButtonClick);

        confirmButton.setOnClickListener(this::onConfirmClick);

        couponCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, including the setText calls in
                // updateCouponInputState, so an earlier inline error is cleared whenever the field
                // changes.
                errorTips.setText("");
                errorTips.setVisibility(View.GONE);


                //贴码子
                List<CouponAdapterEntity> items = adapter.getData();
                // Looks for an available coupon whose code equals the text exactly, and on a hit
                // its saving replaces savedMoney. Example: typing a code whose coupon saves 5.0
                // sets savedMoney to 5.0 and shows the label with 5.0. With no hit, savedMoney
                // keeps its old value and the label is left as it is, unless that value is zero,
                // which hides it.
                boolean crossedPrice = false;
                if (items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).type == TYPE_AVAILABLE) {
                            MyCouponsBean myCouponsBean = (MyCouponsBean) items.get(i).value;
                            if (s != null && s.toString().equals(myCouponsBean.getCode())) {
                                savedMoney = myCouponsBean.getCouponSaveMoney();
                                crossedPrice = true;
                                break;
                            }
                        }
                    }
                }

                //贴码优惠
                if (savedMoney != 0) {
                    if (crossedPrice) {
                        showTotalPrice();
                        setTotalPrice(savedMoney);
                    }
                } else {
                    hideTotalPrice();

                }


                // Both buttons are enabled whenever the field is non-empty, overriding the
                // disabled Apply state set by updateCouponButton.
                addCouponButton.setEnabled(s != null && s.length() > 0);
                confirmButton.setEnabled(s != null && s.length() > 0);

            }
        });


        cancelButton.setOnClickListener(this::onCancelClick);
        noUseCouponCheckBox.setOnClickListener(this::onNoUseCouponClick);
        bottomLayout.setOnClickListener(this::onBottomLayoutClick);
    }

    private void onCouponButtonClick(View v) {
        // The button's own label picks the mode: if it reads the remove string, ignoring case, the
        // coupon is cleared; otherwise the typed code is applied.
        if (ResourceUtils.getString(R.string.text_remove).equalsIgnoreCase(addCouponButton.getText().toString())) {
            resetCoupon();
            updateCouponButton();
            notifyAdapterChanged();
        } else {
            String code = couponCodeInput.getText().toString().trim();
            if (TextFormatUtils.isBlank(code)) {
                ToastUtils.showShortToastRes(R.string.txt_valid_coupon_code);
                return;
            }

            AppUtils.hideKeyboard(context, couponCodeInput);
            // Marks the code as typed, so later calls to updateCouponButton and
            // updateCouponInputState lock the input and show Remove.
            operateType = 11;
            errorInline = true;
            // This path keeps the dialog open and passes 11 directly; with errorInline set, any
            // error reported through showApplyError appears under the input.
            listener.applyCoupon(code, true, 11);
        }
    }


    private void onConfirmClick(View v) {
        Editable input = couponCodeInput.getText();
        // The check is on the raw text: whitespace-only input passes it, trims to an empty string,
        // and is then rejected with the same toast by applyCouponCode.
        if (input == null || input.length() == 0) {
            ToastUtils.showShortToastRes(R.string.txt_valid_coupon_code);
            return;
        }

        String code = input.toString().trim();
        AppUtils.hideKeyboard(context, couponCodeInput);
        operateType = 11;
        // Unlike the code button, this path goes through applyCouponCode, which clears errorInline
        // and dismisses the dialog.
        applyCouponCode(code, true);
    }


    public final void bindViews(View view) {
        if (view == null) {
            return;
        }
        errorTips = view.findViewById(R.id.tv_error_tips);
        multiStateView = view.findViewById(R.id.multi_state_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The empty-state text sits inside the multi-state view's own layout, so it is looked up
        // there and may be absent.
        TextView emptyTips = multiStateView.findViewById(R.id.tv_empty);
        if (emptyTips != null) {
            emptyTips.setText(context.getString(R.string.text_coupon_empty_tips));
        }


        //营销弹窗
        marketingTipsLayout = view.findViewById(R.id.ll_marketing_tips);
        marketingTip = view.findViewById(R.id.tv_marketing_tip);

        noUseCouponCheckBox = view.findViewById(R.id.cb_no_use_coupon);
        confirmButton = view.findViewById(R.id.tv_confirm);
        couponCodeInput = view.findViewById(R.id.et_add_coupon_code);
        couponTips = view.findViewById(R.id.tv_coupon_tips);
        addCouponButton = view.findViewById(R.id.tv_add_coupon_code);
        totalPriceView = view.findViewById(R.id.tv_coupon_total_price);
        cancelButton = view.findViewById(R.id.iv_cancel);
        bottomLayout = view.findViewById(R.id.csl_dbot);
        TextView bestDiscountTextView = view.findViewById(R.id.r_bot_coupon);
        //本金优惠前缀为保存
        totalPriceView.setPrefix(context.getString(R.string.save) + " ");

        String bestText = getString(R.string.r_boot_find_discount, getString(R.string.text_best_discount));

        BotCouponUtils.INSTANCE.setBestDiscountTextSmall(bestDiscountTextView, bestText);

        // Listeners are attached only after every view above is found, because the text watcher
        // and click handlers use them.
        bindListeners();

        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // An adapter from an earlier view is kept with its rows, so in that case content is shown
        // at once instead of the loading state.
        if (adapter == null) {
            adapter = new CouponAdapter(new ArrayList<>(), this);
        }

        recyclerView.setAdapter(adapter);

        if (adapter.getItemCount() == 0) {
            multiStateView.showLoading();
        } else {
            showContent();
        }

        // Brings the input and button in line with the state read from the arguments.
        updateCouponInputState();
        updateCouponButton();
    }

    @SuppressLint("AutoDispose")
    public void loadCouponList() {
        OkRequestParams params = new RequestParam();

        // map sits after observeOn, so parseCouponResponse runs on the main thread.
        // buildAdapterEntities then writes savedMoney and coupon selection on the main thread.
        ApiClient.getCouponService().getCouponList(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(netResultData -> parseCouponResponse(netResultData))
                .subscribe(new DialogNetCallback<SelectCouponBean>(getActivity(), false) {
                    @Override
                    public void onNext(@NonNull SelectCouponBean couponBean) {
                        // selectedCouponBean is set before showContent so the marketing tip
                        // reflects the loaded list.
                        if (couponBean != null) {
                            selectedCouponBean = couponBean;
                            adapter.setNewData(couponBean.adapterEntities);
                            showContent();
                        } else {
                            showErrorState();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Covers network failures and also a null result from parseCouponResponse,
                        // which map turns into an error.
                        showErrorState();

                    }
                });


    }


    /**
     * Returns null for an unsuccessful response or missing data, and RxJava 2 rejects a null from
     * map with a NullPointerException, so these cases reach onError rather than onNext. On
     * success, the rows are built here and attached to the bean.
     */
    private SelectCouponBean parseCouponResponse(NetResultData netResultData) throws Exception {
        if (netResultData.isSuccess()) {
            SelectCouponBean couponBean = (SelectCouponBean) netResultData.data;
            if (couponBean == null) {
                return null;
            }
            List<CouponAdapterEntity> adapterEntities = new ArrayList<>();
            buildAdapterEntities(adapterEntities, couponBean);
            couponBean.adapterEntities = adapterEntities;
            return couponBean;

        }
        return null;
    }

    /**
     * Hides the saving and disables confirm; typing a code enables confirm again through the text
     * watcher.
     */
    public final void showErrorState() {
        multiStateView.showError();

        hideTotalPrice();

        if (confirmButton != null) {
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Order matters: refreshSavedMoney sets the label from savedMoney before showTotalPrice, which
     * shows it only for a non-zero value; confirm is enabled whatever the input holds.
     */
    public final void showContent() {
        multiStateView.showContent();
        updateCouponInputState();
        updateMarketingTip(selectedCouponBean);
        confirmButton.setEnabled(true);
        updateCouponButton();
        notifyAdapterChanged();
        refreshSavedMoney();
        showTotalPrice();
    }

    public final void refreshSavedMoney() {
        if (savedMoney != 0f) {
            showTotalPrice();
            setTotalPrice(savedMoney);
        } else {
            hideTotalPrice();
        }
    }


    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }


    /**
     * Errors are shown as a toast, since every accepted code dismisses the dialog after the
     * listener is called.
     */
    public final void applyCouponCode(String code, boolean autoDismiss) {
        // The listener always gets useCoupon true and the current operateType, which callers set
        // beforehand: 11 from the confirm button, 12 from a list pick.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToastRes(R.string.txt_valid_coupon_code);
            return;
        }
        this.couponCode = code;
        useCoupon = true;
        errorInline = false;
        listener.applyCoupon(code, true, operateType);
        dismissAndHideKeyboard();
    }

    public final void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateCouponButton() {
        // Remove is offered only for an applied typed code; otherwise Apply is shown disabled
        // until the text watcher enables it.
        if (TextFormatUtils.isValidString(couponCode) && operateType == 11) {
            addCouponButton.setText(ResourceUtils.getString(R.string.text_remove));
            addCouponButton.setEnabled(true);
        } else {
            addCouponButton.setEnabled(false);
            addCouponButton.setText(ResourceUtils.getString(R.string.string_apply));
        }
    }


    public final void updateMarketingTip(SelectCouponBean selectCouponBean) {
        // The tip appears only when the bean has CouponInfo with a non-blank couponDisableTip;
        // otherwise its layout is hidden.
        if (selectCouponBean != null && selectCouponBean.CouponInfo != null
                && !NumberUtils.isBlank(selectCouponBean.CouponInfo.couponDisableTip)) {
            marketingTipsLayout.setVisibility(View.VISIBLE);
            marketingTip.setText(selectCouponBean.CouponInfo.couponDisableTip);
        } else {
            marketingTipsLayout.setVisibility(View.GONE);

        }

    }


    public void onCouponItemSelected(MyCouponsBean myCouponsBean) {
        if (myCouponsBean == null || TextUtils.isEmpty(myCouponsBean.getCode())) {
            return;
        }

        // Toggle first, then clear the adapter's earlier choice. Trace: tapping the currently
        // selected coupon flips it to false, the adapter's reference (the same object) is cleared,
        // and the else branch resets the coupon. Tapping another coupon leaves it true, deselects
        // the old one and applies the new code.
        myCouponsBean.setSelected(!myCouponsBean.isSelected());

        if (adapter.selectedCoupon != null) {
            adapter.selectedCoupon.setSelected(false);
            adapter.selectedCoupon = null;
        }

        String code = myCouponsBean.getCode();
        if (myCouponsBean.isSelected()) {
            //选中优惠券
            adapter.selectedCoupon = myCouponsBean;
            couponCode = code;
            setTotalPrice(myCouponsBean.getCouponSaveMoney());

            notifyAdapterChanged();
            // 12 marks a list pick, so the input stays empty and editable; applyCouponCode then
            // calls the listener and dismisses.
            operateType = 12;
            applyCouponCode(code, false);
        } else {
            resetCoupon();
        }

    }

    public final void hideTotalPrice() {
        if (totalPriceView != null) {
            totalPriceView.setVisibility(View.GONE);
        }
    }

    public final void showTotalPrice() {
        if (savedMoney != 0f) {
            totalPriceView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Besides clearing state, it notifies onCouponCleared and dismisses, so every caller closes
     * the dialog.
     */
    public final void resetCoupon() {
        //点了false要清除之前优惠码
        clearCouponState();
        updateCouponInputState();
        if (listener != null) {
            listener.onCouponCleared();
        }
        dismissAndHideKeyboard();
    }

    public final void clearCouponState() {
        couponCode = "";
        couponMessage = "";
        savedMoney = 0f;
        // Resetting to 12 makes updateCouponButton and updateCouponInputState show an empty,
        // editable field with Apply.
        operateType = 12;

        setTotalPrice(0f);
        hideTotalPrice();
    }


    public final void updateCouponInputState() {


        // Hidden first, and shown again only for a locked typed code with a non-blank message.
        couponTips.setVisibility(View.GONE);

        if (couponCodeInput != null && confirmButton != null) {
            if (TextFormatUtils.isValidString(couponCode) && operateType == 11) {
                // setText fires the text watcher, which recomputes savedMoney and the button
                // states from this text.
                couponCodeInput.setText(couponCode);
                couponCodeInput.setEnabled(false);
                if (NumberUtils.isNotBlank(couponMessage)) {
                    couponTips.setVisibility(View.VISIBLE);
                    couponTips.setText(couponMessage);
                }
            } else {
                couponCodeInput.setText("");
                couponCodeInput.setEnabled(true);
            }
        }


        if (noUseCouponCheckBox != null) {
            if (useCoupon) {
                noUseCouponCheckBox.setSelected(false);
            } else {
                noUseCouponCheckBox.setSelected(true);
            }
        }

    }


    public final void buildAdapterEntities(List<CouponAdapterEntity> couponAdapterEntities, SelectCouponBean bean) {
        // Emptied first so the method can refill a list that already holds rows.
        if (couponAdapterEntities != null) {
            couponAdapterEntities.clear();
        }

        int avaSize = 0;
        int disableSize = 0;

        if (bean.Available != null) {
            avaSize = bean.Available.size();
        }

        if (bean.Unavailable != null) {
            disableSize = bean.Unavailable.size();
        }


        boolean isAppliedCoupon = false;

        // Row order: available header, available coupons, a divider, unavailable header,
        // unavailable coupons. Example: 2 available and 1 unavailable give header, coupon, coupon,
        // divider, header, coupon, which is six rows.
        if (bean.Available != null && bean.Available.size() > 0) {
            //可用优惠券标题
            CouponAdapterEntity headEntity = new CouponAdapterEntity();
            headEntity.type = TYPE_HEADER;
            headEntity.value = Html.fromHtml((context.getString(R.string.can_use_coupon_num, avaSize)));
            couponAdapterEntities.add(headEntity);

            for (int i = 0; i < bean.Available.size(); i++) {
                MyCouponsBean myCouponsBean = bean.Available.get(i);
                CouponAdapterEntity<MyCouponsBean> myCouponsBeanCouponAdapterEntity = new CouponAdapterEntity<>();
                myCouponsBeanCouponAdapterEntity.type = TYPE_AVAILABLE;
                myCouponsBeanCouponAdapterEntity.value = myCouponsBean;
                couponAdapterEntities.add(myCouponsBeanCouponAdapterEntity);

                // Only the first available coupon matching couponCode is marked selected; the
                // adapter's selectedCoupon is not set here.
                if (myCouponsBean.getCode().equals(couponCode) && !isAppliedCoupon) {
                    isAppliedCoupon = true;
                    myCouponsBean.setSelected(true);
                }

            }
        }

        // The divider depends only on both lists being non-null, so it is added even when one of
        // them is empty.
        if (bean.Available != null && bean.Unavailable != null) {
            CouponAdapterEntity couponAdapterEntity = new CouponAdapterEntity();
            couponAdapterEntity.type = TYPE_LINE;
            couponAdapterEntities.add(couponAdapterEntity);
        }

        if (bean.Unavailable != null && bean.Unavailable.size() > 0) {
            //当前不可用优惠券标题
            CouponAdapterEntity headEntity = new CouponAdapterEntity();
            headEntity.type = TYPE_HEADER;
            headEntity.value = Html.fromHtml(context.getString(R.string.can_not_use_coupon_num, disableSize));
            couponAdapterEntities.add(headEntity);

            for (int i = 0; i < bean.Unavailable.size(); i++) {
                CouponAdapterEntity couponAdapterEntity = new CouponAdapterEntity();
                couponAdapterEntity.type = TYPE_UN_AVAILABLE;
                couponAdapterEntity.value = bean.Unavailable.get(i);
                couponAdapterEntities.add(couponAdapterEntity);
            }
        }

        //初始化贴码优惠
        for (int i = 0; i < couponAdapterEntities.size(); i++) {
            // savedMoney comes from the first available row whose code matches couponCode; with no
            // match or no valid code it keeps its previous value.
            if (couponAdapterEntities.get(i).type == TYPE_AVAILABLE) {
                MyCouponsBean myCouponsBean = (MyCouponsBean) couponAdapterEntities.get(i).value;
                if (TextFormatUtils.isValidString(couponCode) && couponCode.equals(myCouponsBean.getCode())) {
                    savedMoney = myCouponsBean.getCouponSaveMoney();
                    break;
                }
            }
        }

    }


    public void dismissAndHideKeyboard() {
        try {
            // Without a context, that is before onAttach, nothing happens; any exception from
            // dismissing or hiding the keyboard is only printed.
            if (context != null) {
                dismissAllowingStateLoss();
                AppUtils.hideKeyboard(context, couponCodeInput);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showApplyError(String message) {
        // Clearing first resets the code, message and operateType and hides the saving. The
        // message then goes inline only when errorInline is set and the tips view exists,
        // otherwise to a long toast.
        clearCouponState();

        if (errorInline && errorTips != null) {
            errorTips.setText(message);
            errorTips.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showLongToastText(message);
            errorTips.setVisibility(View.GONE);
        }
    }

    public final void setTotalPrice(double savedMoney) {
        if (totalPriceView != null) {
            // RoundingMode.DOWN rounds toward zero, so a positive saving is never shown larger
            // than it is.
            totalPriceView.setPrice(savedMoney, RoundingMode.DOWN);
        }
    }


    public void setCouponListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * applyCoupon receives 11 as operateType for a typed code and 12 for a coupon picked from the
     * list.
     */
    public interface OnCouponSelectListener {
        void applyCoupon(String couponCode, boolean useCoupon, int operateType);

        void onCouponCleared();

        void onDismissRequested();
    }


}
