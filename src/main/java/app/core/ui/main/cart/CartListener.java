package app.core.ui.main.cart;

/** A host of the cart page that shows the page's title, with the item count, in its own bar. */
public interface CartListener {
    void setCartTitle(String title);
}
