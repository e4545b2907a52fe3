/*
 * Hosts a similar-products fragment and offers static entry points that decide how a similar-item
 * request opens. createFragment copies the "similar" key and the media source from the launching
 * intent into the fragment's arguments. The toolbar search item reads the goods the fragment has
 * loaded and opens a category search. The static helpers either start this activity directly or
 * take the image path: download the product image, turn it into bytes and open the image search
 * result screen, falling back to this activity when the download or conversion fails.
 * startSearchByConfig chooses between the two paths from a stored boolean preference.
 */
package com.ralravo.view.activity.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.settings.Callback;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.utils.BitmapUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.RxUtils2;
import com.ralravo.view.fragment.product.SimilarProductFragment;
import com.ralravo.visionsearch.HwImageSearchProductResultActivity;
import com.valvato.app.ralravo.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Similar product
 */
public class SimilarProductActivity extends YSBaseActivity {
    /**
     * Created in createFragment and kept so the menu listener and getSimilarFragment reach the
     * same instance; null until createFragment runs.
     */
    public SimilarProductFragment similarFragment;

    @Override
    public Fragment createFragment() {
        similarFragment = new SimilarProductFragment();
        // Without an intent the fragment gets no arguments at all, so it sees neither the similar
        // key nor the media source.
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("similar", getIntent().getStringExtra("similar"));
            bundle.putString("Similar_Media_Source", getIntent().getStringExtra("Similar_Media_Source"));
            similarFragment.setArguments(bundle);
        }
        return similarFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.string_similar_product);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking a second copy of the inflated items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        itemCart.setVisible(false);
        itemSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The search opens only once the fragment holds goods, because the category id is
                // taken from them; before that a tap launches nothing.
                if (similarFragment != null && similarFragment.getSelfGoods() != null) {
                    Intent intent = new Intent(SimilarProductActivity.this, SearchActivity.class);
                    intent.putExtra("CATEGORY_ID", similarFragment.getSelfGoods().catId);
                    intent.putExtra("page_from", "Similarpage");
                    startActivity(intent);
                }
                // Returning false leaves the click unconsumed, so Android still passes it on to
                // onOptionsItemSelected.
                return false;
            }
        });
        return true;
    }

    /**
     * Static accessor for the field; it returns null if createFragment has not run yet.
     */
    public static SimilarProductFragment getSimilarFragment(SimilarProductActivity similarProductActivity) {
        return similarProductActivity.similarFragment;
    }

    public static void startImageSearchResult(Context context, String pageFrom, byte[] byteImage) {
        startHuaweiSearchResult(context, pageFrom, byteImage);
    }

    public static void openSimilarPage(Context context, String similar, String source) {
        startSimilarActivity(context, similar, source);
    }

    /**
     * With isHuaweiSearchEnabled as shown returning true, this call always takes the
     * image-download path.
     */
    public static void openSimilarSearch(Context context, String similar, String source, String imgUrl) {
        if (isHuaweiSearchEnabled()) {
            loadImageAndOpen(context, similar, source, imgUrl);
        } else {
            startSimilarActivity(context, similar, source);
        }
    }

    /**
     * Opens the similar products page.
     *
     * @param context context
     * @param similar similar key
     * @param source  media source
     */
    public static void startSimilarActivity(Context context, String similar, String source) {
        Intent intent = new Intent(context, SimilarProductActivity.class);
        intent.putExtra("similar", similar);
        intent.putExtra("Similar_Media_Source", source);
        context.startActivity(intent);
    }

    public static void startSearchWithImage(Context context, String similar, String source, String imgUrl) {
        openSimilarSearch(context, similar, source, imgUrl);
    }

    public static boolean isHuaweiSearchEnabled() {
        return true;
    }

    /**
     * Downloads the image and opens the image search result, falling back to the similar page.
     */
    @SuppressLint("AutoDispose")
    public static void loadImageAndOpen(Context context, String similar, String source, String imgUrl) {
        // A blank image URL ends the call with nothing opened: neither the image search nor the
        // similar page is started.
        if (NumberUtils.isBlank(imgUrl)) {
            return;
        }
        try {
            // The Callable downloads the image through a plain URL stream and decodes it into a
            // Drawable; try-with-resources closes the stream whether decoding returns or throws.
            RxUtils2.fromCallable(new Callable<Drawable>() {
                @Override
                public Drawable call() throws Exception {
                    URL url = new URL(imgUrl);
                    try (InputStream in = url.openStream()) {
                        return Drawable.createFromStream(in, null);
                    }
                }
            }).compose(RxUtils2.applySchedulers())
                    .compose(RxUtils2.applyTransformer())
                    .subscribe(RxUtils2.toObserver(new Callback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable result) {
                            try {
                                // A null byte array means the image could not be encoded, so the
                                // plain similar page opens instead; an exception during conversion
                                // takes the same fallback.
                                byte[] byteImage = BitmapUtils.bitmapToBytes(BitmapUtils.drawableToBitmap(result));
                                if (byteImage == null) {
                                    openSimilarPage(context, similar, source);
                                } else {
                                    startImageSearchResult(context, source, byteImage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                openSimilarPage(context, similar, source);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            openSimilarPage(context, similar, source);
                        }
                    }));
        } catch (Exception e) {
            // Only errors thrown while building and subscribing the chain reach this catch; they
            // are logged and no screen is opened.
            e.printStackTrace();
        }
    }

    public static void startHuaweiSearchResult(Context context, String pageFrom, byte[] byteImage) {
        // The image travels as raw bytes in an extra, pageFrom is written to both "flag" and
        // "page_from", and from_similar marks where the request came from.
        Intent intent = new Intent(context, HwImageSearchProductResultActivity.class);
        intent.putExtra("upload_image_bitmap", byteImage);
        intent.putExtra("flag", pageFrom);
        intent.putExtra("page_from", pageFrom);
        intent.putExtra("from_similar", true);
        context.startActivity(intent);
    }

    public static void startSearchByConfig(Context context, String similar, String source, String imgUrl) {
        // The preference defaults to false, so without a stored value the plain similar page
        // opens; when it is true, the image path runs through openSimilarSearch.
        if (PreferenceUtils.getBoolean("group_app_config", "is_open_huawei_search", false).booleanValue()) {
            startSearchWithImage(context, similar, source, imgUrl);
        } else {
            startSimilarActivity(context, similar, source);
        }
    }
}
