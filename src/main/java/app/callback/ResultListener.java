/*
 * Callback that receives a result code with an Intent, plus a separate completion signal.
 */
package app.callback;

import android.content.Intent;

public interface ResultListener {

    void onResult(int resultCode, Intent intent);   // 返回结果回调

    void onFinished();
}
