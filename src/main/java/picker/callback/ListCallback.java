/*
 * Gives no-op defaults for item, range and whole-list callbacks, so subclasses override only the
 * ones they need.
 */
package picker.callback;

import java.util.List;

public class ListCallback<T> {

    public void onItem(T t) {

    }

    public void onListRange(List<T> list, int add, boolean clear) {

    }

    public void onList(List<T> list) {

    }
}
