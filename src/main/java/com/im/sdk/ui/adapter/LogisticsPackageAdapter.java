package com.im.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.R;
import com.im.sdk.bean.ai.ShipPackage;

import java.util.List;

/**
 * The parcels of an order: each with its tracking number, dates and route under the screen's
 * labels, and its tracking events. A line whose value is empty is hidden.
 */
public class LogisticsPackageAdapter extends RecyclerView.Adapter<LogisticsPackageAdapter.PackageViewHolder> {
    private final List<ShipPackage> packages;
    private String trackingNo;
    private String shipDate;
    private String eta;
    private String deadline;
    private String from;
    private String to;
    private String firstVessel;

    public LogisticsPackageAdapter(List<ShipPackage> packages) {
        this.packages = packages;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setFirstVessel(String firstVessel) {
        this.firstVessel = firstVessel;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_item_logistics_package, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        ShipPackage shipPackage = packages.get(position);
        holder.nameView.setText(shipPackage.name);
        line(holder.trackingNoView, trackingNo, shipPackage.track);
        line(holder.shipDateView, shipDate, shipPackage.shipDate);
        line(holder.etaView, eta, shipPackage.eta);
        line(holder.deadlineView, deadline, shipPackage.deadline);
        line(holder.fromView, from, shipPackage.from);
        line(holder.toView, to, shipPackage.to);
        line(holder.firstVesselView, firstVessel, shipPackage.firstVessel);
        holder.eventsLayout.removeAllViews();
        if (shipPackage.frist != null) {
            for (ShipPackage.TrackEvent event : shipPackage.frist) {
                TextView eventView = (TextView) LayoutInflater.from(holder.itemView.getContext())
                        .inflate(R.layout.im_item_logistics_event, holder.eventsLayout, false);
                eventView.setText(event.time + "  " + event.content);
                holder.eventsLayout.addView(eventView);
            }
        }
    }

    private static void line(TextView view, String label, String value) {
        boolean shown = value != null && !value.trim().isEmpty();
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setText((label == null ? "" : label + " ") + value);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView trackingNoView;
        final TextView shipDateView;
        final TextView etaView;
        final TextView deadlineView;
        final TextView fromView;
        final TextView toView;
        final TextView firstVesselView;
        final LinearLayout eventsLayout;

        PackageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_package_name);
            trackingNoView = itemView.findViewById(R.id.tv_tracking_no);
            shipDateView = itemView.findViewById(R.id.tv_ship_date);
            etaView = itemView.findViewById(R.id.tv_eta);
            deadlineView = itemView.findViewById(R.id.tv_deadline);
            fromView = itemView.findViewById(R.id.tv_from);
            toView = itemView.findViewById(R.id.tv_to);
            firstVesselView = itemView.findViewById(R.id.tv_first_vessel);
            eventsLayout = itemView.findViewById(R.id.ll_events);
        }
    }
}
