/*
 * A `TextWatcher` that `ViewTracker` adds to each `EditText`. While `SDKInfo.isSampled` is true,
 * it queues a `"clipboard"` event when the whole field text equals the clipboard text. It also
 * queues a `"typing"` event at most once per 20 seconds for each watcher instance.
 */
package cn.zenbedex.ecbc.track;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.zenbedex.ecbc.SDKInfo;
import cn.zenbedex.ecbc.collector.InfoCollector;
import cn.zenbedex.ecbc.entity.UploadEventInfo;
import cn.zenbedex.ecbc.upload.UploadHandle;

public class TrackTextWatcher implements TextWatcher  {
    /**
     * 20 × 1000 = 20,000 ms. The value belongs to each instance, so every field is throttled on
     * its own.
     */
    private long MIN_INTERVAL = 20 * 1000;
    /**
     * Starts at 0, so the first change seen while sampling always reports.
     */
    private long lastReportTime;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判断输入的值是否与剪切板内容相同
        if (SDKInfo.isSampled && !TextUtils.isEmpty(s) &&
                s.toString().equals(TrackClipBoard.currentText)) {
            UploadEventInfo info = InfoCollector.collect("clipboard");
            UploadHandle.getInstance().addEvent(info);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 距上次上报超过最小间隔时才再次上报输入事件
        if (SDKInfo.isSampled) {
            // The test is strictly greater than: a change exactly 20,000 ms after the last report
            // is still skipped.
            if (System.currentTimeMillis() - lastReportTime > MIN_INTERVAL) {
                UploadEventInfo info = InfoCollector.collect("typing");
                UploadHandle.getInstance().addEvent(info);
                lastReportTime = System.currentTimeMillis();
            }
        }
    }
}
