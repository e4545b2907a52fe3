/*
 * Stand-in for GrowingIO's tracker agent (com.growingio.android.sdk.agent.VdsAgent), a tracking
 * service no registry serves. The app's code calls these hooks after it has done the work itself;
 * as a tracker's hooks, each one does nothing.
 */
package com.growingio.android.sdk.agent;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object... args) {
    }

    public static void lambdaOnClick(Object... args) {
    }

    public static void onSetViewVisibility(Object... args) {
    }

    public static void onBroadcastReceiver(Object... args) {
    }

    public static void onCheckedChanged(Object... args) {
    }

    public static void onFragmentShow(Object... args) {
    }

    public static void onFragmentTransactionAdd(Object... args) {
    }

    public static void onFragmentTransactionReplace(Object... args) {
    }

    public static void onItemClick(Object... args) {
    }

    public static void onItemSelected(Object... args) {
    }

    public static void onNewIntent(Object... args) {
    }

    public static void onNotify(Object... args) {
    }

    public static void onPendingIntentGetActivityShortBefore(Object... args) {
    }

    public static void onPendingIntentGetActivityShortAfter(Object... args) {
    }

    public static void onRatingChanged(Object... args) {
    }

    public static void onStopTrackingTouch(Object... args) {
    }

    public static void showDialog(Object... args) {
    }

    public static void showDialogFragment(Object... args) {
    }
}
