package app.core.common.cart.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the cart list: its view type, the bean it shows (group header, cart goods, a count,
 * recommended or history goods) and whether it is checked and highlighted.
 */
public class CartItem<T> implements MultiItemEntity {
    public int type;
    public T data;
    public boolean checked;
    public boolean highlighted;
    public boolean selectable;

    @Override
    public int getItemType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The server's flag: 1 is checked, anything else unchecked. */
    public void setCheckState(int isChecked) {
        this.checked = isChecked == 1;
    }
}
