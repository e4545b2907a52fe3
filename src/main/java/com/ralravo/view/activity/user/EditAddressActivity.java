/*
 * Shows a form for creating a shipping address or editing one passed in through the launch bundle,
 * checks each field as the user types or moves focus, and sends the form to the server. onCreate
 * binds the views, fills them from any passed AddressBean, then attaches the per-field listeners
 * and the policy link handler. Country and province come back from SelectCountryActivity through
 * onActivityResult under request codes 1 and 2, which set selectedCountry and decide whether the
 * state field is typed or picked. Tapping save runs validateForm, builds an EditAddressRequest
 * from the trimmed field texts and, on a good reply, updates the stored default address id and
 * finishes with the saved address id as its result.
 */
package com.ralravo.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.R;
import app.core.analytics.tracker.EventTracker;
import app.user.presenter.UserOrderPresenter;
import com.ralravo.bean.address.CountryBean;
import com.ralravo.bean.address.ProvinceBean;
import com.ralravo.bean.request.user.EditAddressRequest;
import com.ralravo.bean.response.user.EditAddressResponse;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.config.web.PolicyUrls;
import com.ralravo.log.AppLog;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.AddressManager;
import com.ralravo.remote.model.UserManager;
import com.ralravo.util.ParseUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.util.ValidatorUtils;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.widget.LinkTextView;

/**
 * Description:编辑收货地址
 */
public class EditAddressActivity extends ToolbarActivity<UserOrderPresenter,EditAddressResponse> {

    /**
     * Each TextInputEditText is paired with the TextInputLayout that wraps it, and error messages
     * are set on the layout rather than on the text field.
     */
    @BindView(R.id.til_address_first_name) TextInputLayout tilFirstName;
    @BindView(R.id.et_address_first_name) TextInputEditText etFirstName;
    @BindView(R.id.til_address_last_name) TextInputLayout tilLastName;
    @BindView(R.id.et_address_last_name) TextInputEditText etLastName;
    @BindView(R.id.til_address_line1) TextInputLayout tilAddressLine1;
    @BindView(R.id.et_address_line1) TextInputEditText etAddressLine1;
    @BindView(R.id.til_address_line2) TextInputLayout tilAddressLine2;
    @BindView(R.id.et_address_line2) TextInputEditText etAddressLine2;
    @BindView(R.id.et_address_country) TextInputEditText etCountry;
    @BindView(R.id.til_address_country)TextInputLayout tilCountry;
    @BindView(R.id.til_address_state) TextInputLayout tilState;
    @BindView(R.id.et_address_state) TextInputEditText etState;
    @BindView(R.id.et_address_city) TextInputEditText etCity;
    @BindView(R.id.til_address_city) TextInputLayout tilCity;
    @BindView(R.id.et_address_zip) TextInputEditText etZip;
    @BindView(R.id.til_address_zip) TextInputLayout tilZip;
    @BindView(R.id.et_address_phone) TextInputEditText etPhone;
    @BindView(R.id.til_address_phone) TextInputLayout tilPhone;
    @BindView(R.id.et_address_email) TextInputEditText etEmail;
    @BindView(R.id.til_address_email)TextInputLayout tilEmail;
    @BindView(R.id.cb_address_default) CheckBox cbDefault;
    @BindView(R.id.tv_privacy_policy_and_terms_of_us) LinkTextView tvPrivacyPolicyAndTermsOfUs;
    /**
     * Set to true by loadAddress only when the bundle carries an AddressBean; it picks the toolbar
     * title and decides whether the request carries an address id, which separates an update from
     * a new address.
     */
    private boolean editing = false;
    /**
     * The address being edited, read from the bundle; it stays null for a new address and is only
     * read when editing is true.
     */
    private AddressBean address;
    /**
     * Set from the edited address or from the country picker; validateForm refuses to save while
     * it is null, so onViewClicked can read country_id from it.
     */
    private CountryBean selectedCountry;
    /**
     * Set from the edited address or from the province picker, whose province_name is copied into
     * the state field; the request itself takes the state from that field's text.
     */
    private ProvinceBean selectedProvince;
    /**
     * True when the selected country has no province list, which makes the state field free text
     * instead of a picker; stays false until a country is known.
     */
    private boolean stateUnavailable = false;
    /**
     * The title depends on editing, which loadAddress sets from the launch bundle.
     */
    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(editing?R.string.text_edit_address:R.string.text_new_address);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because loadAddress and setupListeners both touch the bound
        // views.
        ButterKnife.bind(this);
        EventTracker.screenEvent(this).setScreenName(ResourceUtils.getString(R.string.screen_name_add_or_edit_address))
                .setScreenClass(ResourceUtils.getString(R.string.screen_name_add_or_edit_address))
                .send();
        // Filling the fields before setupListeners attaches its watchers means the prefilled
        // values do not trigger any error messages when the screen opens.
        loadAddress();
        setupListeners();
        String strUserPrivacy = ResourceUtils.getString(R.string.text_privacy_policy);
        // The tapped tag is compared with the privacy string; any other tag opens the terms page,
        // so the two tags set below are the only ones that reach here.
        tvPrivacyPolicyAndTermsOfUs.setOnHashTagClickListener(hashTag -> {
            String title = strUserPrivacy;
            String url;
            if (strUserPrivacy.equals(hashTag)) {
                //隐私政策
                url = PolicyUrls.getPrivacyPolicyUrl();
            } else {
                //使用条款
                title = ResourceUtils.getString(R.string.text_terms_of_use);
                url = PolicyUrls.getTermsOfUseUrl();
            }
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("WEB_VIEW_URL", url);
            intent.putExtra("WEB_VIEW_TITLE", title);
            startActivity(intent);
        });

