package com.app.adapter.address;

import android.content.Context;

import com.ralravo.bean.address.ProvinceBean;

import java.util.List;

import common.app.address.adapter.NameIndexAdapter;
import me.yokeyword.indexablerv.EntityWrapper;

/**
 * The indexed province (state) list of the old province picker; the row whose name is
 * selectName is marked.
 */
public class ProvinceAdapter extends NameIndexAdapter<ProvinceBean> {
    public String selectName;

    public ProvinceAdapter(Context context, String selectName) {
        super(context, selectName);
        this.selectName = selectName;
    }

    /** Shows the rows that setDatas indexed. */
    public void setEntries(List<EntityWrapper<ProvinceBean>> list) {
        notifyDataSetChanged();
    }

    @Override
    protected String nameOf(ProvinceBean entity) {
        return entity.province_name;
    }

    @Override
    protected String selectedName() {
        return selectName;
    }
}
