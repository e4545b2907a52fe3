package common.app.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.address.CoutryCity;
import com.valvato.app.ralravo.R;

import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The indexed city list of the old city picker; the row whose name is selectedName is marked.
 */
public class CityAdapter extends IndexableAdapter<CoutryCity> {
    public Context context;
    public String selectedName;

    public CityAdapter(Context context, String selectedName) {
        this.context = context;
        this.selectedName = selectedName;
    }

    /** Shows the selection again. */
    public void a() {
        notifyDataSetChanged();
    }

    /** Shows the rows that setDatas indexed. */
    public void a(List<EntityWrapper<CoutryCity>> list) {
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
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CoutryCity entity) {
        CountryAdapter.bindName(holder.itemView, entity.name, selectedName);
    }
}
