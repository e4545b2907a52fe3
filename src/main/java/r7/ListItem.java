package r7;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;

/** One row of an indexed list: an index title, or a content item with its data. */
public final class ListItem {
    private final EntityWrapper<?> wrapper;

    public ListItem(EntityWrapper<?> wrapper) {
        this.wrapper = wrapper;
    }

    public boolean isContent() {
        return !wrapper.isTitle();
    }

    public Object getData() {
        return wrapper.getData();
    }

    public static List<ListItem> of(List<? extends EntityWrapper<?>> wrappers) {
        List<ListItem> items = new ArrayList<>();
        if (wrappers != null) {
            for (EntityWrapper<?> wrapper : wrappers) {
                items.add(new ListItem(wrapper));
            }
        }
        return items;
    }
}
