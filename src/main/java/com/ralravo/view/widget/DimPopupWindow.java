/*
 * Wraps a caller-supplied view in a focusable, outside-touchable PopupWindow with a transparent
 * background, configured once from the constructor through setupPopup. Each show override runs the
 * platform show first and then calls setDimAlpha with dimAlpha. The window registers itself as its
 * own dismiss listener, so dismissing it calls setDimAlpha(1f).
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class DimPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    public Context context;
    public View contentView;
    public int contentWidth;
    public int contentHeight;

    public float dimAlpha = 0.5f;

    public DimPopupWindow(Context context, View contentView) {
        // WRAP_CONTENT is negative, so setupPopup turns this default into a MATCH_PARENT width and
        // a WRAP_CONTENT height.
        this(context, contentView, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public DimPopupWindow(Context context, View contentView, int windowWidth, int windowHeight) {
        super(context);
        this.context = context;
        this.contentView = contentView;
        this.contentWidth = windowWidth;
        this.contentHeight = windowHeight;
        setupPopup();
    }

    public final void setupPopup() {
        if (contentView == null) {
            throw new NullPointerException("PopupWindow's view can not be null");
        }
        setContentView(contentView);
        // Any size that is not positive, including the layout constants, falls back here. For
        // example, width 0 becomes MATCH_PARENT and height -1 becomes WRAP_CONTENT.
        setWidth(contentWidth > 0 ? contentWidth : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(contentHeight > 0 ? contentHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setDimAlpha(dimAlpha);
        // This listener is the only thing that calls onDismiss, so setting another dismiss
        // listener stops setDimAlpha(1f) from running on dismissal.
        setOnDismissListener(this);
    }

    public final void setDimAlpha(float alpha) {
    }

    @Override
    public void onDismiss() {
        setDimAlpha(1f);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setDimAlpha(dimAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        setDimAlpha(dimAlpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setDimAlpha(dimAlpha);
    }
}
