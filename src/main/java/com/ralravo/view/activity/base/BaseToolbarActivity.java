/*
 * Adds a toolbar layer on top of BaseActivity. onCreate finds the AppBarLayout and a Toolbar,
 * taken either from the app bar's first child or by id, makes the toolbar the support action bar,
 * and wires its navigation and menu clicks. Both the system back press and the toolbar's
 * navigation button end in onNavigateBack, which finishes with a transition by default. Menus come
 * from getMenuResId, with an optional custom action view, and showMessage writes into the toolbar
 * title.
 */
package com.ralravo.view.activity.base;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import app.callback.MessageSink;
import app.view2.ViewBinder;

import com.ralravo.utils.AppUtils;
import app.util2.DensityUtils;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 基于Toolbar实现的Activity
 */
@Deprecated
public abstract class BaseToolbarActivity<PRESENTER extends ViewBinder, RESPONSE> extends BaseActivity<PRESENTER,RESPONSE>
        implements Toolbar.OnMenuItemClickListener, MessageSink {
    /**
     * Stays null when no toolbar is found; every method here that uses it checks for null first.
     */
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    /**
     * Assigned only in onCreateOptionsMenu, so findActionViewById returns null before the menu
     * exists.
     */
    public View menuActionView;

    @Override
    public void onBackPressed() {
        //只响应toolbar的导航控件动作
        onNavigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, so the findViewById calls below can succeed.
        super.onCreate(savedInstanceState);

        //查找Toolbar
        int appBarLayoutId = getAppBarLayoutId();
        int toolbarId = getToolbarId();
        if (appBarLayoutId > 0) {
            View view = findViewById(appBarLayoutId);
            if (view instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) view;
            }
            // A toolbar id of 0 or less means the toolbar is the app bar's first child; an empty
            // app bar, or a first child that is not a Toolbar, throws NullPointerException.
            if (toolbarId <= 0 && appBarLayout != null) {
                if (appBarLayout.getChildCount() == 0) {
                    throw new NullPointerException("找不到Toolbar控件");
                }
                try {
                    toolbar = (Toolbar) appBarLayout.getChildAt(0);
                } catch (Exception e) {
                    throw new NullPointerException("找不到Toolbar控件");
                }
                if (toolbar == null) {
                    throw new NullPointerException("找不到Toolbar控件");
                }

                // An empty state set matches every state, so on this first-child path and on API
                // 23 and later the app bar keeps the elevation DensityUtils.dpToPx(2).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && appBarLayout != null) {
                    StateListAnimator stateListAnimator = new StateListAnimator();
                    ObjectAnimator animator =
                            ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{DensityUtils.dpToPx(2)});

                    stateListAnimator.addState(new int[]{}, animator);
                    appBarLayout.setStateListAnimator(stateListAnimator);
                }
            }
        }
        // Falls back to lookup by id when no toolbar came from the app bar.
        if (toolbar == null) {
            View view = findViewById(toolbarId);
            if (view instanceof Toolbar) {
                toolbar = (Toolbar) view;
            }
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            //设置回退按钮
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current fragment gets the first chance at the navigation click, as with
                    // the back key.
                    if (dispatchBackToFragment()) {//是否处理Fragment退回事件
                        return;
                    }
                    onNavigateBack();
                }
            });
            toolbar.setOnMenuItemClickListener(this);
        }

    }

    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuResId = getMenuResId();
        if (menuResId > 0) {
            getMenuInflater().inflate(menuResId, menu);
            //处理自定义Menu
            int menuActionViewLayoutId = getMenuActionViewLayoutId();
            if (menuActionViewLayoutId > 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(super.context);
                menuActionView = layoutInflater.inflate(menuActionViewLayoutId, null);
                MenuItem menuItem = menu.findItem(getMenuActionItemId());

                MenuItemCompat.setActionView(menuItem, menuActionView);
                initToolbarMenuActionView(menuActionView);
            }
        }
        return true;
    }

    /**
     * 此方法会先于{@link #onToolbarMenuItemClick(int, MenuItem)}调用
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns onToolbarMenuItemClick's result directly, so by default no item click is
        // consumed.
        return onToolbarMenuItemClick(item.getItemId(), item);
    }

    /**
     * 添加Toolbar菜单点击事件
     */
    public boolean onToolbarMenuItemClick(int menuItemId, @NonNull MenuItem item) {
        return false;
    }

    /**
     * 初始化Toolbar菜单
     */
    public void initToolbarMenuActionView(@NonNull View actionLayout) {

    }

    /**
     * Finds your toolbar menu item by id.
     *
     * @param itemId id of the menu item (visible or collapsed in overflow)
     * @return a menu item object
     */
    public final MenuItem findMenuItem(int itemId) {
        Menu menu = getToolbarMenu();
        return menu != null ? menu.findItem(itemId) : null;
    }

    public final Menu getToolbarMenu() {
        return toolbar != null ? toolbar.getMenu() : null;
    }

    /**
     * 确保调用在{@link #onCreateOptionsMenu(Menu)}之后
     */
    public final void setMenuItemVisible(int menuItemId, boolean visible) {
        // Does nothing when the toolbar or the item is missing.
        MenuItem item = findMenuItem(menuItemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //根据触摸点坐标判断是否隐藏软键盘
        if (shouldHideKeyboardOnTouch() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                int x = (int) ev.getRawX(), y = (int) ev.getRawY();
                // Stays empty when there is no toolbar, and an empty Rect contains no point.
                Rect toolbarRect = new Rect();
                if (toolbar != null) {
                    toolbar.getGlobalVisibleRect(toolbarRect);
                }
                if (!outRect.contains(x, y) && !toolbarRect.contains(x, y)) {
                    view.clearFocus();
                    AppUtils.hideKeyboard(this, view);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean shouldHideKeyboardOnTouch() {
        return true;
    }

    public int getMenuActionViewLayoutId() {
        return 0;
    }

    public int getMenuActionItemId() {
        return 0;
    }

    /**
     * 查找Menu中定义的控件
     */
    @SuppressWarnings("unchecked")
    public final <VIEW extends View> VIEW findActionViewById(int id) {
        return (VIEW) (menuActionView == null ? null : menuActionView.findViewById(id));
    }

    public int getMenuResId() {
        return 0;
    }

    public final void showMessageRes(int messageId) {
        // Resolves the string and then goes through showMessage, which sets the toolbar title by
        // default.
        showMessage(getString(messageId));
    }

    public void onNavigateBack() {
        supportFinishAfterTransition();
    }

    public final void expandAppBar() {
        //AppBarLayout展开
        if (toolbar != null) {
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            if (lp instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) lp).setScrollFlags(0);
            }
        }
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }
    }

    public int getAppBarLayoutId() {
        return R.id.appBarLayout;
    }

    public final void setToolbarTitle(CharSequence title) {
        // Sets both the activity title and the toolbar title and clears the logo; does nothing
        // when there is no toolbar.
        if (toolbar != null) {
            setTitle(title);
            toolbar.setTitle(title);
            toolbar.setLogo(null);
        }
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        setToolbarTitle(message);
    }
}
