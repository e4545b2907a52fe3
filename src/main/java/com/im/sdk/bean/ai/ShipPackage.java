package com.im.sdk.bean.ai;

import java.util.List;

/**
 * One parcel of an order. The item info gives its name; the track info gives its tracking number
 * (track), dates, route and events: wms (warehouse) and frist (the carrier's, newest first).
 */
public class ShipPackage {
    public String name;
    public String track;
    public String shipDate;
    public String eta;
    public String deadline;
    public String from;
    public String to;
    public String firstVessel;
    public List<TrackEvent> wms;
    public List<TrackEvent> frist;

    /**
     * Takes the tracking fields that this package lacks from a tracked one.
     */
    public void combineField(ShipPackage tracked) {
        track = pick(track, tracked.track);
        shipDate = pick(shipDate, tracked.shipDate);
        eta = pick(eta, tracked.eta);
        deadline = pick(deadline, tracked.deadline);
        from = pick(from, tracked.from);
        to = pick(to, tracked.to);
        firstVessel = pick(firstVessel, tracked.firstVessel);
        if ((frist == null || frist.isEmpty()) && tracked.frist != null) {
            frist = new java.util.ArrayList<>(tracked.frist);
        }
        if (wms == null || wms.isEmpty()) {
            wms = tracked.wms;
        }
    }

    private static String pick(String own, String other) {
        return own == null || own.trim().isEmpty() ? other : own;
    }

    /**
     * One tracking event: when and what.
     */
    public static class TrackEvent {
        public String time;
        public String content;
    }
}
