/*
 * Bottom-anchored dialog fragment listing postal codes; tapping one reports it to a
 * ZipCodeListener and closes the dialog. The codes travel through the fragment arguments:
 * newInstance stores them and onCreate reads them back. onCreateDialog then builds the content
 * from them, using the context saved in onAttach. Each dismissal, whether by a code tap, a dismiss
 * control or a cancel, passes through onDismiss, which notifies the listener.
 */
package com.ralravo.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.address.PostCodeAdapter;

import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;

/**
 * Des：dialog for post zip code.
 */
public class SelectZipCodeDialog extends BaseDialogFragment {
    /**
     * Shared key, so newInstance and onCreate read and write the same argument entry.
     */
    public static String codeListKey = "code_list";
    /**
     * Computed once when the class loads as 60 percent of the screen width, for example 648 px on
     * a screen 1080 px wide.
     */
    public static int dialogWidth = (int) (ScreenUtils.getScreenWidth() * 0.6);
    public ArrayList<String> codes;
    public Context context;
    public PostCodeAdapter adapter;
    /**
     * Kept only in this field and not in the arguments, so it is not restored with them.
     */
    public ZipCodeListener listener;

    public static SelectZipCodeDialog newInstance(ArrayList<String> codes) {
        SelectZipCodeDialog dialog = new SelectZipCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SelectZipCodeDialog.codeListKey, codes);
        dialog.setArguments(bundle);

        return dialog;
    }

    public final void buildContentView(final Dialog dialog) {
        // With a null or empty code list the dialog is returned without a content view.
        if (codes == null || codes.size() == 0) {
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_zipcode, null);
        RelativeLayout rlDismiss = (RelativeLayout) dialogView.findViewById(R.id.rl_dismiss);
        ImageView imageDis = (ImageView) dialogView.findViewById(R.id.img_dismiss);

        RecyclerView code_list = (RecyclerView) dialogView.findViewById(R.id.rl_code_list);
        code_list.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        adapter = new PostCodeAdapter(getContext());
        code_list.setAdapter(adapter);
        adapter.setItems(codes);
        adapter.setListener(new PostCodeAdapter.PostCodeClickListener() {
            @Override
            public void onPostCodeClick(String code) {
                // Without a listener, a tap on a code neither reports it nor closes the dialog.
                if (listener != null) {
                    listener.onCodeSelected(code);
                    // dismiss leads to onDismiss, so the listener receives onCodeSelected and then
                    // dismiss.
                    dismiss();
                }
            }
        });

        imageDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.setContentView(dialogView);
    }

    public void setListener(ZipCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context MContext) {
        super.onAttach(MContext);
        this.context = MContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            codes = getArguments().getStringArrayList(codeListKey);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns null when onAttach has not stored a context.
        if (context == null) {
            return null;
        }

        Dialog dialog = new Dialog(context);
        buildContentView(dialog);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            // Full width at the bottom edge with a transparent window background, so only the
            // inflated layout's own background shows.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
            window.setWindowAnimations(R.style.DialogStyle);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on each dismissal, including the one that follows a code selection.
        if (listener != null) {
            listener.dismiss();
        }
    }

    public interface ZipCodeListener {
        void onCodeSelected(String code);

        void dismiss();
    }
}
