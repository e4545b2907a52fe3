/*
 * Provides the shared shell for the app's activities: onCreate sets the content layout, finds the
 * app bar and toolbar, optionally installs a custom title view, and places the fragment from
 * createFragment into the container. Subclasses steer this through overridable hooks such as
 * useToolbar, getLayoutId, getContainerId, getCustomTitleView and isEventBusEnabled, which
 * onCreate reads during that run. Besides that it hides the soft keyboard when a touch lands away
 * from the focused text field, keeps one loading dialog whose state is tracked in loadingShowing,
 * and falls back to intent extras for the referrer on older Android.
 */
package com.ralravo.module.base;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.util2.DensityUtils;
import com.ralravo.utils.AppUtils;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;

import handler.MessageHandler2;

public abstract class YSBaseActivity extends AppCompatActivity implements Handler.Callback {
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public LoadingDialogFragment loadingDialog;
    /**
     * Set only after show succeeds and cleared by dismissLoading, so repeated showLoading calls
     * add no second dialog.
     */
    public boolean loadingShowing;//加载框是否显示
    public View customView; //自定义title
    public TextView titleView; //自定义title精确到ui
    public FrameLayout menuLayout; //自定义menu区域
    /**
     * Built with this activity as its callback; postUi hands runnables to it, and handleMessage
     * here consumes no messages.
     */
    public MessageHandler2 uiHandler = new MessageHandler2(this);

    /**
     * Called once from onCreate, and only when the content layout is set there; returning null
     * leaves the container empty.
     */
    public abstract Fragment createFragment();

    /**
     * 放Fragment的插槽ID
     */
    public int getContainerId() {
        return R.id.fl_fragment_content;
    }

