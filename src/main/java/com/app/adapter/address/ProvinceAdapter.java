package com.app.adapter.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.address.ProvinceBean;
import com.valvato.app.ralravo.R;

import java.util.List;

import common.app.address.adapter.CountryAdapter;
import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The indexed province (state) list of the old province picker; the row whose name is
 * selectName is marked.
 */
public class ProvinceAdapter extends IndexableAdapter<ProvinceBean> {
    public Context context;
    public String selectName;

    public ProvinceAdapter(Context context, String selectName) {
        this.context = context;
        this.selectName = selectName;
    }

    /** Shows the rows that setDatas indexed. */
    public void setEntries(List<EntityWrapper<ProvinceBean>> list) {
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
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ProvinceBean entity) {
        CountryAdapter.bindName(holder.itemView, entity.province_name, selectName);
    }
}
