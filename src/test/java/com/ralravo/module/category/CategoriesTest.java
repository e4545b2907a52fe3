/*
 * Walks the Category tab from its first-level list to a goods list. Clicking a first-level name
 * fills the child area, and a reload through CategoryFragment.loadNavigation must keep that
 * selection. A child row then opens CategoryProductActivity. The goods helper keeps only texts
 * ending in "Tee", so the four names can be compared in list order after sorting by price and
 * after the colour filter.
 */
package com.ralravo.module.category;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralravo.AppSteps;
import com.ralravo.kt_products.ui.CategoryProductActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Category tab lists the server's categories; a second-level category opens its goods,
 * which sort by price and filter by colour.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void categoryOpensItsGoodsWhichSortAndFilter() {
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Category");
        View categories = main.findViewById(R.id.rg_category);
        assertEquals(List.of("Dresses", "Tops", "Bottoms"), AppLauncher.shownTexts(categories));

        // Clicking the label checks that category; settle lets the child list load before it is
        // read.
        AppSteps.withText(categories, "Tops").performClick();
        AppLauncher.settle();
        View children = main.findViewById(R.id.fragment_category);
        assertEquals(List.of("T-Shirts", "Blouses"), AppLauncher.shownTexts(children));
        // a reload, as the error view's retry does it, keeps the checked category on show
        ((CategoryFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get()).loadNavigation(true);
        AppLauncher.settle();
        assertEquals(List.of("T-Shirts", "Blouses"), AppLauncher.shownTexts(children));
        ((View) AppSteps.withText(children, "T-Shirts").getParent()).performClick();
        Activity list = AppLauncher.follow(main, 2500);
        assertEquals(CategoryProductActivity.class, list.getClass());
        assertEquals(4, goods(list).size());

        list.findViewById(R.id.tv_sort).performClick();
        AppLauncher.settle();
        ((View) AppSteps.withText(list.findViewById(R.id.see_all_view), "Price high to low").getParent()).performClick();
        AppLauncher.settle();
        // The whole list is compared in order, so a wrong position anywhere fails, not only a
        // wrong first item.
        assertEquals(List.of("Striped Long Sleeve Tee", "Graphic Print Tee", "Oversized Pocket Tee", "Basic Crew Neck Tee"), goods(list));

        list.findViewById(R.id.tv_filter).performClick();
        AppLauncher.settle();
        ((View) AppSteps.withText(list.findViewById(R.id.rv_filters), "Color").getParent()).performClick();
        AppLauncher.settle();
        // The colour value is clicked directly, then Apply sends the filter.
        AppSteps.withText(list.findViewById(R.id.rv_filters), "White").performClick();
        list.findViewById(R.id.tv_filter_apply).performClick();
        AppLauncher.settle();
        // Two of the four remain, and in the high-to-low order set earlier (third and fourth of
        // the sorted list), so applying the filter must not reset the sort.
        assertEquals(List.of("Oversized Pocket Tee", "Basic Crew Neck Tee"), goods(list));
    }

    /** The goods names the list shows, in its order. */
    private static List<String> goods(Activity list) {
        // Filtering on the "Tee" suffix drops prices, labels and other row texts, leaving one
        // entry per goods in display order.
        return AppLauncher.shownTexts(list.findViewById(R.id.recycler_view)).stream()
                .filter(t -> t.endsWith("Tee")).collect(Collectors.toList());
    }
}
