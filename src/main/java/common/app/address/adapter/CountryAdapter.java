package common.app.address.adapter;

import android.content.Context;

import com.ralravo.bean.address.CountryBean;

/**
 * The indexed country list of the old country picker; the row whose name is selectedName is
 * marked.
 */
public class CountryAdapter extends NameIndexAdapter<CountryBean> {

    public CountryAdapter(Context context, String selectedName) {
        super(context, selectedName);
    }

    @Override
    protected String nameOf(CountryBean entity) {
        return entity.country_name;
    }
}
