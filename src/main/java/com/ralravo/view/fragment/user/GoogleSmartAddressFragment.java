package com.ralravo.view.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import handler.MainHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.address.SmartAddressAdapter;
import app.logging.AppLogger;
import app.decoration.DividerItemDecoration;
import app.user.presenter.UserOrderPresenter;

import com.ralravo.MyApplication;
import com.ralravo.bean.response.user.GoogleSmartAddressResponse;
import com.ralravo.bean.user.GoogleSmartAddressDetail;
import com.ralravo.configs.AppConfig;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.AddressManager;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.view.fragment.base.BaseFragment;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * google 自动补全技术
 */
public class GoogleSmartAddressFragment extends BaseFragment<UserOrderPresenter, GoogleSmartAddressResponse> {


    /**
     * Package-private so the generated binding class in this package can assign it. Unbinding sets
     * these fields back to null.
     */
    @BindView(R.id.et_address_line1)
    ClearTextInputEditText etAddressLine1;
    @BindView(R.id.til_address_line1)
    TextInputLayout textInputLayout;

    @BindView(R.id.rv_google_smart_address_tips)
    RecyclerView rvGoogleSmartAddressTips;

    public Unbinder unbinder;

    /**
     * Optional prefill text read from the INPUT_CONTENT argument.
     */
    public String inputContent;

    /**
     * Both accessors return the same handler instance, so callbacks posted through one can be
     * removed through the other.
     */
    public static MainHandler getMainHandler(GoogleSmartAddressFragment fragment) {
        return fragment.handler;
    }

