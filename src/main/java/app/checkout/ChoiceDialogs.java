/*
 * Static helpers that show non-cancelable single-choice dialogs over a given Context. The site
 * name from AppConfig2 picks between a dark and the regular Hqpay dialog theme, compared
 * case-insensitively. The caller's OnClickListener receives the chosen index. Nothing is kept
 * between calls, so every helper builds, configures and shows a new dialog.
 */
package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.StringResolver;

import payment.AppConfig2;
import payment.adapter.PaymentMethodAdapter;
import payment.adapter.RadioOptionAdapter;
import com.valvato.hqpay.widget.ViewInflater;

import java.util.Arrays;

public class ChoiceDialogs {
    /**
     * Rows come from RadioOptionAdapter. defaultSelectIndex goes both to the adapter and to
     * setSingleChoiceItems, so the drawn row and the checked item start on the same index.
     */
    public static void showSingleChoiceDialog(Context context, String title, String[] items, int defaultSelectIndex,
                                              final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder;
        // Case-insensitive comparison, so "Rosegal" or "RALRAVO" also get the dark theme.
        if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteName()) || "rosegal".equalsIgnoreCase(AppConfig2.getSiteName())){
            builder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme_dark);
        } else {
            builder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme);
        }
        builder.setTitle(title);
        RadioOptionAdapter adapter = new RadioOptionAdapter(context, items, defaultSelectIndex);
        builder.setSingleChoiceItems(adapter, defaultSelectIndex, listener);
        Dialog dialog = builder.create();
        // With cancelable false, a back press or an outside tap does not close it. Single-choice
        // item clicks do not dismiss an AlertDialog either, so the listener has to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showSiteChoiceDialog(Context context, String title, String[] items, int defaultSelectIndex,
                                              final DialogInterface.OnClickListener listener) {
        // For rosegal this delegates to the adapter-based themed dialog. Any other site gets plain
        // string rows in the regular theme.
        if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteName())){
            showSingleChoiceDialog(context, title, items, defaultSelectIndex, listener);
            return;
        }
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, defaultSelectIndex, listener);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showSingleChoiceCustomTitle(Context context, String title, String[] items, int defaultSelectIndex,
                                                   final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listenerButton) {
        AlertDialog.Builder builder;
        if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteName()) || "rosegal".equalsIgnoreCase(AppConfig2.getSiteName())){
            builder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme_dark);
        } else {
            builder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme);
        }

        // The inflated layout replaces the standard title, and its TextView receives the title
        // text.
        View customTitleView = new ViewInflater(context).inflate(R.layout.hqpay_custom_dialog_title, null);
        ((TextView) customTitleView.findViewById(R.id.custom_dialog_title_tv)).setText(title);
        builder.setCustomTitle(customTitleView);
        builder.setSingleChoiceItems(items,defaultSelectIndex,listener);
        // Confirm forwards its click to listenerButton, while Cancel just dismisses without
        // notifying the caller.
        builder.setPositiveButton(StringResolver.getString(context,"soa_confirm"), listenerButton);
        builder.setNegativeButton(StringResolver.getString(context,"soa_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogButton, int which) {
                dialogButton.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Always uses the regular theme regardless of site, with the title and list taken from a
     * custom layout.
     */
    public static void showCardTypeDialog(Context context, String title, String[] items,
                                          final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme);
        ViewInflater viewInflater = new ViewInflater(context);
        View dialog_layout = viewInflater.inflate(R.layout.hqpay_choice_card_type_dialog, null);
        TextView tvTitle = (TextView) dialog_layout.findViewById(R.id.tv_title);
        ListView lvContent = (ListView) dialog_layout.findViewById(R.id.lv_content);
        builder.setView(dialog_layout);
        // The dialog is created before the item listener is attached, so the listener can pass
        // this same instance to the callback and dismiss it.
        final AlertDialog dialog = builder.create();
        tvTitle.setText(title);
        final PaymentMethodAdapter adapter = new PaymentMethodAdapter(context, Arrays.asList(items));
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row, tells the caller the dialog and position (tapping the
                // third row passes 2), then closes. A null listener still closes the dialog.
                adapter.setSelectedPosition(position);
                if (listener != null)
                    listener.onClick(dialog, position);
                dialog.dismiss();
            }
        });

        // With no buttons and cancelable false, picking a row is the only way this code closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
