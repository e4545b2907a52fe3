package com.ralravo.view.contract.product;

import com.ralravo.remote.config.base.NetResultData;

/**
 * Told by CollectPresenter whether a wish-list change went through.
 */
public interface CollectView {
    void onCollectChanged(NetResultData successResult);

    void onCollectError(int resultCode, String message);
}
