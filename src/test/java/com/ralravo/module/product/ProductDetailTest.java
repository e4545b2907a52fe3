/*
 * Opens a Home goods item and checks its detail page: name, price, picture counter, variants and
 * reviews summary. It also opens the description dialog and the size-guide page. Three public
 * helpers are reused by the other product tests. openFromHome finds and clicks a Home goods item
 * by price. rowTexts and row scroll the detail RecyclerView one position at a time, settling each,
 * because only bound rows can be read.
 */
package com.ralravo.module.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.view.activity.product.DescAndSizeActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods item on the Home page opens its detail page with the stand-in server's goods (pictures, price, variants,
 * reviews summary), its description sheet and its size guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** Clicks the Home page's goods item with this price (the "Dresses we love" block) and follows to its page. */
    public static Activity openFromHome(Activity main, String price) {
        RecyclerView page = main.findViewById(R.id.recycler_view);
        // Scrolling to position 2 binds the Home block that holds the goods carousel.
        page.scrollToPosition(2);
        AppLauncher.settle();
        // Finds the carousel through its $32.99 item, whatever price was asked for, then climbs to
        // the nearest RecyclerView ancestor.
        View goods = AppSteps.withText(page, "$32.99");
        while (!(goods instanceof RecyclerView)) goods = (View) goods.getParent();
        View item = null;
        // Scrolls the carousel item by item until a view shows the price; if none does, item stays
        // null and the climb below throws NullPointerException.
        for (int i = 0; i < ((RecyclerView) goods).getAdapter().getItemCount() && item == null; i++) {
            ((RecyclerView) goods).scrollToPosition(i);
            AppLauncher.settle();
            item = AppSteps.withText(goods, price);
        }
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Activity detail = AppLauncher.follow(main, 2000);
        assertEquals(ProductDetailActivity.class, detail.getClass());
        return detail;
    }

    /** The texts of the detail list's rows, each row brought on screen in turn. */
    public static List<String> rowTexts(Activity detail) {
        RecyclerView rows = detail.findViewById(R.id.rl_product_detail);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppLauncher.settle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            // A row with no holder is skipped, so it adds no texts.
            if (row != null) texts.addAll(AppLauncher.shownTexts(row.itemView));
        }
        return texts;
    }

    /** The row of the detail list that holds this view id, brought on screen. */
    public static View row(Activity detail, int id) {
        RecyclerView rows = detail.findViewById(R.id.rl_product_detail);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppLauncher.settle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            // Returns the first row containing the id; if none has it, throws an AssertionError
            // naming the id's resource entry.
            if (row != null && row.itemView.findViewById(id) != null) return row.itemView;
        }
        throw new AssertionError("no row with " + detail.getResources().getResourceEntryName(id));
    }

    @Test
    public void homeGoodsOpensDetailWithPicturesPriceVariantsAndReviews() {
        Activity detail = openFromHome(AppSteps.mainScreen(), "$32.99");
        List<String> texts = rowTexts(detail);
        assertTrue(texts.toString(), texts.contains("Floral Maxi Dress"));
        assertTrue(texts.toString(), texts.contains("$32.99"));
        // "1/3" is the picture counter: first of three pictures.
        assertTrue(texts.toString(), texts.contains("1/3"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Color:Red", "Size:S", "S", "M", "L", "XL")));
        // Reviews summary: rating 4.5, 2 reviews, a 50% figure and a review text.
        assertTrue(texts.toString(), texts.containsAll(List.of("4.5", "(2)", "50%", "Lovely dress, true to size.")));

        row(detail, R.id.tv_detail_desc).findViewById(R.id.tv_detail_desc).performClick();
        AppLauncher.settle();
        // The description opens as a DialogFragment tagged show_des in the detail fragment's child
        // manager, and its dialog holds the web view.
        DialogFragment description = (DialogFragment) ((ProductDetailActivity) detail).detailFragment.getChildFragmentManager().findFragmentByTag("show_des");
        assertNotNull(description.getDialog().findViewById(R.id.rl_web_view));
        description.dismiss();

        // The size-guide link is found beside the "Size:S" header; it must start
        // DescAndSizeActivity with a URL ending in the goods id 1001.
        View sizeHeader = (View) AppSteps.withText(row(detail, R.id.tv_size_guide), "Size:S").getParent();
        sizeHeader.findViewById(R.id.tv_size_guide).performClick();
        Intent sizeGuide = shadowOf(detail).getNextStartedActivity();
        assertEquals(DescAndSizeActivity.class.getName(), sizeGuide.getComponent().getClassName());
        assertTrue(sizeGuide.getStringExtra("WEB_VIEW_URL"), sizeGuide.getStringExtra("WEB_VIEW_URL").endsWith("web/size/1001"));
    }
}
