/*
 * Wires a LiveDetailsFragmentZego to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward taps to the fragment's handler methods. Six of those clicked views are
 * kept in this object's own fields so unbind can later detach their listeners. The constructor
 * must run once the layout exists, and unbind may run only once after it; unbind clears the
 * fragment's view fields and the listeners so the fragment and its views stop referencing each
 * other.
 */
package com.ralravo.module.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.module.live.widget.CommunityZegoLiveLandView;
import com.ralravo.module.live.widget.LivePopCouponView;
import com.ralravo.module.live.widget.LivePopItemView;
import com.ralravo.module.live.widget.PlayerControllerView;
import com.ralravo.module.live.widget.ZegoPlayerView;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.ralravo.view.widget.countdown.CountdownView;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the fragment until unbind; a null target marks the bindings as already cleared.
 */
public class LiveDetailsFragmentZego_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which relies on it to detect a second call.
   */
  public LiveDetailsFragmentZego target;

  /**
   * References to the views that got click listeners, kept only so unbind can remove those
   * listeners; the last two have no fragment field of their own.
   */
  public View stopOperationView;

  public View itemsLandscapeView;

  public View guideView;

  public View cartNumView;

  public View transparentCloseView;

  public View closeView;

  /**
   * Every lookup uses the required variant, so a layout missing any of these ids makes
   * construction fail with an exception naming the field or method from the description string,
   * instead of leaving a null field. The single local view is reused for each view that needs both
   * a field and a listener.
   */
  public LiveDetailsFragmentZego_ViewBinding(final LiveDetailsFragmentZego target, View source) {
    this.target = target;

    View view;
    target.csLiveDetails = Utils.findRequiredViewAsType(source, R.id.cs_live_details, "field 'csLiveDetails'", ConstraintLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", ZegoPlayerView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tabLayoutLiveDetails = Utils.findRequiredViewAsType(source, R.id.tabLayout_live_details, "field 'tabLayoutLiveDetails'", TabLayout.class);
    target.vpLiveDetails = Utils.findRequiredViewAsType(source, R.id.vp_live_details, "field 'vpLiveDetails'", ViewPager.class);
    target.groupLivePending = Utils.findRequiredViewAsType(source, R.id.group_live_pending, "field 'groupLivePending'", Group.class);
    target.groupLiveStopStreaming = Utils.findRequiredViewAsType(source, R.id.group_live_stop_streaming, "field 'groupLiveStopStreaming'", Group.class);
    target.tvStopSteamingTips = Utils.findRequiredViewAsType(source, R.id.tv_stop_streaming_tips, "field 'tvStopSteamingTips'", TextView.class);
    // Looked up untyped first because the same view is used three ways: cast into the fragment
    // field, kept for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_stop_operation, "field 'tvStopOperation' and method 'doOperationWhenStop'");
    target.tvStopOperation = Utils.castView(view, R.id.tv_stop_operation, "field 'tvStopOperation'", TextView.class);
    stopOperationView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap does not run doOperationWhenStop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOperationWhenStop();
      }
    });
    target.countDownLive = Utils.findRequiredViewAsType(source, R.id.count_down_live, "field 'countDownLive'", CountdownView.class);
    target.flProgressPlayer = Utils.findRequiredViewAsType(source, R.id.fl_progress_player, "field 'flProgressPlayer'", FrameLayout.class);
    // Tapping this view calls showLandItems on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_items_landscape, "field 'tvItemsLandscape' and method 'showLandItems'");
    target.tvItemsLandscape = Utils.castView(view, R.id.tv_items_landscape, "field 'tvItemsLandscape'", LinearLayout.class);
    itemsLandscapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLandItems();
      }
    });
    target.livePopItemView = Utils.findRequiredViewAsType(source, R.id.live_pop_item_view, "field 'livePopItemView'", LivePopItemView.class);
    target.livePopCouponView = Utils.findRequiredViewAsType(source, R.id.live_pop_coupon_view, "field 'livePopCouponView'", LivePopCouponView.class);
    target.csItemsLand = Utils.findRequiredViewAsType(source, R.id.cs_items_land, "field 'csItemsLand'", ConstraintLayout.class);
    target.rvItemsLand = Utils.findRequiredViewAsType(source, R.id.rv_items_land, "field 'rvItemsLand'", RecyclerView.class);
    // The guide view is both a fragment field and its own dismiss target: any tap on it calls
    // hideGuide.
    view = Utils.findRequiredView(source, R.id.fl_guide, "field 'flGuide' and method 'hideGuide'");
    target.flGuide = Utils.castView(view, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideGuide();
      }
    });
    target.tvGuideToCart = Utils.findRequiredViewAsType(source, R.id.tv_guide_to_cart, "field 'tvGuideToCart'", TextView.class);
    target.playerControllerView = Utils.findRequiredViewAsType(source, R.id.player_controller_view, "field 'playerControllerView'", PlayerControllerView.class);
    target.communityZegoLiveLandView = Utils.findRequiredViewAsType(source, R.id.community_zego_live_land_view, "field 'communityZegoLiveLandView'", CommunityZegoLiveLandView.class);
    target.llLiveStatue = Utils.findRequiredViewAsType(source, R.id.ll_live_statue, "field 'llLiveStatue'", LinearLayout.class);
    target.tvLiveStatue = Utils.findRequiredViewAsType(source, R.id.tv_live_statue, "field 'tvLiveStatue'", TextView.class);
    target.llItemEmpty = Utils.findRequiredViewAsType(source, R.id.ll_item_empty, "field 'llItemEmpty'", LinearLayout.class);
    // Tapping the cart badge frame calls toStartCart.
    view = Utils.findRequiredView(source, R.id.bfl_live_cart_num, "field 'bflCartNum' and method 'toStartCart'");
    target.bflCartNum = Utils.castView(view, R.id.bfl_live_cart_num, "field 'bflCartNum'", BadgeFrameLayout.class);
    cartNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStartCart();
      }
    });
    // Two views share hideLandItems, the transparent backdrop and the close icon. Neither gets a
    // fragment field, so only this object's fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.view_transparent_click_to_close, "method 'hideLandItems'");
    transparentCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLandItems();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'hideLandItems'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLandItems();
      }
    });
  }

  /**
   * Reads target into a local first so the guard and the clearing both use the same reference
   * after the field itself is nulled.
   */
  @Override
  public void unbind() {
    LiveDetailsFragmentZego target = this.target;
    // A second call finds target null and fails instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the fragment holds no views after this point.
    target.csLiveDetails = null;
    target.playerView = null;
    target.tvLiveTitle = null;
    target.tabLayoutLiveDetails = null;
    target.vpLiveDetails = null;
    target.groupLivePending = null;
    target.groupLiveStopStreaming = null;
    target.tvStopSteamingTips = null;
    target.tvStopOperation = null;
    target.countDownLive = null;
    target.flProgressPlayer = null;
    target.tvItemsLandscape = null;
    target.livePopItemView = null;
    target.livePopCouponView = null;
    target.csItemsLand = null;
    target.rvItemsLand = null;
    target.flGuide = null;
    target.tvGuideToCart = null;
    target.playerControllerView = null;
    target.communityZegoLiveLandView = null;
    target.llLiveStatue = null;
    target.tvLiveStatue = null;
    target.llItemEmpty = null;
    target.bflCartNum = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // still captures the fragment through the final constructor parameter.
    stopOperationView.setOnClickListener(null);
    stopOperationView = null;
    itemsLandscapeView.setOnClickListener(null);
    itemsLandscapeView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    cartNumView.setOnClickListener(null);
    cartNumView = null;
    transparentCloseView.setOnClickListener(null);
    transparentCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
