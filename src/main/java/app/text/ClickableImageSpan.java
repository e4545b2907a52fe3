package app.text;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * An image in text that reacts to a tap; the text view's movement method calls onClick.
 */
public abstract class ClickableImageSpan extends ImageSpan {

    public ClickableImageSpan(Drawable drawable) {
        super(drawable);
    }

    public abstract void onClick(View widget);
}
