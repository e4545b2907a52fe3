/*
 * Shows an original address and a suggested address from an AddressCorrectBean in a dialog pinned
 * to the bottom of the screen, and reports which one the user keeps. newInstance stores the bean
 * in the arguments and onCreate reads it back. onCreateDialog then inflates the layout and calls
 * bindViews, which fills the two address texts and routes each clickable view to onClick. Fields
 * of the suggestion that differ from the original are marked in red through an HTML font tag. The
 * two checkboxes act as a single choice, and submit or the edit icon passes address components to
 * the AddressSelectListener before dismissing.
 */
package com.ralravo.view.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.ralravo.bean.user.AddressCorrectBean;
import com.valvato.app.ralravo.R;

/**
 * @Description 地址接口校验提示
 */

public class SmartCheckDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Passes the bean through the fragment arguments under infoBeanKey, where onCreate reads it
     * back. The dialog only shows content when it is created through here.
     */
    public static SmartCheckDialog newInstance(AddressCorrectBean addressBean) {
        SmartCheckDialog dialog = new SmartCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(infoBeanKey, addressBean);
        dialog.setArguments(bundle);
        return dialog;

    }

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    public static String infoBeanKey = "info_bean";
    public AddressCorrectBean addressBean;
    public AppCompatCheckBox editCheckBox, recommendCheckBox;
    /**
     * Receives the user's choice. It is a plain field set through setAddressSelectListener; while
     * it is null, the submit and edit clicks only dismiss the dialog.
     */
    public AddressSelectListener listener;

    public final String buildAddressText(AddressCorrectBean.AddressInfo addressInfo, AddressCorrectBean.CountryInfo oldCountry) {
        if (addressInfo == null) {
            return "";
        }
        StringBuilder str = new StringBuilder();
        AddressCorrectBean.CountryInfo newCountry = addressInfo.getAddress_components();
        if (oldCountry == null) {
            str.append(newCountry.getAddressline1()).append(",").append(newCountry.getAddressline2()).append(",").append(newCountry.getCountry()).append(",").append(newCountry.getState()).append(",").append(newCountry.getCity())
                    .append(",").append(newCountry.getPostcode());
        } else {
            addStr(str, oldCountry.getAddressline1(), newCountry.getAddressline1()).append(",");
            addStr(str, oldCountry.getAddressline2(), newCountry.getAddressline2()).append(",");
            addStr(str, oldCountry.getCountry(), newCountry.getCountry()).append(",");
            addStr(str, oldCountry.getState(), newCountry.getState()).append(",");
            addStr(str, oldCountry.getCity(), newCountry.getCity()).append(",");
            addStr(str, oldCountry.getPostcode(), newCountry.getPostcode());
        }
        return str.toString();
    }

    /**
     * Appends the new value, wrapped in the red font tag when isDifferent holds, and returns the
     * same builder so the caller can chain the separator. Example: old Paris and new Lyon appends
     * Lyon inside the red tag, while old and new both Lyon appends plain Lyon.
     */
    public final StringBuilder addStr(StringBuilder str, String old, String news) {
        if (isDifferent(old, news)) {
            str.append("<font color='#ff4545'>");
            str.append(news);
            str.append("</font>");
        } else {
            str.append(news);
        }
        return str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments addressBean stays null, and bindViews then does nothing.
        if (getArguments() != null)
            addressBean = getArguments().getParcelable(infoBeanKey);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the window attributes below decide its size.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.smart_check_address_dialog, null, false);
        bindViews(rootView);
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the dialog to the bottom of the screen at full width and content height. The
            // transparent background lets the layout's own background show instead of the default
            // window frame.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.DialogStyle);
        }
        // Cancelable is turned off on both the fragment and the dialog, so back presses and
        // outside taps do not close it. Only the close icon, submit and the edit icon dismiss it.
        setCancelable(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public ImageView editImage;

    public final void bindViews(View rootView) {
        // Without a bean, no views are looked up and no click listeners are attached.
        if (addressBean == null) return;
        ImageView shutDown = (ImageView) rootView.findViewById(R.id.img_shut_down);
        editImage = (ImageView) rootView.findViewById(R.id.img_edit);
        editCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.cb_edit_box);
        recommendCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.cb_reccomend_box);
        TextView editAddText = (TextView) rootView.findViewById(R.id.tv_edit_address);
        TextView reccomendAddText = (TextView) rootView.findViewById(R.id.tv_reccomend_address);
        TextView editText = (TextView) rootView.findViewById(R.id.tv_edit_ori);
        TextView reccomendOriText = (TextView) rootView.findViewById(R.id.tv_reccomend_ori);
        Button submit = (Button) rootView.findViewById(R.id.btn_address_submit);
        // The original address is shown as plain text, while the suggestion is compared against
        // the original's components. getOriginal_address must be non-null here; a null suggestion
        // just gives empty text.
        editAddText.setText(buildAddressText(addressBean.getOriginal_address(), null));
        reccomendAddText.setText(Html.fromHtml(buildAddressText(addressBean.getSuggested_address(), addressBean.getOriginal_address().getAddress_components())));
        editCheckBox.setOnClickListener(this);
        recommendCheckBox.setOnClickListener(this);
        editAddText.setOnClickListener(this);
        reccomendAddText.setOnClickListener(this);
        editText.setOnClickListener(this);
        reccomendOriText.setOnClickListener(this);
        shutDown.setOnClickListener(this);
        submit.setOnClickListener(this);
        editImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicking a checkbox or either of its texts selects that side and clears the other, so
        // the two boxes stay mutually exclusive. The edit icon is shown only while the suggestion
        // is selected.
        switch (v.getId()) {
            case R.id.cb_edit_box:
            case R.id.tv_edit_address:
            case R.id.tv_edit_ori:
                recommendCheckBox.setChecked(false);
                editCheckBox.setChecked(true);
                editImage.setVisibility(View.GONE);
                break;
            case R.id.cb_reccomend_box:
            case R.id.tv_reccomend_address:
            case R.id.tv_reccomend_ori:
                recommendCheckBox.setChecked(true);
                editCheckBox.setChecked(false);
                editImage.setVisibility(View.VISIBLE);
                break;
            case R.id.img_shut_down:
                dismiss();
                break;
            case R.id.btn_address_submit:
                if (listener != null) {
                    // Only the edit box is tested, so the suggestion is reported whenever that box
                    // is unchecked, including when neither box is checked. The boolean tells the
                    // listener whether the suggested address was chosen.
                    if (editCheckBox.isChecked()) {
                        AddressCorrectBean.CountryInfo originalAddress = addressBean.getOriginal_address().getAddress_components();
                        listener.onAddressChosen(originalAddress, false);
                    } else {
                        AddressCorrectBean.CountryInfo suggestedAddress = addressBean.getSuggested_address().getAddress_components();
                        listener.onAddressChosen(suggestedAddress, true);
                    }
                }
                // The dialog closes after submit even when no listener is set.
                dismiss();
                break;
            case R.id.img_edit:
                // Hands the suggested components to the listener for manual editing.
                if (listener != null)
                    listener.onEditAddress(addressBean.getSuggested_address().getAddress_components());
                dismiss();
                break;
            default:
                break;
        }
    }

    public final boolean isDifferent(String oldStr, String newStr) {
        // Both strings must be non-empty and unequal, so a field that is blank on either side is
        // never highlighted. Example: old empty and new Main St gives false.
        return !TextUtils.isEmpty(oldStr) && !TextUtils.isEmpty(newStr) && !oldStr.equals(newStr);
    }

    public void setAddressSelectListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the dialog's two outcomes: a chosen address, or a request to edit the
     * suggestion.
     */
    public interface AddressSelectListener {
        void onEditAddress(AddressCorrectBean.CountryInfo countryInfo);

        void onAddressChosen(AddressCorrectBean.CountryInfo addressInfo, boolean isSmartAddress);
    }

}
