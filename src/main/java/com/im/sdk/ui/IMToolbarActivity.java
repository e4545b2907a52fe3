/*
 * Base for screens built from a shared toolbar layout, with a subclass layout inflated into its
 * content frame. Optional LOCAL_LANGUAGE and COUNTRY_CODE intent extras are applied, before
 * super.onCreate, to the resources of the base context captured in attachBaseContext. The layouts
 * and the subclass title are then read under that locale. Subclasses supply the title and the
 * layout id through the two abstract methods.
 */
package com.im.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.im.sdk.R;
import com.im.sdk.utils.IMUtils;

import java.util.Locale;

/**
 * 描述: 带标题的 activity 基类
 */

public abstract class IMToolbarActivity extends BaseActivity {

    static {
        // for vector drawable
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private Context languageContext;
    protected Toolbar toolbar;
    private FrameLayout contentFrame;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so this context is ready when the locale is
        // applied.
        languageContext = newBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String localLanguage = extras.getString("LOCAL_LANGUAGE", "");
                String countryCode = extras.getString("COUNTRY_CODE", "");
                if (IMUtils.isNotEmpty(localLanguage)) {//设置语言
                    // Country may be empty: "en" with "" gives a language-only locale.
                    changeAppLanguage(languageContext, localLanguage, countryCode);
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_fragment);
        this.toolbar = findViewById(R.id.im_toolbar);
        this.contentFrame = findViewById(R.id.im_fl_frame_content);
        int contentViewResId = getContentViewResId();
        // A zero or negative id skips inflation and leaves the frame empty.
        if (contentViewResId > 0) {
            contentFrame.addView(LayoutInflater.from(this).inflate(contentViewResId, this.contentFrame, false));
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves like the system back key.
                IMToolbarActivity.this.onBackPressed();
            }
        });
        toolbar.setTitle(getToolBarTitle());
    }

    public static Context changeAppLanguage(Context context, String language, String country) {
        try {
            // Any exception is printed and the unchanged context is returned; onCreate ignores the
            // returned value either way.
            return updateLocale(context, language, country);
        } catch (Exception e) {
            e.printStackTrace();
            return context;
        }
    }

    private static Context updateLocale(Context context, String language, String country) {
        // 本地语言设置
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(language, country);
        // Also replaces the process-wide default locale, which affects every later
        // Locale.getDefault() caller, not just this screen.
        Locale.setDefault(locale);
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        // Changes the configuration obtained from these Resources and pushes it back through
        // updateConfiguration, so later resource lookups through them use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected abstract String getToolBarTitle();

    protected abstract int getContentViewResId();
}
