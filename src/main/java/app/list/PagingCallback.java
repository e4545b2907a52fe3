package app.list;

/**
 * Reports the current page and is told when another page is requested.
 */
public interface PagingCallback {

    int getCurrentPage();

    void onPageRequested();
}
