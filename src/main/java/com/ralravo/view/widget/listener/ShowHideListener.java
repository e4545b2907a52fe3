package com.ralravo.view.widget.listener;

/** Told when a part of the screen is shown or hidden. */
public interface ShowHideListener {
    void onShow();

    void onHide();
}
