/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, which no registry serves): the items of an IndexableLayout. setDatas sorts them under the first letter of their index
 * field ("#" for anything else) and lists a title row before each letter's items.
 */
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private final List<EntityWrapper<T>> wrappers = new ArrayList<>();
    private OnItemContentClickListener<T> contentClickListener;
    private OnItemTitleClickListener titleClickListener;
    private Runnable observer;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        wrappers.clear();
        if (datas != null) {
            TreeMap<String, List<Integer>> groups = new TreeMap<>((a, b) -> {
                if (a.equals(b)) {
                    return 0;
                }
                if ("#".equals(a)) {
                    return 1;
                }
                return "#".equals(b) ? -1 : a.compareTo(b);
            });
            for (int i = 0; i < datas.size(); i++) {
                T item = datas.get(i);
                String field = item.getFieldIndexBy();
                item.setFieldPinyinIndexBy(field);
                String index = field == null || field.isEmpty() ? "#" : field.substring(0, 1).toUpperCase(Locale.US);
                if (!index.matches("[A-Z]")) {
                    index = "#";
                }
                List<Integer> group = groups.get(index);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(index, group);
                }
                group.add(i);
            }
            for (String index : groups.keySet()) {
                wrappers.add(new EntityWrapper<>(index, index, null, -1, EntityWrapper.TYPE_TITLE));
                List<Integer> group = groups.get(index);
                group.sort((x, y) -> {
                    String a = datas.get(x).getFieldIndexBy(), b = datas.get(y).getFieldIndexBy();
                    return String.CASE_INSENSITIVE_ORDER.compare(a == null ? "" : a, b == null ? "" : b);
                });
                for (int i : group) {
                    wrappers.add(new EntityWrapper<>(index, index, datas.get(i), i, EntityWrapper.TYPE_CONTENT));
                }
            }
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onFinished(new ArrayList<>(wrappers));
        }
    }

    List<EntityWrapper<T>> getWrappers() {
        return wrappers;
    }

    void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    OnItemContentClickListener<T> getContentClickListener() {
        return contentClickListener;
    }

    OnItemTitleClickListener getTitleClickListener() {
        return titleClickListener;
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }
}
