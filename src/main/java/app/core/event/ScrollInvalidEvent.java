package app.core.event;

/** Asks the cart page to scroll to its unavailable goods on its next load (scroll true). */
public class ScrollInvalidEvent {
    public final boolean scroll;

    public ScrollInvalidEvent(boolean scroll) {
        this.scroll = scroll;
    }
}
