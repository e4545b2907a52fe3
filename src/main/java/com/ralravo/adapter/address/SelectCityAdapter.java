/*
 * Lists city predictions for a typed keyword, with an optional header row that shows the keyword
 * itself. When the keyword is non-empty, getItemCount adds one row, getItem shifts positions down
 * by one, and view type 2445 picks the header layout, holder and binding. These methods must agree
 * on that offset. setKeyword keeps the list notifications in step with the header, and
 * onBindHolder highlights the keyword inside each matching city name.
 */
package com.ralravo.adapter.address;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.address.CityBean;
import com.valvato.app.ralravo.R;

import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;

public class SelectCityAdapter extends BaseListAdapter<CityBean.DataBean.PredictionsBean> {

    /**
     * Read by hasKeyword on every count, position and bind; setKeyword also announces the header
     * change to the list.
     */
    public String keyword;

    public SelectCityAdapter(Context context){
        super(context);
    }

    @Override
    public CityBean.DataBean.PredictionsBean getItem(int position) {
        // A non-empty keyword adds a header row at position 0
        int index = hasKeyword() ? position - 1 : position;
        // Example: with a keyword and five predictions, position 3 maps to data index 2.
        return super.getItem(index);
    }

    public boolean hasKeyword() {
        return StringUtils2.isNotEmpty(keyword);
    }

    @Override
    public int getItemCount() {
        // Example: five predictions and a keyword give six rows, the header at 0 and predictions
        // at 1 to 5.
        int result = super.getItemCount();
        return hasKeyword() ? result + 1 : result;
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasKeyword() || position != 0) {
            return super.getItemViewType(position);
        }
        // 2445 is the view type that onCreateHolder, onBindHolder and getLayoutId test to pick the
        // header.
        return 2445;
    }

    public void setKeyword(String keyword) {
        // Captured before the assignment so the branch below can tell an insert from a change.
        boolean hadKeyword = hasKeyword();
        this.keyword = keyword;
        // A non-empty keyword redraws row 0, or inserts it when there was no keyword. An empty or
        // null keyword removes the header and clears all predictions, so the list ends up empty.
        if (hasKeyword()) {
            if (hadKeyword) {
                notifyItemChanged(0);
            } else {
                notifyItemInserted(0);
            }
        } else {
            clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseListAdapter.ListViewHolder onCreateHolder(View view, int viewType) {
        // The header row uses the base holder, as it has no city field to bind.
        if (viewType == 2445) {
            return (BaseListAdapter.ListViewHolder) super.onCreateHolder(view, viewType);
        }
        return new CityViewHolder(view);
    }

    @Override
    public void onBindHolder(BaseListAdapter.ListViewHolder holder, int viewType, int position) {
        if (viewType == 2445) {
            // The header reuses the empty-data layout, aligned to the start and showing the
            // keyword.
            TextView textView = holder.itemView.findViewById(R.id.tv_no_data);
            textView.setGravity(Gravity.START);
            textView.setText(keyword);
            return;
        }
        CityBean.DataBean.PredictionsBean bean = getItem(position);
        if(bean != null){
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            // Rows are bound only while a keyword is set; emptying it through setKeyword clears
            // all rows.
            if (bean == null || keyword == null){
                return;
            }
            if (bean.city.contains(keyword)) {
                // Highlight the matched part of the city name
                int index = bean.city.indexOf(keyword);
                // Example: city "Paris" and keyword "ar" give index 1 and end 3, so only "ar" is
                // drawn at 13dip, black and bold; only the first occurrence is styled.
                int end = keyword.length() + index;
                SpannableString spannableString = new SpannableString(bean.city);
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), index, end, 33);
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(com.im.sdk.R.color.black)), index, end, 34);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, end, 33);
                cityViewHolder.tv_city_name.setText(spannableString);
            } else {
                cityViewHolder.tv_city_name.setText(bean.city);
            }
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 2445) {
            return R.layout.item_smart_address_emty_data;
        }
        return R.layout.item_select_city;
    }

    /**
     * Holder for prediction rows; ButterKnife fills tv_city_name from the item view in the
     * constructor.
     */
    public static class CityViewHolder extends BaseListAdapter.ListViewHolder{

        @BindView(R.id.tv_city_name)
        public TextView tv_city_name;

        public CityViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
