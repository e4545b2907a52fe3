/*
 * Decides from a server-supplied upgrade record whether to prompt the user to update, and shows
 * the prompt. checkUpgrade asks needsUpgrade and, on yes, shows an UpdateDialog fragment. It then
 * stores the show time and the version "7.4.1" in preferences, which needsUpgrade reads back to
 * limit prompts to once a day or once per version. showUpdateTip instead builds a plain
 * AlertDialog whose button opens the app's store page.
 */
package com.ralravo.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.Callback;

import com.ralravo.bean.user.HomeStartBean;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.PreferenceUtils;
import com.valvato.app.ralravo.R;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.core.content.ContextCompat;

public class UpgradeDialogHelper {

    public static UpgradeDialogHelper instance;

    private UpgradeDialogHelper() {
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static UpgradeDialogHelper getInstance() {
        if (instance == null) {
            instance = new UpgradeDialogHelper();
        }
        return instance;
    }

    /**
     * Checks run in order: an offered version equal to or sorting before "7.4.1" (compared
     * component by component, numerically) never prompts, isSta 0 suppresses everything else, and a forced upgrade
     * wins over updateStatus.
     */
    public final boolean needsUpgrade(HomeStartBean.UpgradeBean upgrade) {
        // Example: offered "7.4.0" gives compareVersions("7.4.1","7.4.0") > 0 (third part 1 > 0),
        // so no prompt; offered "7.10" compares 4 < 10 numerically and falls through.
        if ("7.4.1".equals(upgrade.getVersion())
                || compareVersions("7.4.1", upgrade.getVersion()) > 0) {
            return false;
        } else if (upgrade.getIsSta() == 0) {
            return false;
        } else if (upgrade.getUpgrade() == 1) {
            return true;
        } else {
            int updateStatus = upgrade.getUpdateStatus();
            if (updateStatus == 0) {
                return false;
            } else if (updateStatus == 1) {
                // Defaults to 0 when no prompt was ever recorded, so the first check lands on a
                // different day and prompts.
                long millis = PreferenceUtils.get("last_show_time", 0L);
                return !isSameDay(new Date(millis), new Date(System.currentTimeMillis()));
            } else if (updateStatus == 2) {
                // Keeps prompting until checkUpgrade has recorded a prompt shown for "7.4.1".
                return !"7.4.1".equals(PreferenceUtils.get(
                        "last_show_version", ""));
            }
        }

        // Reached for any updateStatus other than 0, 1 or 2.
        return false;
    }

    /**
     * Returns the sign of the first differing dot-separated part, padding the shorter version with
     * "0" parts, so "7.4" equals "7.4.0".
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            // Parts of 1 to 18 digits fit in a long and compare numerically; anything else, such
            // as "1-beta", falls back to string order.
            int c = x.matches("\\d{1,18}") && y.matches("\\d{1,18}")
                    ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Compares calendar dates in the default time zone, ignoring time of day.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date1).equals(formatter.format(date2));
    }

    public void showUpdateTip(Context context) {
        if (context == null) {
            return;
        }

        String message = context.getString(R.string.update_content_version, "7.4.1");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(
                        R.string.update_btn_txt,
                        (dialog, which) -> openMarket(context, dialog, which));

        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons are only available after show(), so styling must follow it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);

        // Recolor the message text through the dialog's internal alert controller
        Field mAlert;
        try {
            // If either field lookup fails, the exception is printed and the message keeps its
            // default colour.
            mAlert = AlertDialog.class.getDeclaredField("a");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageTextView = (TextView) mMessage.get(mAlertController);
            mMessageTextView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the click listener's parameters so the button lambda can forward to it; only the
     * context is used.
     */
    public static void openMarket(Context context, DialogInterface dialog, int which) {
        AppUtils.openAppMarket(context, "com.valvato.app.ralravo");
    }

    public void checkUpgrade(FragmentActivity activity, HomeStartBean.UpgradeBean upgrade, Callback callback) {
        // A missing record shows nothing and leaves the stored time and version untouched.
        if (upgrade == null) {
            return;
        }
        if (needsUpgrade(upgrade)) {
            UpdateDialog dialog = new UpdateDialog();
            dialog.setUpdateListener(callback);
            Bundle bundle = new Bundle();
            // Uses the same forced-upgrade test as needsUpgrade.
            bundle.putBoolean("ForceUpgrade", upgrade.getUpgrade() == 1);
            bundle.putString("UpgradeDesc", upgrade.getTips().getEnTips());
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "update");

            // Recorded only after the dialog is shown; these are the values needsUpgrade reads for
            // its daily and per-version checks.
            PreferenceUtils.put("last_show_time", System.currentTimeMillis());
            PreferenceUtils.put("last_show_version", "7.4.1");
        }
    }

    /** The start-up forced upgrade: shown under the same rules as checkUpgrade. */
    public void showForceUpgrade(FragmentActivity activity, HomeStartBean.UpgradeBean upgrade, Callback callback) {
        checkUpgrade(activity, upgrade, callback);
    }
}
