/*
 * Fragment that builds or edits one address. An "addressBean" argument puts it in edit mode.
 * Without one it seeds the country from the device location or from a server lookup of the current
 * country. Remote calls through AddressManager supply the country list, provinces, cities and
 * postcodes, and decide whether state and city are typed or picked in SelectAddressActivity.
 * Watchers and focus listeners give live errors, and validateAllFields repeats the checks on save.
 * submitForm then saves directly or first asks the server to verify the address, showing a
 * SmartCheckDialog when a suggestion returns. Fields such as country, provinceId, zipCodes,
 * zipRegionIds and correctedAddress carry state between these asynchronous callbacks.
 */
package com.ralravo.view.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.bean.address.CityBean;
import com.ralravo.bean.address.CountryBean;
import com.ralravo.bean.address.CoutryCity;
import com.ralravo.bean.address.LocationCountryBean;
import com.ralravo.bean.address.NewCountyBean;
import com.ralravo.bean.address.ProvinceBean;
import com.ralravo.bean.address.SelectCodeBean;
import com.ralravo.bean.address.ZipCodeBean;
import com.ralravo.bean.response.user.EditAddressResponse;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.bean.user.AddressCorrectBean;
import com.ralravo.bean.user.CurCountryInfo;
import com.ralravo.bean.user.GoogleSmartAddressDetail;
import com.ralravo.kt_address.ui.SelectAddressActivity;
import com.ralravo.permission.ActionType;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.AddressManager;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.AddressLocationManager;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.utils.ValidateUtils;
import com.ralravo.view.fragment.base.BaseFragment;
import com.ralravo.view.widget.SelectZipCodeDialog;
import com.ralravo.view.widget.SmartCheckDialog;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.ralravo.view.widget.clicktext.ClickTextInputEditText;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.settings.SettingsStore;
import app.user.presenter.UserOrderPresenter;
import app.logging.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditAddressFragment extends BaseFragment<UserOrderPresenter, EditAddressResponse> implements GoogleSmartAddressFragment.AddressDetailListener, SmartCheckDialog.AddressSelectListener, SelectZipCodeDialog.ZipCodeListener {

    /**
     * Set by ButterKnife.bind in onViewReady and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * The views below are injected when onViewReady binds them. Until then they are null, which is
     * why updateZipHint, setStateEditable and some callbacks check a view for null before touching
     * it.
     */
    @BindView(R.id.til_address_first_name)
    TextInputLayout tilFirstName;

    @BindView(R.id.et_address_first_name)
    ClearTextInputEditText etFirstName;

    @BindView(R.id.til_address_last_name)
    TextInputLayout tilLastName;

    @BindView(R.id.et_address_last_name)
    ClearTextInputEditText etLastName;

    @BindView(R.id.til_address_email)
    TextInputLayout tilEmail;
    @BindView(R.id.et_address_email)
    ClearTextInputEditText etEmail;

    @BindView(R.id.til_address_line1)
    TextInputLayout tilAddressLine1;
    @BindView(R.id.et_address_line1)
    ClearTextInputEditText etAddressLine1;

    @BindView(R.id.til_address_line2)
    TextInputLayout tilAddressLine2;
    @BindView(R.id.et_address_line2)
    ClearTextInputEditText etAddressLine2;

    @BindView(R.id.til_address_country)
    TextInputLayout tilCountry;
    @BindView(R.id.et_address_country)
    TextInputEditText etCountry;

    @BindView(R.id.til_address_state)
    TextInputLayout tilState;
    @BindView(R.id.et_address_state)
    TextInputEditText etState;

    @BindView(R.id.et_address_zip)
    ClickTextInputEditText etZip;
    @BindView(R.id.til_address_city)
    TextInputLayout tilCity;
    @BindView(R.id.til_address_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.et_address_city)
    TextInputEditText etCity;
    @BindView(R.id.til_address_zip)
    TextInputLayout tilZip;

    @BindView(R.id.et_address_phone)
    ClearTextInputEditText etPhone;

    @BindView(R.id.swc_default)
    SwitchCompat swDefault;

    /**
     * 地址容器
     */
    public AddressBean address;
    /**
     * 填写地址提示
     */
    @BindView(R.id.ln_note)
    LinearLayout lnNoteGroup;
    /**
     * 智能纠错地址
     */
    public AddressCorrectBean.CountryInfo correctedAddress;

    /**
     * 编辑地址
     */
    public boolean isEditMode = false;

    /**
     * 省份可手动输入（国家没有省份列表）
     */
    public boolean stateEditable = false;
    /**
     * Province count of the matched country. Zero means the state is typed by hand, because the
     * code sets stateEditable = provinceCount <= 0.
     */
    public long provinceCount = 0;
    /**
     * Province id used as the key for city loading. It stays blank until a province is matched or
     * picked. While it is blank, prefill runs matchCountryAndProvince, and openCityPickerIfValid
     * returns without opening the picker.
     */
    public String provinceId;
    /**
     * True while the city is typed by hand. It becomes false once a non-empty city list is loaded
     * or a city is picked, and then the field opens the picker instead.
     */
    public boolean cityEditable = true;

    /**
     * Lets the first tap on the first-name field in edit mode bring back the cursor and clear icon
     * that setupFirstNameFocus hid. It is set to false after that tap.
     */
    public boolean firstNameFirstClick = true;

    /**
     * Postcodes returned by queryZipByCity for the current city. With two or more,
     * showZipCodeDialog will show the picker.
     */
    public ArrayList<String> zipCodes;

    /**
     * Set by checkAddressChanged. submitForm uses it to decide whether the address goes through
     * server verification or straight to saving.
     */
    public boolean addressChanged = false;

    /**
     * Held so onStart can replay a detail that arrived while the view was detached; onStart clears
     * it after replaying.
     */
    public GoogleSmartAddressDetail googleAddress;//被修改的对象
    /**
     * Kept for the same replay in onStart; applyPredictedCity stores it and onStart resets it to
     * null afterwards.
     */
    public CityBean.DataBean.PredictionsBean selectedPrediction;//选择的市

    /**
     * 城市
     */
    public List<CoutryCity> cities;

    /**
     * 国家
     */
    public CountryBean country;

    @Override
    public int getLayoutId() {
        // The form layout whose ids the ButterKnife bindings above refer to.
        return R.layout.activity_edit_address;
    }


    /**
     * Reads the address to edit from the "addressBean" argument. prefillFromArguments later treats
     * a non-null address as edit mode, so this must run before onViewReady for editing to be
     * detected. With no address, a new one is being created: if both location permissions are
     * granted, the fragment is handed to AddressLocationManager.requestLocation; otherwise the
     * permissions are requested. A denial lands in onPermissionDenied, which falls back to
     * loadCurrentCountry.
     */
    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
        if (getArguments() != null) {
            address = getArguments().getParcelable("addressBean");
        }

        if (address == null) {
            final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (AddressLocationManager.hasPermissions(getActivity(), permissions)) {
                AddressLocationManager.getInstance().requestLocation(this);
            }else{
                askPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            }
        }
    }


    /**
     * Binds the views first, because every later step touches them. loadZipRegions starts fetching
     * the regions where a postcode is optional, and prefillFromArguments fills the form and
     * installs the listeners. In edit mode, submitForm(false) then validates and runs a silent
     * verification. On that path a suggestion still opens the dialog, but nothing is saved when
     * there is none and no toast appears on failure.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        loadZipRegions();
        prefillFromArguments(view);

        // The drawable at the end of the postcode field acts as a button for the postcode picker.
        etZip.setOnDrawableClickListener(() -> onZipDrawableClick());

        if (isEditMode) {
            submitForm(false);
        }
    }

    /**
     * Turns focus off so the tap does not raise the keyboard under the dialog. dismiss() turns it
     * back on when the dialog closes.
     */
    private void onZipDrawableClick() {
        etZip.setFocusable(false);
        etZip.setFocusableInTouchMode(false);
        showZipCodeDialog();
    }

    @Override
    public void initData() {
        // Injects the presenter and other dependencies through the application's fragment
        // component.
        MyApplication.buildFragmentComponent(this).injectEditAddress(this);
    }


    /**
     * 是否包含 chars 中的任一字符
     */
    public boolean containsAnyChar(@NonNull String value, @NonNull String chars) {
        // Each character of chars is tested as a one-character substring, and the loop returns on
        // the first hit. So containsAnyChar("Rio!", "!@$%^") returns true at i = 0, and an empty
        // chars string returns false.
        for (int i = 0; i < chars.length(); i++) {
            if (value.contains(chars.substring(i, i + 1))) {
                return true;
            }
        }
        return false;
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // The save button runs the full submit with verification enabled, so failed verification
        // requests show toasts.
        submitForm(true);
    }

    /**
     * Sets the empty-email message for both empty and malformed input and returns false. Success
     * returns true without touching the error, and the email watcher clears it.
     */
    public boolean validateEmail() {
        String email = getTrimmedText(etEmail);
        if (StringCheckUtils.isEmptyOrNullString(email) || !ValidateUtils.isEmail(email)) {
            tilEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
            tilEmail.setErrorEnabled(true);
            return false;
        }
        return true;
    }


    /**
     * Runs every field check without stopping at the first failure, so all errors show at once.
     * valid starts true and markFieldInvalid turns it false, focusing only the first failing field
     * in form order. Returns true only when every field passes.
     */
    public final boolean validateAllFields() {
        boolean valid = true;
        // Passing the running flag lets validateNameField request focus only when no earlier field
        // has failed.
        if (!validateNameField(tilFirstName, etFirstName, valid)) {
            valid = false;
        }
        if (!validateNameField(tilLastName, etLastName, valid)) {
            valid = false;
        }


        // Address line rules in order: empty, under 5 display units, then digits only or a listed
        // character. Each failure sets one message.
        String addressLine1 = getTrimmedText(etAddressLine1);
        if (StringCheckUtils.isEmptyOrNullString(addressLine1)) {
            tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_empty));
            tilAddressLine1.setErrorEnabled(true);
            valid = markFieldInvalid(etAddressLine1, valid);
        } else if (TextFormatUtils.getDisplayLength(addressLine1) < 5) {
            tilAddressLine1.setErrorEnabled(true);
            tilAddressLine1.setError(ResourceUtils.getString(R.string.address_detail_valid_long));
            valid = markFieldInvalid(etAddressLine1, valid);
        } else if (ValidateUtils.isDigitsOnly(addressLine1) || containsAnyChar(addressLine1, "!@$%^&*")) {
            tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_invalid));
            tilAddressLine1.setErrorEnabled(true);
            valid = markFieldInvalid(etAddressLine1, valid);
        }

        // Only the format test is applied here, with the invalid-email message; there is no
        // separate empty check.
        String email = getTrimmedText(etEmail);
        if (!ValidateUtils.isEmail(email)) {
            tilEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilEmail.setErrorEnabled(true);
            valid = markFieldInvalid(etEmail, valid);
        }

        // The country fails when the text is empty or no CountryBean has been picked or matched. A
        // country name typed into the field without a matching country object still fails, and a
        // toast is shown as well as the field error.
        String country = getTrimmedText(etCountry);
        if (StringCheckUtils.isEmptyOrNullString(country) || StringCheckUtils.isEmptyOrNullString(country) || this.country == null) {
            showToastRes(R.string.user_address_country_empty);
            tilCountry.setError(ResourceUtils.getString(R.string.user_address_country_empty));
            tilCountry.setErrorEnabled(true);
            valid = markFieldInvalid(etCountry, valid);
        }

        // Emptiness and characters are separate checks. Empty text never matches the character
        // test, so at most one state message is set.
        String state = getTrimmedText(etState);
        if (StringCheckUtils.isEmptyOrNullString(state) || StringCheckUtils.isEmptyOrNullString(state)) {
            showToastRes(R.string.user_address_state_empty);
            tilState.setError(ResourceUtils.getString(R.string.user_address_state_empty));
            tilState.setErrorEnabled(true);
            valid = markFieldInvalid(etState, valid);
        }

        if (containsAnyChar(state, "!@$%^")) {
            tilState.setError(ResourceUtils.getString(R.string.user_address_state_invalid));
            tilState.setErrorEnabled(true);
            valid = markFieldInvalid(etState, valid);
        }

        // The city has two independent checks, emptiness and then digits only or a listed
        // character, each able to mark the field.
        String city = getTrimmedText(etCity);
        if (StringCheckUtils.isEmptyOrNullString(city)) {
            tilCity.setError(ResourceUtils.getString(R.string.user_address_city_empty));
            tilCity.setErrorEnabled(true);
            valid = markFieldInvalid(etCity, valid);
        }

        if (ValidateUtils.isDigitsOnly(city) || containsAnyChar(city, "!@$%^")) {
            tilCity.setError(ResourceUtils.getString(R.string.user_address_city_invalid));
            tilCity.setErrorEnabled(true);
            valid = markFieldInvalid(etCity, valid);
        }

        // Postcode checks apply only when isZipRequired is true: not empty, 2 to 20 characters, no
        // listed character.
        if (isZipRequired()) {
            String zip = getTrimmedText(etZip);
            if (StringCheckUtils.isEmptyOrNullString(zip)) {
                tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_empty));
                tilZip.setErrorEnabled(true);
                valid = markFieldInvalid(etZip, valid);
            } else if (zip.length() < 2) {
                tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_short));
                tilZip.setErrorEnabled(true);
                valid = markFieldInvalid(etZip, valid);
            } else if (zip.length() > 20) {
                tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_max));
                tilZip.setErrorEnabled(true);
                valid = markFieldInvalid(etZip, valid);
            } else if (containsAnyChar(zip, "!#$%^&*")) {
                tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_invalid));
                tilZip.setErrorEnabled(true);
                valid = markFieldInvalid(etZip, valid);
            }
        }

        // The phone is required and must be 6 to 20 characters before the format test. "12345"
        // fails the lower bound, and a 21-character value fails the upper bound.
        String phone = getTrimmedText(etPhone);
        if (StringCheckUtils.isEmptyOrNullString(phone)) {
            tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_empty));
            tilPhone.setErrorEnabled(true);
            valid = markFieldInvalid(etPhone, valid);
        } else if (phone.length() < 6) {
            tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
            tilPhone.setErrorEnabled(true);
            valid = markFieldInvalid(etPhone, valid);
        } else if (phone.length() > 20) {
            tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
            tilPhone.setErrorEnabled(true);
            valid = markFieldInvalid(etPhone, valid);
        } else if (!TextUtils.isEmpty(phone) && !ValidateUtils.isPhone(phone)) {
            tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_invalid));
            tilPhone.setErrorEnabled(true);
            valid = markFieldInvalid(etPhone, valid);
        }

        return valid;
    }

    /**
     * Focuses the field only for the first failure. Both branches return false, since !valid is
     * false when valid is true, so callers can assign the result without checking.
     */
    public final boolean markFieldInvalid(EditText field, boolean valid) {
        if (valid) {
            field.requestFocus();
            return !valid;
        }
        return valid;
    }

    /**
     * Shared by the first and last name. The empty message is chosen by comparing the layout's id
     * with the first-name layout. After that come length bounds of 2 to 32 display units and the
     * special-character check, as in the watchers. Focus is requested only when the incoming valid
     * flag says nothing earlier failed.
     */
    public final boolean validateNameField(TextInputLayout inputLayout, ClearTextInputEditText textInput, boolean valid) {
        String firstName = getTrimmedText(textInput);
        boolean isFirst = inputLayout.getId() == tilFirstName.getId();
        if (StringCheckUtils.isEmptyOrNullString(firstName)) {
            if(isFirst){
                inputLayout.setError(ResourceUtils.getString(R.string.user_address_first_name_empty));
            }else {
                inputLayout.setError(ResourceUtils.getString(R.string.user_address_last_name_empty));
            }
            inputLayout.setErrorEnabled(true);
            if (valid) {
                textInput.requestFocus();
            }
            return false;
        } else if (TextFormatUtils.getDisplayLength(firstName) < 2) {
            inputLayout.setError(ResourceUtils.getString(R.string.user_address_first_too_short));
            inputLayout.setErrorEnabled(true);
            if (valid) {
                textInput.requestFocus();
            }
            return false;
        } else if (TextFormatUtils.getDisplayLength(firstName) > 32) {
            inputLayout.setError(ResourceUtils.getString(R.string.user_address_maximum));
            inputLayout.setErrorEnabled(true);
            if (valid) {
                textInput.requestFocus();
            }
            return false;
        } else if (TextFormatUtils.containsSpecialChar(firstName)) {
            inputLayout.setError(ResourceUtils.getString(R.string.user_address_name_rule));
            inputLayout.setErrorEnabled(true);
            if (valid) {
                textInput.requestFocus();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onAddressDetailReceived(GoogleSmartAddressDetail address) {
        this.googleAddress = address;
        if (address == null) {
            return;
        }

        GoogleSmartAddressDetail.AddressComponentsBean addressBean = address.getAddress_components();
        if (addressBean == null || !viewAttached) {
            return;
        }
        // Any exception while filling is caught and printed, so fields set before the failure keep
        // their new values.
        try {
            if (StringCheckUtils.isNotEmpty(addressBean.getCountry())) {
                etCountry.setText(addressBean.getCountry());
            }


            if (StringCheckUtils.isNotEmpty(addressBean.getState())) {
                etState.setText(addressBean.getState());
            }

            if (StringCheckUtils.isNotEmpty(addressBean.getAddressline1())) {
                etAddressLine1.setText(addressBean.getAddressline1());
            } else if (StringCheckUtils.isNotEmpty(address.getFormatted_address())) {
                etAddressLine1.setText(address.getFormatted_address());
            }


            if (StringCheckUtils.isNotEmpty(addressBean.getAddressline2())) {
                etAddressLine2.setText(addressBean.getAddressline2());
            }
            updateZipHint();

            if (StringCheckUtils.isNotEmpty(addressBean.getPostcode())) {
                etZip.setText(addressBean.getPostcode());
            }

            if (StringCheckUtils.isNotEmpty(addressBean.getCity())) {
                etCity.setText(addressBean.getCity());
            }

            // When the detail carries a country id, the country object is created if absent, and
            // its name, id and code are overwritten. provinceId is taken from the detail's state
            // id, so later city loading and saving use the detail's region.
            if (addressBean.getCountry_id() != null) {
                if (country == null) {
                    country = new CountryBean();
                }
                country.country_name = addressBean.getCountry();
                country.country_id = addressBean.getCountry_id();
                country.country_code = addressBean.getCountry_code();
                provinceId = addressBean.getState_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Keeps the prediction so onStart can replay it, and writes its city into the field only when
     * the city is non-empty.
     */
    public void applyPredictedCity(CityBean.DataBean.PredictionsBean predictionsBean) {
        if (predictionsBean != null) {
            selectedPrediction = predictionsBean;
            if (StringCheckUtils.isNotEmpty(selectedPrediction.city)) {
                etCity.setText(selectedPrediction.city);
            }
        }
    }

    /**
     * Chooses the optional or the required postcode hint from isZipRequired. It returns early
     * before the views are bound.
     */
    public final void updateZipHint() {
        if (etZip == null) {
            return;
        }
        Spannable hint = null;
        boolean isZipRequired = isZipRequired();
        if (!isZipRequired) {
            hint = new SpannableString(ResourceUtils.getString(R.string.user_address_zip_no));
        } else {
            hint = new SpannableString(ResourceUtils.getString(R.string.user_address_zip));
        }
        etZip.setHint(hint);
    }

    /**
     * 获取有国家信息
     *
     * @param location
     */
    public final void loadCountryByLocation(Location location) {
        // Sends latitude and longitude as strings. On success, the response fills address
        // (creating one when absent) and stores the country name and code in preferences.
        // fillFormFromAddress(false) then writes only the location fields, leaving name, email,
        // phone and the default switch untouched.
        RequestParam requestParam = new RequestParam();
        requestParam.put("latitude", "" + location.getLatitude());
        requestParam.put("longitude", "" + location.getLongitude());
        AddressManager.getInstance().fetchRegions(requestParam, new JsonResponseCallback<NetResultData<LocationCountryBean>>(getActivity(), false) {
            @Override
            public void onSuccess(NetResultData<LocationCountryBean> response) {
                // Skips the update when the views are not bound.
                if (response.isSuccess() && etCountry != null) {
                    LocationCountryBean data = response.data;
                    if (data != null) {
                        if (address == null) {
                            address = new AddressBean();
                        }
                        address.setCountryName(data.getCountry());
                        address.setProvince(data.getState());
                        address.setCountryCode(data.getCountryCode());
                        address.setCountryId(data.getCountryId());
                        address.setCity(data.getCity());
                        address.setAddressLine1(data.getAddressline1());
                        address.setAddressLine2(data.getAddressline2());
                        address.setZipCode(data.getPostcode());
                        SettingsStore.createPrefs().putString("user_country_name", data.getCountry());
                        SettingsStore.createPrefs().putString("user_country_code", data.getCountryCode());
                    } else {
                        // With no data, the country object is derived from whatever address
                        // already holds.
                        prefillCountryFromAddress();
                    }

                    fillFormFromAddress(false);
                    if (data != null) {
                        // bUpdateUI false loads the postcode list for the located city without
                        // changing the field. The province match runs only when no province id is
                        // known yet.
                        queryZipByCity(data.getCity(), false, false);
                        if (StringUtils.isBlank(provinceId)) {
                            matchCountryAndProvince(data.getCountry(), data.getState());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On failure, the state falls back to manual entry.
                resetProvinceState();
            }
        });
    }


    /**
     * 校验zip code 是否必须
     */
    public final boolean isZipRequired() {
        // Returns false only when the country id matches, ignoring case, one of the ids loaded by
        // loadZipRegions. With no country, or before that list arrives, a postcode counts as
        // required. For example, with ids ["us"] and country id "US", the postcode is optional.
        List<String> regionIds = zipRegionIds;
        if (country != null && regionIds != null && regionIds.size() > 0) {
            for (String countryId : regionIds) {
                if (countryId.equalsIgnoreCase(country.country_id)) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onEditAddress(AddressCorrectBean.CountryInfo address) {
        fillFormFromCorrection(address);
    }


    @Override
    public void onAddressChosen(AddressCorrectBean.CountryInfo addressDetail, boolean checked) {
        if (checked) {
            fillFormFromCorrection(addressDetail);
        }
        buildCorrectedAddressInfo();
        submitAddress();
    }

    /**
     * Writes the six location fields, and each setText re-runs that field's watcher once listeners
     * are installed.
     */
    public final void fillFormFromCorrection(AddressCorrectBean.CountryInfo addressDetail) {
        etAddressLine1.setText(addressDetail.getAddressline1());
        etAddressLine2.setText(addressDetail.getAddressline2());
        etCity.setText(addressDetail.getCity());
        etState.setText(addressDetail.getState());
        etCountry.setText(addressDetail.getCountry());
        etZip.setText(addressDetail.getPostcode());
    }

    /**
     * Editable mode makes the city a typed field with no chevron and no click handler. Otherwise
     * it cannot take focus, shows a chevron at the end, and a tap goes through
     * openCityPickerIfValid.
     */
    public final void setCityEditableState(boolean editable) {
        AppLogger.debug("setEditTextCity,,editable>>>" + editable);
        if (editable) {
            etCity.setFocusable(true);
            etCity.setFocusableInTouchMode(true);
            etCity.setClickable(false);
            etCity.setOnClickListener(null);
            etCity.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            etCity.setFocusable(false);
            etCity.setClickable(true);
            etCity
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            getResources().getDrawable(R.mipmap.chevron_right),
                            null);
            etCity.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCityPickerIfValid();
                        }
                    });
        }
    }

    /**
     * Same switch for the state field, and a no-op before binding. In picker mode, a tap opens the
     * state picker through openStatePicker.
     */
    public final void setStateEditable(boolean editable) {
        if (etState == null) {
            return;
        }
        AppLogger.debug("setEditTextState,,editable>>>" + editable);
        if (editable) {
            etState.setFocusable(true);
            etState.setFocusableInTouchMode(true);
            etState.setClickable(true);
            etState.setOnClickListener(null);
        } else {
            etState.setFocusable(false);
            etState.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openStatePicker();
                        }
                    });
        }
    }

    /**
     * Without a country there is no province list to show, so the tap does nothing. Type 1 asks
     * SelectAddressActivity for a state.
     */
    public final void openStatePicker() {
        if (country == null) {
            return;
        }
        try {
            openSelectAddressActivity(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires country text and state text, setting an error on and focusing the first one
     * missing. It then needs a province id and returns silently when that is blank. Type 2 asks
     * for a city.
     */
    public final void openCityPickerIfValid() {
        if (StringCheckUtils.isEmptyOrNullString(getTrimmedText(etCountry))) {
            tilCountry.setError(ResourceUtils.getString(R.string.user_address_city_empty));
            tilCountry.setErrorEnabled(true);
            etCountry.requestFocus();
            return;
        }

        if (StringCheckUtils.isEmptyOrNullString(getTrimmedText(etState))) {
            tilState.setError(ResourceUtils.getString(R.string.user_address_city_empty));
            tilState.setErrorEnabled(true);
            etState.requestFocus();
            return;
        }
        if (StringUtils.isBlank(provinceId)) {
            return;
        }
        try {
            openSelectAddressActivity(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces manual state entry: a province count of 0 makes stateEditable true. It then
     * re-derives the country from address and refreshes the hint. Used when country or location
     * lookups fail.
     */
    public final void resetProvinceState() {
        provinceCount = 0;
        stateEditable = provinceCount <= 0;
        setStateEditable(stateEditable);
        prefillCountryFromAddress();
        updateZipHint();
    }

    /**
     * Clears the city, the postcode and both cached lists so a new country or province does not
     * carry stale values.
     */
    public final void resetCityAndZip() {
        etCity.setText("");
        etZip.setText("");
        etZip.setClearType(true);
        if (cities != null) {
            cities.clear();
        }
        if (zipCodes != null) {
            zipCodes.clear();
        }
    }

    /**
     * Installs the text watchers and focus listeners. prefillFromArguments calls it after filling,
     * so the initial setText calls in edit mode do not raise live errors.
     */
    public final void setupListeners() {
        setupFirstNameFocus();
        // The country is always chosen in the picker (type 0), never typed.
        etCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openSelectAddressActivity(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // On gaining focus, the first name gets the same rules as its watcher. On losing focus,
        // only emptiness is reported.
        etFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String firstName = getTrimmedText(etFirstName);
                if (hasFocus) {
                    if (!TextUtils.isEmpty(firstName) && TextFormatUtils.getDisplayLength(firstName) < 2) {
                        tilFirstName.setErrorEnabled(true);
                        tilFirstName.setError(ResourceUtils.getString(R.string.user_address_first_too_short));
                    } else if (TextFormatUtils.getDisplayLength(firstName) > 32) {
                        tilFirstName.setErrorEnabled(true);
                        tilFirstName.setError(ResourceUtils.getString(R.string.user_address_maximum));
                    } else if (TextFormatUtils.containsSpecialChar(firstName)) {
                        tilFirstName.setErrorEnabled(true);
                        tilFirstName.setError(ResourceUtils.getString(R.string.user_address_name_rule));
                    } else {
                        tilFirstName.setError(null);
                        tilFirstName.setErrorEnabled(false);
                    }
                } else {
                    if (TextUtils.isEmpty(firstName)) {
                        tilFirstName.setErrorEnabled(true);
                        tilFirstName.setError(ResourceUtils.getString(R.string.user_address_first_name_empty));
                    }
                }


            }
        });
        etFirstName.addTextChangedListener(new EditAddressFragment$FirstNameWatcher(this));
        // The last name uses the same focus pattern as the first name: rules on gaining focus, the
        // empty message on leaving.
        etLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String lastname = getTrimmedText(etLastName);
                if (hasFocus) {
                    if (!TextUtils.isEmpty(lastname) && TextFormatUtils.getDisplayLength(lastname) < 2) {
                        tilLastName.setErrorEnabled(true);
                        tilLastName.setError(ResourceUtils.getString(R.string.user_address_last_name_too_short));
                    } else if (TextFormatUtils.getDisplayLength(lastname) > 32) {
                        tilLastName.setErrorEnabled(true);
                        tilLastName.setError(ResourceUtils.getString(R.string.user_address_maximum));
                    } else if (TextFormatUtils.containsSpecialChar(lastname)) {
                        tilLastName.setErrorEnabled(true);
                        tilLastName.setError(ResourceUtils.getString(R.string.user_address_name_rule));
                    } else {
                        tilLastName.setError(null);
                        tilLastName.setErrorEnabled(false);
                    }
                } else {
                    if (TextUtils.isEmpty(lastname)) {
                        tilLastName.setErrorEnabled(true);
                        tilLastName.setError(ResourceUtils.getString(R.string.user_address_last_name_empty));
                    }
                }
            }
        });
        etLastName.addTextChangedListener(new EditAddressFragment$LastNameWatcher(this));
        etEmail.addTextChangedListener(new EditAddressFragment$EmailWatcher(this));
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Activity hostActivity = activity;
            }
        });
        // An empty first address line shows the empty message on any focus change, gained or lost.
        etAddressLine1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String AddressLine1 = getTrimmedText(etAddressLine1);
                if (StringCheckUtils.isEmpty(AddressLine1)) {
                    tilAddressLine1.setErrorEnabled(true);
                    tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_empty));
                }
            }
        });
        etAddressLine1.addTextChangedListener(new EditAddressFragment$AddressLine1Watcher(this));
        etState.addTextChangedListener(new EditAddressFragment$StateWatcher(this));
        // Any focus change sets the state-empty message when the state or country text is empty or
        // no country object exists.
        etState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String state = getTrimmedText(etState);
                if (StringCheckUtils.isEmptyOrNullString(state) || StringCheckUtils.isEmptyOrNullString(getTrimmedText(etCountry)) || country == null) {
                    tilState.setError(ResourceUtils.getString(R.string.user_address_state_empty));
                }
            }
        });
        etCity.addTextChangedListener(new EditAddressFragment$CityWatcher(this));
        // Leaving a non-empty city loads its postcodes with bUpdateUI true. One code fills the
        // field and several clear it, and no dialog is opened.
        etCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String city = getTrimmedText(etCity);
                if (StringCheckUtils.isEmptyOrNullString(city)) {
                    tilCity.setError(ResourceUtils.getString(R.string.user_address_city_empty));
                }

                if (!hasFocus && StringCheckUtils.isNotEmpty(city)) {
                    queryZipByCity(city, true, false);
                }
            }
        });

        etPhone.addTextChangedListener(new EditAddressFragment$PhoneWatcher(this));
        // On gaining focus, the phone gets the watcher's rules. On leaving, only an empty number
        // is reported.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = getTrimmedText(etPhone);

                if (hasFocus) {
                    if (phone.length() > 0 && phone.length() < 6) {
                        tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
                        tilPhone.setErrorEnabled(true);
                    } else if (phone.length() > 20) {
                        tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
                        tilPhone.setErrorEnabled(true);
                    } else if (phone.length() > 0 && !ValidateUtils.isPhone(phone)) {
                        tilPhone.setErrorEnabled(true);
                        tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_invalid));
                    } else {
                        tilPhone.setError(null);
                        tilPhone.setErrorEnabled(false);
                    }
                } else {
                    if (phone.length() <= 0) {
                        tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_empty));
                        tilPhone.setErrorEnabled(true);
                    }
                }
            }
        });
        etZip.addTextChangedListener(new EditAddressFragment$ZipWatcher(this));
        // Postcode focus follows the same split and is skipped entirely when the country does not
        // require a postcode.
        etZip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isZipRequired()) {
                    String zip = getTrimmedText(etZip);
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(zip) && zip.length() < 2) {
                            tilZip.setErrorEnabled(true);
                            tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_short));
                        } else if (zip.length() > 20) {
                            tilZip.setErrorEnabled(true);
                            tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_max));
                        } else if (containsAnyChar(zip, "!#$%^&*")) {
                            tilZip.setErrorEnabled(true);
                            tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_invalid));
                        } else {
                            tilZip.setError(null);
                            tilZip.setErrorEnabled(false);
                        }
                    } else {
                        if (TextUtils.isEmpty(zip)) {
                            tilZip.setErrorEnabled(true);
                            tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_empty));
                        }
                    }
                }
            }
        });
    }


    public final void submitAddress() {
        // Saving goes through saveAddress, which needs correctedAddress to have been built first.
        saveAddress();
    }


    /**
     * 设置国家信息
     */
    public final void prefillCountryFromAddress() {
        // Copies the name, id and code from address into country, creating it if needed, and
        // restores provinceId. Does nothing without an address.
        if (address != null) {
            if (this.country == null) {
                country = new CountryBean();
            }
            country.country_name = address.getCountryName();
            country.country_id = address.getCountryId();
            country.country_code = address.getCountryCode();
            provinceId = address.getProvinceId();
        }
    }

    /**
     * Edit mode is set only when arguments exist and address was read. It fills every field, hides
     * the note, restores country and province, and matches the province by name when no id is
     * stored. With arguments but no address, the user's email is prefilled. Listeners are
     * installed last on every path past the null-view check.
     */
    public void prefillFromArguments(View view) {
        if (view == null) {
            return;
        }
        if (getArguments() != null) {
            if (address != null) {
                isEditMode = true;
                fillFormFromAddress(true);//先把地址填写完备
                lnNoteGroup.setVisibility(View.GONE);
                provinceId = address.getProvinceId();
                prefillCountryFromAddress();
                if (StringUtils.isBlank(provinceId)) {
                    matchCountryAndProvince(address.getCountryName(), address.getProvince());
                }

            } else {
                etEmail.setText(UserManager.getInstance().getUserEmail());
            }
        }
        setupListeners();
    }

    /**
     * 对比国家与省份的关系
     */
    public final void matchCountryAndProvince(final String country, final String state) {
        // Loads the full country list and picks the country whose name matches ignoring case.
        // break leaves only the inner loop, so later groups are still scanned and a later match
        // replaces an earlier one. With no match, the previous country object is kept. The matched
        // country's province count sets state editability and the hint. A province whose name
        // matches the state and has an id becomes provinceId, and its cities are loaded.
        AddressManager.getInstance().loadCountries(new RemoteCallback<List<NewCountyBean>>() {
            @Override
            public void onNext(List<NewCountyBean> result) {
                try {
                    if (result != null && result.size() > 0) {
                        for (NewCountyBean countyBean : result) {
                            List<CountryBean> list = countyBean.country_list;
                            if (list == null || list.size() == 0) {
                                continue;
                            }
                            for (CountryBean coutryBean : list) {
                                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase(coutryBean.country_name)) {
                                    EditAddressFragment.this.country = coutryBean;
                                    break;
                                }
                            }
                        }
                        if (EditAddressFragment.this.country != null) {
                            List<ProvinceBean> provinceCountry = EditAddressFragment.this.country.province;
                            provinceCount = provinceCountry == null ? 0 : provinceCountry.size();
                            stateEditable = provinceCount <= 0;
                            AppLogger.debugFormatted("getCountry", "count =" + provinceCount);
                            setStateEditable(stateEditable);
                            updateZipHint();
                            if (provinceCount > 0 && provinceCountry != null) {
                                if (!TextUtils.isEmpty(state)) {
                                    for (ProvinceBean province : provinceCountry) {
                                        if (province != null && state.equalsIgnoreCase(province.province_name)) {
                                            if (!TextUtils.isEmpty(province.province_id)) {
                                                provinceId = province.province_id;
                                                loadCities(provinceId, false);

                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed country load falls back to manual state entry.
                resetProvinceState();
            }
        });
    }

    /**
     * Sends the given id as "provinceId", and a blank id sends nothing. A successful, non-empty
     * list is cached in settings and switches the city to picker mode. An empty list or an error
     * leaves the city typed. A response that is not successful keeps the earlier cities list,
     * which then decides the mode.
     */
    public final void loadCities(String countryId, final boolean showLoadingDialog) {
        if (!StringUtils.isBlank(countryId)) {
            RequestParam requestParam = new RequestParam();
            requestParam.put("provinceId", countryId);
            AddressManager.getInstance().fetchCountryCities(requestParam, new JsonResponseCallback<NetResultData<List<CoutryCity>>>(getActivity(), showLoadingDialog) {
                @Override
                public void onSuccess(NetResultData<List<CoutryCity>> result) {
                    if (result != null && result.isSuccess()) {
                        cities = result.data;
                    }
                    if (cities != null && cities.size() > 0) {
                        app.settings2.SettingsStore.setValueAsync("GROUP_ADDRESS", "GROUP_CITY", 0, cities);
                        cityEditable = false;
                    } else {
                        cityEditable = true;
                    }
                    setCityEditableState(cityEditable);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    cityEditable = true;
                    setCityEditableState(cityEditable);
                }
            });
        }
    }

    /**
     * With isFillName true, the personal fields and the default switch are filled as well; the
     * switch is on when isDefault equals 1.
     */
    public final void fillFormFromAddress(boolean isFillName) {
        if (address != null) {
            if (isFillName) {
                etFirstName.setText(address.getFirstName());
                etLastName.setText(address.getLastName());
                etEmail.setText(address.getEmail());
                swDefault.setChecked(1 == address.getIsDefault());
                etPhone.setText(address.getTel());
            }
            etCountry.setText(address.getCountryName());
            etState.setText(address.getProvince());
            etCity.setText(address.getCity());
            etZip.setText(address.getZipCode());
            etAddressLine1.setText(address.getAddressLine1());
            etAddressLine2.setText(address.getAddressLine2());
        }
    }

    /**
     * 按城市查询邮编
     */
    public final void queryZipByCity(final String targetCity, final boolean bUpdateUI, final boolean bShowDialog) {
        // Sends the country code (empty when there is no country), the current state text and the
        // target city, and stores the returned codes. One code is written into the field when
        // bUpdateUI is set. Two or more clear the field when bUpdateUI is set and open the picker
        // when bShowDialog is set. An empty list leaves the field alone.
        RequestParam requestParam = new RequestParam();
        requestParam.put("countryCode", country != null ? country.country_code : "");
        requestParam.put("province", etState.getText().toString());
        requestParam.put("city", targetCity);
        AddressManager.getInstance().fetchSelectCodes(requestParam, new JsonResponseCallback<NetResultData<SelectCodeBean>>(getActivity(), false) {
            @Override
            public void onSuccess(NetResultData<SelectCodeBean> codeBeanNetResultData) {
                try {
                    if (codeBeanNetResultData.isSuccess()) {
                        SelectCodeBean response = codeBeanNetResultData.data;
                        if (response != null) {
                            zipCodes = response.getPostcode();

                            if (zipCodes != null && zipCodes.size() > 0) {
                                int count = zipCodes.size();
                                if (count == 1) {
                                    etZip.setClearType(true);
                                    if (bUpdateUI) {
                                        etZip.setText(zipCodes.get(0));
                                        etZip.setSelection(zipCodes.get(0).length());
                                    }
                                } else if (count >= 2) {
                                    etZip.setClearType(false);
                                    if (bUpdateUI) {
                                        etZip.setText("");
                                    }
                                    if (bShowDialog) {
                                        showZipCodeDialog();
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Ids of regions where a postcode is optional, filled by loadZipRegions. It starts empty, so
     * isZipRequired returns true until the response arrives.
     */
    public List<String> zipRegionIds = new ArrayList<>();

    /**
     * Appends each returned region id, then refreshes the postcode hint so it reflects whether the
     * current country needs a postcode.
     */
    public final void loadZipRegions() {
        AddressManager.getInstance().fetchZipCodes(new RequestParam(), new JsonResponseCallback<NetResultData<List<ZipCodeBean>>>(getActivity()) {
            @Override
            public void onSuccess(NetResultData<List<ZipCodeBean>> result) {
                if (result.isSuccess()) {
                    List<ZipCodeBean> list = result.data;
                    if (list != null && list.size() > 0) {
                        for (ZipCodeBean codeBean : list) {
                            zipRegionIds.add(codeBean.region_id);
                        }
                    }
                    updateZipHint();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });
    }


    /**
     * 展示Zip选择弹窗
     */
    public final void showZipCodeDialog() {
        // Shows the picker only when there are two or more codes, with this fragment receiving the
        // choice.
        if (zipCodes != null && zipCodes.size() > 1) {
            SelectZipCodeDialog dialog = SelectZipCodeDialog.newInstance(zipCodes);
            dialog.setListener(this);
            dialog.show(getChildFragmentManager(), "showCode");
        }
    }

    @Override
    public void onCodeSelected(String zipCode) {
        if (!TextUtils.isEmpty(zipCode)) {
            etZip.setText(zipCode);
            etZip.setSelection(zipCode.length());
        }
    }

    @Override
    public void dismiss() {
        etZip.setFocusable(true);
        etZip.setFocusableInTouchMode(true);
    }

    /**
     * 选择地址栏
     */
    public final void openSelectAddressActivity(int type) {
        // Callers pass type 0 for country, 1 for state and 2 for city, along with the current
        // names. Request code 100 is the one onActivityResult handles.
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("select_address_type", type);
        intent.putExtra("select_address_country_name", country == null ? "" : country.country_name);
        intent.putExtra("select_address_state_name", getTrimmedText(etState));
        intent.putExtra("select_address_city_name", getTrimmedText(etCity));
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    Bundle bundle = data.getExtras();
                    handleSelectResult(bundle);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies country, then province (types 1 and 2), then city (type 2). The order matters:
     * applyCountry clears state, city and postcode, and applyProvinceSelection clears city and
     * postcode, so a later step would wipe a value set by an earlier one if reversed. A country
     * bean in the result re-applies the country for any type.
     */
    public final void handleSelectResult(Bundle data) {
        if (data != null) {
            int type = data.getInt("select_address_type");
            Serializable countryData = data.getSerializable("select_address_country_bean");
            Serializable stateData = data.getSerializable("select_address_state_bean");
            Serializable cityData = data.getSerializable("select_address_city_bean");
            if (countryData != null && countryData instanceof CountryBean) {
                CountryBean bean = (CountryBean) countryData;
                applyCountry(bean);
            }
            if ((type == 1 || type == 2) && stateData != null && stateData instanceof ProvinceBean) {
                ProvinceBean bean = (ProvinceBean) stateData;
                applyProvinceSelection(bean);
            }
            if (type == 2 && cityData != null && cityData instanceof CoutryCity) {
                CoutryCity bean = (CoutryCity) cityData;
                applyCitySelection(bean);
            }
        }
    }


    /**
     * The country is assigned even when null, and the method then returns. With a province list
     * the state becomes a picker, otherwise a typed field. State, city and postcode are cleared,
     * and the city becomes typed until a province is chosen.
     */
    public final void applyCountry(CountryBean bean) {
        country = bean;
        if (bean == null) {
            return;
        }
        try {
            String country_name = bean.country_name;
            if (!StringCheckUtils.isEmpty(country_name)) {
                etCountry.setText(country_name);
                tilCountry.setError(null);
                tilCountry.setErrorEnabled(false);
            }
            if (ListUtils.isNotEmpty(bean.province)) {
                stateEditable = false;
            } else {
                stateEditable = true;
            }
            etState.setText("");
            resetCityAndZip();
            setStateEditable(stateEditable);
            setCityEditableState(true);
            updateZipHint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A blank province name is ignored. Otherwise the province id is stored, city and postcode are
     * cleared, and the city is left typed.
     */
    public final void applyProvinceSelection(ProvinceBean bean) {
        try {
            if (!StringUtils.isBlank(bean.province_name)) {
                etState.setText(bean.province_name);
                provinceId = bean.province_id;
                tilState.setError(null);
                tilState.setErrorEnabled(false);
                resetCityAndZip();
                cityEditable = true;
                setCityEditableState(cityEditable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the city, starts a postcode query that may show the picker, then clears the previous
     * codes and the postcode field, and switches the city to picker mode.
     */
    public final void applyCitySelection(CoutryCity bean) {
        try {
            if (bean != null && !StringUtils.isBlank(bean.name)) {
                etCity.setText(bean.name);
                tilCity.setError(null);
                tilCity.setErrorEnabled(false);
                queryZipByCity(bean.name, true, true);
                if (zipCodes != null) {
                    zipCodes.clear();
                }
                etZip.setText("");
                etZip.setClearType(true);
                cityEditable = false;
                setCityEditableState(cityEditable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns without saving while correctedAddress is null. Names and email come from the fields,
     * while the location and phone come from correctedAddress, which submitForm and
     * onAddressChosen rebuild just before. country is dereferenced, and on the form path
     * validateAllFields has already required it. The address id is sent only in edit mode.
     */
    public final void saveAddress() {
        if (correctedAddress == null) {
            return;
        }
        RequestParam requestParam = new RequestParam();

        requestParam.put("firstName", getTrimmedText(etFirstName));
        requestParam.put("lastName", getTrimmedText(etLastName));
        requestParam.put("email", getTrimmedText(etEmail));

        requestParam.put("addressLine1", correctedAddress.getAddressline1());
        requestParam.put("addressLine2", correctedAddress.getAddressline2());
        requestParam.put("province", correctedAddress.getState());
        requestParam.put("city", correctedAddress.getCity());
        requestParam.put("tel", correctedAddress.getPhone());
        requestParam.put("zipCode", correctedAddress.getPostcode());
        requestParam.put("country", country.country_id);
        requestParam.put("isDefault", swDefault.isChecked() ? 1 : 0);

        if (isEditMode) {
            requestParam.put("addressId", address.getAddressId());
        }

        // The loading dialog is shown during the save. A failed response shows the server message,
        // or a generic one when it is empty.
        JsonResponseCallback<NetResultData<EditAddressResponse>> callback = new JsonResponseCallback<NetResultData<EditAddressResponse>>(getActivity(), true) {

            @Override
            public void onSuccess(NetResultData<EditAddressResponse> result) {
                if (result.isSuccess()) {
                    handleSaveResponse(result.data);
                } else {
                    if (StringUtils.isNotEmpty(result.msg)) {
                        showToastText(result.msg);
                    } else {
                        showToastText(ResourceUtils.getString(R.string.request_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoading();
                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.request_failed));
            }
        };

        AddressManager.getInstance().saveAddress(requestParam, callback);
    }

    /**
     * With the default switch on, the server's default address id is stored for the user.
     * Otherwise it is stored only when the user has none, either empty or "0". The host then
     * receives the current address id and a bean rebuilt from the form as an OK result, and is
     * asked to refresh.
     */
    public final void handleSaveResponse(EditAddressResponse editAddressResponse) {
        if (swDefault.isChecked()) {
            UserManager.getInstance().setUserAddressId(editAddressResponse.defaultAddressId);
        } else {
            //修改用户默认的地址
            String addressId = UserManager.getInstance().getUserAddressId();
            if (TextUtils.isEmpty(addressId) || "0".equals(addressId)) {
                UserManager.getInstance().setUserAddressId(editAddressResponse.defaultAddressId);
            }
        }

        showToastRes(R.string.success);
        try {
            AppLogger.debugFormatted("devlog", "回到前一个页面 onSuccess");
            Intent intent = new Intent();
            intent.putExtra("addressId", editAddressResponse.currentAddressId);
            intent.putExtra("addressBean", (Parcelable) fetchAddressBean(editAddressResponse.currentAddressId));
            forwardActivityResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callHostRefresh();
    }

    /**
     * Built from the trimmed field text, not from correctedAddress. An exception leaves a partly
     * filled bean, which is still returned.
     */
    public final AddressBean fetchAddressBean(String currentAddressId) {
        AddressBean addressBean = new AddressBean();
        try {
            addressBean.setAddressId(currentAddressId);
            addressBean.setFirstName(getTrimmedText(etFirstName));
            addressBean.setLastName(getTrimmedText(etLastName));
            addressBean.setAddressLine1(getTrimmedText(etAddressLine1));
            addressBean.setAddressLine2(getTrimmedText(etAddressLine2));
            addressBean.setCountryName(getTrimmedText(etCountry));
            addressBean.setProvince(getTrimmedText(etState));
            addressBean.setCity(getTrimmedText(etCity));
            addressBean.setTel(getTrimmedText(etPhone));
            addressBean.setZipCode(getTrimmedText(etZip));
            addressBean.setCountryId(country.country_id);
            addressBean.setEmail(getTrimmedText(etEmail));
            addressBean.setIsDefault(swDefault.isChecked() ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressBean;
    }


    @Override
    public void onErrorCode(int errorCode) {
        // On an error code from the base fragment, a new location request is started.
        super.onErrorCode(errorCode);
        AddressLocationManager.getInstance().requestLocation(this);
    }

    /**
     * checkAddressChanged must run before buildCorrectedAddressInfo, because the rebuild copies
     * the current text and would make every comparison equal. On the first submit correctedAddress
     * is null, so the address counts as changed and goes to verification. Submitting again with
     * the same location text saves directly.
     */
    public final void submitForm(boolean shouldVerify) {
        if (validateAllFields()) {
            checkAddressChanged();
            buildCorrectedAddressInfo();
            if (addressChanged) {
                verifyAddress(shouldVerify);
            } else {
                submitAddress();
            }
        }
    }


    /**
     * Sends the location fields of correctedAddress. A suggestion opens SmartCheckDialog with this
     * fragment as listener, whatever isNeedVerify is. With no suggestion, the address is saved
     * only when isNeedVerify is true. Failure toasts also appear only when isNeedVerify is true.
     */
    public final void verifyAddress(final boolean isNeedVerify) {

        RequestParam requestParam = new RequestParam();

        requestParam.put("addressline1", correctedAddress.getAddressline1());
        requestParam.put("addressline2", correctedAddress.getAddressline2());
        requestParam.put("state", correctedAddress.getState());
        requestParam.put("city", correctedAddress.getCity());
        requestParam.put("postcode", correctedAddress.getPostcode());
        requestParam.put("country_code", correctedAddress.getCountry_code());

        JsonResponseCallback<NetResultData<AddressCorrectBean>> callback = new JsonResponseCallback<NetResultData<AddressCorrectBean>>(getActivity(), true) {

            @Override
            public void onSuccess(NetResultData<AddressCorrectBean> result) {

                if (result.isSuccess()) {


                    if (result.data != null && result.data.getSuggested_address() != null) {

                        SmartCheckDialog dialog = SmartCheckDialog.newInstance(result.data);
                        dialog.listener = EditAddressFragment.this;
                        dialog.show(getChildFragmentManager(), "show");
                    } else {
                        if (isNeedVerify) {
                            submitAddress();
                        }
                    }

                } else {
                    if (isNeedVerify) {
                        if (StringUtils.isNotEmpty(result.msg)) {
                            showToastText(result.msg);
                        } else {
                            showToastText(ResourceUtils.getString(R.string.request_failed));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoading();
                if (isNeedVerify) {
                    ToastUtils.showShortToastText(ResourceUtils.getString(R.string.request_failed));
                }
            }
        };
        AddressManager.getInstance().fetchAddressList(requestParam, callback);
    }


    /**
     * 构建校对信息
     */
    public final void buildCorrectedAddressInfo() {
        // Creates a new object from the trimmed field text on every call. The country code comes
        // from the country object, and a missing country id is filled from address when one
        // exists.
        correctedAddress = new AddressCorrectBean.CountryInfo();
        correctedAddress.setAddressline1(getTrimmedText(etAddressLine1));
        correctedAddress.setAddressline2(getTrimmedText(etAddressLine2));
        correctedAddress.setCountry(getTrimmedText(etCountry));
        correctedAddress.setState(getTrimmedText(etState));
        correctedAddress.setCity(getTrimmedText(etCity));
        correctedAddress.setPostcode(getTrimmedText(etZip));
        correctedAddress.setPhone(getTrimmedText(etPhone));


        if (country != null) {
            correctedAddress.setCountry_code(this.country.country_code);
            if (TextUtils.isEmpty(country.country_id)) {
                if (address != null) {
                    country.country_id = address.getCountryId();
                }
            }
        }
    }

    /**
     * Compares only the six location fields, so a phone-only edit counts as unchanged and skips
     * verification. A null correctedAddress counts as changed.
     */
    public final void checkAddressChanged() {
        try {
            if (correctedAddress == null) {
                addressChanged = true;
            } else {
                boolean isSame = getTrimmedText(etAddressLine1).equals(correctedAddress.getAddressline1())
                        && getTrimmedText(etAddressLine2).equals(correctedAddress.getAddressline2())
                        && getTrimmedText(etCountry).equals(correctedAddress.getCountry())
                        && getTrimmedText(etState).equals(correctedAddress.getState())
                        && getTrimmedText(etZip).equals(correctedAddress.getPostcode())
                        && getTrimmedText(etCity).equals(correctedAddress.getCity());
                if (isSame) {
                    addressChanged = false;
                } else {
                    addressChanged = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs after a 50 ms delay on the field's message queue. In edit mode the cursor and clear
     * icon are hidden. For a new address, focus is cleared and the soft keyboard is requested.
     */
    public final void setupFirstNameFocus() {
        etFirstName.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isEditMode) {
                        etFirstName.setCursorVisible(false);
                        etFirstName.setClearIconVisible(false);
                    } else {
                        etFirstName.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etFirstName.findFocus(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);

        // The first tap in edit mode undoes the hiding above, showing the clear icon only when the
        // name is non-empty.
        etFirstName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode && firstNameFirstClick) {
                    firstNameFirstClick = false;
                    etFirstName.setCursorVisible(true);//再次点击
                    if (!TextUtils.isEmpty(getTrimmedText(etFirstName))) {
                        etFirstName.setClearIconVisible(true);
                    }
                }
            }
        });
    }

    public String getTrimmedText(EditText editText) {
        // Requires a bound view, because the text is read directly from it.
        return editText.getText().toString().trim();
    }

    /**
     * A missing location falls back to the server's guess of the current country.
     */
    public void onLocationReceived(Location location) {
        if (location != null) {
            loadCountryByLocation(location);
        } else {
            loadCurrentCountry();
        }
    }

    /**
     * Stores the current country in address (creating one), and when the views are bound shows it
     * and saves the name and code to preferences. The country object is derived only when none
     * exists yet. Province matching then runs with no state name, which sets state editability and
     * the hint but leaves provinceId as it was.
     */
    public final void loadCurrentCountry() {
        AddressManager.getInstance().fetchProvinces(new JsonResponseCallback<NetResultData<CurCountryInfo>>(getContext(), false) {
            @Override
            public void onSuccess(NetResultData<CurCountryInfo> result) {
                if (result.isSuccess()) {
                    CurCountryInfo curCountryInfo = result.data;
                    if (curCountryInfo != null) {
                        if (address == null) {
                            address = new AddressBean();
                        }
                        address.setCountryCode(curCountryInfo.getCountry_code());
                        address.setCountryName(curCountryInfo.getCountry());
                        address.setCountryId(curCountryInfo.getCountry_id());
                        if (etCountry != null) {
                            etCountry.setText(curCountryInfo.getCountry());
                            SettingsStore.createPrefs().putString("user_country_name", curCountryInfo.getCountry());
                            SettingsStore.createPrefs().putString("user_country_code", curCountryInfo.getCountry_code());
                        }
                        if (country == null) {
                            prefillCountryFromAddress();
                        }
                        matchCountryAndProvince(address.getCountryName(), null);
                        updateZipHint();
                    }
                }
            }
        });
    }

    @Override
    public void onPermissionDenied(int requestCode, ActionType actionType, String[] permission) {
        // When the location permission is denied, the country comes from loadCurrentCountry
        // instead.
        super.onPermissionDenied(requestCode, actionType, permission);
        //拒绝 默认获取当前国家
        loadCurrentCountry();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug("LockEditAddress>>>onDestroy");
        if (unbinder != null) {
            unbinder.unbind();
        }
        AddressLocationManager.getInstance().stopLocationUpdates();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (googleAddress != null) {
            onAddressDetailReceived(googleAddress);
            googleAddress = null;
        }
        if (selectedPrediction != null) {
            applyPredictedCity(selectedPrediction);
            selectedPrediction = null;
        }
    }

    /**
     * Gives empty before- and on-change callbacks so each field watcher overrides only
     * afterTextChanged. Being an inner class, its subclasses need an enclosing fragment, which
     * they supply through owner.super().
     */
    public abstract class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
