package app.common.ui.list.diff.source;

import java.util.List;

/** A list source that hands out its items. */
public interface ItemListProvider<T> {
    List<T> getItems();
}
