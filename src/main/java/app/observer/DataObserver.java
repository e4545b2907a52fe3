package app.observer;

/**
 * Both callbacks do nothing; subclasses override only the events they need.
 */
public class DataObserver {

    public void onItemChanged(int position) {
    }

    /**
     * This event is triggered when the underlying data has changed.
     */
    public void onChanged() {
        // Do nothing
    }
}
