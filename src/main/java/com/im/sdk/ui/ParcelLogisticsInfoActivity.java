/*
 * Shows the shipment packages passed in through the launching Intent as a RecyclerView list.
 * onCreate copies the title and label strings from the Intent, then runs a Callable through
 * RxJavaUtil.flowableCallable that turns the raw item and track extras into ShipPackage objects
 * and merges tracking data into them. Its SafeSubscriber passes the resulting list to
 * showPackages, which builds a LogisticsPackageAdapter and hands it the label strings. The label
 * fields are filled before the Callable starts, so they are set by the time showPackages reads
 * them.
 */
package com.im.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.im.sdk.R;
import com.im.sdk.bean.ai.ShipPackage;
import com.im.sdk.bean.ai.TrackInfoBean;
import com.im.sdk.gson.GsonFactory;
import com.im.sdk.ui.adapter.LogisticsPackageAdapter;
import com.im.sdk.utils.IMUtils;
import com.im.sdk.utils.RxJavaUtil;
import com.ralravo.layoutmanager.CustomLinearLayoutManager;
import com.ralravo.utils.SafeSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 包裹物流信息页面
 */

public class ParcelLogisticsInfoActivity extends IMToolbarActivity {
    /**
     * Keys of the Intent extras read in onCreate; the track-info value must be a HashMap and the
     * item-info value an ArrayList because onCreate casts them, while the rest are read as
     * strings.
     */
    public static final String EXTRA_TRACK_INFO = "trackInfo";
    public static final String EXTRA_ITEM_INFO = "ITEM_INFO";
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_LABEL_TRACKING_NO = "label_tracking_no";
    public static final String EXTRA_LABEL_SHIP_DATE = "label_ship_date";
    public static final String EXTRA_LABEL_ETA = "label_eta";
    public static final String EXTRA_LABEL_DEADLINE = "label_deadline";
    public static final String EXTRA_TO = "to";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FIRST_VESSEL = "first_vessel";
    public RecyclerView recyclerView;
    public LogisticsPackageAdapter adapter;
    /**
     * Label strings copied from the Intent in onCreate and passed unchanged to the adapter in
     * showPackages; any of them is null when its extra is absent.
     */
    public String trackingNo;
    public String shipDate;
    public String eta;
    public String deadline;
    public String to;
    public String from;
    public String firstVessel;

    @Override
    public int getContentViewResId() {
        return R.layout.im_activity_parcel_logistics_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.rv_logistics);
        TextView tvShipTitle = findViewById(R.id.tv_ship_title);
        final Intent intent = getIntent();
        // An absent extra gives null here, while a value of another Serializable type makes the
        // cast throw ClassCastException.
        final HashMap trackInfo = (HashMap) intent.getSerializableExtra(EXTRA_TRACK_INFO);
        final ArrayList itemInfo = (ArrayList) intent.getSerializableExtra(EXTRA_ITEM_INFO);
        String title = intent.getStringExtra(EXTRA_TITLE);
        trackingNo = intent.getStringExtra(EXTRA_LABEL_TRACKING_NO);
        shipDate = intent.getStringExtra(EXTRA_LABEL_SHIP_DATE);
        eta = intent.getStringExtra(EXTRA_LABEL_ETA);
        deadline = intent.getStringExtra(EXTRA_LABEL_DEADLINE);
        to = intent.getStringExtra(EXTRA_TO);
        from = intent.getStringExtra(EXTRA_FROM);
        firstVessel = intent.getStringExtra(EXTRA_FIRST_VESSEL);
        // The title view is only changed for a non-empty title, so otherwise it keeps the text
        // from the layout.
        if (IMUtils.isNotEmpty(title)) {
            tvShipTitle.setText(title);
        }
        // Without track info nothing is loaded, even if item info is present, and the list stays
        // empty.
        if (trackInfo != null) {
            RxJavaUtil.flowableCallable(new Callable<List<ShipPackage>>() {
                @Override
                public List<ShipPackage> call() throws Exception {
                    Gson tGson = GsonFactory.defaultBuilder().create();
                    // The raw collections are turned back into JSON so Gson can bind them to typed
                    // beans.
                    String tracksJson = tGson.toJson(trackInfo);
                    // If itemInfo is null, Gson writes it as the JSON null literal and parses that
                    // back to a null array, so the check below returns an empty list.
                    ShipPackage[] packages = tGson.fromJson(tGson.toJson(itemInfo), ShipPackage[].class);
                    boolean flagHasPackage = packages != null && packages.length > 0;
                    if (!flagHasPackage) {
                        return new ArrayList<ShipPackage>();
                    }
                    TrackInfoBean trackInfoBean = tGson.fromJson(tracksJson, TrackInfoBean.class);
                    List<ShipPackage> shipPackages = trackInfoBean != null ? trackInfoBean.list : null;
                    // hasTack is false when the track bean or its list is null or empty; the
                    // packages are then returned without any merge.
                    boolean hasTack = shipPackages != null && shipPackages.size() > 0;
                    ArrayList<ShipPackage> shippingPackages = new ArrayList<>(Arrays.asList(packages));
                    // The same track entry is merged into every package: with packages A and B and
                    // a track list of x (no track) and y (with track), both A and B are combined
                    // with y.
                    for (ShipPackage shipPackage : shippingPackages) {
                        if (hasTack) {
                            for (ShipPackage packageItem : shipPackages) {
                                //找到第一个有tracks的package并合并
                                if (IMUtils.isNotEmpty(packageItem.track)) {
                                    shipPackage.combineField(packageItem);
                                    break;
                                }
                            }
                        }
                        // wms entries are put at the front of frist, so frist [f1] with wms [w1,
                        // w2] becomes [w1, w2, f1]; frist is created first when it is null.
                        if (shipPackage.wms != null && shipPackage.wms.size() > 0) {
                            if (shipPackage.frist == null) {
                                shipPackage.frist = new ArrayList<>();
                            }
                            shipPackage.frist.addAll(0, shipPackage.wms);
                        }
                    }
                    // The ShipPackage objects parsed from itemInfo are returned, changed in place
                    // by the merge above.
                    return shippingPackages;
                }
            }, new SafeSubscriber<List<ShipPackage>>() {
                @Override
                public void onNext(List<ShipPackage> shipPackages) {
                    showPackages(shipPackages);
                }
            });
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.im_text_shipping_title);
    }

    /**
     * A null or empty list leaves the RecyclerView with no adapter or layout manager, so no rows
     * appear. The label setters run before setAdapter so that the first bind already sees them.
     */
    public final void showPackages(List<ShipPackage> packages) {
        if (packages != null && packages.size() > 0) {
            // 物流信息
            adapter = new LogisticsPackageAdapter(packages);
            adapter.setDeadline(deadline);
            adapter.setEta(eta);
            adapter.setFrom(from);
            adapter.setShipDate(shipDate);
            adapter.setTo(to);
            adapter.setTrackingNo(trackingNo);
            adapter.setFirstVessel(firstVessel);
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }

}
