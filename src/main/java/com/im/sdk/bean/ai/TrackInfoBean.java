package com.im.sdk.bean.ai;

import java.util.List;

/**
 * The tracking of an order: its parcels.
 */
public class TrackInfoBean {
    public List<ShipPackage> list;
}
