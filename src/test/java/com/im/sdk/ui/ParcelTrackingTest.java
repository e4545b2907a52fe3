/*
 * Builds the extras from nested HashMaps and ArrayLists, which are Serializable and so accepted by
 * putExtra. It starts the parcel activity from the main screen, waits for its list adapter, and
 * forces a 1080x4000 layout so both rows are bound. Each row's shown texts are compared in order:
 * item name, labelled tracking number, ship date, labelled origin, destination, then events. The
 * first item's own "wms" event comes before the shared tracking events. The second item has none,
 * so only the shared events appear.
 */
package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.ChatSteps;
import com.im.sdk.R;
import com.ralravo.AppSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubs.host.AppLauncher;

/**
 * Parcel tracking, started (nothing in the app starts it) with the extras its code reads: each
 * parcel of the order takes the tracked parcel's number, dates and events, its own warehouse events first.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelTrackingTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void parcelsShowTheirTrackingAndEvents() throws Exception {
        Activity main = AppSteps.mainScreen();
        HashMap<String, Object> tracked = map("track", "LP00123", "shipDate", "2024-05-02", "from", "Guangzhou", "to", "Los Angeles",
                "frist", new ArrayList<>(Arrays.asList(map("time", "05-04 10:00", "content", "Arrived at the sorting centre"),
                        map("time", "05-02 18:00", "content", "Picked up by the carrier"))));
        // The list holds an entry with an empty track ahead of the tracked one; both rows show the
        // second entry's data.
        HashMap<String, Object> trackInfo = map("list", new ArrayList<>(Arrays.asList(map("track", ""), tracked)));
        ArrayList<Object> items = new ArrayList<>(Arrays.asList(
                map("name", "Floral Maxi Dress", "wms", new ArrayList<>(Arrays.asList(map("time", "05-01 09:00", "content", "Packed")))),
                map("name", "Denim Jacket")));
        main.startActivity(new Intent(main, ParcelLogisticsInfoActivity.class)
                .putExtra(ParcelLogisticsInfoActivity.EXTRA_TRACK_INFO, trackInfo)
                .putExtra(ParcelLogisticsInfoActivity.EXTRA_ITEM_INFO, items)
                .putExtra(ParcelLogisticsInfoActivity.EXTRA_TITLE, "Order U2405010001")
                .putExtra(ParcelLogisticsInfoActivity.EXTRA_LABEL_TRACKING_NO, "Tracking no.:")
                .putExtra(ParcelLogisticsInfoActivity.EXTRA_FROM, "From:"));
        Activity parcels = AppLauncher.follow(main, 500);
        RecyclerView list = parcels.findViewById(R.id.rv_logistics);
        // The adapter is attached asynchronously, so the test waits for it before laying out the
        // list.
        ChatSteps.waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition would find no row.
        list.layout(0, 0, 1080, 4000);

        assertEquals("Order U2405010001", AppLauncher.shownTexts(parcels.findViewById(R.id.tv_ship_title)).get(0));
        // Each event shows as its time, two spaces, then its content; the item's own event comes
        // first, then the shared events in list order.
        assertEquals(Arrays.asList("Floral Maxi Dress", "Tracking no.: LP00123", "2024-05-02", "From: Guangzhou", "Los Angeles",
                "05-01 09:00  Packed", "05-04 10:00  Arrived at the sorting centre", "05-02 18:00  Picked up by the carrier"),
                texts(list, 0));
        assertEquals(Arrays.asList("Denim Jacket", "Tracking no.: LP00123", "2024-05-02", "From: Guangzhou", "Los Angeles",
                "05-04 10:00  Arrived at the sorting centre", "05-02 18:00  Picked up by the carrier"),
                texts(list, 1));
    }

    private static List<String> texts(RecyclerView list, int position) {
        // Only works for a position laid out above; an unbound position has no holder.
        return AppLauncher.shownTexts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static HashMap<String, Object> map(Object... pairs) {
        HashMap<String, Object> m = new HashMap<>();
        // Arguments alternate key then value, and keys are cast to String; an odd count leaves the
        // last key without a value and throws on pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
