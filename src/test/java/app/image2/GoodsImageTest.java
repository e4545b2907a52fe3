/*
 * Starts the shared server once, opens the main screen, brings a priced Home item into view,
 * climbs from its price text to the clickable item row, then polls that row until one of its image
 * views draws the expected colour. The helper showing renders each drawable into a small bitmap
 * and reads one pixel, so the check compares what is actually drawn rather than which drawable
 * object was set. Between attempts the test calls settle, giving the image load up to ten rounds
 * to finish.
 */
package app.image2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertNotNull;

/** The image loader: a goods item on Home shows the goods picture the server serves (a solid e74c3c image) in its image view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsImageTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** The first image view under this view whose drawable shows this colour. */
    private static ImageView showing(View view, int color) {
        // Only image views that hold a drawable are sampled; an empty one falls through to the
        // child search and never matches.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable d = ((ImageView) view).getDrawable();
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // Setting bounds to the whole 8x8 bitmap makes the drawable fill it, so the sampled
            // pixel is painted by the drawable.
            d.setBounds(0, 0, 8, 8);
            d.draw(new Canvas(b));
            // Pixel (4,4) is the centre, away from any edge effects; the comparison is exact ARGB,
            // so the colour passed in must carry full alpha, as 0xffe74c3c does.
            if (b.getPixel(4, 4) == color) return (ImageView) view;
        }
        // Depth-first, children in index order: the first match wins, and null comes back when no
        // descendant matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = showing(((ViewGroup) view).getChildAt(i), color);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void goodsPictureLandsInItsImageView() {
        Activity main = AppSteps.mainScreen();
        RecyclerView page = main.findViewById(R.id.recycler_view);
        // Adapter position 2 is scrolled in so its row exists before its price text is searched.
        page.scrollToPosition(2);
        AppLauncher.settle();
        View item = AppSteps.withText(page, "$32.99");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        ImageView image = null;
        // At most ten rounds; the loop stops at the first match, and null after ten fails the
        // assertion.
        for (int i = 0; i < 10 && image == null; i++) {
            AppLauncher.settle();
            image = showing(item, 0xffe74c3c);
        }
        assertNotNull(image);
    }
}
