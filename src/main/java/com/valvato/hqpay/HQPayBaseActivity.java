/*
 * Base screen for the payment flow. During onCreate it restores or loads the HQPayConfig and
 * applies the day/night theme, then inflates the shared base layout, which holds a toolbar and a
 * content area managed by a StateView. The setContentView override finds the toolbar and title
 * view, and onStart styles them for the current app name. Subclasses get helpers for a reusable
 * loading dialog, for reading intent bundles, for applying asset fonts, and for closing with a
 * fallback payment result. That result is stored on the shared HQPayConfig and reported as a
 * timing event.
 */
package com.valvato.hqpay;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;

import payment.AppConfig2;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.model.PayTimingInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.FontHelper;

import app.logging.AppLogger;

import pageview.ViewFactory;

import app.http.AnalyticsReporter;

import app.checkout.DayNightManager;

/**
 * Activity的基类
 */
public class HQPayBaseActivity extends AppCompatActivity {
    public static final String TAG = HQPayBaseActivity.class.getSimpleName();
    public LoadingDialog loadingDialog;
    /**
     * Created in onCreate, so getContentView and applyFontsToViews work only after super.onCreate
     * has run.
     */
    public StateView pageViews;
    public ConstraintLayout contentLayout;
    public TextView titleView;
    public Context context;
    /**
     * May come from saved state rather than AppConfig2, and it is used only for theming.
     * finishWithPayResult writes to the AppConfig2 copy instead.
     */
    public HQPayConfig config;
    public Toolbar toolbar;

    @NonNull
    public Bundle getBundleFromIntent(Intent intent, String key) {
        // Prefers the bundle stored under key and falls back to the intent's full extras. A null
        // intent or missing extras gives an empty Bundle, so callers never receive null.
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getBundleExtra(key);
            if (bundle == null) {
                bundle = intent.getExtras();
            }
        }

