package span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon shown inside text, such as the tips and points icons beside a label. */
public class IconSpan extends ImageSpan {

    public IconSpan(Drawable drawable) {
        super(drawable);
    }

    /** verticalAlignment: ALIGN_BOTTOM (0), ALIGN_BASELINE (1) or ALIGN_CENTER (2). */
    public IconSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
