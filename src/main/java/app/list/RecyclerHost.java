package app.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fz.xrecyclerview.XRecyclerView;

/**
 * Joins XRecyclerView loading events with SwipeRefreshLayout.OnRefreshListener and supplies the layout manager
 * and getItemDecoration.
 */
public interface RecyclerHost<ADAPTER>
        extends
         XRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerView.ItemDecoration getItemDecoration();
}
