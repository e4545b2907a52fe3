package common.app.address.adapter;

import android.content.Context;

import com.ralravo.bean.address.CoutryCity;

/**
 * The indexed city list of the old city picker; the row whose name is selectedName is marked.
 */
public class CityAdapter extends NameIndexAdapter<CoutryCity> {

    public CityAdapter(Context context, String selectedName) {
        super(context, selectedName);
    }

    @Override
    protected String nameOf(CoutryCity entity) {
        return entity.name;
    }
}
