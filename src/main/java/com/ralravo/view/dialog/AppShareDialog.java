/*
 * Shows a bottom-anchored, full-screen share sheet for an item and carries out the chosen share: a
 * Facebook link post, a Messenger message, or copying a link to the clipboard. Callers build the
 * dialog's arguments with ShareArgsBuilder, and the get accessors read back the keys that toBundle
 * writes. onCreate creates the Facebook CallbackManager and ShareDialog; onCreateDialog inflates
 * the layout, fills in the title and image, animates the share buttons in and routes their clicks
 * to onClick. Facebook results come back through onActivityResult into the shared CallbackManager,
 * which fires the registered callbacks that toast, post EventBus events, notify a ShareListener
 * and dismiss the dialog.
 */
package com.ralravo.view.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.ralravo.view.widget.RatioImageView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import lib.core.analytics.AnalyticsEvent;
import app.core.analytics.ShareTracker;
import analytics.MessageEvent;
import analytics.ShareEvent;
import app.util.Logger;
import app.core.ui.dialog.args.BaseArgsBuilder;
import core.app.analytics.EventTracker;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AppShareDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Created in onCreate and shared by the Facebook ShareDialog and every MessageDialog built in
     * shareToMessenger; onActivityResult feeds results into it, so it must exist before any share
     * returns.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    /**
     * These view fields are set only in onCreateDialog, and both setClickListeners and the title
     * and image fill-in need them to be looked up first.
     */
    public FrameLayout facebookButton, copyButton, messengerButton;
    public TextView  titleText;
    public RatioImageView shareImage;
    public ImageView closeButton;

    /**
     * Fluent builder for the dialog's arguments: each setter stores one value and returns the same
     * builder, and toBundle turns the fields into the Bundle whose keys the dialog's getters read.
     */
    public static class ShareArgsBuilder extends BaseArgsBuilder {

        public String title;
        public String content;
        public String copyContent;
        public String imageUrl;
        public String url;
        public String eventCategory;
        public String eventAction;
        public String eventLabel;
        public String callbackPlatform;
        public String quote;
        public String shareRef;
        public String goodsId;
        public int type;

        public ShareArgsBuilder(Context context, androidx.fragment.app.FragmentActivity host, Class<?> targetClass) {
            super(context, host, targetClass);
        }

        @Override
        public BaseArgsBuilder self() {
            // Returns this same instance, typed as the share builder, so that base-class chaining
            // continues on it.
            return asShareArgsBuilder();
        }

        public ShareArgsBuilder setQuote(String quote) {
            this.quote = quote;

            return this;
        }

        public ShareArgsBuilder setCallbackPlatform(String platform) {
            callbackPlatform = platform;
            return this;
        }

        public ShareArgsBuilder setContent(String content) {
            this.content = content;

            return this;
        }
        public ShareArgsBuilder setCopyContent(String copycontent){
            this.copyContent = copycontent;
            return this;
        }

        public ShareArgsBuilder setImage(String image) {
            this.imageUrl = image;

            return this;
        }

        public ShareArgsBuilder setTitle(String title) {
            this.title = title;

            return this;
        }

        public ShareArgsBuilder setUrl(String url) {
            this.url = url;

            return this;
        }

        public ShareArgsBuilder setGoodsId(String goodsId) {
            this.goodsId = goodsId;

            return this;
        }

        public ShareArgsBuilder setType(int type) {
           this.type = type;

           return this;
        }

        @Override
        public  Bundle toBundle() {
            // Every field is written, null strings included, and type is 0 when setType was never
            // called. The key strings here must stay identical to those in getShareTitle,
            // getShareUrl, getGoodsId and the other getters, or those getters return null or 0.
            Bundle args = new Bundle();

            args.putString("SHARE_TITLE", title);
            args.putString("SHARE_URL", url);
            args.putString("SHARE_CONTENT", content);
            args.putString("SHARE_IMAGE", imageUrl);
            args.putString("SHARE_COPY_CONTENT", copyContent);
            args.putString("EVENT_CATEGORY", eventCategory);
            args.putString("EVEN_ACTION", eventAction);
            args.putString("EVENT_LABEL", eventLabel);
            args.putString("SHARE_QUOTE", quote);
            args.putString("SHARE_REF", shareRef);
            args.putInt("TYPE", type);
            args.putString("SHARE_GOODS_ID", goodsId);
            args.putString("KEY_SHARE_CALLBACK_PLATORM", callbackPlatform);

            return args;
        }

        public ShareArgsBuilder asShareArgsBuilder() {
            return this;
        }
    }

    public static ShareArgsBuilder newArgsBuilder(Context context, androidx.fragment.app.FragmentActivity host) {
        // Passes AppShareDialog.class as the target class so the base builder knows which dialog
        // the Bundle is for.
        return new ShareArgsBuilder(context, host,AppShareDialog.class);
    }

    /**
     * Implemented by whatever getListener resolves. A Facebook success calls onShareCompleted,
     * while both a Facebook cancel and a Facebook error call onShareCancelled; Messenger results
     * never reach it.
     */
    public interface ShareListener {
        void onShareCompleted(int positionIndex, String callbackPlatform);
        void onShareCancelled();
    }

    public String getGoodsId() {
        // Null when no arguments were set or the key is absent; trackShare skips tracking in that
        // case.
        String goodsId = null;
        if (getArguments() != null) {
            goodsId = getArguments().getString("SHARE_GOODS_ID");
        }
        return goodsId;
    }

    public final int getShareType() {
        // Falls back to 0 both when there are no arguments and when TYPE is missing; only a value
        // of 2 changes behaviour, in the Facebook success callback.
        int positionIndex = 0;
        if (getArguments() != null) {
            positionIndex = getArguments().getInt("TYPE", 0);
        }
        return positionIndex;
    }

    public final String getShareTitle() {
        String imageUrl = null;
        if (getArguments() != null) {
            imageUrl = getArguments().getString("SHARE_TITLE");
        }
        return imageUrl;
    }

    public final String getShareContent() {
        String imageUrl = null;
        if (getArguments() != null) {
            imageUrl = getArguments().getString("SHARE_CONTENT");
        }
        return imageUrl;
    }
    /**
     * When this returns null, copyShareLink falls back to the share URL.
     */
    public final String getShareCopyContent() {
        String shareCopyContent = null;
        if (getArguments() != null) {
            shareCopyContent = getArguments().getString("SHARE_COPY_CONTENT");
        }
        return shareCopyContent;
    }

    public final String getShareImage() {
        String imageUrl = null;
        if (getArguments() != null) {
            imageUrl = getArguments().getString("SHARE_IMAGE");
        }
        return imageUrl;
    }

    public final String getShareUrl() {
        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString("SHARE_URL");
        }
        return url;
    }

    public final void closeDialog() {
        // Sends the close analytics event before dismissing; dismissAllowingStateLoss lets this
        // run even after the host has saved its state.
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.newBuilder(context);
        builder.setEventName("Goods detail share close");
        builder.setEventType("click_event");
        builder.send();
        dismissAllowingStateLoss();
    }

    public final void setClickListeners() {
        // Must run after onCreateDialog has looked up these views, otherwise the fields are still
        // null.
        facebookButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final void initFacebook(){
        // Built here in onCreate so the callback is registered before any share is shown; it fires
        // only when onActivityResult forwards the Facebook result to callbackManager.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            //facebook success event
            @Override
            public void onSuccess(Sharer.Result result) {
                showToast(ResourceUtils.getString(R.string.text_share_success));
                // The ShareSuccessEvent is posted only for share type 2. Every successful Facebook
                // share still posts the MessageEvent below.
                if (shareTypeOf(AppShareDialog.this) == 2) {
                    EventBus.getDefault().post(new ShareEvent());
                }

                // The dialog is dismissed before the listener is looked up and notified;
                // findListener goes through getListener, and a null result simply skips the
                // notification.
                dismissAllowingStateLoss();
                ShareListener fragment = (ShareListener) findListener(AppShareDialog.this, ShareListener.class);
                if (fragment != null) {
                    fragment.onShareCompleted(1, "facebook");
                }
                // Tagged with the platform name facebook and the value 29; the Messenger success
                // callback posts the same 29 with messenger.
                MessageEvent message = new MessageEvent("facebook", 29);
                EventBus.getDefault().post(message);
            }

            //facebook cancel event
            @Override
            public void onCancel() {
                showToast(ResourceUtils.getString(R.string.text_share_cancel));
                dismissAllowingStateLoss();
                ShareListener fragment = (ShareListener) findListenerForCancel(AppShareDialog.this, ShareListener.class);
                if (fragment != null) {
                    fragment.onShareCancelled();
                }
            }

            //facebook call error event
            @Override
            public void onError(FacebookException error) {
                showToast(ResourceUtils.getString(R.string.tips_failed));
                dismissAllowingStateLoss();
                // An error is reported to the listener as a cancellation, the same as onCancel;
                // only the toast text differs.
                ShareListener fragment = (ShareListener) findListenerForError(AppShareDialog.this, ShareListener.class);
                if (fragment != null) {
                    fragment.onShareCancelled();
                }
            }
        });
    }

    /**
     * shareTypeOf, findListenerForCancel, findListenerForError and findListener are static helpers
     * that each just delegate to the dialog's own getShareType or getListener.
     */
    public static int shareTypeOf(AppShareDialog appShareDialog) {
        return appShareDialog.getShareType();
    }

    public static Object findListenerForCancel(AppShareDialog appShareDialog, Class shareListenerClass) {
        return appShareDialog.getListener(shareListenerClass);
    }

    public static Object findListenerForError(AppShareDialog appShareDialog, Class shareListenerClass) {
        return appShareDialog.getListener(shareListenerClass);
    }

    public final void shareToFacebook() {
        // With no network nothing is shown, but the click analytics below is still sent.
        if (NetworkUtils.isNetworkAvailable(true)) {
            // Fallback image URI under this app's package, used when no share image was given; a
            // null URL becomes an empty content URL.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131624025");
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentTitle(getShareTitle())
                    .setContentDescription(getShareContent())
                    .setImageUrl(getShareImage() != null ? Uri.parse(getShareImage()) : uri)
                    .setContentUrl(Uri.parse(getShareUrl() != null ? getShareUrl() : ""));

            ShareLinkContent content = builder.build();
            // canShow is checked first, so content the dialog cannot present is skipped silently
            // instead of being shown.
            if (shareDialog.canShow(content)) {
                shareDialog.show(content);
            }
        }
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.newBuilder(context);
        builder.setEventName("Goods detail share facebook");
        builder.setEventType("click_event");
        builder.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what makes the FacebookCallbacks registered in initFacebook and
        // shareToMessenger fire, and it depends on onCreate having created callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The VdsAgent instrumentation hook receives each click before it is handled.
        VdsAgent.onClick(this, view);
        Logger.log("contentTitle="+getShareTitle()+",\n" +
                "contentDescription="+getShareContent()+",\n" +
                "shareImageUrl="+getShareImage()+",\n" +
                "getShareCopyContent="+getShareCopyContent()+",\n" +
                "url="+getShareUrl());
        // Built from the title; with a null title, string concatenation ends the key with the text
        // null, e.g. impression_good_share_sku_null.
        String impressionKey = "impression_good_share_sku_"+getShareTitle();
        switch (view.getId()) {
            case R.id.fl_facebook:
                shareToFacebook();
                trackShare("Facebook");
                ShareTracker.getInstance().logShareEvent(getContext(), impressionKey, impressionKey,"ShareDialogFacebook","1");
                ShareTracker.getInstance().sendShareEvent(getContext(), impressionKey, impressionKey, "ShareDialogFacebook","1");
                break;
            case R.id.fl_messenger:
               // When Messenger is not installed, launchApp returns false and opens its store
               // page, so no share or tracking happens; trackShare for this path runs inside
               // shareToMessenger.
               if(launchApp(context,"com.facebook.orca")) {
                   shareToMessenger();
                   ShareTracker.getInstance().logShareEvent(getContext(), impressionKey, impressionKey,"ShareDialogMessagenger","1");
                   ShareTracker.getInstance().sendShareEvent(getContext(), impressionKey, impressionKey, "ShareDialogMessagenger","1");
               }
                break;
            case R.id.fl_copy:
                // The copy content may be null, in which case copyShareLink copies the share URL.
                copyShareLink(getShareCopyContent());
                trackShare("CopyLink");
                ShareTracker.getInstance().logShareEvent(getContext(), impressionKey, impressionKey,"ShareDialogCopy","1");
                ShareTracker.getInstance().sendShareEvent(getContext(), impressionKey, impressionKey, "ShareDialogCopy","1");
                break;
            case R.id.iv_share_close:
                closeDialog();
                break;
            default:
                break;
        }
    }

    public final void shareToMessenger(){
        // Tracked under the content type Messager before the share is even attempted.
        trackShare("Messager");
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131624025");
        String title = getShareTitle();
        String content = getShareContent();
        String mUrl = getShareUrl();
        String imageUrl = getShareImage();
        ShareLinkContent.Builder linkCbuilder = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(content)
                .setImageUrl(imageUrl != null ? Uri.parse(imageUrl) : uri)
                .setContentUrl(Uri.parse(mUrl != null ? mUrl : ""));

        // A new MessageDialog is built on each call and registered on the shared callbackManager,
        // so its result also arrives through onActivityResult.
        FacebookDialogBase<ShareContent, Sharer.Result> shareMessageDialog = new MessageDialog(this);
        shareMessageDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                showToast(R.string.text_share_success);
                MessageEvent message = new MessageEvent("messenger", 29);
                EventBus.getDefault().post(message);
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                // Cancel and error both show the failure toast and dismiss; unlike the Facebook
                // path, no ShareListener is told.
                showToast(R.string.tips_failed);
                dismissAllowingStateLoss();

            }

            @Override
            public void onError(FacebookException error) {
                showToast(R.string.tips_failed);
                dismissAllowingStateLoss();
            }
        });

        ShareLinkContent linkContent = linkCbuilder.build();
        if(shareMessageDialog != null) {
            if (shareMessageDialog.canShow(linkContent)) {
                shareMessageDialog.show(linkContent);
            }
        }
        // Sent even when canShow refused the content.
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.newBuilder(context);
        builder.setEventName("Goods detail share messenger");
        builder.setEventType("click_event");
        builder.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // callbackManager and shareDialog are created here, before onCreateDialog builds the
        // views.
        initFacebook();
    }

    public static Object findListener(AppShareDialog appShareDialog, Class shareListenerClass) {
        return appShareDialog.getListener(shareListenerClass);
    }

    @Override
    public  Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = new Dialog(context);
        View rootView=LayoutInflater.from(context).inflate(R.layout.dialog_product_share, null);
        // The children of ll_share start their spring and fade animations right after inflation,
        // before the view is set on the dialog.
        animateChildren((LinearLayout) rootView.findViewById(R.id.ll_share));
        // Tapping the root outside any child that handles its own clicks dismisses the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismissAllowingStateLoss();
            }
        });
        facebookButton  = rootView.findViewById(R.id.fl_facebook);
        shareImage  = rootView.findViewById(R.id.cdv_share_image);
        titleText  = rootView.findViewById(R.id.tv_share_title);
        copyButton  = rootView.findViewById(R.id.fl_copy);
        messengerButton  = rootView.findViewById(R.id.fl_messenger);
        closeButton = rootView.findViewById(R.id.iv_share_close);
        // The title and image come straight from the arguments, and either may be null if the
        // builder never set them.
        titleText.setText(getShareTitle());
        shareImage.setImageUrl(getShareImage());
        setClickListeners();
        dialog.setContentView(rootView);
        // getWindow can be null, so the layout, white background and animation style are applied
        // only when a window exists. Bottom gravity with MATCH_PARENT in both directions makes the
        // sheet fill the screen.
        Window dialogWindow = dialog.getWindow();
        if(dialogWindow != null){
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
            dialogWindow.setBackgroundDrawable(colorDrawable);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.DialogStyle);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each item starts 150 px down and 50 px right, springs back to 0 on both axes with damping
     * 0.2 and stiffness 50, and fades in from alpha 0 to 1 over 500 ms. A damping ratio below 1
     * lets it overshoot and bounce before settling. A null item is skipped.
     */
    public void animateItem(View item, int index) {
        if (item != null) {
            item.setTranslationY(150);
            androidx.dynamicanimation.animation.SpringAnimation springY = new androidx.dynamicanimation.animation.SpringAnimation(item, androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_Y, 0f);
            springY.getSpring().setDampingRatio(0.2f);
            springY.getSpring().setStiffness(50f);
            // The start velocity is index*10-50 px/s, so later items get less upward push: index 0
            // gets -50, index 2 gets -30 and index 5 gets 0.
            springY.setStartVelocity((float) ((index * 10) - 50));
            springY.start();

            item.setTranslationX(50);
            androidx.dynamicanimation.animation.SpringAnimation springX = new androidx.dynamicanimation.animation.SpringAnimation(item, androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_X, 0f);
            springX.getSpring().setDampingRatio(0.2f);
            springX.getSpring().setStiffness(50f);
            springX.start();

            ObjectAnimator animator = ObjectAnimator.ofFloat(item, "alpha", 0f, 1f);
            animator.setDuration(500);
            animator.start();
        }
    }

    public final void animateChildren(ViewGroup parent) {
        if (parent != null) {
            int childCount = parent.getChildCount();
            // Only direct children are animated, each using its own position as the index.
            for (int i = 0; i < childCount; i++) {
                animateItem(parent.getChildAt(i), i);
            }
        }
    }

    public void trackShare(String contentType) {
        // Nothing is tracked without a goods id. The event name comes from a string resource, and
        // the values are the content type and the goods id, e.g. Facebook and the id.
        if (getGoodsId() != null) {
            Map<String, Object> value = new HashMap<>();
            value.put("af_content_type", contentType);
            value.put("af_content_id", getGoodsId());

            EventTracker.getInstance().trackEvent(getContext(), ResourceUtils.getString(R.string.event_name_share), value);
        }
    }

    public final void copyShareLink(String link) {
        // The analytics event is sent first, even when nothing ends up being copied.
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.newBuilder(context);
        builder.setEventName("Goods detail share copy");
        builder.setEventType("click_event");
        builder.send();
        String shareLink;
        if (link ==null){
            shareLink = getShareUrl();
        }else {
            shareLink = link;
        }
        // An attached activity is needed for the clipboard service and the content resolver; with
        // no activity or no link, nothing is copied but the dialog is still dismissed below.
        if (getActivity() != null && shareLink != null) {
            final android.content.ClipboardManager clipboard =
                    (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The link is stored as a URI clip labelled URI, not as plain text.
            Uri copiedUri = Uri.parse(shareLink);
            final android.content.ClipData clip = android.content.ClipData.
                    newUri(getActivity().getContentResolver(), "URI", copiedUri);
            if (clip != null) {
                clipboard.setPrimaryClip(clip);
                showToast(ResourceUtils.getString(R.string.text_copy_share));
            }
        }
        dismissAllowingStateLoss();
    }

    /** Returns whether the package is installed; if not, opens its store page. */
    public boolean launchApp(Context context, String pkgName) {
        if (!isPackageInstalled(context, pkgName)) {
            openStore(context, pkgName);
            return false;
        }
        return true;
    }

    public void openStore(Context context, String pkgName) {
        // The market scheme is tried first. Only an ActivityNotFoundException falls back to the
        // web store page, and a failure of that fallback propagates to the caller.
        try {
            openUrl(context, "market://details?id=" + pkgName);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "http://play.google.com/store/apps/details?id=" + pkgName);
        }
    }
    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic package info only; a missing package throws
            // NameNotFoundException, which maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }
    public final void openUrl(Context context, String url) {
        // Starts an ACTION_VIEW intent from the given context; the caller deals with the case
        // where no app can open the URL, as openStore does.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
