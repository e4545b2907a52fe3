/*
 * Shows a full-width comment box anchored to the bottom, whose text starts as initialText.
 * onCreate must run before send can be used or getInputText can return typed text; the send
 * button's click calls send, which reports to the listener set by setOnSendListener.
 */
package common.base.module.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.valvato.app.ralravo.R;

/**
 * A comment box at the bottom of the screen: the text typed and a send button. Send hands the
 * trimmed text to the listener, clears the box and closes; an empty box sends nothing.
 */
public class ReplyDialog extends Dialog {
    private final String initialText;
    private EditText input;
    private OnSendListener onSendListener;

    public ReplyDialog(String initialText, Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        this.initialText = initialText;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_reply);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        input = findViewById(R.id.et_live_reply);
        // initialText goes into the box each time onCreate runs; a null shows an empty box.
        input.setText(initialText);
        findViewById(R.id.tv_live_reply_send).setOnClickListener(v -> send());
    }

    private void send() {
        // Whitespace-only text trims to "" and is dropped, without clearing the box or closing the
        // dialog.
        String content = getInputText().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Without a listener the text is still cleared and the dialog still closes.
        if (onSendListener != null) {
            onSendListener.onSend(content);
        }
        input.setText("");
        dismiss();
    }

    public String getInputText() {
        // Before onCreate there is no EditText yet, so this gives "" rather than failing.
        return input == null ? "" : input.getText().toString();
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public interface OnSendListener {
        void onSend(String content);
    }
}
