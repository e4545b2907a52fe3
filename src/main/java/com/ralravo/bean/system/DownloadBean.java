/*
 * Mutable record pairing a download id with a version string. The no-argument constructor leaves
 * the id at 0 and the version null.
 */
package com.ralravo.bean.system;

/**
 * 下载更新记录
 */
public class DownloadBean {

    private long downloadId;
    private String downloadVersion;

    /**
     * Arguments come version first, then id, the reverse of the field order.
     */
    public DownloadBean(String downloadVersion, long downloadId) {
        this.downloadId = downloadId;
        this.downloadVersion = downloadVersion;
    }

    public DownloadBean() {
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getDownloadVersion() {
        return downloadVersion;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadVersion(String downloadVersion) {
        this.downloadVersion = downloadVersion;
    }
}
