/*
 * Shows the user's saved addresses and switches row behavior on `mode`. In mode 1 the checkbox
 * marks the row whose id equals `selectedAddressId`, a default tag shows on the default address,
 * and delete is hidden. In any other mode the checkbox reflects and sets `isDefault`, and delete
 * is shown. Each click on the checkbox, delete or edit view goes to the optional
 * `AddressOperateListener`. A checkbox click first runs `setDefaultAddress`. `convert` reads
 * `mode` and `selectedAddressId` at bind time, so changing them only shows after rows are rebound.
 */
package com.ralravo.adapter.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.user.AddressBean;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.utils.ResourceUtils;

import java.util.List;

/**
 * 地址选择页面适配器
 */
public class AddressSelectAdapter extends BaseMultiItemQuickAdapter<AddressBean,BaseViewHolder> {

    /**
     * Compared with each row's address id in mode 1. When null, no row is checked, because
     * `equals(null)` returns false.
     */
    public String selectedAddressId;

    /**
     * Only the value 1 selects checkout behavior. Every other value gives the normal
     * address-management behavior.
     */
    public int mode;//选择地址模式

    /**
     * May be null. Every click handler checks it before calling.
     */
    public AddressOperateListener listener;

    /**
     * Checked and edit callbacks receive the bean. Delete receives the holder's adapter position
     * at click time.
     */
    public interface AddressOperateListener{
        void onAddressChecked(AddressBean bean);
        void onAddressDelete(int position);
        void onAddressEdit(AddressBean bean);
    }

    public AddressSelectAdapter(List<AddressBean> data) {
        super(data);
        // Only view type 0 is registered with the row layout.
        addItemType(0, R.layout.item_address_operate);
    }

    /**
     * Outside mode 1, clears `isDefault` on every item and sets it on the given bean, so only that
     * bean stays flagged if it is in the data. It then rebinds all rows, since any row's flag may
     * have changed.
     */
    public final void setDefaultAddress(AddressBean addressBean){
        if(mode!=1) {//在checkout选择地址列表模式时,不设置默认地址
            for (AddressBean bean : getData()) {
                bean.isDefault = 0;
            }
            addressBean.isDefault = 1;
            notifyDataSetChanged();
        }
    }


    @Override
    public void convert(BaseViewHolder helper, AddressBean item) {
        // Must not be null, because mode 1 calls `equals` on it.
        final String addressId=item.getAddressId();
        helper.setText(R.id.tv_first_name,item.getFirstName()+" "+item.getLastName());
        helper.setText(R.id.tv_address_phone,item.getTel());
        TextView tvAddress = helper.getView(R.id.tv_address_name);
        // Joins six parts with commas, so an empty second line gives two adjacent commas, as in
        // "12 Main St,,Springfield,IL,United States,62701". Null parts appear as the text "null".
        tvAddress.setText(item.getAddressLine1()+","+item.getAddressLine2()
                +","+item.getCity()+","+item.getProvince()+","+
                item.getCountryName()+","+item.getZipCode());

        TextView tvDefault = helper.getView(R.id.tv_default_tip);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        TextView tvSetDefault = helper.getView(R.id.tv_edit);
        // The layout view must be an `AppCompatCheckBox`, or this cast throws.
        final CheckBox addressCheckBox = (AppCompatCheckBox) helper.getView(R.id.tv_checkout);

        if(mode==1){//当位于checkout选择地址列表界面时，与普通模式下的地址列表面不同
            if(item.isDefault==1){
                tvDefault.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDefault, View.VISIBLE);
            }else {
                tvDefault.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDefault, View.GONE);
            }
            // Both branches set the state explicitly because recycled holders keep the previous
            // row's check.
            if(addressId.equals(selectedAddressId)){
                addressCheckBox.setChecked(true);
            }else {
                addressCheckBox.setChecked(false);
            }
            tvDelete.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDelete, View.GONE);
            addressCheckBox.setText(ResourceUtils.getString(R.string.select_address));
        }else {
            tvDefault.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDefault, View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDelete, View.VISIBLE);
            addressCheckBox.setText(ResourceUtils.getString(R.string.default_address));
            if(item.isDefault==1){
                addressCheckBox.setChecked(true);
            }else {
                addressCheckBox.setChecked(false);
            }
        }

        //选中状态不能再点击
        if(addressCheckBox.isChecked()){
            // Enabled state is set in both branches for the same recycling reason, so an unchecked
            // row never stays disabled.
            addressCheckBox.setEnabled(false);
        }else {
            addressCheckBox.setEnabled(true);
        }

        addressCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // In mode 1 this call changes nothing. The check mark moves only after
                // `selectedAddressId` is updated and the list is rebound.
                setDefaultAddress(item);
                if(listener!=null){
                    listener.onAddressChecked(item);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(listener!=null){
                    // Read at click time, so the position reflects moves since the bind. It can be
                    // `RecyclerView.NO_POSITION` (-1) while the holder is not attached to a
                    // position.
                    listener.onAddressDelete(helper.getAdapterPosition());
                }
            }
        });
        // This view, bound from `tv_edit`, forwards to `onAddressEdit`.
        tvSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(listener!=null){
                    listener.onAddressEdit(item);
                }
            }
        });

    }

    /**
     * Does not refresh the list. The new mode applies from the next bind.
     */
    public void setMode(int mode){
        this.mode=mode;
    }
    public void setListener(AddressOperateListener listener) {
        this.listener = listener;
    }

    /**
     *设置选中的地址id
     */
    public void setSelectedAddressId(String selectedId){
        // Does not notify the adapter, so visible rows keep their old check until rebound.
        selectedAddressId=selectedId;
    }
}
