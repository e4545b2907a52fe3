/*
 * Binds the recommended countries in a header block of the indexable list. It inflates rows with
 * the fragment's context and marks names through NameIndexAdapter.bindName, so a selected country
 * is marked the same way here and in the main list.
 */
package common.app.address.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.address.CountryBean;
import com.valvato.app.ralravo.R;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * The recommended countries listed above the indexed list; its first row shows the index label.
 */
public class CountryHeaderAdapter extends IndexableHeaderAdapter<CountryBean> {
    public Fragment fragment;
    public String selectedName;

    public CountryHeaderAdapter(Fragment fragment, String index, String indexTitle, List<CountryBean> datas, String selectedName) {
        super(index, indexTitle, datas);
        this.fragment = fragment;
        this.selectedName = selectedName;
    }

    @Override
    public int getItemViewType() {
        // A fixed view type for this header's rows.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_index_content_top, parent, false)) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryBean entity) {
        TextView letter = holder.itemView.findViewById(R.id.tv_letter);
        letter.setText(getIndex());
        // indexOf searches the header's data on every bind, so only the first entry shows the
        // index letter; an entry equal to the first one would also show it.
        letter.setVisibility(getDatas().indexOf(entity) == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        NameIndexAdapter.bindName(holder.itemView, entity.country_name, selectedName);
    }
}
