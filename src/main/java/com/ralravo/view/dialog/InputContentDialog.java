/*
 * Shows a dialog with one text field and, when the positive button is pressed, passes the trimmed
 * input to a registered listener. The nested Builder resolves a hint string and writes it into an
 * argument Bundle through createArguments. onBuild later reads it back under the same key,
 * inflates the layout and wires the button. Its show returns the created fragment as an
 * InputContentDialog. A listener set through setOnInputListener or setResultListener receives the
 * text; with none set, the press delivers nothing.
 */
package com.ralravo.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import dialog.builder.DialogBuilder;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public class InputContentDialog extends BaseDialogFragment{
    public TextInputLayout emailLayout;
    public EditText editText;

    @NonNull
    @Override
    public BaseDialogFragmentBuilder onBuild(BaseDialogFragmentBuilder builder) {
        View content = builder.inflateView(R.layout.dialog_input_content);
        emailLayout = content.findViewById(R.id.til_email);
        editText = content.findViewById(R.id.et_email);
        Bundle bundle=getArguments();
        // Reads the same key that Builder.createArguments writes, which holds null when setHint
        // was never called. A hint that StringCheckUtils reports as empty leaves the layout's own
        // hint in place.
        String hint=bundle.getString(InputContentDialog.Builder.EDIT_TEXT_HINT);
        if (!StringCheckUtils.isEmpty(hint)){
            editText.setHint(hint);
        }

        builder.setView(content);
        // When getPositiveButtonText gives an empty value, the label falls back to the dialog_send
        // string resource.
        String positiveText = getPositiveButtonText();
        builder.setPositiveButton(
                        StringCheckUtils.isEmpty(positiveText)?
                                ResourceUtils.getString(R.string.dialog_send):
                                positiveText,
                        (dialog, which) -> {
                            ConfirmListener listener = (ConfirmListener) findComponent(ConfirmListener.class);
                            if (inputListener!=null){
                                // The text is trimmed before delivery, so "  abc " arrives as
                                // "abc". requestCode is passed through unchanged from the base
                                // fragment.
                                inputListener.onInput(requestCode, editText.getText().toString().trim());
                            }
                        });
        // The configured builder is handed on to the base implementation, and its result is
        // returned.
        return super.onBuild(builder);
    }

    /** Hears the trimmed text when the positive button is pressed. */
    public OnInputListener inputListener;

    /**
     * Replaces any listener set earlier and returns this dialog so calls can be chained.
     */
    public InputContentDialog setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
        return this;
    }

    /**
     * Alias for setOnInputListener.
     */
    public InputContentDialog setResultListener(OnInputListener listener) {
        return setOnInputListener(listener);
    }

    /**
     * Same as newBuilder. The Builder is made with InputContentDialog.class, so the fragment it
     * shows is of this type.
     */
    public static InputContentDialog.Builder builder(Context context, FragmentManager fragmentManager) {
        return newBuilder(context, fragmentManager);
    }

    public static InputContentDialog.Builder newBuilder(Context context, FragmentManager fragmentManager) {
        return new InputContentDialog.Builder(context, fragmentManager, InputContentDialog.class);
    }

    public static class Builder extends DialogBuilder<Builder> {
        private static final String EDIT_TEXT_HINT="EDIT_TEXT_HINT";

        /**
         * Null until setHint runs, and written as-is into the arguments.
         */
        public String hint;

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager, @NonNull Class<? extends BaseDialogFragment> clz) {
            super(context, fragmentManager, clz);
        }

        @NonNull
        @Override
        public Builder self() {
            return this;
        }

        /**
         * Resolves the string resource at once, so the hint is already plain text when
         * createArguments runs.
         */
        public Builder setHint(int resId) {
            this.hint = ResourceUtils.getString(resId);
            return self();
        }

        @NonNull
        @Override
        public Bundle createArguments() {
            Bundle args = new Bundle();
            args.putString(EDIT_TEXT_HINT, hint);
            return args;
        }

        @Override
        public InputContentDialog show() {
            // Narrows the base result to InputContentDialog. The cast relies on the builder having
            // been made with this class, as newBuilder does.
            return (InputContentDialog) super.show();
        }
    }

    public interface ConfirmListener {

    }

    /**
     * Receives the dialog's request code and the trimmed text from the positive button.
     */
    public interface OnInputListener {
        void onInput(int requestCode, String text);
    }

    public interface OnDialogListener {
        void onInputConfirm(int requestCode, String result);
    }
}
