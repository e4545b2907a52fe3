/*
 * Supplies text options for a single-choice list and marks the row at selectedIndex as selected.
 * Rows are inflated once and then reused through a holder kept in the view's tag.
 */
package payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvato.hqpay.R;

import com.valvato.hqpay.widget.ViewInflater;

public class RadioOptionAdapter extends BaseAdapter {
    public Context context;
    public String[] options;

    /**
     * Set at construction. An index outside the array leaves every row unselected.
     */
    public int selectedIndex;

    public RadioOptionAdapter(Context context, String[] options, int selectedIndex) {
        this.context = context;
        this.options = options;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String content = options[position];
        OptionHolder holder;
        if (null == convertView) {
            // The holder is stored in the tag so that a recycled view skips the findViewById
            // lookups.
            convertView = new ViewInflater(context).inflate(R.layout.hqpay_single_choice_rg, null);

            holder = new OptionHolder();
            holder.contentText = convertView.findViewById(R.id.tv_content);
            holder.radioButton = convertView.findViewById(R.id.rb_select);

            convertView.setTag(holder);
        } else {
            holder = (OptionHolder) convertView.getTag();
        }

         // Both branches set the state, because a recycled view may still be selected from an
         // earlier position.
         if (position == selectedIndex) {
            holder.radioButton.setSelected(true);
        } else {
             holder.radioButton.setSelected(false);
         }

        holder.contentText.setText(content);

        return convertView;
    }

    // UI holder
    public class OptionHolder {
        /**
         * Views found once per inflated row and reused on every later getView call for that row.
         */
        public TextView contentText;
        public RadioButton radioButton;
    }
}
