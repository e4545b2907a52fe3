/*
 * Exposes a list of items whose element type is left open to implementers.
 */
package data.items;

import java.util.List;

public interface ItemsSource {
    List<?> getItems();
}
