/*
 * Base list adapter that keeps entities in a list and builds rows through subclass hooks:
 * getLayoutRes picks a layout for each view type, createHolder wraps the inflated row, and
 * bindView fills it. List changes and change notifications made off the main thread are posted
 * through mainHandler and run again from there. addItems and clear guard the list with lock.
 * getView reuses a recycled row only for view type 0, reading its holder back from the view tag
 * that ItemHolder sets.
 */
package ui;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import handler.MainHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityListAdapter<ENTITY> extends BaseAdapter implements MainHandler.MessageCallback {
    /**
     * Guards the add and clear steps on items; setItems swaps the reference without taking it.
     */
    public final Object lock = new Object();
    public Context context;
    public List<ENTITY> items;
    public LayoutInflater inflater;
    /**
     * Built with this adapter as its callback, but handleMessage does nothing, so only post is
     * used.
     */
    public MainHandler mainHandler = new MainHandler(this);


    public EntityListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }


    public final void addItems(final List<ENTITY> items) {
        // From any other thread, the change is handed to mainHandler so the list only changes there.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addItems(items);
                }
            });
            return;
        }
        synchronized (this.lock) {
            // Recreates the list if setItems left it null, so adding after setItems(null) still
            // works.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }

    public void clear() {
        synchronized (this.lock) {
            if (this.items != null)
                this.items.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference, so later addItems and clear change it; null is allowed
     * and counts as empty.
     */
    public final void setItems(List<ENTITY> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public ENTITY getItem(int position) {
        // A null list or an out-of-range position gives null instead of throwing, e.g. position 5
        // on a three-item list.
        return this.items != null && position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list, not the entity.
        return position;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = this.getItemViewType(position);
        ItemHolder holder;
        // A new row is inflated when no recycled view is given or when the type is not 0, so only
        // type 0 rows are reused.
        if (itemViewType != 0 && convertView != null || convertView == null) {
            int resId = this.getLayoutRes(itemViewType);
            // A non-positive layout id makes this row return null, with nothing bound.
            if (resId <= 0)
                return null;
            convertView = this.inflater.inflate(resId, null);
            // createHolder should build an ItemHolder, whose constructor stores itself in the view
            // tag that the reuse branch reads back.
            holder = this.createHolder(convertView, itemViewType);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        this.bindView(holder, this.getItemViewType(position), position);

        return convertView;
    }


    public abstract int getLayoutRes(int viewType);

    public abstract void bindView(ItemHolder holder, int type, int position);

    @Override
    public void notifyDataSetChanged() {
        // Only the main thread calls the base notify; other threads post this method, which then
        // takes this branch.
        if( Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.notifyDataSetChanged();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                   notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    public abstract ItemHolder createHolder(View root, int type);



    /**
     * Links a row and its holder both ways: the view's tag points to the holder, and itemView
     * points back to the view.
     */
    public static class ItemHolder {
        public View itemView;

        public ItemHolder(View root) {
            root.setTag(this);
            this.itemView = root;
        }
    }

}
