package app.listener;

/**
 * A page that names its own tab title.
 */
public interface TitledItem {
    String getTitle();

    /** The same title, under the name the CMS pages read it by. */
    default String getFragmentTitleText() {
        return getTitle();
    }
}
