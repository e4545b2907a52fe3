/*
 * Hosts the account screen: onCreate sets up a see-through status bar, loads the
 * activity_account_new layout, puts the fragment from createFragment into the fl_product_detail
 * container and records a screen view under the my-account screen name. trackAccountClick and
 * trackAccountView each send a single promotion to the analytics trackers, named after the
 * account, with creative "AccountActivity" and position "1"; both ignore an empty name.
 */
package com.ralravo.module.user;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.module.settings.AccountFragment;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.growingio.android.sdk.autoburry.VdsAgent;

import androidx.fragment.app.FragmentTransaction;

import app.common.analytics.tracker.AnalyticsTracker;
import app.common.analytics.tracker.BannerTracker;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import app.core.util.StringEmptyUtils;
import app.core.util.TrackerHolder;

import java.util.ArrayList;
import java.util.List;

public class NewAccountActivity extends YSBaseActivity{

    @Override
    public Fragment createFragment() {
        // Each call builds a new AccountFragment; onCreate calls it once and commits the result
        // into the container.
        return new AccountFragment();
    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    //记录推广位点击
    public void trackAccountClick(String accountName){
        // An empty account name sends nothing; otherwise the same name goes to both the promotion
        // click and the banner click, each at position "1".
        if(StringUtils.isNotEmpty(accountName)){
            Promotion promotion = new Promotion()
                    .setId(accountName)
                    .setName(accountName)
                    .setCreative("AccountActivity")
                    .setPosition("1");
            AnalyticsTracker.getInstance().trackPromotionClick(this, promotion);

            // The banner bean carries only the name; no other field is set before it is tracked.
            BannerBean bean = new BannerBean();
            bean.setName(accountName);
            BannerTracker.trackBannerClick(this, accountName, bean, "1");
        }
    }

    /**
     * 设置全透明状态栏
     *
     */
    public final void setTransparentStatusBar() {
        Window window = getWindow();
        int version = Build.VERSION.SDK_INT;
        //6.0及以上：透明状态栏，浅色状态栏图标
        if (version >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置透明
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 22 only the translucent flag takes effect, because setTransparentStatusBar acts
        // only from 23; both steps run before setContentView.
        if (Build.VERSION.SDK_INT >= 22) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setTransparentStatusBar();
        }
        setContentView(R.layout.activity_account_new);
        Fragment fragment = createFragment();
        if(fragment != null){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_product_detail, fragment);
            VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_product_detail, fragment, fragmentTransaction);
            fragmentTransaction.commit();
        }

        //记录screenView统计
        TrackerHolder.getInstance(this).trackScreen(ResourceUtils.getString(R.string.screen_name_my_account));
    }

    //记录推广位曝光
    public void trackAccountView(String accountName){
        if(!StringEmptyUtils.isEmpty(accountName)){
            List<Promotion> promotions = new ArrayList<>();
            Promotion promotion = new Promotion();
            promotion.setId(accountName);
            promotion.setName(accountName);
            promotion.setCreative("AccountActivity");
            promotion.setPosition("1");
            promotions.add(promotion);
            String screenName = ResourceUtils.getString(R.string.screen_name_my_account);
            AnalyticsTracker.getInstance().trackPromotionImpressions(this, screenName, promotions);
        }
    }

}
