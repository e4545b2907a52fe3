/*
 * Draws each text as a single TextView. The closed spinner uses the platform's simple spinner
 * layout and the open list uses its drop-down layout, and both go through one helper that inflates
 * or reuses the row and sets its text.
 */
package app.core.adapter.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The feedback types, one line of text each. */
public class TypeSpinnerAdapter extends BaseSpinnerAdapter {
    private final LayoutInflater inflater;

    public TypeSpinnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return text(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return text(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View text(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused without inflating. The cast needs the layout's root to be a
        // TextView, as it is in both platform layouts used here.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        view.setText(getItem(position));
        return view;
    }
}
