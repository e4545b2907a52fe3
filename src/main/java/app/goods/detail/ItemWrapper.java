/*
 * Pairs a payload of any type with an integer item type, which getItemType reports unchanged.
 */
package app.goods.detail;

import item.ItemTypeProvider;

public class ItemWrapper<T> implements ItemTypeProvider {
    @Override
    public int getItemType() {
        return itemType;
    }
    public int itemType;
    public T data;
}
