/*
 * Shows the contact-us page by giving the base activity a ContactUsFragment built from the
 * configured live chat URL and the contact-us menu title.
 */
package com.ralravo.module.product;

import androidx.fragment.app.Fragment;

import com.ralravo.configs.ApiUrls;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.fragment.user.ContactUsFragment;
import com.valvato.app.ralravo.R;

/**
 * 在线客服页面
 */
public class ServceOnlineActivity extends YSBaseActivity {


    @Override
    public Fragment createFragment() {
        return ContactUsFragment.newInstance(ApiUrls.liveChatUrl,
                ResourceUtils.getString(R.string.text_menu_contact_us));
    }


}
