package listener;

import android.view.View;

import app.adapter4.BaseListAdapter;

/** Hears a tap on a row of a list adapter. */
public interface OnItemClickListener {

    void onItemClick(BaseListAdapter adapter, View itemView, int position);
}
