/*
 * Shows a share sheet for a page link and turns the chosen channel into a tracked short link. The
 * static createBuilder and Builder.show() path constructs a ShareManager, whose constructor
 * immediately builds and shows the dialog from the builder's title, content, image and URL. When
 * the user picks a target, the dialog calls shareCallback.onShare, which names the channel,
 * appends UTM query parameters and requests a Branch short URL; the result is handed back through
 * the stored ShareCallback. For custom entries, onShareCompleted then routes the string it
 * receives to the SMS, mail or copy handler. activityType and activityCode are parsed from the
 * share URL and shape the Branch link properties.
 */
package com.ralravo.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ralravo.view.widget.RatioImageView;
import com.fz.share.dialog.FZShareDialog;
import com.valvato.app.ralravo.R;

import com.ralravo.remote.model.UserManager;
import glide.GlideHelper;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.ToastUtils;
import app.image.DrawableImageTarget;
import share.lib.core.model.ShareItem;
import share.lib.core.listener.ShareCallback;
import share.lib.core.listener.ShareListener;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.Serializable;
import java.util.Arrays;

public class ShareManager {
    public FragmentActivity activity;
    public FZShareDialog shareDialog;
    public Builder builder;
    /**
     * When set false, onShare skips link creation and answers null to the dialog right away.
     */
    public boolean canShare = true;
    /**
     * Filled by parseActivityParams during onShare, before buildLinkProperties reads them; an
     * empty share URL leaves earlier values in place.
     */
    public String activityType;
    public String activityCode;
    /**
     * Holds the dialog's callback from the latest onShare; deliverResult answers through it,
     * including from the asynchronous Branch callback.
     */
    public ShareCallback resultCallback;

    public static Builder createBuilder(FragmentActivity activity){
       return new Builder(activity);
    }

    /**
     * Constructing shows the dialog at once, so the builder must carry a non-null activity, or
     * showShareDialog throws IllegalArgumentException.
     */
    public ShareManager(Builder builder){
        this.builder = builder;
        this.activity = builder.activity;
        showShareDialog();
    }


