/*
 * Callback that loads a path into an ImageView, flagged as GIF or not.
 */
package app.callback2;

import android.widget.ImageView;

public interface ImageTextLoader {
    public void load(ImageView iv, CharSequence path, boolean isGif);
}
