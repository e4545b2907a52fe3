package common.app.address.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.address.CountryBean;
import com.valvato.app.ralravo.R;

import java.util.List;

import address.util.AddressFormatter;
import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The indexed country list of the old country picker; the row whose name is selectedName is
 * marked.
 */
public class CountryAdapter extends IndexableAdapter<CountryBean> {
    public Context context;
    public String selectedName;

    public CountryAdapter(Context context, String selectedName) {
        this.context = context;
        this.selectedName = selectedName;
    }

    /** Shows the selection again. */
    public void a() {
        notifyDataSetChanged();
    }

    /** Shows the rows that setDatas indexed. */
    public void a(List<EntityWrapper<CountryBean>> list) {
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
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryBean entity) {
        bindName(holder.itemView, entity.country_name, selectedName);
    }

    /** Writes the name into a row and marks it when it is the selected one. */
    public static void bindName(View row, String name, String selectedName) {
        boolean selected = name != null && name.equals(selectedName);
        ((TextView) row.findViewById(R.id.tv_content)).setText(name);
        ((TextView) row.findViewById(R.id.tv_content)).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        ((ImageView) row.findViewById(R.id.iv_selected)).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
