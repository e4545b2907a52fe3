package common.app.address.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

/**
 * An indexed list of names of the old address pickers (countries, provinces, cities); the row
 * whose name is the selected one is marked.
 */
public abstract class NameIndexAdapter<T extends IndexableEntity> extends IndexableAdapter<T> {
    public Context context;
    public String selectedName;

    public NameIndexAdapter(Context context, String selectedName) {
        this.context = context;
        this.selectedName = selectedName;
    }

    /** The name that a row shows for its entity. */
    protected abstract String nameOf(T entity);

    /** The name of the selected row. */
    protected String selectedName() {
        return selectedName;
    }

    /** Shows the selection again. */
    public void showSelection() {
        notifyDataSetChanged();
    }

    /** Shows the rows that setDatas indexed. */
    public void showIndexedRows(List<EntityWrapper<T>> list) {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_title, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_content, parent, false)) {
        };
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView.findViewById(R.id.tv_letter)).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        bindName(holder.itemView, nameOf(entity), selectedName());
    }

    /** Writes the name into a row and marks it when it is the selected one. */
    public static void bindName(View row, String name, String selectedName) {
        boolean selected = name != null && name.equals(selectedName);
        TextView nameView = row.findViewById(R.id.tv_content);
        nameView.setText(name);
        nameView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        row.findViewById(R.id.iv_selected).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
