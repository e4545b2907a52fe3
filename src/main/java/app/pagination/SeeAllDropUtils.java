/*
 * Static helper with a single update entry point that takes a drop-view listener, a selected
 * position and a data list.
 */
package app.pagination;

import com.ralravo.view.SeeAllDropView;

import java.util.List;

/**
 * SeeAllDrop 辅助工具类
 */
public final class SeeAllDropUtils {

    @SuppressWarnings({"rawtypes", "unused"})
    public static void update(SeeAllDropView.OnDropViewOperateListener listener,
                              int selectedPosition,
                              List dataList) {
    }
}
