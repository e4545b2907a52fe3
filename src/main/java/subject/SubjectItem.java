/*
 * One adapter row: itemType picks the layout and binder, floorType picks the analytics title, and
 * data holds the floor's bean or list.
 */
package subject;

import item.ItemTypeProvider;

import java.util.Objects;

public class SubjectItem<T> implements ItemTypeProvider {

    public int itemType;
    public int floorType;
    public T data;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubjectItem)) {
            return false;
        }
        SubjectItem other = (SubjectItem) obj;
        // Items with null data are equal only to themselves.
        return itemType == other.itemType && floorType == other.floorType && data != null && Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, itemType, floorType);
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
