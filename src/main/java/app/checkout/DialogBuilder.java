/*
 * Fluent builder around an AppCompat AlertDialog. Setters store the message, listeners, labels,
 * theme and an optional custom view; build() turns that state into a dialog; show() and dismiss()
 * act on it. Calls must run in that order, because show and dismiss do nothing while dialog is
 * null, which holds before build or whenever the context was null. A simple-layout mode draws its
 * own message and confirm control from a bundled layout instead of the standard dialog buttons.
 */
package app.checkout;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.StringResolver;

import payment.AppConfig2;
import com.valvato.hqpay.widget.ViewInflater;

public class DialogBuilder{
    public final Context context;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence message;
    public String title;
    public String confirmText;
    public String cancelText;
    /**
     * Passed to setCancelable in build; the default true lets a back press close the dialog.
     */
    public boolean cancelable = true;
    public boolean simpleLayout = false;
    public boolean buttonsHidden;

    public boolean noTitle;


    public View customView;
    /**
     * -1 means no theme was chosen, so build falls back to Hqpay_alertDialogTheme.
     */
    public int themeResId = -1;

    /**
     * Null until build runs with a non-null context; it is replaced on every build.
     */
    public AlertDialog dialog;


    /**
     * Default button labels are loaded from resource keys. A null context leaves them null, and
     * build then creates nothing.
     */
    public DialogBuilder(Context context) {
        this.context = context;
        if (context != null){
            confirmText = StringResolver.getString(context,"soa_confirm");
            cancelText = StringResolver.getString(context,"soa_cancel");
        }
    }

    public DialogBuilder setMessage(CharSequence message){
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveListener(DialogInterface.OnClickListener listener){
        this.positiveListener = listener;
        return this;
    }

    /**
     * Null or empty text is ignored, so the preloaded label stays.
     */
    public DialogBuilder setConfirmText(String text){
        if (!TextUtils.isEmpty(text))
            this.confirmText = text;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogInterface.OnClickListener listener){
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setCancelText(String text){
        if (!TextUtils.isEmpty(text))
            this.cancelText = text;
        return this;
    }

    public DialogBuilder setThemeResId(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    /**
     * Sets the flag and inflates the bundled layout. build then looks up tv_dialog_msg and
     * tv_dialog_confirm inside customView, so any later setCustomView must supply a view with
     * those ids.
     */
    public DialogBuilder setSimpleLayout() {
        this.simpleLayout = true;
        return setCustomLayout(R.layout.hqpay_simple_dialog_content);
    }

    public DialogBuilder hideTitle(){
        this.noTitle = true;
        return this;
    }

    /**
     * Reads every field at call time, so all setters must run first; calling build again creates a
     * new dialog.
     */
    public DialogBuilder build() {
        if (context != null){
            AlertDialog.Builder builder;
            if (themeResId != -1) {
                builder = new AlertDialog.Builder(context, themeResId);
            } else {
                builder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme);
            }

            if (!noTitle)
                builder.setTitle(title);

            // Simple mode bypasses setMessage and puts the message into the layout's TextView. The
            // link movement method lets clickable spans in the CharSequence respond to taps.
            if (simpleLayout){
                TextView msg = customView.findViewById(R.id.tv_dialog_msg);
                msg.setText(message);
                msg.setMovementMethod(LinkMovementMethod.getInstance());
                TextView confirm = customView.findViewById(R.id.tv_dialog_confirm);
                confirm.setText(confirmText);
                // The confirm view calls positiveListener with which = 0, not BUTTON_POSITIVE
                // (-1). It then closes the dialog 100 ms later through dismiss(), so the listener
                // runs while the dialog is still showing.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, 0);
                        }
                        confirm.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        },100);
                    }
                });

                // Black message text for these two site names, compared case-insensitively.
                if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteName()) || "gearbest".equalsIgnoreCase(AppConfig2.getSiteName())){
                    msg.setTextColor(Color.BLACK);
                    msg.setTextColor(Color.BLACK);
                }
                builder.setView(customView);
            } else {
                // Without a custom view the message goes into the standard message area.
                if (customView == null) {
                    builder.setMessage(message);
                } else {
                    builder.setView(customView);
                }
            }

            if (!buttonsHidden){
                // A button is added only when its listener is set, so a dialog with neither
                // listener has no standard buttons.
                if (positiveListener != null) builder.setPositiveButton(confirmText, positiveListener);
                if (negativeListener != null) builder.setNegativeButton(cancelText, negativeListener);
            }

            dialog = builder.create();
            dialog.setCancelable(cancelable);
            // The no-title feature is requested after create but before show, while the window
            // content has not yet been installed.
            if (noTitle)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //隐藏所有按钮
            if (buttonsHidden){
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.GONE);
            }


            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    public DialogBuilder setCustomLayout(int layoutId){
        // A null context makes the custom view null instead of inflating.
        return setCustomView(context != null ? new ViewInflater(context).inflate(layoutId,null) : null);
    }

    public DialogBuilder setCustomView(View customView){
        this.customView = customView;
        return this;
    }

    /**
     * Any Throwable from dismiss is printed and swallowed, so callers never see the failure.
     */
    public DialogBuilder dismiss(){
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * 每次需要改变自定义布局时，最好先清除之前的自定义布局
     */
    public DialogBuilder clearCustomView(){
        return setCustomView(null);
    }

    /**
     * Like dismiss, failures from show are printed and swallowed, and nothing happens before
     * build.
     */
    public DialogBuilder show(){
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return this;
    }

}
