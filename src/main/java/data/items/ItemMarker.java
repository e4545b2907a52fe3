package data.items;

/**
 * Marks list entries that head a section (such as sticky headers).
 */
public interface ItemMarker {
}