        return bundle == null ? new Bundle() : bundle;
    }

    /**
     * 应用字体
     */
    public void applyFonts(View rootView) {
        // Only one app name gets the custom fonts. For any other name, or a null view, the call
        // does nothing.
        if (rootView != null && "rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
            AssetManager mgr = this.getAssets();
            Typeface regular = Typeface.createFromAsset(mgr, "fonts/rubik_regular.ttf");
            Typeface bold = Typeface.createFromAsset(mgr, "fonts/rubik_medium.ttf");
            FontHelper.applyTypefaces(rootView, regular, bold, Typeface.NORMAL);
        }
    }

    /**
     * 显示Loading
     */
    public void showLoadingDialog(boolean cancelableOnTouchOutside) {
        try {
            // The dialog is created once and reused. Later calls change only its cancelable flag.
            if (null == loadingDialog) {
                loadingDialog = new LoadingDialog();
                // 点外部不消失
                loadingDialog.setCancelOnTouchOutside(false);
            }
            // 设置是否可以点退返键取消
            loadingDialog.setCancelable(cancelableOnTouchOutside);

            FragmentManager fm = this.getSupportFragmentManager();
            if (fm != null) {
                // Runs pending transactions first, so a show still waiting to commit already
                // counts in isAdded. Without this, two quick calls could add the same fragment
                // twice.
                fm.executePendingTransactions();
                if (!loadingDialog.isAdded()) {
                    loadingDialog.show(fm, "loading_dialog");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        showLoadingDialog(false);
    }

    public View getContentView() {
        return pageViews.getContentView();
    }

    @NonNull
    public Bundle getIntentBundle() {
        return getBundle("intent_bundle");
    }

    @NonNull
    public Bundle getBundle(String key) {
        return getBundleFromIntent(getIntent(), key);
    }

    public ClickableSpan createBackSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                finishWithPayResult();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F17701"));
            }
        };
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 关闭loading
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null) {
                // The state-loss variant still dismisses after onSaveInstanceState, where a plain
                // dismiss would throw.
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void applyFontsToViews() {
        // The content view is required. The empty and error views are optional and get fonts only
        // when present.
        if (pageViews != null
                && pageViews.getContentView() != null) {
            applyFonts(getContentView());
            if (pageViews.getEmptyView() != null)
                applyFonts(pageViews.getEmptyView());
            if (pageViews.getErrorView() != null)
                applyFonts(pageViews.getErrorView());
        }
    }

    public void setupToolbar() {
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            // The default title is hidden because the layout's own titleView shows it instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void configureActionBar() {
        // Assumes an action bar exists. Call it after setupToolbar has installed a non-null
        // toolbar, or getSupportActionBar returns null here.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    public void finishWithPayResult() {
        // The result always reads the same way: code -1, an empty result URL, and a request to
        // open contact-us.
        PayResultInfo payResultInfo = new PayResultInfo();
        payResultInfo.payResultUrl = "";
        payResultInfo.goToContactUs = true;
        payResultInfo.payResultCode = -1;

        HQPayConfig hqPayConfig = AppConfig2.getHQPayConfig();
        if (null != hqPayConfig) {
            hqPayConfig.payResultInfo = payResultInfo;
        }
        PayTimingInfo payTimingInfo = new PayTimingInfo();
        // Only the end time is set on this timing record before it is reported.
        payTimingInfo.FPS_end_time = System.currentTimeMillis();
        AnalyticsReporter.reportNativeEvent(context, payTimingInfo);

        // RESULT_OK is returned even though the result code above is -1. The outcome is read from
        // the shared config, not from this activity result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");

        DayNightManager.applyTheme(this, config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The "config" key is present only if something put it there. onSaveInstanceState
            // copies the intent bundle into outState, so it returns only when that bundle carries
            // it.
            config = (HQPayConfig) savedInstanceState.getSerializable("config");
        } else {
            config = AppConfig2.getHQPayConfig();
        }
        // The theme is applied before setContentView, so the base layout inflates with the chosen
        // day/night resources.
        DayNightManager.applyTheme(this, config);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        context = this;
        Resources appContext = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Goes through the override below, which finds the toolbar and title and installs the
        // toolbar as the action bar.
        setContentView(R.layout.hqpay_base_layout);
        contentLayout = findViewById(R.id.content);
        pageViews = ViewFactory.create(this).setParentView(contentLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as back. If onBackPressed throws, the screen still closes
        // through finish.
        if (id == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        CommonUtils.releaseResources(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");

        // Saves the intent bundle into the instance state so its keys survive process recreation.
        outState.putAll(getIntentBundle());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (toolbar != null && titleView != null) {
            // Starts from the default title color. Three recognised app names switch it to black,
            // and one keeps the default but restyles the toolbar.
            int color = getResources().getColor(R.color.hqpay_color_2d2d2d);
            if ("ralravo".equalsIgnoreCase(AppConfig2.getAppName())) {
                color = Color.BLACK;
                toolbar.setBackgroundColor(Color.WHITE);
                toolbar.setNavigationIcon(R.drawable.hqpay_icon_back_dre);
            } else if ("gearbest".equalsIgnoreCase(AppConfig2.getAppName())) {
                color = Color.BLACK;
                toolbar.setNavigationIcon(R.drawable.hqpay_icon_back_dre);
                toolbar.setBackgroundColor(Color.WHITE);
            } else if ("rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
                color = Color.BLACK;
                toolbar.setNavigationIcon(R.drawable.hqpay_icon_back_rg);
                toolbar.setBackgroundColor(Color.WHITE);
            } else if ("zaful".equalsIgnoreCase(AppConfig2.getAppName())) {
                color = getResources().getColor(R.color.hqpay_color_2d2d2d);
                toolbar.setNavigationIcon(R.drawable.hqpay_icon_back_dre);
                toolbar.setBackgroundColor(Color.WHITE);
                toolbar.setElevation(0);
                // The text appearance goes on first, so the explicit pixel size on the next line
                // overrides the style's size.
                TextViewCompat.setTextAppearance(titleView, R.style.HQPay_ToolBarTitle_zaful);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.hqpay_dimen_s_16));
            }
            // Color is set last so it overrides any color that the text appearance above brought
            // in.
            titleView.setTextColor(color);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        AppLogger.debugFormatted("setStatuBarColor", "onCreate");
        // Both lookups may return null if a layout lacks these ids. Every later use of toolbar and
        // titleView checks for null first.
        toolbar = findViewById(R.id.main_toolbar);
        titleView = findViewById(R.id.main_toolbar_title);
        setupToolbar();

        if (null != titleView)
            titleView.setText(getTitle());
    }

    @Override
    public void setTitle(int titleId) {
        // Exceptions from the framework are printed and swallowed, so a failed title update never
        // stops the screen.
        try {
            super.setTitle(titleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        try {
            super.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
