/*
 * Shows the user's address book in a pull-to-refresh list inside a multi-state view, and lets the
 * user add, edit, delete or pick an address. onCreate reads the launch bundle, builds the adapter
 * with a footer add button and calls refreshAddressView. refreshAddressView checks the network and
 * the user id before requestAddressList refills addressList. Adding and editing open
 * EditAddressActivity2 for a result, and onActivityResult either forwards that result to the
 * caller or reloads the list. Delete goes through a confirm dialog that records selectedPosition
 * and addressId before deleteAddress runs. Picking an address either returns it to the caller or
 * saves it as the default through saveAddress, depending on operateStatus.
 */
package com.ralravo.view.activity.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.address.AddressAdapter;
import app.decoration.EdgeSpacingDecoration;
import app.logging.AppLogger;
import app.user.presenter.UserOrderPresenter;

import com.ralravo.MyApplication;
import com.ralravo.bean.response.user.EditAddressResponse;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.AddressManager;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户地址簿
 */

public class AddressActivity extends ToolbarActivity<UserOrderPresenter, List<AddressBean>>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AddressAdapter.AddressActionListener {
    @BindView(R.id.srv_user_address)
    RecyclerView srvAddress;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.msv_user_address)
    MultiStateView msvAddress;
    /**
     * Text inside the multi-state view's empty layout; tapping it opens the new-address screen
     * through onClick.
     */
    public TextView emptyContentView;
    /**
     * Retry button of the no-network layout; tapping it reloads the list through onClick.
     */
    public TextView errorButton;
    /**
     * Button in the list footer that opens the new-address screen.
     */
    public TextView addButton;

    /**
     * Passed to the adapter at construction; requestAddressList clears and refills this instance
     * in place and then notifies the adapter.
     */
    public List<AddressBean> addressList;
    public AddressAdapter adapter;

    /**
     * Mode read from the OPERATE_STATUS extra. In mode 1 tapping an address returns it to the
     * caller; in mode 2 tapping it saves it as the default. onCreate turns 3 into 2.
     */
    public int operateStatus;
    /**
     * Adapter position of the row waiting to be deleted, or -1 before any delete. It is set in
     * onDelete and read in the deleteAddress success callback to remove that row.
     */
    public int selectedPosition = -1;
    /**
     * Id of the address being deleted, set when the user confirms the dialog.
     */
    public String addressId;
    /**
     * From the FORM_CHECK_OUT extra. When true, a successful result from the editor is passed
     * straight back to the caller instead of reloading the list.
     */
    public boolean formCheckOut;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.address_book);
    }

    @Override
    public void initView() {
        MyApplication.buildActivityComponent(this).injectAddress(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Bundle bundle = getBundle();
        // Defaults to 2 when the extra is absent.
        operateStatus = bundle.getInt("OPERATE_STATUS", 2);
        formCheckOut = bundle.getBoolean("FORM_CHECK_OUT", false);
        // Id shown as selected in the list; it falls back to the user's stored default address id
        // when ADDRESS_ID is missing.
        String currentAddressId = bundle.getString("ADDRESS_ID", UserManager.getInstance().getUserAddressId());
        // Any value other than 1, 2 or 3 throws IllegalArgumentException, so the activity cannot
        // be created with it.
        if (operateStatus == 1
                || operateStatus == 2
                || operateStatus == 3) {
            // 状态 3 按状态 2 处理
            switch (operateStatus) {
                case 1:
                    operateStatus = 1;
                    break;
                case 2:
                    operateStatus = 2;
                    break;
                case 3:
                    operateStatus = 2;
                    break;
                default:
                    break;
            }
        } else {
            throw new IllegalArgumentException("Operate status must be 1,2 or 3");
        }

        addressList = new ArrayList<>();
        // Both views are looked up inside the multi-state view's own empty and no-network layouts.
        // If an id is missing, findViewById returns null and the following setOnClickListener call
        // throws.
        emptyContentView = msvAddress.getEmptyView().findViewById(R.id.tv_empty_state_content);
        errorButton = msvAddress.getNoNetworkView().findViewById(R.id.errorStateButton);
        // 添加监听
        emptyContentView.setOnClickListener(this);
        errorButton.setOnClickListener(this);
        // 下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        // 设置地址
        adapter = new AddressAdapter(addressList);
        // The adapter mode mirrors operateStatus, which is already reduced to 1 or 2 at this
        // point.
        adapter.mode = operateStatus;
        adapter.setSelectedAddressId(currentAddressId);
        // The adapter reports onEdit, onDelete and onSelectDefault back to this activity.
        adapter.listener = this;
        srvAddress.setLayoutManager(new WrapLinearLayoutManager(context));
        srvAddress.addItemDecoration(new EdgeSpacingDecoration(true, 0, ResourceUtils.getDimensionPixelSize(R.dimen._8sdp)));

        srvAddress.setAdapter(adapter);
        // 添加新地址footer
        @SuppressLint("InflateParams") View footView = View.inflate(this, R.layout.footer_add_address, null);
        addButton = footView.findViewById(R.id.btn_user_address_add);
        // The footer is added after setAdapter, and its button starts the same new-address flow as
        // the empty-state text.
        adapter.addFooterView(footView);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        // Initial load. Pull-to-refresh, the retry button and a returned editor result all call
        // the same method.
        refreshAddressView();
    }

    /**
     * Request codes 1 (new address) and 2 (edit) are handled alike, and only RESULT_OK is acted
     * on. When opened from checkout and data is present, the returned extras become this
     * activity's result and it finishes; otherwise the list is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (formCheckOut && data != null) {
                Intent intent = new Intent();
                intent.putExtras(data.getExtras());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (operateStatus == 3) {
                    operateStatus = 1;
                    adapter.mode = 1;
                }
                refreshAddressView();
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshAddressView();
    }

    /**
     * Only the retry button and the empty-state text use this listener; the footer button has its
     * own.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.errorStateButton:
                refreshAddressView();
                break;
            case R.id.tv_empty_state_content://empty地址
                onViewClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of three states. Without network it shows the no-network view; with a blank user
     * id it shows the empty view; otherwise it shows loading and starts the request. The refresh
     * spinner is stopped here in the first two cases and in the request callbacks in the third.
     */
    public final void refreshAddressView() {
        if (NetworkUtils.isNetworkAvailable()) {
            String id = UserManager.getInstance().getUserId();
            if (!NumberUtils.isBlank(id)) {
                msvAddress.showLoading();
                requestAddressList();
            } else {
                swipeRefreshLayout.setRefreshing(false);
                msvAddress.showEmpty();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            msvAddress.showNoNetwork();
        }
    }

    /**
     * Opens the editor with no addressBean extra, using request code 1.
     */
    public void onViewClicked() {
        Intent intent = new Intent(AddressActivity.this, EditAddressActivity2.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Loads the list through AddressManager.fetchCountryCodes. A successful non-empty list
     * replaces addressList and shows the content. A failed response, null or empty data, or an
     * error all show the same empty view. Every path stops the refresh spinner.
     */
    public void requestAddressList() {
        AddressManager.getInstance().fetchCountryCodes(new JsonResponseCallback<NetResultData<List<AddressBean>>>(this, false) {
            @Override
            public void onSuccess(NetResultData<List<AddressBean>> data) {
                if (data.isSuccess() && data.data != null && data.data.size() > 0) {
                    List<AddressBean> list = data.data;
                    swipeRefreshLayout.setRefreshing(false);
                    if (list != null && !list.isEmpty()) {
                        msvAddress.showContent();
                        // Clear and addAll keep the same list object the adapter was built with,
                        // so notifyDataSetChanged redraws from the new rows.
                        addressList.clear();
                        addressList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        msvAddress.showEmpty();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    msvAddress.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLogger.debugFormatted("jdoe", "requestAddressList onError");
                swipeRefreshLayout.setRefreshing(false);
                msvAddress.showEmpty();
            }
        });
    }

    /**
     * Sends the tapped address as a Parcelable under addressBean, with request code 2. The cast
     * throws if the bean does not implement Parcelable.
     */
    @Override
    public void onEdit(AddressBean bean) {
        Intent intent = new Intent(context, EditAddressActivity2.class);
        intent.putExtra("addressBean", (Parcelable) bean);
        startActivityForResult(intent, 2);
    }

    /**
     * Negative positions are ignored. The position is stored before the dialog opens so the later
     * delete callback knows which row to remove.
     */
    @Override
    public void onDelete(int position) {
        if (position >= 0) {
            selectedPosition = position;
            showDeleteConfirmDialog(adapter.getItem(position));
        }
    }

    /**
     * In mode 1 the tapped address is returned to the caller under addressBean and the screen
     * closes. In mode 2 it is sent to the server as the new default.
     */
    @Override
    public void onSelectDefault(AddressBean bean) {
        if (operateStatus == 1) {
            Intent intent = new Intent();
            intent.putExtra("addressBean", (Parcelable) bean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            saveAddress(bean);
        }
    }

    /**
     * Deletion starts only from the Yes button, and No just dismisses the dialog. The button
     * colours are set after show() because AlertDialog.getButton returns the buttons only once the
     * dialog is shown.
     */
    public final void showDeleteConfirmDialog(final AddressBean address) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.user_address_add_dialog_text))
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (address != null) {
                            showLoading();
                            String id = address.getAddressId();
                            //remove默认地址id
                            if (UserManager.getInstance().getUserAddressId().equals(address.getAddressId())) {
                                UserManager.getInstance().setUserAddressId("");
                            }
                            addressId = id;
                            // 发送请求
                            deleteAddress(addressId);
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_no, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ResourceUtils.getColor(R.color.color_333333));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ResourceUtils.getColor(R.color.color_333333));
    }

    /**
     * On success it removes the row at selectedPosition and then sets the stored default id. It
     * uses the id returned by the server if non-empty, and otherwise the id of the new first row.
     * For example, deleting the default with two rows left and an empty reply makes the first
     * remaining row the default. If no rows remain, the empty value is stored and the empty view
     * is shown. A failure or error hides loading and shows a request-failed toast.
     */
    public void deleteAddress(String addressId) {
        AddressManager.getInstance().fetchAddressDetail(addressId, new JsonResponseCallback<NetResultData<String>>(this, true) {
            @Override
            public void onSuccess(NetResultData<String> data) {
                if (data.isSuccess()) {
                    hideLoading();
                    String defaultAddressId = data.data;
                    // 处理适配器
                    adapter.remove(selectedPosition);
                    if (StringCheckUtils.isEmptyOrNullString(defaultAddressId)) {
                        AddressBean bean = adapter.getItem(0);
                        if (bean != null) {
                            defaultAddressId = bean.getAddressId();
                        }
                    }
                    UserManager.getInstance().setUserAddressId(defaultAddressId);
                    if (adapter.getData().isEmpty()) {
                        msvAddress.showEmpty();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtils.showShortToastRes(R.string.delete_success);
                } else {
                    hideLoading();
                    ToastUtils.showShortToastRes(R.string.request_failed);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                ToastUtils.showShortToastRes(R.string.request_failed);
            }
        });
    }

    /**
     * Sends every field of the chosen address, its addressId and isDefault set to 1. On success
     * the stored default id is taken from the reply's defaultAddressId. A failed response only
     * hides loading, with no message.
     */
    public final void saveAddress(AddressBean addressBean) {
        RequestParam param = new RequestParam();
        param.put("firstName", addressBean.getFirstName());
        param.put("lastName", addressBean.getLastName());
        param.put("addressLine1", addressBean.getAddressLine1());
        param.put("addressLine2", addressBean.getAddressLine2());
        param.put("province", addressBean.getProvince());
        param.put("city", addressBean.getCity());
        param.put("tel", addressBean.getTel());
        param.put("zipCode", addressBean.getZipCode());
        param.put("country", addressBean.getCountryId());
        param.put("email", addressBean.getEmail());
        param.put("isDefault", 1);
        showLoading();
        param.put("addressId", addressBean.getAddressId());
        AddressManager.getInstance().saveAddress(param, new JsonResponseCallback<NetResultData<EditAddressResponse>>(this, false) {
            @Override
            public void onSuccess(NetResultData<EditAddressResponse> data) {
                hideLoading();
                if (data.isSuccess()) {
                    UserManager.getInstance().setUserAddressId(data.data.defaultAddressId);
                    showToast(R.string.success);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.request_failed));
            }
        });
    }
}
