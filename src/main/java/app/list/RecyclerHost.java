package app.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fz.xrecyclerview.XRecyclerView;

/**
 * Joins XRecyclerView loading events with SwipeRefreshLayout.j_2 and supplies the layout manager
 * and getItemDecoration.
 */
public interface RecyclerHost<ADAPTER>
        extends
         XRecyclerView.LoadingListener , SwipeRefreshLayout.j_2 {

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerView.n_2 getItemDecoration();
}
