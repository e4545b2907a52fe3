package com.ralravo.view.dialog;

/**
 * Holds the listener that a screen listing order goods hands to its goods list.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    public interface ProductListener {
    }
}
