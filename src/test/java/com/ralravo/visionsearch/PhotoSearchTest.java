package com.ralravo.visionsearch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.ralravo.AppSteps;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.view.activity.product.SearchActivity;
import com.ralravo.view.activity.system.ChoosePhotoActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search by photo from the search page: a photo picked from the album is searched by the
 * image-recognition stand-in, and the goods it finds are loaded from the stand-in server, grouped
 * by category into tabs (All first); a crop in which it finds nothing shows the empty page. The
 * screen shows the picked photo, which Robolectric decodes only in its native graphics mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void albumPhotoFindsGoodsByCategory() throws Exception {
        Activity main = AppSteps.mainScreen();
        main.findViewById(R.id.ll_search).performClick();
        Activity search = AppLauncher.follow(main, 1500);
        assertEquals(SearchActivity.class, search.getClass());
        View photoLayout = search.findViewById(R.id.search_photo_layout);
        assertEquals(View.VISIBLE, photoLayout.getVisibility());

        // the system's permission page closing without an answer (an interrupted request) opens no album
        photoLayout.findViewById(R.id.tv_photo).performClick();
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(SearchActivity.class, AppLauncher.follow(search, 500).getClass());
        photoLayout.findViewById(R.id.tv_photo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(search).getLastRequestedPermission();
        shadowOf(search.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppLauncher.settle();
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        shadowOf(search.getApplication()).getNextStartedActivity(); // the album isn't opened: its answer is handed back below
        assertEquals(ChoosePhotoActivity.class.getName(), pick.intent.getComponent().getClassName());

        File photo = new File(search.getCacheDir(), "album.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Files.write(photo.toPath(), png.toByteArray());
        MLRemoteProductVisionSearchAnalyzer.FOUND.add(new MLVisionSearchProduct("SN1013", "{\"catName\":\"Jeans\"}"));
        MLRemoteProductVisionSearchAnalyzer.FOUND.add(new MLVisionSearchProduct("SN1014", "{\"catName\":\"Jeans\"}"));
        MLRemoteProductVisionSearchAnalyzer.FOUND.add(new MLVisionSearchProduct("SN1017", "{\"catName\":\"Skirts\"}"));
        ArrayList<String> photos = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
        Activity result = AppLauncher.follow(search, 2000);
        assertEquals(HwImageSearchProductResultActivity.class, result.getClass());
        List<String> tabs = new ArrayList<>();
        TabLayout tabLayout = result.findViewById(R.id.tl_goods_tab);
        for (int i = 0; i < tabLayout.getTabCount(); i++) tabs.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        assertEquals(List.of("All", "Jeans", "Skirts"), tabs);
        HwImageSearchProductResultActivity shown = (HwImageSearchProductResultActivity) result;
        assertEquals(List.of("High Waist Skinny Jeans", "Wide Leg Jeans", "Denim Mini Skirt"), goods(shown.resultFragments.get(0)));
        assertEquals(List.of("High Waist Skinny Jeans", "Wide Leg Jeans"), goods(shown.resultFragments.get(1)));

        // with the network gone, pulling the All tab down to refresh fails: the pull ends
        HwImageSearchProductsResultFragment all = shown.resultFragments.get(0);
        AppLauncher.server().stop();
        all.mSwipeView.setRefreshing(true);
        all.paginator.onRefresh();
        AppLauncher.settle();
        assertFalse(all.mSwipeView.isRefreshing());

        // a crop of the photo in which the recognition finds nothing: the page says so
        MLRemoteProductVisionSearchAnalyzer.FOUND.clear();
        result.findViewById(R.id.iv_crop_image).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(result).getNextStartedActivityForResult();
        shadowOf(result.getApplication()).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(result).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("newImagePath", photo.getPath()));
        AppLauncher.settle();
        assertEquals(View.VISIBLE, result.findViewById(R.id.v_search_empty_view).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.view_pager).getVisibility());
        assertTrue(AppLauncher.shownTexts(result.getWindow().getDecorView()).contains("No data"));
    }

    /** The goods a result tab lists, in its order. */
    private static List<String> goods(HwImageSearchProductsResultFragment tab) {
        List<String> names = new ArrayList<>();
        for (AdapterBean row : tab.adapterBeans) {
            if (row.value instanceof GoodsBean) names.add(((GoodsBean) row.value).goodsName);
        }
        return names;
    }
}
