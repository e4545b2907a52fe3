package app.common.adapter.item;

import item.ItemTypeProvider;

/**
 * One row of the account page's list: its view type (1 a banner floor, 2 the recommendation title,
 * 3 a product) and the data the row shows.
 */
public class AccountItem implements ItemTypeProvider {
    public int itemType;
    public Object data;

    @Override
    public int getItemType() {
        return itemType;
    }
}
