/*
 * Callback fired when a view's compound drawable is clicked, giving its position.
 */
package app.view;

import android.view.View;

import com.fz.compoundtext.DrawablePosition;

public interface DrawableClickListener {

    void onDrawableClick(View v, DrawablePosition position);
}
