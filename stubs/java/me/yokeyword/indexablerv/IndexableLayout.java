/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, which no registry serves): a list of header rows and indexed items, with a bar of index letters at its side; tapping
 * a letter scrolls to its title row.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the header adapters, in the order added, then the indexed adapter's wrappers into one
 * row list that an inner RecyclerView adapter serves. It also puts a clickable letter for each
 * header adapter and title row whose index is not null in a vertical bar along the end edge.
 * rebuild redoes rows and letters after setAdapter, addHeaderAdapter and
 * setOverlayStyle_MaterialDesign, and whenever the indexed adapter calls its observer. A letter
 * tap scrolls its row to the top under a LinearLayoutManager, otherwise just into view. Header
 * rows use their adapter's own view type; titles and content use two fixed types near
 * Integer.MIN_VALUE, which header types must not equal.
 */
public class IndexableLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final List<IndexableHeaderAdapter<?>> headers = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>();
    private IndexableAdapter<?> adapter;
    private int overlayColor = Color.GRAY;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> realAdapter = new RealAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOverlayStyle_MaterialDesign(int color) {
        overlayColor = color;
        rebuild();
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setObserver(this::rebuild);
        recyclerView.setAdapter(realAdapter);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> header) {
        headers.add(header);
        rebuild();
    }

    /** Rows: {kind, item, index, adapter}; kind 0 header item, 1 title, 2 content. */
    private void rebuild() {
        rows.clear();
        indexBar.removeAllViews();
        for (IndexableHeaderAdapter<?> header : headers) {
            addIndex(header.getIndex(), rows.size());
            for (Object item : header.getDatas()) {
                rows.add(new Object[]{0, item, header.getIndex(), header});
            }
        }
        if (adapter != null) {
            for (EntityWrapper<?> w : adapter.getWrappers()) {
                if (w.isTitle()) {
                    addIndex(w.getIndex(), rows.size());
                }
                rows.add(new Object[]{w.isTitle() ? 1 : 2, w, w.getIndex(), adapter});
            }
        }
        realAdapter.notifyDataSetChanged();
    }

    private void addIndex(String index, int position) {
        if (index == null) {
            return;
        }
        TextView letter = new TextView(getContext());
        letter.setText(index);
        letter.setTextColor(overlayColor);
        letter.setPadding(8, 2, 8, 2);
        letter.setOnClickListener(v -> {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        });
        indexBar.addView(letter);
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TITLE = Integer.MIN_VALUE + 1, CONTENT = Integer.MIN_VALUE + 2;

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object[] row = rows.get(position);
            int kind = (Integer) row[0];
            if (kind == 0) {
                return ((IndexableHeaderAdapter<?>) row[3]).getItemViewType();
            }
            return kind == 1 ? TITLE : CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter<?> header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("No adapter for view type " + viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] row = rows.get(position);
            int kind = (Integer) row[0];
            View itemView = holder.itemView;
            if (kind == 0) {
                IndexableHeaderAdapter header = (IndexableHeaderAdapter) row[3];
                header.onBindContentViewHolder(holder, row[1]);
                itemView.setOnClickListener(v -> {
                    int current = holder.getAdapterPosition();
                    if (header.getListener() != null && current != RecyclerView.NO_POSITION) {
                        header.getListener().onItemClick(v, current, rows.get(current)[1]);
                    }
                });
            } else if (kind == 1) {
                EntityWrapper<?> w = (EntityWrapper<?>) row[1];
                adapter.onBindTitleViewHolder(holder, w.getIndexTitle());
                itemView.setOnClickListener(v -> {
                    if (adapter.getTitleClickListener() != null) {
                        adapter.getTitleClickListener().onItemClick(v, holder.getAdapterPosition(), w.getIndexTitle());
                    }
                });
            } else {
                EntityWrapper w = (EntityWrapper) row[1];
                IndexableAdapter a = adapter;
                a.onBindContentViewHolder(holder, (IndexableEntity) w.getData());
                itemView.setOnClickListener(v -> {
                    if (a.getContentClickListener() != null) {
                        a.getContentClickListener().onItemClick(v, w.getOriginalPosition(), holder.getAdapterPosition(), w.getData());
                    }
                });
            }
        }
    }
}
