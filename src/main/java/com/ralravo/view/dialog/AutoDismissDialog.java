/*
 * Shows an AlertDialog that closes itself after a set delay and then reports the close to a
 * listener. The Builder puts the delay into the fragment arguments. onCreateDialog reads the delay
 * and posts a delayed message to a MainHandler, which calls back into this fragment. handleMessage
 * then dismisses the dialog and passes the request code to OnAutoDismissListener. onDismiss
 * removes any message still pending, so a dialog the user closes earlier does not fire the
 * callback later.
 */
package com.ralravo.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import handler.MainHandler;

import dialog.builder.DialogBuilder;

import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

/**
 * Description: 延时关闭弹窗
 */
public class AutoDismissDialog extends BaseDialogFragment implements MainHandler.MessageCallback {

    /**
     * Created with this fragment as its MessageCallback, so delayed messages come back to
     * handleMessage.
     */
    public MainHandler handler = new MainHandler(this);

    public static Builder builder(@NonNull Context context,
                                  @NonNull FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager, AutoDismissDialog.class);
    }

    public final int getDuration() {
        // Delay in milliseconds; 2000 is used only when the arguments hold no "duration" key.
        return getArguments().getInt("duration", 2000);
    }

    @NonNull
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogTheme).create();
        dialog.setView(createContentView());
        dialog.setCancelable(isCancelable());
        // The timer starts when the dialog is built, not when it becomes visible; the same what
        // value 273 is checked in handleMessage and removed in onDismiss.
        handler.sendEmptyMessageDelayed(273, getDuration());
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        handler.removeMessages(273);
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 273) {
            dismissAllowingStateLoss();
            OnAutoDismissListener listener = getListener(OnAutoDismissListener.class);
            if (listener != null) {
                listener.onDismissed(requestCode);
            }
        }
    }

    public static class Builder extends DialogBuilder<Builder> {

        public int duration;

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                @NonNull Class<? extends BaseDialogFragment> dialogClass) {
            super(context, fragmentManager, dialogClass);
        }

        @NonNull
        @Override
        public Bundle createArguments() {
            Bundle bundle = new Bundle();
            // Writes the field as it stands, so a Builder whose setDuration was never called
            // stores 0 rather than leaving the key out.
            bundle.putInt("duration", duration);
            return bundle;
        }

        @NonNull
        @Override
        public Builder self() {
            return this;
        }

        /**
         * 设置dialog展示时长
         */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return self();
        }
    }

    public interface OnAutoDismissListener {
        void onDismissed(int requestCode);
    }
}
