/*
 * Shows AddressBean items as rows whose look depends on an integer mode set by the host. The host
 * stores the mode, the selected address id and a shared delete listener through setters, and every
 * bind reads those fields, so changes reach only rows bound afterwards. Mode 2 lets a row swipe
 * open to reveal its delete button. Mode 1 marks the row whose id equals the selected id with a
 * done icon. Mode 3 shows an edit icon on every row. The delete button carries its row position as
 * a tag so the one listener can tell which row was tapped.
 */
package com.ralravo.adapter.address;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.view.widget.SwipeMenuLayout;

public class AddressAdapter extends BaseListAdapter<AddressBean> {
    /**
     * Left at its default of 0, no mode matches, so rows neither swipe nor show an icon.
     */
    private int mode;
    /**
     * Compared with equals against each bean's id in mode 1; a null value matches no row.
     */
    private String selectedAddressId;
    /**
     * One listener is attached to the delete button of every row.
     */
    private View.OnClickListener deleteClickListener;

    public AddressAdapter(@NonNull Context context) {
        super(context);
    }

    public void setMode(final int mode) {
        this.mode = mode;
    }

    public void setSelectedAddressId(final String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    public void setDeleteClickListener(final View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    @Override
    protected BaseViewHolder createViewHolder(final View itemView, final int viewType) {
        return new AddressViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(
            final BaseViewHolder viewHolder, final int viewType, final int position) {
        final AddressViewHolder holder = (AddressViewHolder) viewHolder;
        final AddressBean bean = getItem(position);
        // In mode 1 equals is called on this id, so beans shown in that mode need a non-null
        // address id.
        final String addressId = bean.getAddressId();

        // mode 2: swipe to delete, mode 1: mark the selected address, mode 3: show edit icon
        holder.swipeMenuLayout.setSwipeEnable(mode == 2);
        holder.tvFirstName.setText(bean.getFirstName() + " " + bean.getLastName());
        holder.tvAddressCity.setText(bean.getCity());
        holder.tvAddressPhone.setText(bean.getTel());
        holder.tvAddressName.setText(bean.getAddressLine1() + " " + bean.getAddressLine2());

        // With mode 1 and selectedAddressId "12", only the row whose id is "12" shows ic_done and
        // every other row falls to the hidden branch; in mode 3 the edit icon shows on every row
        // regardless of the selected id.
        if (mode == 1 && addressId.equals(selectedAddressId)) {
            holder.ivAddressSelected.setVisibility(View.VISIBLE);
            holder.ivAddressSelected.setImageResource(R.mipmap.ic_done);
        } else if (mode == 3) {
            holder.ivAddressSelected.setVisibility(View.VISIBLE);
            holder.ivAddressSelected.setImageResource(R.mipmap.ic_edit_address);
        } else {
            // INVISIBLE keeps the icon's space in the layout, so rows keep the same width for
            // their text whether or not the icon is shown.
            holder.ivAddressSelected.setVisibility(View.INVISIBLE);
        }

        // Rewritten on every bind because holders are reused for other positions, so a listener
        // reading this tag from the clicked view gets the row's current index.
        holder.btnDelete.setTag(R.id.item_click_tag_key, position);
        // Set on every bind; if no listener was set, null is passed and the button has no click
        // action.
        holder.btnDelete.setOnClickListener(deleteClickListener);
    }

    @Override
    protected int getLayoutId(final int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_address_list;
    }

    static class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.fl_item_view)
        View rootView;
        @BindView(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.tv_first_name)
        TextView tvFirstName;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.tv_address_phone)
        TextView tvAddressPhone;
        @BindView(R.id.tv_address_city)
        TextView tvAddressCity;
        @BindView(R.id.iv_address_selected)
        ImageView ivAddressSelected;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;

        AddressViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected View getItemView() {
            // Returns the inner frame bound from fl_item_view rather than the inflated row view
            // itself.
            return rootView;
        }
    }
}
