package com.ralravo.module.settings;

import com.ralravo.bean.order.OrderTrackBean;

/**
 * A tap on a page of the account page's tracking strip: the whole tracking answer and the page's
 * position (app.order's listener of the same name takes an order's id and number instead).
 */
public interface OnTrackClickListener {
    void onTrackClick(OrderTrackBean orderTrackInfo, int position);
}
