/*
 * Pairs any payload with an int type code returned by getItemType.
 */
package app.model;

import item.ItemTypeProvider;

public class ItemHolder<T> implements ItemTypeProvider {
    public T payload;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