        // Tag color and tag names are set before the HTML text is applied to the view.
        tvPrivacyPolicyAndTermsOfUs.setHashTagWordColor(ResourceUtils.getColor(R.color.color_999999));
        tvPrivacyPolicyAndTermsOfUs.setTagNames(strUserPrivacy,ResourceUtils.getString(R.string.text_terms_of_use));

        tvPrivacyPolicyAndTermsOfUs.setText(Html.fromHtml(ResourceUtils.getString(R.string.text_privacy_policy_and_terms_of_use)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may still be null, so unbind is only called when one exists.
        if(presenter!=null){
            presenter.unbind();
        }
    }

    @Override
    public int getContentLayoutId() {
        // Its own form: activity_edit_address is EditAddressFragment's, whose fields are other types.
        return R.layout.activity_edit_address_form;
    }
    /**
     * Trims the text, so a field holding only spaces reads as "", and every length check in this
     * class counts characters after trimming.
     */
    public String getFieldText(EditText editText){
        return editText.getText().toString().trim();
    }

    /**
     * Watchers check characters while the user types; focus listeners check for empty or too-short
     * values. The listeners run on both gaining and losing focus unless they test hasFocus, so an
     * error can appear as soon as a field is entered.
     */
    private void setupListeners() {

        // Request code 1 asks the picker for a country; the choice comes back through
        // onActivityResult.
        etCountry.setOnClickListener(view -> {
            Intent intent = new Intent(context,SelectCountryActivity.class);
            intent.putExtra("SELECTED_TYPE",1/*选择国家*/);
            startActivityForResult(intent,1);
        });

        //姓名验证
        etFirstName.setOnFocusChangeListener((v, hasFocus) -> {
            // A trimmed name of one character such as "A" gets the too-short error, and "Al"
            // clears it; the same rule applies to the last name below.
            String strFirstName = getFieldText(etFirstName);
            if(StringUtils.isBlank(strFirstName)){
                tilFirstName.setError(ResourceUtils.getString(R.string.user_address_first_name_empty));
            }else if(strFirstName.length()<2){
                tilFirstName.setErrorEnabled(true);
                tilFirstName.setError(ResourceUtils.getString(R.string.user_address_first_too_short));
            }else{
                tilFirstName.setError(null);
                tilFirstName.setErrorEnabled(false);
            }

        });

        //lastName
        etLastName.setOnFocusChangeListener((v, hasFocus) ->{
            String strLastName = getFieldText(etLastName);
            if(StringUtils.isBlank(strLastName)){
                tilLastName.setError(ResourceUtils.getString(R.string.user_address_last_name_empty));
            }else if(strLastName.length()<2){
                tilLastName.setErrorEnabled(true);
                tilLastName.setError(ResourceUtils.getString(R.string.user_address_last_name_too_short));
            }else{
                tilLastName.setError(null);
                tilLastName.setErrorEnabled(false);
            }
        });

        //安全邮箱
        etEmail.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //邮箱检测通过，清空error
                if(validateEmail()){
                    tilEmail.setError(null);
                    tilEmail.setErrorEnabled(false);
                }
            }
        });
        //邮箱失去焦点后开始检查
        etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            //邮箱获取焦点，清空error
            if(hasFocus){
                tilEmail.setError(null);
                tilEmail.setErrorEnabled(false);
            }else{
                //邮箱失去焦点，开始检测
                validateEmail();
            }
        });

        //street address 1
        etAddressLine1.setOnFocusChangeListener((v, hasFocus) -> {
            // Only sets the empty error; clearing it is left to the text watcher below.
            if(StringUtils.isEmpty(getFieldText(etAddressLine1))){
                tilAddressLine1.setErrorEnabled(true);
                tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_empty));
            }
        });
        etAddressLine1.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //处理1
                String strAddressLine1 = getFieldText(etAddressLine1);

                // Clears the error only when the text has neither characters rejected by
                // ValidatorUtils nor any of ! @ $ % ^ & *; for example "12 Main St #4" passes,
                // while "12 Main St!" is flagged at the '!'.
                if(!ValidatorUtils.hasInvalidChars(strAddressLine1)&&!containsAny(strAddressLine1,"!@$%^&*")){
                    tilAddressLine1.setError(null);
                    tilAddressLine1.setErrorEnabled(false);
                }else{
                    tilAddressLine1.setErrorEnabled(true);
                    tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_invalid));
                }
            }
        });
        //street address 2
        etAddressLine2.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //处理2
                String strAddressLine2 = getFieldText(etAddressLine2);

                if(!ValidatorUtils.hasInvalidChars(strAddressLine2)&&!containsAny(strAddressLine2,"!@$%^&*")){
                    tilAddressLine2.setError(null);
                    tilAddressLine2.setErrorEnabled(false);
                }else{
                    tilAddressLine2.setErrorEnabled(true);
                    tilAddressLine2.setError(ResourceUtils.getString(R.string.user_address_street_invalid));
                }
            }
        });

        //state
        etState.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String strState = getFieldText(etState);
                // The state check rejects only ! @ $ % ^, so & and * are allowed here, unlike in
                // the street lines.
                if(containsAny(strState,"!@$%^")){
                    tilState.setErrorEnabled(true);
                    tilState.setError(ResourceUtils.getString(R.string.user_address_state_invalid));
                }else{
                    tilState.setError(null);
                    tilState.setErrorEnabled(false);
                }
            }
        });
        etState.setOnFocusChangeListener((v, hasFocus) -> {
            // Shows the empty-state error when the state text is blank or when no country has been
            // chosen, either by text or by selectedCountry.
            if(StringUtils.isBlank(getFieldText(etState))||StringUtils.isBlank(getFieldText(etCountry))||selectedCountry==null){
                tilState.setError(ResourceUtils.getString(R.string.user_address_state_empty));
            }
        });
        //city
        etCity.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String strCity = getFieldText(etCity);
                // The same kind of rule as the street lines, but with a shorter set of banned
                // characters: ! @ $ % ^.
                if(!ValidatorUtils.hasInvalidChars(strCity)&&!containsAny(strCity,"!@$%^")){
                    tilCity.setError(null);
                    tilCity.setErrorEnabled(false);
                }else{
                    tilCity.setError(ResourceUtils.getString(R.string.user_address_city_invalid));
                }
            }
        });
        etCity.setOnFocusChangeListener((v, hasFocus) -> {
            if(StringUtils.isBlank(getFieldText(etCity))){
                tilCity.setError(ResourceUtils.getString(R.string.user_address_city_empty));
            }
        });
        //电话

        etPhone.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String strPhone = getFieldText(etPhone);
                // The format rule belongs entirely to ValidatorUtils.isPhone; the six-character
                // minimum is checked in the focus listener and in validateForm.
                if(!ValidatorUtils.isPhone(strPhone)){
                    tilPhone.setErrorEnabled(true);
                    tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_invalid));
                }else{
                    tilPhone.setError(null);
                    tilPhone.setErrorEnabled(false);
                }
            }
        });
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            String strPhone = getFieldText(etPhone);
            if(StringUtils.isBlank(strPhone)){
                tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_empty));
            }else if(strPhone.length()<6){
                tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
                tilPhone.setErrorEnabled(true);
            }
        });
        //zip
        etZip.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String strZip = getFieldText(etZip);
                // Ten or more characters count as invalid: "123456789" has nine and passes,
                // "1234567890" has ten and fails. Characters from ! # $ % ^ & * also fail, but @
                // does not.
                if(strZip.length()>=10||containsAny(strZip,"!#$%^&*")){
                    tilZip.setErrorEnabled(true);
                    tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_invalid));
                }else{
                    tilZip.setError(null);
                    tilZip.setErrorEnabled(false);
                }
            }
        });
        etZip.setOnFocusChangeListener((v, hasFocus) -> {
            String strZip = getFieldText(etZip);
            // A trimmed zip of one character gets the too-short error, so with the watcher above
            // the accepted length is 2 to 9 characters.
            if(StringUtils.isBlank(strZip)){
                tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_empty));
            }else if(strZip.length()<2){
                tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_short));
            }
        });
    }

    /**
     * Returns true only for a non-blank address that ValidatorUtils.isEmail accepts. In the other
     * two cases it sets and enables the matching error and returns false, so callers only have to
     * clear the error when it returns true.
     */
    boolean validateEmail(){
        AppLog.debugWithTag("LoginFragment","失去焦点");
        String strEmail = getFieldText(etEmail);
        if(StringUtils.isBlank(strEmail)){
            tilEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
            tilEmail.setErrorEnabled(true);
        }else if(!ValidatorUtils.isEmail(strEmail)){
            tilEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilEmail.setErrorEnabled(true);
        }else{
            return true;
        }
        return false;
    }

    /**
     * With no bundle, or a bundle without an address, editing stays false and the form starts
     * empty apart from the user's email. Either way setStateEnabled runs at the end, so the state
     * field's mode is always set once.
     */
    private void loadAddress() {
        Bundle bundle = getBundle();
        if(bundle!=null){
            // The address arrives as a Parcelable under the key "addressBean".
            address = bundle.getParcelable("addressBean");
            if(address!=null){
                editing = true;

                etFirstName.setText(address.getFirstName());
                etLastName.setText(address.getLastName());

                etCountry.setText(address.getCountryName());

                //省份
                etState.setText(address.getProvince());
                //城市
                etCity.setText(address.getCity());

                etPhone.setText(address.getTel());
                //邮编
                etZip.setText(address.getZipCode());
                //邮件
                etEmail.setText(address.getEmail());
                //street1
                etAddressLine1.setText(address.getAddressLine1());

                etAddressLine2.setText(address.getAddressLine2());
                // The saved flag is an int, where 1 means default; any other value leaves the box
                // unchecked.
                cbDefault.setChecked(1 == address.getIsDefault());

                // Only a saved address with a country id rebuilds selectedCountry and
                // selectedProvince; without one, selectedCountry stays null and validateForm will
                // ask for a country.
                if(!StringUtils.isEmpty(address.getCountryId())){
                    selectedCountry = new CountryBean();
                    selectedCountry.country_name = address.getCountryName();
                    selectedCountry.country_id = address.getCountryId();


                    selectedProvince = new ProvinceBean();
                    selectedProvince.country_id = address.getCountryId();
                    selectedProvince.province_name = address.getProvince();
                }
            }else{
                //新建地址
                etEmail.setText(UserManager.getInstance().getUserEmail());
            }
            if(selectedCountry!=null){
                // A CountryBean built from a saved address has no province list, so size is 0 and
                // stateUnavailable becomes true. An edited address therefore starts with a typed
                // state field rather than the picker.
                long size = selectedCountry.province == null ? 0 : selectedCountry.province.size();
                AppLog.debug("省市数目："+size);
                stateUnavailable = size<=0;
            }
        }

        // Passing stateUnavailable as the enable flag means a country with no province list gets a
        // typed field, and any other case gets the picker.
        setStateEnabled(stateUnavailable);
    }

    /**
     * When true, the field becomes focusable and typeable, and its click listener is removed so
     * taps place the cursor. When false, it cannot take focus and a tap opens the province picker.
     */
    private void setStateEnabled(boolean stateEnabled) {
        if(stateEnabled){
            //启用
            etState.setFocusable(true);
            etState.setFocusableInTouchMode(true);
            etState.setClickable(true);
            etState.setOnClickListener(null);
        }else{
            etState.setFocusable(false);
            etState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openStatePicker();
                }
            });
        }
    }

    /**
     * Does nothing until a country is known, since the picker needs the country bean to list its
     * provinces.
     */
    private void openStatePicker() {
        if(selectedCountry==null){
            return;
        }
        // Request code 2 asks for a province of the passed country; the result is handled in
        // onActivityResult.
        Intent intent = new Intent(this,SelectCountryActivity.class);
        intent.putExtra("SELECTED_TYPE",2/*选择省份*/);
        intent.putExtra("country_bean",selectedCountry);
        intent.putExtra("country_bean_name",selectedCountry.country_name);
        startActivityForResult(intent,2);
    }

    /**
     * 数据检验
     */
    private boolean validateForm() {
        //名
        String strFirstName = getFieldText(etFirstName);
        if(StringUtils.isBlank(strFirstName)){
            tilFirstName.setError(ResourceUtils.getString(R.string.user_address_first_name_empty));
            tilFirstName.setErrorEnabled(true);
            etFirstName.requestFocus();
            return false;
        }
        if(strFirstName.length() < 2){
            tilFirstName.setError(ResourceUtils.getString(R.string.user_address_first_too_short));
            tilFirstName.setErrorEnabled(true);
            etFirstName.requestFocus();
            return false;
        }
        //姓
        String strLastName = getFieldText(etLastName);
        if(StringUtils.isBlank(strLastName)){
            tilLastName.setError(ResourceUtils.getString(R.string.user_address_last_name_empty));
            tilLastName.setErrorEnabled(true);
            etLastName.requestFocus();
            return false;
        }
        if(strLastName.length()<2){
            tilLastName.setError(ResourceUtils.getString(R.string.user_address_last_name_too_short));
            tilLastName.setErrorEnabled(true);
            etLastName.requestFocus();
            return false;
        }
        //Street1
        String strAddressLine1 = getFieldText(etAddressLine1);
        // Within one field, empty is checked before invalid characters, so an empty line shows the
        // empty message rather than the invalid one.
        if(StringUtils.isBlank(getFieldText(etAddressLine1))) {
            tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_empty));
            tilAddressLine1.setErrorEnabled(true);
            etAddressLine1.requestFocus();
            return false;
        }else if(ValidatorUtils.hasInvalidChars(strAddressLine1)||containsAny(strAddressLine1,"!@$%^&*")){
            //street address line 1
            tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_invalid));
            tilAddressLine1.setErrorEnabled(true);
            etAddressLine1.requestFocus();
            return false;
        }
        //邮箱
        String strEmail = getFieldText(etEmail);
        // Only the ValidatorUtils.isEmail check is applied here, without the separate blank
        // message that validateEmail gives.
        if(!ValidatorUtils.isEmail(strEmail)){
            tilEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilEmail.setErrorEnabled(true);
            etEmail.requestFocus();
            return false;
        }


        String strCountry = getFieldText(etCountry);
        // Text in the country field is not enough: selectedCountry must also be set, because the
        // request sends its country_id. Besides the field error, a toast is shown.
        if (StringUtils.isBlank(strCountry)||StringUtils.isBlank(strCountry)||selectedCountry==null) {
            showToast(R.string.user_address_country_empty);
            tilCountry.setError(ResourceUtils.getString(R.string.user_address_country_empty));
            tilCountry.setErrorEnabled(true);
            etCountry.requestFocus();
            return false;
        }

        String strState = getFieldText(etState);
        // The state is required whether it was typed or picked, and the same banned characters as
        // the watcher are checked.
        if (StringUtils.isBlank(strState)||StringUtils.isBlank(strState)) {
            showToast(R.string.user_address_state_empty);
            tilState.setError(ResourceUtils.getString(R.string.user_address_state_empty));
            tilState.setErrorEnabled(true);
            etState.requestFocus();
            return false;
        } else if(containsAny(strState,"!@$%^")){
            tilState.setError(ResourceUtils.getString(R.string.user_address_state_invalid));
            tilState.setErrorEnabled(true);
            etState.requestFocus();
            return false;
        }
        //城市
        String strCity = getFieldText(etCity);
        if(StringUtils.isBlank(strCity)){
            tilCity.setError(ResourceUtils.getString(R.string.user_address_city_empty));
            tilCity.setErrorEnabled(true);
            etCity.requestFocus();
            return false;
        } else if(ValidatorUtils.hasInvalidChars(strCity)|| containsAny(strCity,"!@$%^")){
            tilCity.setError(ResourceUtils.getString(R.string.user_address_city_invalid));
            tilCity.setErrorEnabled(true);
            etCity.requestFocus();
            return false;
        }

        // Applies the same zip rules as the listeners: not blank, at least two characters, fewer
        // than ten, and none of ! # $ % ^ & *.
        String strZip = getFieldText(etZip);
        if(StringUtils.isBlank(strZip)){
            tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_empty));
            tilZip.setErrorEnabled(true);
            etZip.requestFocus();
            return false;
        }else if(strZip.length()<2){
            tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_short));
            tilZip.setErrorEnabled(true);
            etZip.requestFocus();
            return false;
        }else if(strZip.length()>=10||containsAny(strZip,"!#$%^&*")){
            tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_invalid));
            tilZip.setErrorEnabled(true);
            etZip.requestFocus();
            return false;
        }
        // Phone checks run from the cheapest to the format rule: blank, then fewer than six
        // characters, then ValidatorUtils.isPhone.
        String strPhone = getFieldText(etPhone);
        if(StringUtils.isBlank(strPhone)){
            tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_empty));
            tilPhone.setErrorEnabled(true);
            etPhone.requestFocus();
            return false;
        }else if(strPhone.length()<6){
            tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
            tilPhone.setErrorEnabled(true);
            etPhone.requestFocus();
            return false;
        }else if(!ValidatorUtils.isPhone(strPhone)){
            tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_invalid));
            tilPhone.setErrorEnabled(true);
            etPhone.requestFocus();
            return false;
        }

        // Reaching here means every checked field passed and selectedCountry is non-null.
        return true;
    }

    /**
     * Returns true as soon as any single character of strDestValue occurs in strValue. For example
     * "Main St!" against "!@$%^&*" is true at '!', and an empty strDestValue always gives false.
     */
    public boolean containsAny(@NonNull String strValue, @NonNull String strDestValue){
        for(int i=0;i<strDestValue.length();i++){
            String c = strDestValue.substring(i,i+1);
            if(strValue.contains(c)){
                return true;
            }
        }
        return false;
    }



    /**
     * An inner TextWatcher with empty before and on-change methods, so each field's watcher only
     * has to supply afterTextChanged.
     */
    public abstract class EmptyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the current selections
        // unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                // A country is read as a Serializable under "country_bean". The country text and
                // its error are updated only when the returned name is non-empty.
                case 1://country
                    Bundle bundle = data.getExtras();
                    if(bundle!=null){
                        selectedCountry = (CountryBean) bundle.getSerializable("country_bean");
                        if(selectedCountry!=null){
                            String strCountry = selectedCountry.country_name;
                            if(!StringUtils.isEmpty(strCountry)){
                                etCountry.setText(strCountry);
                                tilCountry.setError(null);
                                tilCountry.setErrorEnabled(false);
                            }
                            // stateUnavailable is recomputed only when the returned country
                            // carries a province list; an empty list switches the state field to
                            // typed input.
                            if(selectedCountry.province!=null){
                                stateUnavailable = selectedCountry.province.size()<=0;
                            }
                        }
                    }
                    AppLog.info("countryBean>>>"+selectedCountry);
                    // Clearing the state means a state chosen for the previous country is not kept
                    // for the new one. The state field's mode is then set from stateUnavailable.
                    etState.setText("");
                    setStateEnabled(stateUnavailable);
                    break;
                case 2://state
                    bundle = data.getExtras();
                    if(bundle!=null){
                        // A province comes back as a Serializable under "province_bean"; its name
                        // fills the state field and the state error is cleared.
                        selectedProvince = (ProvinceBean) bundle.getSerializable("province_bean");
                        AppLog.info("provinceBean>>>"+selectedProvince);
                        if(selectedProvince!=null){
                            etState.setText(selectedProvince.province_name);
                            tilState.setError(null);
                            tilState.setErrorEnabled(false);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * The save button; nothing is sent unless validateForm passes.
     */
    @OnClick(R.id.btn_edit_address_save)
    public void onViewClicked() {
        if(validateForm()){
            // All values are trimmed field texts. The country id comes from selectedCountry, and
            // the default flag is sent as 1 when checked and 0 otherwise.
            EditAddressRequest request = new EditAddressRequest();
            //first name
            request.setFirstName(getFieldText(etFirstName));
            //last name
            request.setLastName(getFieldText(etLastName));
            //address1
            request.setAddressLine1(getFieldText(etAddressLine1));
            //address2
            request.setAddressLine2(getFieldText(etAddressLine2));
            //state
            request.setProvince(getFieldText(etState));
            //city
            request.setCity(getFieldText(etCity));
            //phone
            request.setPhone(getFieldText(etPhone));
            //zip
            request.setZip(getFieldText(etZip));

            //country id
            request.setCountryId(selectedCountry.country_id);
            request.setEmail(getFieldText(etEmail));
            //设置为默认地址
            request.setIsDefault((cbDefault.isChecked())?1:0);
            showLoading();
            // Only an edit carries the existing address id; a request without one is sent as a new
            // address.
            if(editing){
                request.setAddressId(address.getAddressId());
            }
            // The loading indicator shown just before the call is hidden in both onSuccess and
            // onFailure below.
            AddressManager.getInstance().saveAddress(request, new JsonResponseCallback<NetResultData<EditAddressResponse>>(this, false) {
                @Override
                public void onSuccess(NetResultData<EditAddressResponse> data) {
                    // A reply counts as success only when its flag is set and it has a data body;
                    // otherwise the server's code and message go to onFailure.
                    if (data.isSuccess() && data.data != null) {
                        EditAddressActivity.this.onSuccess(data.data);
                    } else {
                        onFailure(data.code, data.msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Transport errors are reported with code 0 and the generic request-failed
                    // text instead of the exception.
                    onFailure(0, ResourceUtils.getString(R.string.request_failed));
                }
            });
        }
    }

    /**
     * Runs with the server's reply after a successful save. It updates the stored default address
     * id, shows a success toast and returns the saved address id to the caller.
     */
    @Override
    public void onSuccess(EditAddressResponse data) {
        hideLoading();
        // When the box is checked, the reply's default id is always stored. When it is not, the id
        // is still stored if the stored id is "0" or the reply's default id is empty, so a user
        // whose stored id is "0" takes whatever default the server reports.
        if(cbDefault.isChecked()){
            UserManager.getInstance().setUserAddressId(data.defaultAddressId);
        }else if("0".equals(UserManager.getInstance().getUserAddressId())||StringUtils.isEmpty(data.defaultAddressId)){
            UserManager.getInstance().setUserAddressId(data.defaultAddressId);
        }
        showToast(R.string.success);

        //新建地址保存成功后，返回上一个页面
        Intent intent = new Intent();
        // The caller receives the id of the address just saved under "addressId", along with
        // RESULT_OK.
        intent.putExtra("addressId",data.currentAddressId);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Hides the loading indicator and shows the message as given, such as the server's msg or the
     * request-failed text.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    /**
     * Adds nothing beyond the superclass's onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
