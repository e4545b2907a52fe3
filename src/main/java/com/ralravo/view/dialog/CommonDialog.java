/*
 * A reusable alert dialog fragment with a title, subtitle, message, optional image and up to two
 * buttons. Callers chain the setters to fill public fields. onCreateView inflates the layout,
 * binds the views and calls refreshViews, which copies every field onto the views.
 * onActivityCreated then applies the cancel flags and window size. Fields changed after the view
 * exists take effect only when refreshViews is called again, and the cancel flags only when
 * onActivityCreated runs.
 */
package com.ralravo.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class CommonDialog extends DialogFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then, so
     * refreshViews cannot run any earlier.
     */
    @BindView(R.id.csl_root)
    ConstraintLayout cslRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_msg)
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ver_line)
    View divideLine;
    @BindView(R.id.img)
    RatioImageView imageView;

    /**
     * Zero in a resource-id field means unset: refreshViews shows a view only when its id is
     * positive. A positive title or message id overrides the matching text field.
     */
    public int titleResId;
    public String titleText;
    public int messageResId;
    public String messageText;
    public int subTitleResId;
    public int cancelResId;
    public View.OnClickListener cancelListener;
    public int confirmResId;
    public View.OnClickListener confirmListener;
    /**
     * Both cancel flags are read only in onActivityCreated, so changing them after that point has
     * no effect on the open dialog.
     */
    public boolean backCancelable = true;
    /**
     * Zero keeps the layout's own color; any other value is applied as a color int in
     * refreshViews.
     */
    public int titleColor;
    public int messageColor;
    public int titleGravity = Gravity.CENTER;
    public int messageGravity = Gravity.START;
    public ImageInfo imageInfo;

    public boolean pendingShow = false;
    public boolean outsideCancelable = true;

    /**
     * Describes the optional image as either a url or a resource id, plus a target size in pixels.
     * refreshViews uses the url when it is non-null, and resizes the view only when both sizes are
     * positive.
     */
    public static class ImageInfo {
        public String url;
        public int resId;
        public int width;
        public int height;

        public ImageInfo(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public ImageInfo(int resId, int width, int height) {
            this.resId = resId;
            this.width = width;
            this.height = height;
        }

    }

    /**
     * Like every setter here, it only stores the value and returns this for chaining; the views
     * change on the next refreshViews.
     */
    public CommonDialog setTitle(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public CommonDialog setMessage(int messageResId) {
        this.messageResId = messageResId;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.messageText = message;
        return this;
    }

    public CommonDialog setMessageColor(int messageColor){
        this.messageColor = messageColor;
        return this;
    }

    public CommonDialog setMessageGravity(int messageGravity){
        this.messageGravity = messageGravity;
        return this;
    }

    public CommonDialog setSubTitle(int subTitleResId) {
        this.subTitleResId = subTitleResId;
        return this;
    }

    public CommonDialog setCancelButton(int cancelResId, View.OnClickListener cancelListener) {
        this.cancelResId = cancelResId;
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonDialog setConfirmButton(int confirmResId, View.OnClickListener confirmListener) {
        this.confirmResId = confirmResId;
        this.confirmListener = confirmListener;
        return this;
    }

    public CommonDialog setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
        return this;
    }

    public CommonDialog setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public CommonDialog setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }

    /**
     * Resolves the resource ids into text, then sets visibility, text, listeners, colors, gravity
     * and image from the fields. The resolved strings are written back into titleText and
     * messageText, so they remain there even if an id is later reset to zero.
     */
    public final void refreshViews() {
        if (titleResId > 0) {
            titleText = getString(titleResId);
        }

        if (messageResId > 0) {
            messageText = getString(messageResId);
        }

        tvTitle.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        tvMessage.setVisibility(TextUtils.isEmpty(messageText) ? View.GONE : View.VISIBLE);
        tvSubTitle.setVisibility(subTitleResId > 0 ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(confirmResId > 0 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(cancelResId > 0 ? View.VISIBLE : View.GONE);
        // The divider follows the cancel button, so a confirm-only dialog shows no separator.
        divideLine.setVisibility(cancelResId > 0 ? View.VISIBLE : View.GONE);
        imageView.setVisibility(imageInfo != null ? View.VISIBLE : View.GONE);

        tvTitle.setText(titleText);
        tvMessage.setText(messageText);
        if (confirmResId > 0) {
            tvConfirm.setText(confirmResId);
        }
        if (cancelResId > 0) {
            tvCancel.setText(cancelResId);
        }
        // A supplied listener replaces the default dismiss entirely, so it has to close the dialog
        // itself if the dialog should go away.
        if (confirmListener == null) {
            tvConfirm.setOnClickListener(view -> {
                onConfirmClick(view);
            });
        } else {
            tvConfirm.setOnClickListener(confirmListener);
        }
        if (cancelListener == null) {
            tvCancel.setOnClickListener(view -> {
                onCancelClick(view);
            });
        } else {
            tvCancel.setOnClickListener(cancelListener);
        }
        if (subTitleResId > 0){
            tvSubTitle.setText(subTitleResId);
        }
        if (titleColor != 0){
            tvTitle.setTextColor(titleColor);
        }
        if (messageColor != 0){
            tvMessage.setTextColor(messageColor);
        }
        tvTitle.setGravity(titleGravity);
        tvMessage.setGravity(messageGravity);

        if (imageInfo != null) {
            // For example, ImageInfo(url, 0, 300) keeps the layout's own size because the width is
            // not positive.
            if (imageInfo.width > 0 && imageInfo.height > 0) {
                resizeImage(imageView, imageInfo.width, imageInfo.height);
            }
            if (imageInfo.url != null) {
                imageView.setImageUrl(imageInfo.url);
            } else if (imageInfo.resId != 0) {
                imageView.setImageUrl(imageInfo.resId);
            }
        }

        // Caps the message height from a dimension resource and makes the text scroll, so a long
        // message stays inside the dialog instead of stretching it.
        tvMessage.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.pop_content_max_height));
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (tvCancel.getVisibility() != View.VISIBLE) {
            // Without a cancel button, attach the confirm button's start edge to the parent
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cslRoot);
            constraintSet.clear(R.id.tv_confirm, ConstraintSet.START);
            constraintSet.connect(R.id.tv_confirm, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.applyTo(cslRoot);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, when the dialog exists. It applies both cancel flags, replaces
        // the window background with a plain ColorDrawable, dims what lies behind by half and
        // sizes the window to its content.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(outsideCancelable);
        getDialog().setCancelable(backCancelable);
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        ButterKnife.bind(this, view);
        refreshViews();
        return view;
    }

    /**
     * Default handlers, used when no listener was supplied; each one only closes the dialog.
     */
    private void onConfirmClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Overwrites the view's existing layout params, so the view must already hold params from
     * being inflated into its parent.
     */
    public final void resizeImage(ImageView imageView, int width, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

}
