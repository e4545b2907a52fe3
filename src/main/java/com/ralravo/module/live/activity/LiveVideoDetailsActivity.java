/*
 * Hosts a live-video detail screen. start packs the live id, platform and play type into the
 * intent, and createFragment hands all of those extras to a LiveDetailsFragmentZego kept in the
 * fragment field. When the platform extra is "3", onCreate builds a LayoutSizeProvider; its
 * listener is attached on resume, detached on pause, started on each focus gain and closed on
 * destroy, and its size callbacks are forwarded to the fragment. Screen-off broadcasts and
 * outgoing activity launches are also routed to the fragment, which then pauses its players or
 * shows its floating window. The decor view is padded by the system window insets.
 */
package com.ralravo.module.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.live.fragment.LiveDetailsFragmentZego;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.view.ToolbarMenuActionProvider;
import com.ralravo.view.activity.cart.CartActivity;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.core.tracking.EventTracker;
import app.core.feature.layout.size.LayoutSizeListener;
import app.core.feature.layout.size.LayoutSizeProvider;
import app.core.util.ActivityUtils;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;

public class LiveVideoDetailsActivity extends YSBaseActivity implements LayoutSizeListener {

    /**
     * Created in onCreate only when isZegoLive is true, so every later use checks it for null.
     */
    public LayoutSizeProvider livePresenter;
    /**
     * Set by createFragment; the screen-off receiver, onPlayerSizeChanged and
     * handleIntentComponent all act on the fragment through this field.
     */
    public YSBaseFragment fragment;
    /**
     * True only when the platform extra equals "3". It is assigned in onCreate and gates both the
     * size provider and the fragment casts.
     */
    public boolean isZegoLive;
    /**
     * Registered in onCreate and unregistered in onDestroy. When the screen turns off it pauses
     * the fragment's players, and the instanceof check skips any other fragment type.
     */
    public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && fragment instanceof LiveDetailsFragmentZego) {
                ((LiveDetailsFragmentZego) fragment).pausePlayers();
            }
        }
    };

    /**
     * The three extra keys written here are the ones that createFragment forwards as fragment
     * arguments and that onCreate reads back for the platform.
     */
    public static void start(Context context, String liveId, String livePlatForm, int livePlayType) {
        Intent intent = new Intent(context, LiveVideoDetailsActivity.class);
        intent.putExtra("extra_community_live_platform", livePlatForm);
        intent.putExtra("extra_community_live_id", liveId);
        intent.putExtra("extra_community_live_type", livePlayType);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        fragment = new LiveDetailsFragmentZego();
        // Passes every intent extra through unchanged, so the fragment receives the live id,
        // platform and play type set by start.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_fragment_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_video_detail;
    }

    @Override
    public void setTransparentStatusBar() {
        // Below API 21 nothing is changed. From API 23 the light-status-bar flag is added so icons
        // draw dark; older versions get only the fullscreen and stable layout flags.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (window != null) {
                /**
                 * 修改透视效果
                 * SYSTEM_UI_FLAG_LAYOUT_STABLE    Window会布局在StatusBar段的下方,并且是稳定的形态(即使被隐藏)
                 * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN    全屏
                 */
                //如果<Android6.0只能用深色的StatusBar icon
                int flag = Build.VERSION.SDK_INT >= 23 ? (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // 亮色状态栏
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE) : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.getDecorView().setSystemUiVisibility(flag);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, intentFilter);
        isZegoLive = "3".equals(getIntent().getStringExtra("extra_community_live_platform"));
        View contentFragment = getWindow().getDecorView();
        // Each inset pass pads the whole decor view by the system window insets, so content laid
        // out fullscreen by setTransparentStatusBar stays clear of the system bars. onDestroy
        // removes this listener.
        ViewCompat.setOnApplyWindowInsetsListener(contentFragment, (v, insets) -> applyWindowInsets(contentFragment, v, insets));

        if (isZegoLive) {
            livePresenter = new LayoutSizeProvider(this);
        }
    }

    // 按系统窗口边衬设置内边距
    public static WindowInsetsCompat applyWindowInsets(View decorView, View view, WindowInsetsCompat insets) {
        // Each side is padded by the matching inset; a top inset of 72 px gives a top padding of
        // 72 px. The insets are returned as received, without being consumed.
        decorView.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_cart_white, menu);
        // Relies on the menu resource declaring a ToolbarMenuActionProvider for action_cart. The
        // provider is given the live cart icon and this activity's cart click handler.
        ToolbarMenuActionProvider cartProvider = (ToolbarMenuActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_cart));
        cartProvider.setIcon(R.mipmap.live_cart_bag);
        cartProvider.setOnClickListener(this::onCartClick);
        return super.onCreateOptionsMenu(menu);
    }


    private void onCartClick(View v) {
        VdsAgent.lambdaOnClick(v);
        ActivityUtils.startActivity(this, new Intent(this, CartActivity.class), v);
        // Records the click with the source label "live_detail".
        EventTracker.trackCartClick("live_detail");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOffReceiver);
        // Clearing the listener drops the lambda that captures the decor view.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), null);
        if (livePresenter != null) {
            livePresenter.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (livePresenter != null) {
            // Detaching while paused means onPlayerSizeChanged is only delivered between onResume
            // and onPause.
            livePresenter.setListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (livePresenter != null) {
            livePresenter.setListener(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (livePresenter != null) {
                // Runs on every focus gain, so start can be called more than once during the
                // activity's life.
                livePresenter.start();
            }
        }
    }

    /**
     * Exposes the toolbar field inherited from YSBaseActivity.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onPlayerSizeChanged(int rendererWidth, int rendererHeight) {
        // Only the renderer width is handed to setBottomMargin. The cast holds because
        // createFragment always builds a LiveDetailsFragmentZego.
        if (isZegoLive) {
            ((LiveDetailsFragmentZego) fragment).setBottomMargin(rendererWidth);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity's own startActivity calls route here too, so each launch from this screen
        // reaches handleIntentComponent after the launch request.
        super.startActivityForResult(intent, requestCode, options);
        handleIntentComponent(intent);
    }

    public final void handleIntentComponent(Intent intent) {
        // Implicit intents, which carry no explicit component, are ignored.
        if (intent.getComponent() == null) {
            return;
        }
        String className = intent.getComponent().getClassName();
        // Launching a product page or another live detail screen keeps playback going in a
        // floating window; any other target pauses the players. Both actions happen only when
        // isZegoLive is true.
        boolean displayFloatWindow = TextUtils.equals(className, ProductDetailActivity.class.getName())
                || TextUtils.equals(className, LiveVideoDetailsActivity.class.getName());
        if (isZegoLive) {
            if (displayFloatWindow) {
                ((LiveDetailsFragmentZego) fragment).showFloatWindow();
            } else {
                ((LiveDetailsFragmentZego) fragment).pausePlayers();
            }
        }
    }
}