    public static MainHandler getPostHandler(GoogleSmartAddressFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void onSuccess(@NonNull GoogleSmartAddressResponse addressResponse) {
        // The field is null after unbinding, so a response arriving after the view is destroyed is
        // ignored.
        if (null == etAddressLine1) return;

        // Predictions are shown only while the field still has text. If the user cleared it before
        // this response arrived, the list is emptied instead of showing stale results.
        if (StringCheckUtils.isNotEmpty(etAddressLine1.getText())) {
            AppLogger.debug("LockGoogleSmartAddress>>>addressResponse:" + addressResponse);

            List<GoogleSmartAddressResponse.PredictionsBean> data = addressResponse.getPredictions();

            tipsAdapter.setShowFooter(true);

            tipsAdapter.setItems(data);
        } else {
            tipsAdapter.clear();
        }

        tipsAdapter.notifyDataSetChanged();
    }

    /**
     * 接收选中的地址详情
     */
    public interface AddressDetailListener {
        void onAddressDetailReceived(GoogleSmartAddressDetail addressDetail);
    }

    /**
     * Supplied by the host screen. The prediction path skips the callback when it is null.
     */
    public AddressDetailListener detailListener;

    public String countryCode;

    /**
     * 搜索任务
     */
    public SearchRunnable searchTask;

    public class SearchRunnable implements Runnable {

        /**
         * 查找文字
         */
        public String query;

        /**
         * 国家缩写
         */
        public final String countryCode;

        /**
         * The country code is fixed when the task is created from the arguments, so every search
         * uses the same country.
         */
        public SearchRunnable(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            searchAddressTips(query, countryCode);
        }
    }

    private void onTipClicked(View view, int position) {
        onTipItemClicked(position);
    }

    /***
     * 地址选中
     * @param position
     */
    public final void onTipItemClicked(int position) {
        if (null != tipsAdapter) {
            try {
                // Any exception while handling the tap is caught and printed, so a bad position
                // does nothing visible.
                int type = tipsAdapter.getItemViewType(position);
                // 11: footer, 12: prediction item
                if (type == 11) {
                    //加载的FOOTER 让用户手动

                    GoogleSmartAddressDetail addressDetail = new GoogleSmartAddressDetail();
                    GoogleSmartAddressDetail.AddressComponentsBean ac = new GoogleSmartAddressDetail.AddressComponentsBean();
                    if (type == 11) {
                        ac.setAddressline1(etAddressLine1.getText().toString());
                    }

                    addressDetail.setAddress_components(ac);

                    detailListener.onAddressDetailReceived(addressDetail);
                    // Hands the typed text back as a manual entry and returns to the previous
                    // screen.
                    getFragmentManager().popBackStack();
                } else if (type == 12) {
                    //内容勾选
                    GoogleSmartAddressResponse.PredictionsBean predictionsBean = tipsAdapter.getItem(position);
                    if (null != predictionsBean) {
                        // The detail request reuses the fragment's country code, which is only
                        // sent in the test environment.
                        fetchAddressDetail(predictionsBean.getPlace_id(), countryCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public SmartAddressAdapter tipsAdapter;

    public final void searchAddressTips(String input, String countryCode) {
        // Blank input sends no request and leaves the list as it is.
        if (NumberUtils.isBlank(input)) return;

        RequestParam param = new RequestParam();
        param.put("input", input);
        param.put("country_code", countryCode);
        AddressManager.getInstance().requestSmartAddressTips(param, new JsonResponseCallback<NetResultData<GoogleSmartAddressResponse>>(getActivity(), false) {
            @Override
            public void onSuccess(NetResultData<GoogleSmartAddressResponse> response) {

                // A failed or data-less response leaves the current suggestions unchanged.
                if (!response.isSuccess()) return;
                if (null == response.data) return;

                if (null != etAddressLine1 && null != tipsAdapter) {
                    if (StringCheckUtils.isNotEmpty(etAddressLine1.getText())) {
                        List<GoogleSmartAddressResponse.PredictionsBean> data = response.data.getPredictions();
                        tipsAdapter.setShowFooter(true);
                        tipsAdapter.setItems(data);
                    } else {
                        tipsAdapter.clear();
                    }
                    tipsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On a network error, the list is emptied but the footer stays, so the user can
                // still choose manual entry.
                if (null != tipsAdapter) {
                    tipsAdapter.setShowFooter(true);
                    tipsAdapter.setItems(null);
                    tipsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 选择后的数据
     *
     * @param placeId
     * @param countryCode
     */
    public final void fetchAddressDetail(String placeId, String countryCode) {
        // A blank place id returns before showLoading, so no loading indicator is left open.
        if (NumberUtils.isBlank(placeId))
            return;

        // Every completed request dismisses this indicator, in both onSuccess and onError.
        showLoading();

        RequestParam param = new RequestParam();
        param.put("place_id", placeId);
        // Outside the test environment, only place_id is sent.
        if (AppConfig.IS_TEST_ENVIRONMENT) {
            param.put("country_code", countryCode);
        }
        AddressManager.getInstance().requestSmartAddressDetail(param, new JsonResponseCallback<NetResultData<GoogleSmartAddressDetail>>(getActivity(), false) {
            @Override
            public void onSuccess(NetResultData<GoogleSmartAddressDetail> response) {
                dismissLoading();
                if (!response.isSuccess()) return;
                if (null == response.data) return;

                GoogleSmartAddressDetail addressDetail = response.data;
                if (null == addressDetail) return;

                if (null != detailListener) {
                    detailListener.onAddressDetailReceived(addressDetail);

                    // The screen pops only when a listener received the detail; otherwise it stays
                    // open after loading.
                    if (null != getFragmentManager()) {
                        getFragmentManager().popBackStack();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                showToastRes(R.string.request_failed);
            }
        });
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Same outcome as the network-error path: an empty list with the footer. It relies on
        // createLoadingDialog having created tipsAdapter.
        tipsAdapter.setShowFooter(true);
        tipsAdapter.setItems(null);
        tipsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_google_smart_address;
    }

    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);

        // Without arguments, countryCode and inputContent stay null, and the null country code is
        // passed on to requests as is.
        if (null != getArguments()) {
            countryCode = getArguments().getString("COUNTRY_CODE");
            inputContent = getArguments().getString("INPUT_CONTENT");
        }

        // Created after countryCode is read, because the task copies the code at construction.
        searchTask = new SearchRunnable(countryCode);

        tipsAdapter = new SmartAddressAdapter(context);
        tipsAdapter.setClickListener((view, position) -> {
            onTipClicked(view, position);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (null != unbinder) {
                unbinder.unbind();
            }
            if (null != searchTask) {
                handler.removeCallbacks(searchTask);
            }
            // Inside the try, so a failure to hide the keyboard during teardown is only printed.
            AppUtils.hideKeyboard(context, etAddressLine1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        // Binding comes first because every following line uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        etAddressLine1.setFocusable(true);
        etAddressLine1.setFocusableInTouchMode(true);
        etAddressLine1.findFocus();
        etAddressLine1.requestFocus();
        // SHOW_FORCED makes toggleSoftInput open the keyboard on arrival.
        showKeyboard();

        rvGoogleSmartAddressTips.setLayoutManager(new WrapLinearLayoutManager(context));
        rvGoogleSmartAddressTips.setAdapter(tipsAdapter);

        //分隔线
        rvGoogleSmartAddressTips.addItemDecoration(new DividerItemDecoration(context, 1));

        // The keyword is set directly because the watcher is attached only afterwards. Prefilled
        // text therefore highlights matches but starts no search until the user edits.
        if (StringCheckUtils.isNotEmpty(inputContent)) {
            etAddressLine1.setText(inputContent);
            //设置当前光标
            etAddressLine1.setSelection(inputContent.length());
            tipsAdapter.setKeyword(inputContent);
        }
        // Attached after the prefill, so setText above does not trigger a search.
        etAddressLine1.addTextChangedListener(new AddressTextWatcher(this));
    }


    @Override
    public void initData() {
        MyApplication.buildFragmentComponent(this).injectGoogleSmartAddress(this);
    }

    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Subclasses implement only afterTextChanged. Being non-static, each subclass instance needs
     * an enclosing fragment, as AddressTextWatcher's constructor shows.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

    }

}