    //原生短信
    public static void sendSms(Context context, String phoneNumber, String body) {
        // A null phoneNumber becomes an empty recipient, so the SMS app opens with only the body
        // filled; startActivity is called without a check, so a device with no app for smsto:
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));  //phoneNumber为要发送短信的手机号码
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * Told the resolved channel name after each completed share, from onShareCompleted.
     */
    public interface OnCustomerShareListener {
        void onShareUrlReady(String channel);
    }

    /**
     * 生成回调
     */
    public ShareListener shareCallback = new ShareListener() {
        @Override
        public void onShare(ShareItem info, ShareCallback callback) {
            // Stored before the canShare check, so even the null answer reaches the dialog.
            resultCallback = callback;
            if (canShare) {
                try {
                    String channel = resolveChannelName(info);
                    // Both the UTM tagging and the Branch link use the builder's original share
                    // URL and page source, with the resolved channel as the medium and the
                    // feature.
                    String shareUrl = appendUtmParams(builder.shareUrl, channel, builder.pageSource);
                    createBranchLink(channel, shareUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure answers null so the dialog is not left waiting.
                    deliverResult(null);
                }
            } else {
                deliverResult(null);
            }
        }

        @Override
        public void loadShareImage(ImageView iv, String url) {
            com.bumptech.glide.Glide.with(iv.getContext()).load(url).into(new DrawableImageTarget(iv));
        }

        @Override
        public View createLoadingView(Context context) {
            // The loading view is the share_dialog_loading layout with an animated GIF playing in
            // its rig_loading image.
            View loadView = View.inflate(context, R.layout.share_dialog_loading, null);
            RatioImageView rigLoading = loadView.findViewById(R.id.rig_loading);
            GlideHelper.with(context)
                    .asGif()
                    .load(R.mipmap.loading_gif)
                    .into(rigLoading);
            return loadView;
        }

        @Override
        public void onDismiss() {
            ShareListener.super.onDismiss();
        }

        @Override
        public void onViewCreated(View view) {
            ShareListener.super.onViewCreated(view);
        }

        @Override
        public void onShareCompleted(View shareDialogLayout, ShareItem result, String channel) {
            // 处理短信 邮箱
            if (result.custom) {
                // Only entries with result.custom set are dispatched, and the string the dialog
                // passes as channel is used as the link to send, mail or copy.
                dispatchToChannel(result.label, channel);
            }
            // The listener gets the normalized name from resolveChannelName, not the raw argument;
            // for example, com.facebook.katana gives Facebook.
            if (builder.onCustomerShareListener != null) {
               String realChannel = resolveChannelName(result);
               builder.onCustomerShareListener.onShareUrlReady(realChannel);
            }
        }
    };

    // 支持的标准渠道名：
    // 具体渠道名：Facebook, Messenger, Twitter, Vkontakte, WhatsApp, Pinterest,
    // 特殊渠道名：CopyLink, Twitter_direct_message
    public final String resolveChannelName(ShareItem result) {
        String resolvePkg = result.packageName;
        String channel;
        // A null package is switched as an empty string, which falls through to default and uses
        // the entry's label.
        switch (resolvePkg == null ? "" : resolvePkg) {
            case "com.facebook.katana":
                channel = "Facebook";
                break;
            case "com.facebook.orca":
                channel = "Messenger";
                break;
            case "com.twitter.android":
                // Twitter is split by activity: the DM activity gives Twitter_direct_message, and
                // any other Twitter activity gives Twitter.
                if ("com.twitter.app.dm.DMActivity".equals(result.activityName)) {
                    channel = "Twitter_direct_message";
                } else {
                    channel = "Twitter";
                }
                break;
            case "com.vkontakte.android":
                channel = "Vkontakte";
                break;
            case "com.whatsapp":
                channel = "WhatsApp";
                break;
            case "com.pinterest":
                channel = "Pinterest";
                break;
            default:
                channel = result.label;
                break;
        }
        // Checked after the switch, so the copy entry is always named CopyLink whatever package it
        // carries; result.label must not be null here.
        if (result.label.equals(activity.getString(R.string.share_channel_copy))) {
            channel = "CopyLink";
        }
        return channel;
    }

    public final BranchUniversalObject buildUniversalObject() {
        // The canonical identifier is a fixed constant for every share; title, description and
        // image come from the builder.
        return new BranchUniversalObject()
                .setCanonicalIdentifier("Rosegal")
                .setTitle(builder.shareTitle)
                .setContentDescription(builder.shareContent)
                .setContentImageUrl(builder.shareImage);
    }

    public final LinkProperties buildLinkProperties(String channel, String shareUrl) {
        // The stage reads new user or old user from UserManager; the campaign is the page source,
        // and the feature is the channel name.
        boolean newUser = UserManager.getInstance().isNewUser();
        LinkProperties properties = new LinkProperties()
                .setCampaign(builder.pageSource)
                .setFeature(channel)
                .addControlParameter("branch_dp", builder.branchDeeplink)
                .setChannel("share")
                .setStage(newUser ? "new user" : "old user")
                .addTag("android");
        // When the share URL carried activity_type, that value becomes a tag, and both activity
        // values plus the deepview parameters are added; otherwise only $fallback_url is set, to
        // the UTM-tagged URL.
        if (StringEmptyUtils.isNotEmpty(activityType)) {
            properties.addTag(activityType);
            properties.addControlParameter("activity_type", activityType);
            properties.addControlParameter("activity_code", activityCode);
            properties.addControlParameter("$ios_deepview", "rosegal_deepview_pxxd");
            properties.addControlParameter("$android_deepview", "rosegal_deepview_pxxd");
        } else {
            properties.addControlParameter("$fallback_url", shareUrl);
        }
        return properties;
    }

    /**
     * 拷贝分享
     */
    public final void copyToClipboard(Activity activity, String url) {
        // Returns without effect on a null url or activity; the toast appears only when the
        // clipboard service was found.
        if (url == null || activity == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        Uri uri = Uri.parse(url);
        // The link is placed on the clipboard as a URI clip labeled URI, not as plain text.
        ClipData clip = ClipData.newUri(activity.getContentResolver(), "URI", uri);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShortToastRes(R.string.text_copy_share);
        }
    }


    public final void createBranchLink(final String channel, String shareUrl) {
        BranchUniversalObject buo = buildUniversalObject();
        LinkProperties lp = buildLinkProperties(channel, shareUrl);
        // generateShortUrl answers asynchronously; on any error the dialog receives null, not the
        // long URL.
        buo.generateShortUrl(builder.activity, lp, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    deliverResult(url);
                } else {
                    deliverResult(null);
                }
            }
        });
    }

    public final void deliverResult(String url) {
        // A null callback means onShare has not run yet, so the result is dropped.
        if (resultCallback != null) {
            resultCallback.onUrlUpdated(url);
        }
    }

    public final void parseActivityParams(String shareUrl) {
        if (StringEmptyUtils.isEmpty(shareUrl)) {
            return;
        }
        Uri uri = Uri.parse(shareUrl);
        activityType = UriParamUtils.getQueryParameter(uri, "activity_type");
        activityCode = UriParamUtils.getQueryParameter(uri, "activity_code");
    }

    public final String appendUtmParams(String shareUrl, String medium, String campaign) {
        // Activity values are parsed from the unmodified URL first, even when it is not a network
        // URL.
        parseActivityParams(shareUrl);
        // Only http and https URLs gain UTM parameters; any other URL is returned unchanged.
        if (android.webkit.URLUtil.isNetworkUrl(shareUrl)) {
            StringBuffer sb = new StringBuffer();
            // Each utm key is added only if the URL lacks it; the check is a plain substring test,
            // so the key anywhere in the URL counts.
            if (!shareUrl.contains("utm_source=")) {
                sb.append("utm_source=appshare").append("&");
            }
            if (!shareUrl.contains("utm_medium=")) {
                sb.append("utm_medium=").append(medium).append("&");
            }
            if (!shareUrl.contains("utm_campaign=")) {
                sb.append("utm_campaign=").append(campaign);
            }
            String utmParams = sb.toString();
            // Drops the trailing & that is left when utm_campaign was already present and only the
            // first two keys were appended.
            if (utmParams.endsWith("&")) {
                utmParams = sb.substring(0, sb.length() - 1);
            }
            // Example: a URL with query id=1, medium WhatsApp and campaign home ends up with
            // ?id=1&utm_source=appshare&utm_medium=WhatsApp&utm_campaign=home.
            if (shareUrl.contains("?")) {
                shareUrl = shareUrl + "&" + utmParams;
            } else {
                shareUrl = shareUrl + "?" + utmParams;
            }
        }
        return shareUrl;
    }


    /**
     * 显示分享弹框
     *
     */
    public final void showShareDialog() {
        // Fails before building anything when the builder was given no activity.
        if (activity == null) {
            throw new IllegalArgumentException("activity can not be null");
        }
        // The three custom labels come from the same string resources that dispatchToChannel and
        // resolveChannelName compare against, so those strings must stay shared for routing to
        // work.
        shareDialog = new FZShareDialog.ShareBuilder()
                .setShareTitle(builder.shareTitle)
                .setShareContent(builder.shareContent)
                .setShareImage(builder.shareImage)
                .setShareUrl(builder.shareUrl)
                .setOnlyTwitterMsg(true)
                .addCustomShare(activity.getString(R.string.share_channel_sms), androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.upg_ic_share_sms))
                .addCustomShare(activity.getString(R.string.share_channel_mail), androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.upg_ic_share_mail))
                .addCustomShare(activity.getString(R.string.share_channel_copy), androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.upg_ic_share_link))
                .setPopularShareFilter(Arrays.asList("com.whatsapp", "com.facebook.orca", "com.twitter.android"))
                .setSpanCount(3)
                .setShareListener(shareCallback)
                .build();
        // Shown under the tag share through the activity's support fragment manager.
        shareDialog.show(activity.getSupportFragmentManager(), "share");
    }

    public final void dispatchToChannel(String label, String shareUrl) {
        // Labels are matched against localized strings, and unknown labels do nothing; SMS opens
        // with no recipient.
        if (activity.getString(R.string.share_channel_sms).equals(label)) {
            sendSms(activity, null, shareUrl);
        } else if (activity.getString(R.string.share_channel_mail).equals(label)) {
            // Mail passes the builder's title and the URL to the dialog's shareByEmail.
            shareDialog.shareByEmail(activity,builder.shareTitle,shareUrl);
        } else if (activity.getString(R.string.share_channel_copy).equals(label)) {
            copyToClipboard(activity, shareUrl);
        }
    }

    /**
     * Collects the share texts, links and host activity; show() constructs the ShareManager, which
     * displays the dialog immediately.
     */
    public static class Builder implements Serializable{

        private OnCustomerShareListener onCustomerShareListener;
        private String shareTitle;
        private String shareContent;
        private String shareImage;
        private String shareUrl;
        /**
         * branchDeeplink becomes the branch_dp control parameter, and pageSource is both the
         * utm_campaign value and the Branch campaign.
         */
        private String branchDeeplink;
        private String pageSource;
        private FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setBranchDeeplink(String branchDeeplink) {
            this.branchDeeplink = branchDeeplink;
            return this;
        }

        public Builder setOnCustomerShareListener(OnCustomerShareListener onCustomerShareListener) {
            this.onCustomerShareListener = onCustomerShareListener;
            return this;
        }

        public Builder setShareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        public Builder setShareImage(String shareImage) {
            this.shareImage = shareImage;
            return this;
        }

        public Builder setSharePageSource(String pageSource) {
            this.pageSource = pageSource;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ShareManager show() {
            return new ShareManager(this);
        }
    }
}
