/*
 * Hosts ManzengFragment, handing it the activity's bundle as arguments, under the manzeng title,
 * with a title view whose name label opens the fragment's rule dialog. For request code 1000 it
 * reads manzeng_type from the returned intent and finishes itself when that type is 0 or 3. A null
 * intent keeps it open.
 */
package com.ralravo.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

public class ManzengActivity extends YSBaseActivity {
    public ManzengFragment manzengFragment;

    @Override
    public Fragment createFragment() {
        manzengFragment = new ManzengFragment();
        manzengFragment.setArguments(getBundle());
        return manzengFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.cart_manzeng_title);
    }

    @Override
    public View getCustomTitleView() {
        View view = View.inflate(ManzengActivity.this, R.layout.custom_menu_item, null);
        view.findViewById(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manzengFragment != null) {
                    manzengFragment.showRuleDialog();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    // An intent without the extra counts as type 0, so this activity also finishes
                    // in that case.
                    final int manzengType = data.getIntExtra("manzeng_type", 0);
                    if (manzengType == 0 || manzengType == 3) {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