    /**
     * On API 23 and up the app bar gets a state list animator with one entry whose empty state set
     * matches every state, so the bar keeps a 2 dp elevation instead of the values its default
     * animator would switch between.
     */
    public void applyAppBarElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appBarLayout != null) {
                StateListAnimator stateListAnimator = new StateListAnimator();
                ObjectAnimator animator = ObjectAnimator.ofFloat(appBarLayout, "elevation", DensityUtils.dpToPx(2));
                stateListAnimator.addState(new int[]{}, animator);
                appBarLayout.setStateListAnimator(stateListAnimator);
            }
        }
    }

    public void dismissLoading() {
        try {
            // loadingShowing is cleared even when there was no dialog to dismiss; an exception
            // from dismiss is printed and leaves the flag as it was.
            if (loadingShowing) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            loadingShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用获取 Bundle 方法，优先获取名为 BUNDLE 的 Bundle
     *
     * @return Bundle
     */
    public final Bundle getBundle() {
        return getBundleByKey("BUNDLE");
    }

    /**
     * 从 Intent 获取 Bundle，没有时使用 Intent 的 extras，仍为空则返回新的 Bundle
     *
     * @param intent 包含 Bundle key
     * @param key    Bundle 在 Intent 中对应的 key
     * @return Bundle 对象
     */
    public final Bundle getBundleFromIntent(Intent intent, String key) {
        // Never returns null: with extras {id: 5} and no bundle under key, the extras come back;
        // with a null intent, an empty Bundle does.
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
     * 通过 key 获取 Intent 中的 Bundle
     */
    public final Bundle getBundleByKey(String key) {
        return getBundleFromIntent(getIntent(), key);
    }

    /**
     * 获取 Layout Id
     *
     * @return layout id
     */
    public int getLayoutId() {
        return R.layout.activity_ysbase_fragment;
    }

    /**
     * 从intent中获取referrer值
     */
    public final Uri getReferrerFromIntent() {
        // Prefers a Uri stored under EXTRA_REFERRER, then parses EXTRA_REFERRER_NAME; null when
        // neither is set or parsing throws.
        Intent intent = getIntent();
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrer != null) {
            return referrer;
        }
        String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        if (referrerName != null) {
            try {
                return Uri.parse(referrerName);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 自己的view替换title
     */
    public View getCustomTitleView() {
        // Any non-null view returned here is added to the fl_menu area and turns on the custom
        // title layout in onCreate.
        return null;
    }

    /**
     * 是否使用 Toolbar
     *
     * @return false 代表不使用，默认使用
     */
    public boolean useToolbar() {
        return true;
    }

    /**
     * 是否需要点击空白位置隐藏软键盘
     *
     * @return false 代表不隐藏，默认隐藏
     */
    public boolean shouldHideKeyboardOnTouch() {
        return true;
    }

    /**
     * 是否开启 EventBus，默认不开启
     *
     * @return true 代表注册 EventBus，默认不注册
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 标题显隐
     *
     * @return false 隐藏标题
     */
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * 返回 click
     */
    public void navigateBack() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN with an EditText focused, focus is cleared and the keyboard hidden
        // only when the touch lies outside both that field and the toolbar, so taps on the toolbar
        // keep the keyboard open. The event is always passed on to super, so the touched view
        // still receives it.
        if (shouldHideKeyboardOnTouch()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // 判断点击空白处, 隐藏键盘
                if (v != null && v instanceof EditText) {
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);

                    int x = (int) ev.getRawX();
                    int y = (int) ev.getRawY();

                    // Stays empty when there is no toolbar, and an empty Rect contains no point,
                    // so then only the field's own bounds count.
                    Rect fitsRect = new Rect();
                    // under tool bar
                    if (toolbar != null) {
                        toolbar.getGlobalVisibleRect(fitsRect);
                    }
                    if (!outRect.contains(x, y)) {
                        if (!fitsRect.contains(x, y)) {
                            v.clearFocus();
                            AppUtils.hideKeyboard(this, v);
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void postUi(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public void setTransparentStatusBar() {
        // On API 23 and up the status bar is painted white and the light status bar flag asks for
        // dark icons on it; setSystemUiVisibility replaces, not adds to, the decor view's earlier
        // visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 设置背景色时需要取消 FLAG_TRANSLUCENT_STATUS
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 添加标志能绘制系统背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置背景色
            window.setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setTitleRes(int resId) {
        setTitleText(getString(resId));
    }

    @Override
    public Uri getReferrer() {
        // Activity.getReferrer exists from API 22; below that, the referrer comes only from intent
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return super.getReferrer();
        }
        return getReferrerFromIntent();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * The activity title and toolbar change only when a toolbar was found; titleView is set only
     * after onCreate installed a custom title view.
     */
    public void setTitleText(@NonNull CharSequence title) {
        if (toolbar != null) {
            setTitle(title);
            toolbar.setTitle(title);
            toolbar.setLogo(null);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showLoading() {
        if (loadingShowing) {
            return;
        }
        // The dialog is built once, cannot be cancelled by back or an outside touch, and is reused
        // for later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        try {
            // If show throws, the flag stays false so a later call can try again.
            loadingDialog.show(getSupportFragmentManager(), "loading_fragment");
            loadingShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first and is undone in onDestroy; a failing register is only printed.
        if (isEventBusEnabled()) {
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When useToolbar returns false or the layout id is 0, no content view, toolbar or
        // fragment is set up here, and the toolbar wiring below is skipped because toolbar stays
        // null.
        if (useToolbar() && getLayoutId() != 0) {
            setContentView(getLayoutId());
            // 获取AppBarLayout
            appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
            //获取toolbar
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (appBarLayout != null) {
                appBarLayout.setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
            }
            View customView = getCustomTitleView();
            if (customView != null) {
                // The returned view goes into fl_menu, while titleView comes from the layout's own
                // tv_title.
                this.customView = findViewById(R.id.csl_custom);
                titleView = findViewById(R.id.tv_title);
                menuLayout = findViewById(R.id.fl_menu);
                this.customView.setVisibility(View.VISIBLE);
                menuLayout.addView(customView);
            }
            Fragment fragment = createFragment();
            if (fragment != null) {
                // Falls back to fl_fragment_content when a subclass returns 0.
                int containerId = getContainerId() != 0 ? getContainerId() : R.id.fl_fragment_content;
                getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
            }
        }
        if (toolbar != null) {
            // Makes the toolbar the action bar and routes its navigation click to navigateBack,
            // which finishes by default.
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBack();
                }
            });
        }
        applyAppBarElevation();
        setTransparentStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isEventBusEnabled must return the same value here as in onCreate, or unregister runs
        // without a matching register or a registration is left behind.
        if (isEventBusEnabled()) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
