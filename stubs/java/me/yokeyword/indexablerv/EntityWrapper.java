/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, which no registry serves): one row of the list, an index title or an item. */
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    public static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    public static final int TYPE_CONTENT = Integer.MAX_VALUE;
    private final String index;
    private final String indexTitle;
    private final T data;
    private final int originalPosition;
    private final int itemType;

    EntityWrapper(String index, String indexTitle, T data, int originalPosition, int itemType) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.data = data;
        this.originalPosition = originalPosition;
        this.itemType = itemType;
    }

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public T getData() {
        return data;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isTitle() {
        return itemType == TYPE_TITLE;
    }

    public boolean isContent() {
        return itemType == TYPE_CONTENT;
    }
}
