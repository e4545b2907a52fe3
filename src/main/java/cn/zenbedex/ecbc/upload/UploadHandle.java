/*
 * Process-wide singleton around one `IUploadImpl`. `addEvent` passes an event to `addData`,
 * `forceUpload` passes it to `upload`, and both log the event's JSON first; `stop` is forwarded
 * unchanged.
 */
package cn.zenbedex.ecbc.upload;

import cn.zenbedex.ecbc.entity.UploadEventInfo;
import app.util.Logger;

/**
 * 功能描述：上传数据的Wrapper
 */
public class UploadHandle {
    private final IUploadData uploadData = new IUploadImpl();

    private UploadHandle() {
    }

    public static UploadHandle getInstance() {
        // The holder class is loaded on first access, so the instance is created lazily, and JVM
        // class initialization makes that creation happen only once.
        return SingletonHolder.INSTANCE;
    }

    public void addEvent(UploadEventInfo info) {
        // `toJson` is called before the event is handed on, so a null event throws here and never
        // reaches `uploadData`.
        Logger.w(info.toJson().toString());
        uploadData.addData(info);
    }

    public void forceUpload(UploadEventInfo info) {//立即上传
        Logger.w(info.toJson().toString());
        uploadData.upload(info);
    }

    public void stop() {
        uploadData.stop();
    }

    public static class SingletonHolder {
        public final static UploadHandle INSTANCE = new UploadHandle();

        private SingletonHolder() {
        }
    }
}
