/*
 * Shows address predictions under an optional keyword row and, when isEmpty() is true and
 * showFooter is set, an empty-data tip row. Three view types share two layouts: the keyword and
 * tip rows reuse one layout and the base holder, while prediction rows get SmartAddressViewHolder.
 * Because the keyword row takes position 0, getItemCount adds it and getItem shifts positions down
 * by one. setKeyword drives row insertion or a full clear.
 */
package app.address;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.response.user.GoogleSmartAddressResponse;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

import ui.EntityRecyclerAdapter;

public class SmartAddressAdapter extends EntityRecyclerAdapter<GoogleSmartAddressResponse.PredictionsBean> {

    public String keyword;
    public boolean showFooter;
    /**
     * Text for the empty tip row, read from resources once in the constructor.
     */
    public String emptyText;

    public SmartAddressAdapter(Context context) {
        super(context);
        emptyText = ResourceUtils.getString(R.string.text_smart_dress_empty);
    }

    @Override
    public int getItemCount() {
        // Example: a keyword and three predictions give 4 rows; with a keyword, showFooter set and
        // isEmpty() true, one more row is added for the tip.
        int itemCount = super.getItemCount();
        if (hasKeyword()) {
            itemCount++;
        }
        if (isEmpty() && showFooter) {
            itemCount++;
        }
        return itemCount;
    }

    // 11: keyword row, 10: empty tip row, 12: prediction row
    @Override
    public int getItemViewType(int position) {
        if (hasKeyword() && position == 0) {
            return 11;
        } else {
            // The tip lands at position 1 when the keyword row exists and at 0 otherwise, hence
            // both checks; any other row is a prediction.
            if (isEmpty() && showFooter) {
                if (position == 1 || position == 0) {
                    return 10;
                }
            }
            return 12;
        }
    }

    @Override
    public void bindView(RecyclerItemHolder holder, int viewType, int realPos) {
        if (viewType == 11) {
            TextView textView = (TextView) holder.findView(viewType, R.id.tv_no_data);
            textView.setGravity(Gravity.START);
            textView.setText(keyword);
        } else if (viewType == 10) {
            TextView textView = (TextView) holder.findView(viewType, R.id.tv_no_data);
            textView.setGravity(Gravity.CENTER);
            textView.setText(emptyText);
        } else {
            // getItem removes the keyword-row offset before reading the base list.
            GoogleSmartAddressResponse.PredictionsBean data = getItem(realPos);
            if (data != null) {
                // The cast holds because createHolder returns SmartAddressViewHolder for every
                // type other than 10 and 11.
                SmartAddressViewHolder addressViewHolder = (SmartAddressViewHolder)holder;

                // Expects structured formatting to be present on every non-null prediction.
                GoogleSmartAddressResponse.PredictionsBean.StructuredFormattingBean bean = data.getStructured_formatting();
                String mainText = bean.getMain_text();
                String secondText = bean.getSecondary_text();

                addressViewHolder.mainText.setText(mainText);
                addressViewHolder.secondaryText.setText(secondText);

            }
        }
    }

    @Override
    public RecyclerItemHolder createHolder(View itemView, int viewType) {
        if (viewType == 10 || viewType == 11) {
            return super.createHolder(itemView, viewType);
        }

        return new SmartAddressViewHolder(itemView);
    }


    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 10 || viewType == 11) {
            // Keyword and tip rows share this layout; bindView sets its gravity and text per type.
            return R.layout.item_smart_address_emty_data;
        }

        return R.layout.item_smart_address_tips_layout;
    }

    @Override
    public GoogleSmartAddressResponse.PredictionsBean getItem(int position) {
        // Example: with a keyword, adapter position 3 reads base item 2.
        if (hasKeyword())
            position--;
        return super.getItem(position);
    }


    public boolean hasKeyword() {
        return StringCheckUtils.isNotEmpty(keyword);
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }


    /**
     * A non-empty keyword redraws row 0, or inserts it when there was no keyword; an empty one
     * clears all predictions and redraws everything.
     */
    public void setKeyword(String keyword) {
        // Read before the assignment so a first keyword can be told apart from a changed one.
        boolean hadKeyword = hasKeyword();
        this.keyword = keyword;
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

    public static class SmartAddressViewHolder extends EntityRecyclerAdapter.RecyclerItemHolder {

        public final LinearLayout keyWordLayout;
        public final TextView mainText;

        public final TextView secondaryText;

        public SmartAddressViewHolder(View itemView) {
            super(itemView);
            keyWordLayout = itemView.findViewById(R.id.popup_key_word_layout);
            mainText = itemView.findViewById(R.id.tv_main_text);
            secondaryText = itemView.findViewById(R.id.tv_secondary_text);
        }
    }
}
