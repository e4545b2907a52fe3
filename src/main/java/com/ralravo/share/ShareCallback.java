/*
 * Contract for a share panel's two events: an item tap with its copy URL, and close.
 */
package com.ralravo.share;

import android.view.View;

public interface ShareCallback {
    void onItemClick(View v, ShareItemBean info, String copyUrl);

    void onClose();
}
