/*
 * Declares a click callback that receives the clicked View and its position.
 */
package picker.callback;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
