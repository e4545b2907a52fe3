/*
 * Shows a list of AddressBean items as address rows whose look depends on a mode and a selected
 * id. Callers set the mode, the selected address id and a delete listener. Each onBindViewHolder
 * reads them to fill the row's text, choose the right-hand icon and turn swiping on or off. None
 * of the setters refreshes the list, so a new value takes effect only on rows bound afterward.
 */
package com.ralravo.adapter.user;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseRecyclerAdapter2;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.view.widget.SwipeMenuLayout;

public class AddressAdapter extends BaseRecyclerAdapter2<AddressBean> {
    public static final int SELECTION_MODE_EDIT = 3;
    public static final int SELECTION_MODE_DELETE = 2;
    public static final int SELECTION_MODE_SELECTION = 1;
    private View.OnClickListener deleteClickListener;
    private String selectedAddressId;
    /**
     * Holds one of the SELECTION_MODE_ constants. Its initial value 0 matches none of them, which
     * leaves swipe off and the icon hidden.
     */
    private int mode;

    public AddressAdapter(@NonNull Context mContext) {
        super(mContext);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType) {
        return new AddressViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        AddressBean addressBean = getItem(position);
        String addressId = addressBean.getAddressId();
        // Swipe, which reveals the delete button, is on only in delete mode (2).
        addressViewHolder.swipeMenuLayout.setSwipeEnable(mode == 2);
        addressViewHolder.tvFirstName.setText(addressBean.getFirstName() + " " + addressBean.getLastName());
        addressViewHolder.tvAddressCity.setText(addressBean.getCity());
        addressViewHolder.tvAddressPhone.setText(addressBean.getTel());
        addressViewHolder.tvAddressName.setText(addressBean.getAddressLine1() + " " + addressBean.getAddressLine2());
        // The check mark shows only in selection mode, and only on the row whose id equals
        // selectedAddressId; a null selectedAddressId matches no row. Other rows in selection
        // mode, and all rows in delete mode, fall to the last branch and hide the icon.
        if (mode == SELECTION_MODE_SELECTION && addressId.equals(selectedAddressId)) {
            addressViewHolder.ivAddressSelected.setVisibility(View.VISIBLE);
            addressViewHolder.ivAddressSelected.setImageResource(R.mipmap.ic_done);
        } else if (mode == SELECTION_MODE_EDIT) {
            addressViewHolder.ivAddressSelected.setVisibility(View.VISIBLE);
            addressViewHolder.ivAddressSelected.setImageResource(R.mipmap.ic_edit_address);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between modes.
            addressViewHolder.ivAddressSelected.setVisibility(View.INVISIBLE);
        }
        // The position is stored as a tag so the one shared delete listener can read which row was
        // tapped. It is rewritten on every bind because holders are reused for other positions.
        addressViewHolder.btnDelete.setTag(R.id.item_click_tag_key, position);
        addressViewHolder.btnDelete.setOnClickListener(deleteClickListener);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_address_list;
    }

    static class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_first_name)
        TextView tvFirstName;
        @BindView(R.id.tv_address_phone)
        TextView tvAddressPhone;
        @BindView(R.id.tv_address_city)
        TextView tvAddressCity;
        @BindView(R.id.iv_address_selected)
        ImageView ivAddressSelected;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;
        @BindView(R.id.fl_item_view)
        View rootView;
        @BindView(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;

        AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected View getRootView() {
            return rootView;
        }
    }
}
