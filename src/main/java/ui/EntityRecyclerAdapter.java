/*
 * Deprecated base RecyclerView adapter that keeps entities in a list and leaves layout choice and
 * binding to subclasses through getLayoutRes and bindView. onCreateViewHolder inflates the row
 * against its parent, and createHolder wraps it in a RecyclerItemHolder after an optional
 * layout-params change. onBindViewHolder attaches a click handler that reports the bound position,
 * then calls bindView. List edits take lock but send no change notification. RecyclerItemHolder
 * caches child views it has looked up, so bindView code can fetch them again cheaply.
 */
package ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.DataLoader;

import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class EntityRecyclerAdapter<ENTITY> extends RecyclerView.Adapter {
    public final Object lock = new Object();
    public Context context;
    public LayoutInflater inflater;
    public List<ENTITY> items = new ArrayList<>();
    /**
     * Stored by setHelper; nothing in this class reads it.
     */
    public DataLoader helper;
    public OnItemClickListener clickListener;

    public EntityRecyclerAdapter(@NonNull Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }


    @Override
    @Deprecated
    public final RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = getLayoutRes(viewType);
        // A non-positive layout id returns no holder for that view type.
        if (layoutRes <= 0)
            return null;
        // Inflated against parent without attaching, so the row gets layout params that fit the
        // parent while the RecyclerView attaches it itself.
        View root = this.inflater.inflate(layoutRes, parent, false);
        return createHolder(root, viewType);
    }

    public RecyclerItemHolder createHolder(View view, int viewType) {

        // adjustLayoutParams returns null by default, which keeps the inflated params; a subclass
        // can return new ones for each view type.
        ViewGroup.LayoutParams lp = adjustLayoutParams(view.getLayoutParams(), viewType);
        if (lp != null)
            view.setLayoutParams(lp);

        return new RecyclerItemHolder(view, viewType);
    }

    public ViewGroup.LayoutParams adjustLayoutParams(ViewGroup.LayoutParams lp, int localViewType) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type unless a subclass overrides this, so by default
        // getLayoutRes and bindView receive Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    /**
     * Null or empty input is ignored; the list changes, but the RecyclerView is not notified here.
     */
    public final void addItems(List<ENTITY> items) {
        synchronized (this.lock) {
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            }
        }
    }

    public final void clear() {
        synchronized (this.lock) {
            if (this.items != null)
                this.items.clear();
        }
    }

    /**
     * Returns the live list, not a copy, so the caller's edits bypass lock.
     */
    public List<ENTITY> getItems() {
        return items;
    }

    public ENTITY getItem(int position) {
        return this.items != null && position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerItemHolder realHolder = (RecyclerItemHolder) holder;
        // The handler is attached only when a listener is set at bind time, and the listener is
        // checked again at click time because it may be cleared later.
        if (clickListener != null) {
            View itemView = realHolder.getItemView();
            if (itemView != null) {
                itemView.setTag(R.id.recycler_view_item_id, position);//set item clicked position
                //set item clicked listener
                if (this.clickListener != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                // Reads the position from the tag written at the latest bind, not
                                // from the captured parameter.
                                clickListener.onItemClick(v, (int) v.getTag(R.id.recycler_view_item_id));
                            }
                        }
                    });
                }

            }

        }
        bindView(realHolder, getItemViewType(position), position);
    }

    public abstract void bindView(RecyclerItemHolder holder, int viewType, int position);

    public abstract int getLayoutRes(int viewType);

    public boolean isEmpty() {
        return this.items == null || this.items.isEmpty();
    }

    /**
     * Keeps the caller's list by reference; null is allowed and makes getItemCount return 0 and
     * isEmpty return true.
     */
    public final void setItems(List<ENTITY> items) {
        synchronized (this.lock) {
            this.items = items;
        }

    }

    public final void setHelper(DataLoader helper) {
        this.helper = helper;
    }

    public final void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public static class RecyclerItemHolder extends RecyclerView.ViewHolder {
        public SparseArray<View> views = new SparseArray<>();


        public final View itemView;


        public RecyclerItemHolder(View root) {
            this(root, 0);

        }

        /**
         * viewType is accepted but not stored; the holder places itself in the root view's tag.
         */
        public RecyclerItemHolder(View root, int viewType) {
            super(root);
            root.setTag(this);
            this.itemView = root;
        }


        public View getItemView() {
            return this.itemView;
        }


        /**
         * Looks up a child by id once and caches it under key + id, e.g. key 0 caches under the id
         * itself. A null result is stored, but SparseArray returns null for it too, so a missing
         * view is searched for again on each call. The cast is unchecked, so a wrong VIEW type
         * fails at the caller's assignment.
         */
        public <VIEW extends View> VIEW findView(int key, int id) {
            View view = views.get(key + id);
            if (view == null) {
                view = this.itemView.findViewById(id);
                views.put(key + id, view);
            }

            return (VIEW) view;
        }

        /**
         * Returns this so calls can be chained; a missing TextView is skipped without error.
         */
        public RecyclerItemHolder setText(int key, int id, String value) {
            TextView target = this.findView(key, id);
            if (target != null) {
                target.setText(value);
            }

            return this;
        }

    }

}
