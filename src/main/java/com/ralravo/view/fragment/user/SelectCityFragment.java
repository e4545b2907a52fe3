/*
 * Lets the user type a city name and pick from server autocomplete suggestions, filtered by the
 * country, state code and state id passed in as arguments. initData reads those arguments and the
 * user id. onViewReady then binds the views, sets up the list and adds a text watcher. Each edit
 * cancels the pending CityQueryRunnable and posts it again 300 ms later, so only a pause in typing
 * calls requestCityData. The reply refills the adapter or empties it through resetCityList.
 * Tapping a row hands a PredictionsBean to predictionListener and pops this fragment off the back
 * stack.
 */
package com.ralravo.view.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.adapter.address.SelectCityAdapter;
import com.ralravo.bean.address.CityBean;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.view.fragment.base.BaseFragment;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.valvato.app.ralravo.R;

import com.ralravo.remote.model.UserManager;
import app.util.Logger;
import app.common.network.callback.BaseObserver;
import common.app.net.service.CountryService;
import lib.core.util.ClipboardUtils;
import com.ralravo.utils.NetworkUtils;
import app.common.util.StringUtils2;
import common.app.widget.recycler.decoration.DividerDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityFragment extends BaseFragment {

    @BindView(R.id.et_address_city)
    public ClearTextInputEditText etCity;
    @BindView(R.id.rv_city_tips)
    public RecyclerView rvGoogleSmartAddressTips;

    /**
     * Country and state values come only from the fragment arguments and go unchanged into every
     * request body.
     */
    public String countryCode;
    /**
     * 州code
     */
    public String stateCode;
    /**
     * stateId
     */
    public String stateId;
    /**
     * 用户输入的内容
     */
    public String inputContent;
    /**
     * Read once in initData from UserManager and sent as user_id.
     */
    public String userId;

    public SelectCityAdapter adapter;


    public Unbinder unbinder;
    /**
     * Set by whoever opens this fragment; while it is null, tapping a row does nothing and the
     * fragment stays open.
     */
    public PredictionSelectListener predictionListener;
    /**
     * One instance is reused so that removeCallbacks can cancel the pending query by identity.
     */
    public CityQueryRunnable searchRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            countryCode = bundle.getString("COUNTRY_CODE");
            inputContent = bundle.getString("INPUT_CONTENT");
            stateId = bundle.getString("STATE_ID");
            stateCode = bundle.getString("SATE_CODE");
        }
        userId = UserManager.getInstance().getUserId();

    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Binding must come first because focusCityInput and the list setup below both use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        focusCityInput();

        adapter = new SelectCityAdapter(context);
        rvGoogleSmartAddressTips.setLayoutManager(new LinearLayoutManager(context));
        rvGoogleSmartAddressTips.addItemDecoration(new DividerDecoration(context, LinearLayoutManager.VERTICAL));
        rvGoogleSmartAddressTips.setAdapter(adapter);

        searchRunnable = new CityQueryRunnable();
        // The prefilled text is set before the watcher is attached, so it schedules no query;
        // suggestions appear only after the user edits.
        if (StringUtils2.isNotEmpty(inputContent)) {
            etCity.setText(inputContent);
            // The cursor moves to the end only for text of 35 characters or fewer; longer text
            // keeps the default selection.
            if (inputContent.length() <= 35) {
                etCity.setSelection(inputContent.length());
            }
            adapter.setKeyword(inputContent);
        }

        etCity.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //去掉之前的计时器
                handler.removeCallbacks(searchRunnable);
                if (s != null) {
                    String input = s.toString();
                    adapter.setKeyword(input);
                    // Every edit, including clearing the field, updates the keyword and schedules
                    // a query 300 ms ahead; typing at 0 ms and 200 ms sends a single query at
                    // about 500 ms.
                    int delay = 300;
                    handler.postDelayed(searchRunnable, delay);
                }
            }
        });

        adapter.setOnItemClickListener((v, position) -> {
            // Branches on row type: type 11 builds a prediction holding only the typed text as its
            // city, type 10 is ignored, and any other row passes the adapter's own item.
            int viewType = adapter.getItemViewType(position);
            //手动输入
            if (viewType == 11) {
                if (predictionListener != null) {
                    CityBean.DataBean.PredictionsBean place = new CityBean.DataBean.PredictionsBean();
                    place.city = etCity.getText().toString();
                    predictionListener.onPredictionSelected(place);
                    getFragmentManager().popBackStack();
                }
            } else if (viewType == 10) {

            } else {
                if (predictionListener != null) {
                    predictionListener.onPredictionSelected(adapter.getItem(position));
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Hidden while the field is bound and still attached; super detaches the root view.
        ClipboardUtils.hideSoftInput(context, etCity);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels a query that is still waiting; if one runs anyway, the null check in
        // CityQueryRunnable stops it once unbind has cleared etCity.
        handler.removeCallbacks(searchRunnable);
    }

    public class CityQueryRunnable implements Runnable {
        @Override
        public void run() {
            if (etCity != null) {
                requestCityData(etCity.getText().toString());
            }
        }
    }

    /**
     * city_content only sets the highlight keyword for the reply; buildCityRequestJson reads
     * etCity again to build the request itself.
     */
    public final void requestCityData(String city_content) {
        Logger.log("alexk", "requestCityData");
        RequestParam param = new RequestParam();
        param.setJsonParams(false);
        param.put("method", "aas.address.city-auto-complete");
        JSONObject jsonObject = buildCityRequestJson();
        if (jsonObject != null) {
            try {
                // Only the inner object is sent, as a string under content; if building the JSON
                // failed, the request carries just the method name.
                param.put("content", jsonObject.get("content").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CountryService.getInstance()
                .requestCity(param, new BaseObserver<CityBean>(getActivity(), false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request empties the list so that no stale suggestions remain.
                        resetCityList();
                    }

                    @Override
                    public void onSuccess(CityBean data) {
                        // Only a reply with code 0 and a data body counts as success; anything
                        // else clears the list.
                        if (data != null && data.code == 0 && data != null && data.data != null) {
                            List<CityBean.DataBean.PredictionsBean> predictions = data.data.predictions;

                            if (predictions != null && predictions.size() > 0) {
                                if (etCity != null) {
                                    if (adapter != null) {
                                        //判空
                                        if (StringUtils2.isNotEmpty(etCity.getText())) {
                                            // Reached only if the field still has text when the
                                            // reply arrives; if it was cleared during the request,
                                            // the else branch shows an empty list instead.
                                            adapter.clear();
                                            adapter.setKeyword(city_content);
                                            adapter.setData(predictions);
                                        } else {
                                            adapter.setData(null);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                resetCityList();
                            }

                        } else {
                            resetCityList();
                        }
                    }
                });
    }

    /**
     * Builds {content: {...}} from the filter values, the trimmed input, the app language as both
     * input and output language, the device IP, the user id and a fixed site tag. It returns null
     * only on JSONException. Null ids drop their keys, since org.json's put removes a key when
     * given null.
     */
    public JSONObject buildCityRequestJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("country_code", countryCode);
            json.put("state", stateCode);
            json.put("state_id", stateId);
            json.put("input_city", etCity.getText().toString().trim());
            json.put("input_language", MyApplication.getInstance().getLanguageCode());
            json.put("output_language", MyApplication.getInstance().getLanguageCode());
            json.put("user_ip", NetworkUtils.getIpAddress(MyApplication.getAppContext()));
            json.put("user_id", userId);
            json.put("site", "shopsite-android");

            JSONObject content = new JSONObject();
            content.put("content", json);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 重置城市列表
     */
    public final void resetCityList() {
        // Does nothing before onViewReady has created the adapter.
        if (adapter != null) {
            adapter.clear();
            adapter.setData(null);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stubs the two unused callbacks so that the city watcher implements only afterTextChanged.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * Receives either a server prediction or one that carries only the typed city.
     */
    public interface PredictionSelectListener {
        /**
         * Called when the user selects a prediction.
         *
         * @param place the place from the prediction that was selected.
         */
        void onPredictionSelected(CityBean.DataBean.PredictionsBean place);
    }


    /**
     * Called right after binding so the city field has focus on entry; toggleSoftInput opens the
     * keyboard when it is hidden, and onDestroyView hides it again.
     */
    public final void focusCityInput() {
        if (etCity != null) {
            etCity.setFocusable(true);
            etCity.setFocusableInTouchMode(true);
            etCity.findFocus();
            etCity.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
