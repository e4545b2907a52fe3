package picker.callback;

import java.util.List;

/**
 * @param <E> the type of the item
 */
public interface ListUpdater<E> {
    /**
     * @param items the items to set
     */
    void setData(List<E> items);
    /**
     * @param item the item
     * @param position the position of the item
     */
    void onBind(E item, int position);

    /**
     * Takes no arguments; the interface fixes no order relative to setData.
     */
    void onClear();
}
