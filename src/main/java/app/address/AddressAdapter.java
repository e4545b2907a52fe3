/*
 * Binds saved addresses into rows of one layout and works in two modes set by setMode. In
 * selection mode the check box marks the row whose id equals selectedAddressId, and a tip flags
 * the default address; otherwise the check box marks the default and a delete button appears.
 * Check-box taps first run selectAsDefault, which changes data only outside selection mode, and
 * then inform the listener; delete and edit taps go straight to the listener.
 */
package app.address;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

import java.util.List;

public class AddressAdapter extends BaseMultiItemQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressActionListener listener;
    public String selectedAddressId;

    // 1 => selecting an address, otherwise managing addresses
    public int mode;

    public AddressAdapter(List<AddressBean> data) {
        super(data);
        // Only view type 0 is registered, so each bean is expected to report type 0 to get this
        // layout.
        addItemType(0, R.layout.item_address_operate);
    }

    @Override
    public void convert(BaseViewHolder helper, final AddressBean item) {
        final String addressId = item.getAddressId();

        helper.setText(R.id.tv_first_name, item.getFirstName() + " " + item.getLastName());
        helper.setText(R.id.tv_address_phone, item.getTel());

        TextView tvAddressLocation = helper.getView(R.id.tv_address_name);
        tvAddressLocation.setText(item.getAddressLine1() + "," + item.getAddressLine2() + "," + item.getCity() + "," + item.getProvince() + "," + item.getCountryName() + "," + item.getZipCode());

        final TextView tvDefaultTip = helper.getView(R.id.tv_default_tip);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        TextView tvEdit = helper.getView(R.id.tv_edit);
        final AppCompatCheckBox tvCheckout = (AppCompatCheckBox) helper.getView(R.id.tv_checkout);

        // Each branch sets visibility and check state explicitly because rows are reused and would
        // otherwise keep the state of a previous address.
        if (mode == 1) {
            if (item.isDefault == 1) {
                tvDefaultTip.setVisibility(View.VISIBLE);
            } else {
                tvDefaultTip.setVisibility(View.GONE);
            }

            // Calls equals on the item's id, so ids must be non-null; a null selectedAddressId
            // leaves every box unchecked.
            if (addressId.equals(selectedAddressId)) {
                tvCheckout.setChecked(true);
            } else {
                tvCheckout.setChecked(false);
            }

            tvDelete.setVisibility(View.GONE);

            tvCheckout.setText(ResourceUtils.getString(R.string.select_address));
        } else {
            tvDefaultTip.setVisibility(View.GONE);

            tvDelete.setVisibility(View.VISIBLE);

            tvCheckout.setText(ResourceUtils.getString(R.string.default_address));

            if (item.isDefault == 1) {
                tvCheckout.setChecked(true);
            } else {
                tvCheckout.setChecked(false);
            }
        }

        // A checked box is disabled, so the current default or selected row cannot be tapped off;
        // only unchecked rows take clicks.
        if (tvCheckout.isChecked()) {
            tvCheckout.setEnabled(false);
        } else {
            tvCheckout.setEnabled(true);
        }

        tvCheckout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectAsDefault(item);
                if (listener != null) {
                    listener.onSelectDefault(item);
                }
            }

        });

        tvDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's position at click time, so it stays right after rows
                    // above were inserted or removed.
                    listener.onDelete(helper.getAdapterPosition());
                }
            }

        });

        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(item);
                }
            }

        });
    }

    public final void selectAsDefault(AddressBean item) {
        // In selection mode nothing changes here; the click handler still passes the item to the
        // listener.
        if (mode != 1) {
            for (AddressBean addressBean : getData()) {
                addressBean.isDefault = 0;
            }

            item.isDefault = 1;

            // Redraws all rows so the previous default loses its check and becomes enabled again.
            notifyDataSetChanged();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    public interface AddressActionListener {
        void onDelete(int position);

        void onEdit(AddressBean addressBean);

        void onSelectDefault(AddressBean addressBean);
    }
}
