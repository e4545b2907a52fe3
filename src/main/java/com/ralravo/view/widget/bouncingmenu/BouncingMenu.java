package com.ralravo.view.widget.bouncingmenu;

import android.view.View;
import android.view.ViewGroup;

/**
 * A menu laid over a parent view: build() adds the menu's view on top of the parent, its
 * BouncingView draws the background, and the callback's onOpen runs once the menu is laid out.
 * dismiss() takes it away again.
 */
public class BouncingMenu {
    private final ViewGroup parent;
    private final View menuView;
    private final BouncingView bouncingView;
    private MenuCallback callback;

    private BouncingMenu(ViewGroup parent, View menuView, BouncingView bouncingView) {
        this.parent = parent;
        this.menuView = menuView;
        this.bouncingView = bouncingView;
    }

    /** The menu goes over the given view when it is a container, else over its parent. */
    public static Builder create(View anchor, View menuView, BouncingView bouncingView) {
        ViewGroup parent = anchor instanceof ViewGroup ? (ViewGroup) anchor : (ViewGroup) anchor.getParent();
        return new Builder(new BouncingMenu(parent, menuView, bouncingView));
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return menuView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
        }
    }

    private void show() {
        parent.addView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bouncingView.status = BouncingView.States.STATUS_DOWN;
        bouncingView.invalidate();
        menuView.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && isShowing()) {
                    callback.onOpen();
                }
            }
        });
    }

    public static class Builder {
        private final BouncingMenu menu;

        Builder(BouncingMenu menu) {
            this.menu = menu;
        }

        /** Shows the menu and returns it. */
        public BouncingMenu build() {
            menu.show();
            return menu;
        }
    }

    /** Told when the menu has opened; the view is the menu's own. */
    public abstract static class MenuCallback implements BouncingView.Callback {
        public final View view;

        public MenuCallback(View view) {
            this.view = view;
        }

        public abstract void onOpen();
    }
}
