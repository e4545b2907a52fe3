/*
 * Callbacks keyed by pic strings: selected, removed, updated with a quantity, dismissed.
 */
package com.ralravo.module.product;

public interface AttrSelectionListener {
    void onSelected(String pic);
    void onRemoved(String oldPic);
    void onUpdated(String oldPic, String newPic, int qty);
    void onDismiss();
}
