/*
 * Shows the goods being checked out. It reads the CATEGORY_LIST parcelable list from the launch
 * intent, passes it to a CheckOutProductListFragment under the same key, and titles the screen
 * with the number of goods.
 */
package com.ralravo.module.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

public class CheckOutProductAcitivy extends YSBaseActivity {
    public List<CartGoods> goodsList;

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        goodsList = intent.getParcelableArrayListExtra("CATEGORY_LIST");

        Fragment fragment = new CheckOutProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("CATEGORY_LIST", (ArrayList) goodsList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses a count-formatted title when goods are present; for example, 3 goods fills the
        // product_list string with 3. A null or empty list falls back to the checkout title.
        if (goodsList != null && goodsList.size() > 0) {
            setTitleText(ResourceUtils.getFormattedString(R.string.product_list, goodsList.size()));
        } else {
            setTitleText(ResourceUtils.getString(R.string.title_check_out));
        }
    }
}
