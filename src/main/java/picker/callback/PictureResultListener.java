/*
 * Declares a callback that delivers a result code, a video flag, a length, a path and a LocalMedia
 * list.
 */
package picker.callback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface PictureResultListener {
    void onResult(int code, boolean isVideo, long len, String path, List<LocalMedia> paths);
}
