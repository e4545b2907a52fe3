package app.list;

/**
 * Gives the content layout id and is told when another page is requested.
 */
public interface PagingCallback {

    int getContentLayoutId();

    void onPageRequested();
}
