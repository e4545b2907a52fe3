/*
 * Wraps a CMS reply with its status, message, payload and server time, and judges success by
 * status code: 200 succeeds, and 302 also posts a session-expired event on the default EventBus.
 * The three-argument constructor builds a successful reply around local data and records whether
 * it came from cache or backup.
 */
package com.ralravo.kt_cms.bean;

import org.greenrobot.eventbus.EventBus;

import analytics.SessionExpiredEvent;
import com.fz.network.cache.CacheResponse;
import result.CmsResult;

public class CmsResponse<RESULT> extends CacheResponse implements CmsResult<RESULT>{
    private int status;
    private String msg;
    private RESULT data;
    private long serverTime;
    public String strategy_name;

    @Override
    public boolean isSuccess() {
        if (status == 200) {
            return true;
        } else if (status == 302) {
            // The event is posted on every isSuccess call that sees 302, so repeated checks post
            // repeated events.
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        return false;
    }
    public RESULT getData() {
        return data;
    }
    public long getServerTime() {
        return serverTime;
    }

    public CmsResponse() {
    }
    private boolean isBackupData = false;
    public boolean isBackupData() {
        return isBackupData;
    }
    @Override
    public String toString() {
        return "CmsResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", serverTime=" + serverTime +
                ", isCacheData=" + isCacheData +
                ", isBackupData=" + isBackupData +
                '}';
    }

    public CmsResponse(RESULT data, boolean isCacheData, boolean isBackupData) {
        // Set to 200 so isSuccess reports these locally built replies as successful.
        this.status = 200;
        this.isCacheData = isCacheData;
        this.isBackupData = isBackupData;
        this.data = data;
    }
}
