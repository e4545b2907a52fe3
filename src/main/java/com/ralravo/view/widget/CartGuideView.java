/*
 * Shows a guide as a full-screen dialog. A hint row is placed level with a launcher view whose
 * position and height arrive through the arguments, and tapping the hint switches to an animated
 * GIF. newInstance stores the position and onAttach keeps the activity. onCreateDialog inflates
 * the layout, reads the arguments, positions the hint and builds a dialog that Back cannot close.
 * The hint's top margin needs launcherY and launcherHeight read before applyDisplayCutout runs. On
 * Android P and later that margin is set in a runnable posted to the activity's decor view, so it
 * lands after the dialog is built.
 */
package com.ralravo.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.log.Logger2;
import app.common.util.ScreenUtils2;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class CartGuideView extends DialogFragment implements View.OnClickListener {
    public static String TAG = "CartGuideView";
    public View outerView;
    public ImageView deleteImage;
    public LinearLayout selectGuideLayout;
    public int launcherY, launcherHeight;
    public Activity activity;

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Of the three values, only launcherY and launcherHeight later feed the hint's top margin in
     * setGuideTopMargin.
     */
    public static CartGuideView newInstance(int launcherX, int launcherY, int launcherHeight) {
        CartGuideView guideView = new CartGuideView();
        Bundle bundle = new Bundle();
        bundle.putInt("lancherX", launcherX);
        bundle.putInt("lancherY", launcherY);
        bundle.putInt("lancherHeight", launcherHeight);
        guideView.setArguments(bundle);
        return guideView;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rimg_delete:
            // Tapping either the GIF or the outer area closes the guide. The dialog is not
            // cancelable and Back is swallowed, so these taps are how the user leaves it.
            case R.id.view_outer:
                dismiss();
                break;

            case R.id.ln_select_guide:
                // Tapping the hint swaps it for the outer area and the GIF. The hint becomes GONE,
                // so it cannot be tapped again.
                outerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(outerView, View.VISIBLE);
                deleteImage.setVisibility(View.VISIBLE);
                selectGuideLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(selectGuideLayout, View.GONE);

                GifDrawable gifDrawable;

                try {
                    gifDrawable = new GifDrawable(getResources(), R.mipmap.cart_guide_delete);
                    ViewGroup.LayoutParams layoutParams = deleteImage.getLayoutParams();
                    // The image is sized to the screen width, and its height follows the GIF's
                    // aspect ratio. Multiplying before dividing keeps integer precision: a 540x300
                    // GIF on a 1080-pixel screen gives 1080*300/540 = 600.
                    layoutParams.width = ScreenUtils2.getScreenWidth();
                    layoutParams.height = layoutParams.width * gifDrawable.getIntrinsicHeight() / gifDrawable.getIntrinsicWidth();
                    deleteImage.setLayoutParams(layoutParams);
                    deleteImage.setImageDrawable(gifDrawable);
                    // Stops the GIF after its first completed loop, so it plays once and then
                    // stays still.
                    gifDrawable.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                            gifDrawable.stop();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view becomes the dialog's content below.
        View view = LayoutInflater.from(activity).inflate(R.layout.cart_guide, null);
        outerView = view.findViewById(R.id.view_outer);
        deleteImage = view.findViewById(R.id.rimg_delete);
        selectGuideLayout = view.findViewById(R.id.ln_select_guide);
        if (getArguments() != null) {
            getArguments().getInt("lancherX");
            launcherY = getArguments().getInt("lancherY");
            launcherHeight = getArguments().getInt("lancherHeight");
        }

        Logger2.debug(TAG, " loc y =" + launcherY + " height =" + launcherHeight);

        // Must follow the argument reads above, because the top margin is computed from launcherY
        // and launcherHeight.
        applyDisplayCutout();

        outerView.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        selectGuideLayout.setOnClickListener(this);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The full-size, transparent window lets the guide layout cover the whole screen
            // without the default dialog background.
            params.gravity = Gravity.BOTTOM;

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            window.setAttributes(params);
            window.setWindowAnimations(R.style.DialogStyleAlpha);
        }

        // Not cancelable, and the key listener swallows Back, so only the guide's own taps close
        // it.
        dialog.setCancelable(false);
        blockBackKey(dialog, false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Applied in onStart, once the dialog's window exists, to hide the status and navigation
        // bars. IMMERSIVE keeps them hidden while the user interacts, until a system swipe reveals
        // them.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(flag);
    }

    public final void applyDisplayCutout() {
        try {
            // Cutout insets exist only on Android P and later; older platforms use a zero inset.
            // The read is posted so it runs once the decor view is attached and its root insets
            // are available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final View decorView = activity.getWindow().getDecorView();
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        DisplayCutout displayCutout = decorView != null
                                && decorView.getRootWindowInsets() != null ? decorView
                                .getRootWindowInsets().getDisplayCutout() : null;

                        // Each safe inset is logged, but only the top one shifts the hint. With no
                        // cutout or no insets, the offset is zero.
                        if (displayCutout != null) {
                            Logger2.debug(getLogTag(), "\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u5de6\u8fb9\u7684\u8ddd\u79bb SafeInsetLeft:"
                                    + displayCutout.getSafeInsetLeft());
                            Logger2.debug(getLogTag(), "\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u53f3\u90e8\u7684\u8ddd\u79bb SafeInsetRight:"
                                    + displayCutout.getSafeInsetRight());
                            Logger2.debug(getLogTag(), "\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u9876\u90e8\u7684\u8ddd\u79bb SafeInsetTop:"
                                    + displayCutout.getSafeInsetTop());
                            Logger2.debug(getLogTag(), "\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u5e95\u90e8\u7684\u8ddd\u79bb SafeInsetBottom:"
                                    + displayCutout.getSafeInsetBottom());
                            applyTopInset(displayCutout.getSafeInsetTop());
                        } else {
                            applyTopInset(0);

                        }
                    }
                });

            } else {
                applyTopInset(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTopInset(int topInset) {
        setGuideTopMargin(topInset);
    }

    /**
     * Returns true to consume the Back key while isCanClickBack is false. Other keys, and Back
     * when the flag is true, fall through to the dialog's default handling.
     */
    public final void blockBackKey(Dialog dialog, final boolean isCanClickBack) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (!isCanClickBack && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }


    public final void setGuideTopMargin(int topInset) {
        // The dp_38 dimension is read in pixels and used as the hint's height when centring it.
        int height = (int) activity.getResources().getDimension(R.dimen.dp_38);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectGuideLayout.getLayoutParams();
        // Centres the hint on the launcher's vertical midpoint, then lifts it by the top inset.
        // For launcherY 600, launcherHeight 100, a 114-pixel hint and an 80-pixel inset: 600 + 50
        // - 57 - 80 = 513. Integer halves round down. The cast requires the hint's parent to be a
        // RelativeLayout.
        layoutParams.topMargin = launcherY + launcherHeight / 2 - (height / 2) - topInset;
        selectGuideLayout.setLayoutParams(layoutParams);
    }
}
