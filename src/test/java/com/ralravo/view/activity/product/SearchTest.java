/*
 * One long test walks the search flow in order: hot words, the empty search, filter, sort, typed
 * suggestions and history. Each step depends on the one before it. The search screen stays open
 * under the results, so the later query is typed into it again rather than reopening it. goods
 * reads names from the result fragment's adapter, not from the screen, so it sees every listed
 * goods item, not only those laid out.
 */
package com.ralravo.view.activity.product;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import com.ralravo.AppSteps;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.view.fragment.product.SearchResultFragment;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the Home tab's search bar, the search page shows the server's hot words; an empty search
 * searches the first hot word; the results filter by colour and sort by price; typed text gets
 * suggestions and a search for it; both searches then stand in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void searchFiltersSortsAndKeepsHistory() {
        Activity main = AppSteps.mainScreen();
        main.findViewById(R.id.ll_search).performClick();
        Activity search = AppLauncher.follow(main, 1500);
        assertEquals(SearchActivity.class, search.getClass());
        assertTrue(texts(search).contains("jeans"));

        search.findViewById(R.id.tv_search).performClick();
        Activity result = AppLauncher.follow(search, 2000);
        assertEquals(SearchResultActivity.class, result.getClass());
        // The header's count and the adapter's goods rows must agree at 7.
        assertTrue(texts(result).contains("7 items"));
        List<String> goods = goods(result);
        assertEquals(goods.toString(), 7, goods.size());

        result.findViewById(R.id.fl_filter).performClick();
        AppLauncher.settle();
        // A filter choice is found by its text inside the filter list, and it applies only when
        // submitted.
        AppSteps.withText(result.findViewById(R.id.rv_filters), "Blue").performClick();
        result.findViewById(R.id.tv_filter_submit).performClick();
        AppLauncher.settle();
        // Two of the seven goods match Blue; before sorting they come in the server's order.
        assertEquals(List.of("Floral Maxi Dress", "Denim Shirt Dress"), goods(result));

        result.findViewById(R.id.fl_sort).performClick();
        AppLauncher.settle();
        ((View) AppSteps.withText(result.findViewById(R.id.see_all_view), "Price low to high").getParent()).performClick();
        AppLauncher.settle();
        // Sorting by price, low to high, swaps the two, so Denim Shirt Dress costs no more than
        // the other.
        assertEquals(List.of("Denim Shirt Dress", "Floral Maxi Dress"), goods(result));

        ((SearchView) search.findViewById(R.id.sv)).setQuery("maxi", false);
        // Moves the main looper 600 ms ahead, so work posted after the query change runs before
        // the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppLauncher.settle();
        AutoCompleteTextView box = search.findViewById(R.id.search_src_text);
        assertTrue(box.isPopupShowing());
        assertEquals("Floral Maxi Dress", box.getAdapter().getItem(0));
        // This time the search button searches the typed text.
        search.findViewById(R.id.tv_search).performClick();
        result = AppLauncher.follow(search, 2000);
        assertEquals(List.of("Floral Maxi Dress", "Boho Wrap Maxi Dress", "Pleated Chiffon Maxi Dress", "Tiered Cotton Maxi Dress"), goods(result));

        // Reopening from the main screen gives a new search page; its history lists the latest
        // search first.
        main.findViewById(R.id.ll_search).performClick();
        search = AppLauncher.follow(main, 1500);
        List<String> history = texts(search.findViewById(R.id.fbl_history));
        assertEquals(List.of("maxi", "dress"), history);
    }

    /** The names of the goods in the result list, in its order. */
    private static List<String> goods(Activity result) {
        // The result screen is taken to hold the result list as its first fragment.
        SearchResultFragment list = (SearchResultFragment) ((FragmentActivity) result).getSupportFragmentManager().getFragments().get(0);
        List<String> names = new ArrayList<>();
        for (AdapterBean<?> row : list.getAdapter().getItems()) {
            // Only rows whose value is a GoodsBean are counted, so any other rows are skipped.
            if (row.value instanceof GoodsBean) names.add(((GoodsBean) row.value).goodsName);
        }
        return names;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        return AppLauncher.shownTexts(view);
    }
}
