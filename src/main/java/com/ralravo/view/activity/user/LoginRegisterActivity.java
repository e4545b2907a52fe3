package com.ralravo.view.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.view.fragment.user.LoginRegisterFragment;
import com.valvato.app.ralravo.R;

import app.util.Logger;

/**
 * Hosts LoginRegisterFragment. If the activity was opened with login_token_fail, MainActivity is
 * started when it is destroyed.
 */
public class LoginRegisterActivity extends YSBaseActivity {
    public boolean loginTokenFail;
    
    
    @Override
    public boolean useToolbar() {
        return false;
    }
    
    
    public void setResultWithIntent() {
        // Hands the launching intent back unchanged as the RESULT_OK data.
        setResult(RESULT_OK, getIntent());
    }
    
    public void applyImmersiveStatusBar() {
        Window window = getWindow();
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启沉浸式
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // The translucent flags must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
            // for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        
        //android6.0及以上使用浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces the visibility set above, so on M and later only LIGHT_STATUS_BAR and
            // LAYOUT_FULLSCREEN remain. The light flag gives dark icons on the transparent bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
    
    public final void navigateToMain() {
        try {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
        } catch (Exception e) {
            // Failures to start MainActivity are only printed, so closing this screen is never
            // blocked.
            e.printStackTrace();
        }
    }
    
    @Override
    public Fragment createFragment() {
        getIntent().getStringExtra("enter_type");
        loginTokenFail = getIntent().getBooleanExtra("login_token_fail", false);
        Fragment fragment = new LoginRegisterFragment();
        // All launch extras, including login_token_fail, are passed through to the fragment.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
    
    @Override
    public void finish() {
        super.finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 22 is above KITKAT and LOLLIPOP, so from here only the first branch of
        // applyImmersiveStatusBar runs, and it clears the translucent flag added on the next line.
        if (Build.VERSION.SDK_INT >= 22) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//全透明状态栏
            applyImmersiveStatusBar();
        }
        setContentView(R.layout.activity_login_register);
        
        // createFragment also reads login_token_fail, which onDestroy depends on.
        Fragment fragment = createFragment();
        if (fragment != null) {
            final FragmentTransaction fragmentTrackTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTrackTransaction.replace(R.id.fl_fragment_content, fragment);
            fragmentTrackTransaction.commit();
        }
    }
    
    @Override
    public void onDestroy() {
        Logger.log("onFinishLogin    post event to finish");
        // MainActivity is started before super.onDestroy.
        if (loginTokenFail) {
            navigateToMain();
        }
        super.onDestroy();
    }
    
}
