/*
 * One page of LocalMedia items plus a public flag for whether more follow; the no-arg constructor
 * leaves data null.
 */
package app.media.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MediaPage {
    public boolean isHasNextMore;

    public List<LocalMedia> data;
    public MediaPage(){

    }

    public MediaPage(boolean isHasNextMore, List<LocalMedia> data) {
        this.isHasNextMore = isHasNextMore;
        this.data = data;
    }
}
