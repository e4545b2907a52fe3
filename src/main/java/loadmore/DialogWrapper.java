package loadmore;

/** Asked for the next page when the load-more footer comes into view. */
public interface DialogWrapper {
    void onLoadMore();
}
