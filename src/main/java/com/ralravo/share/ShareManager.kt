/*
 * Shows a share dialog and sends the link the user picks to SMS, email, the clipboard, Facebook, a
 * given app package or the system chooser. Builder.show creates a ShareManager and calls
 * shareOrFetch. For a logged-in ProductDetail share, activity code and type are loaded first, from
 * the memory cache or a PointsModel request, and only then is ShareCustomDialog shown. A tap on a
 * share item goes through ShareItemClickListener. If the cached isOpenAppsflyer flag is on, an
 * AppsFlyer invite link carrying UTM parameters is built; otherwise the dialog's URL is used.
 * shareToTarget then dispatches the link, and the mutable activityType and activityCode fields
 * shape the campaign data of the generated link.
 */
package com.ralravo.share

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.ralravo.MyApplication
import com.ralravo.cache.AppCacheManager
import com.ralravo.remote.config.JsonResponseCallback
import com.ralravo.remote.config.RequestParam
import com.ralravo.remote.config.base.NetResultData
import com.ralravo.remote.model.PointsModel
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.ContactPhotoUtils
import com.ralravo.utils.ListUtils
import com.ralravo.utils.StringCheckUtils
import com.ralravo.utils.StringUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.isValidString
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.valvato.app.ralravo.R
import app.logging.AppLogger
import org.json.JSONObject
import com.ralravo.utils.TextUtil
import java.io.Serializable
import share.lib.core.util.IntentUtils

/**
 * The constructor is private, so every instance comes from Builder.show, and builder supplies all
 * share inputs for the manager's lifetime.
 */
class ShareManager private constructor(private val builder: Builder) {

    /**
     * Set only by showDialog. The "more" branch of shareToChannel dereferences it with !!, so that
     * path needs the dialog to have been shown first.
     */
    private var customDialog: ShareCustomDialog? = null
    /**
     * Created together with fbShareDialog on the first Facebook share and kept, so the callback is
     * registered once per manager.
     */
    private var callbackManager: CallbackManager? = null
    private var fbShareDialog: ShareDialog? = null
    /**
     * Filled by fetchActivityCode, ShareActivityCallback or parseShareUrl. When non-blank, it
     * becomes the link campaign and activityCode is sent as af_sub2.
     */
    private var activityType: String? = null
    private var activityCode: String? = null
   /**
    * Read once at construction, with null treated as false, so a config change after creation does
    * not affect this manager.
    */
   private val openBranchShare = AppCacheManager.readFromGroup("group_app_config", "isOpenAppsflyer", false) ?: false
    private val activity: FragmentActivity? = builder.activity
   /**
    * Lazy, so every dialog shown by this manager, including a second one opened from the fetch
    * callback, gets the same listener instance.
    */
   private val shareListener = lazy {
      ShareItemClickListener(this)
   }

    companion object {

        @JvmStatic
        fun newBuilder(activity: FragmentActivity): Builder {
            return Builder(activity)
        }
    }

    /**
     * ProductDetail shares for logged-in users wait for campaign data before the dialog appears;
     * every other share opens the dialog at once.
     */
    fun shareOrFetch() {
        if (isProductDetailShare()) {
            fetchActivityCode(true)
        } else {
            showDialog()
        }
    }

   private fun showDialog() {
      val act = activity
            ?: throw IllegalArgumentException("activity can not be null")
        customDialog = ShareCustomDialog.ShareBuilder()
                .setShareTitle(builder.title)
                .setShareImage(builder.image)
                .setShareUrl(builder.url)
                .setPageSource(builder.pageSource)
                .setShareListener(getShareListener())
                .build()
        customDialog!!.show(act.supportFragmentManager, "share")
    }

    /**
     * name is compared with localized string resources, so a channel's appName must equal one of
     * those strings exactly. Any other name is silently ignored, as is a call with a null
     * activity.
     */
    fun shareToChannel(name: String?, shareUrl: String?) {
        activity?.let {
            when (name) {
                // A null phone gives the URI "smsto:", leaving the recipient for the user to
                // choose.
                it.getString(R.string.share_channel_sms) -> shareBySms(it, null, shareUrl)
                it.getString(R.string.share_channel_mail) -> shareByEmail(it, builder.title, shareUrl)
                it.getString(R.string.share_channel_copy) -> copyLink(activity, shareUrl)
                it.getString(R.string.share_channel_more) -> {
                    // Dismissed before the system chooser opens. shareToTarget calls dismiss again
                    // afterwards through the safe call.
                    customDialog!!.dismiss()
                    shareToMore(shareUrl)
                }
                it.getString(R.string.share_channel_fb) -> shareToFacebook(shareUrl)
                it.getString(R.string.share_channel_messenger) -> shareToPackage(builder.title, shareUrl, "com.facebook.orca")
                it.getString(R.string.share_channel_whatsapp) -> shareToPackage(builder.title, shareUrl, "com.whatsapp")
                else -> {
                }
            }
        }
    }

    /**
     * Selected beans are built-in channels handled by name. Other beans are launched explicitly by
     * their package and class name with a plain-text share intent.
     */
    private fun shareToTarget(shareBean: ShareItemBean, shareUrl: String?) {
        if (shareBean.selected) {
            shareToChannel(shareBean.appName, shareUrl)
        } else {
            val intent = IntentUtils.createShareIntent(ComponentName(shareBean.packageName,
                    shareBean.className), "text/plain", null, builder.title, shareUrl)
            activity!!.startActivity(intent)
        }
        customDialog?.dismiss()
    }

    /**
     * Produces the channel label used for UTM and link parameters and passed to OnShareListener.
     * For example, package "com.twitter.android" with class DMActivity gives
     * "Twitter_direct_message", and a bean with a blank package returns its appName unchanged.
     */
    private fun resolveChannelName(shareBean: ShareItemBean): String {
        if (StringUtils.isBlank(shareBean.packageName)) {
            return shareBean.appName
        }
        val channelName = when (shareBean.packageName) {
            "com.vkontakte.android" -> "Vkontakte"
            "com.whatsapp" -> "WhatsApp"
            "com.pinterest" -> "Pinterest"
            "com.twitter.android" -> {
                if ("com.twitter.app.dm.DMActivity" == shareBean.className) {
                    "Twitter_direct_message"
                } else {
                    "Twitter"
                }
            }
            "com.facebook.katana" -> "Facebook"
            "com.facebook.orca" -> "Messenger"
            else -> {
                shareBean.appName
            }
        }
        // Reached only for beans with a package name; a copy-link entry overrides whatever label
        // the package mapped to.
        return if (shareBean.appName == activity!!.getString(R.string.share_channel_copy)) {
            "CopyLink"
        } else channelName
    }

    /**
     * 复制链接
     *
     * @param text 要复制的文本
     */
    fun copyLink(activity: Activity?, text: String?) {
        // With empty text or a null activity nothing is copied and no toast appears.
        if (TextUtil.isNotEmpty(text) && activity != null) {
            TextUtil.copyToClipboard(text, activity)
            ToastUtils.showShortToastRes(R.string.text_copy_share)
        }
    }

    /**
     * The UTM URL must be built before the activityType checks below, because appendUtmParams
     * calls parseShareUrl, which can set activityType and activityCode for H5_Share pages. af_r is
     * added only when no activity type is present.
     */
    private fun shareWithBranchLink(shareBean: ShareItemBean) {
        var shareChannel = resolveChannelName(shareBean)
        val shareUrlWithUtm: String? = appendUtmParams(builder.url, shareChannel, builder.pageSource)
        val linkGenerator = ShareInviteHelper.generateInviteUrl(MyApplication.getAppContext())
        linkGenerator.addParameter("af_og_title", builder.title)
        linkGenerator.addParameter("af_og_description", builder.content)
        linkGenerator.addParameter("af_og_image", builder.image)
        linkGenerator.addParameter("af_dp", builder.branchLink)
        linkGenerator.addParameter("af_adset", builder.pageSource)
        linkGenerator.addParameter("pid", "referrals")
        linkGenerator.addParameter("af_ad", "android_referrals")
        linkGenerator.setChannel(shareChannel)
        if (activityType.isValidString()) {
            linkGenerator.campaign = activityType
            linkGenerator.addParameter("af_sub2", activityCode)
        } else {
            linkGenerator.campaign = "referrals"
        }
        if (UserManager.getInstance().isLogin) {
            linkGenerator.addParameter("af_ad_id", UserManager.getInstance().userId)
        }
        if (StringCheckUtils.isBlankOrNull(activityType)) {
            linkGenerator.addParameter("af_r", shareUrlWithUtm)
        }
        linkGenerator.addParameter("af_web_dp", shareUrlWithUtm)
        // The response callbacks switch to the UI thread before dispatching. On success the
        // generated link is shared; on error the UTM URL is shared instead, so the user's chosen
        // target is still opened.
        linkGenerator.generateLink(activity, object : LinkGenerator.ResponseListener {
            override fun onResponse(s: String) {
                activity?.runOnUiThread {
                    shareToTarget(shareBean, s)
                }
            }

            override fun onResponseError(s: String) {
                activity?.runOnUiThread {
                    shareToTarget(shareBean, shareUrlWithUtm)
                }
            }
        })
    }

   private fun getShareListener(): ShareCallback {
      return shareListener.value
   }

   /**
    * Both conditions are required; a logged-out ProductDetail share goes straight to the dialog.
    */
   private fun isProductDetailShare(): Boolean {
      return "ProductDetail" == builder.pageSource
                && UserManager.getInstance().isLogin
    }

   /**
    * Only H5_Share pages read activity_type and activity_code from the URL query. For other pages,
    * or a blank URL, the existing fields stay as they are.
    */
   private fun parseShareUrl(url: String?) {
      if (StringUtils.isBlank(url)) {
         return
      }
      if ("H5_Share" == builder.pageSource) {
         val uri = Uri.parse(url)
         activityType = ContactPhotoUtils.getQueryParam(uri, "activity_type")
         activityCode = ContactPhotoUtils.getQueryParam(uri, "activity_code")
      }
    }

    /**
     * A non-empty cached code counts as a hit and skips the network request. The type is read
     * alongside it even if empty. showShare is false when the dialog closes, so the fetch then
     * only warms the cache for the next share.
     */
    private fun fetchActivityCode(showShare: Boolean) {
        val cacheManager = AppCacheManager
        if (TextUtil.isNotEmpty(cacheManager.readMemory("share_activity_code", ""))) {
            activityCode = cacheManager.readMemory("share_activity_code", "")
            activityType = cacheManager.readMemory("share_activity_type", "")
            if (showShare) {
                showDialog()
            }
            return
        }
        val pointsModel = PointsModel.getInstance()
        pointsModel.requestShareActivity(RequestParam(), ShareActivityCallback(showShare, this, activity))
    }

    /**
     * Picks one email target. It takes the first CATEGORY_APP_EMAIL activity, then prefers a
     * mailto handler from the same package. For example, with resInfo [A.main] and urlInfo
     * [B.compose, A.compose], the target is A.compose. With no email-category app, the first
     * mailto handler is used. If both queries are empty, nothing is launched.
     */
    fun shareByEmail(context: Context?, title: String?, shareUrl: String?) {
        val emailIntent = Intent(Intent.ACTION_MAIN)
        emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
        // context!! throws on a null context before any query runs.
        val resInfo = context!!.packageManager.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))
        val urlInfo = context.packageManager.queryIntentActivities(urlIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (!ListUtils.isEmpty(resInfo) || !ListUtils.isEmpty(urlInfo)) {
            var targetInfo: ResolveInfo? = null
            if (ListUtils.isNotEmpty(resInfo)) {
                targetInfo = resInfo[0]
            }
            if (ListUtils.isNotEmpty(urlInfo)) {
                if (targetInfo != null) {
                    for (resolveInfo in urlInfo) {
                        // Only a package match replaces the target; if no mailto handler matches,
                        // the email-category activity from resInfo is kept.
                        if (resolveInfo.activityInfo.packageName == targetInfo!!.activityInfo.packageName) {
                            targetInfo = resolveInfo
                            break
                        }
                    }
                } else {
                    targetInfo = urlInfo[0]
                }

            }
            if (targetInfo != null) {
                val activityInfo = targetInfo.activityInfo
                val intent = IntentUtils.createShareIntent(ComponentName(activityInfo.packageName,
                        activityInfo.name), "text/plain", null, title, shareUrl)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The URL travels in the sms_body extra. A null context throws through the !!.
     */
    fun shareBySms(context: Context?, phone: String?, body: String?) {
        val smsIntent = Intent(Intent.ACTION_SENDTO)
        smsIntent.data = Uri.parse("smsto:${phone ?: ""}")
        smsIntent.putExtra("sms_body", body)
        context!!.startActivity(smsIntent)
    }

    /**
     * Appends any UTM keys the URL lacks. For example, "/p?id=1" with channel "WhatsApp" and
     * pageSource "Home" becomes
     * "/p?id=1&utm_source=appshare&utm_medium=WhatsApp&utm_campaign=Home". A null or empty URL is
     * returned unchanged.
     */
    private fun appendUtmParams(url: String?, shareChannel: String?, pageSource: String?): String? {
        var url = url
        parseShareUrl(url)
        if (StringCheckUtils.isNotEmpty(url)) {
            val prefix = "&"
            val utmStr = StringBuffer()
            if (!url!!.contains("utm_source=")) {
                utmStr.append("utm_source=appshare")
                utmStr.append(prefix)
            }
            if (!url.contains("utm_medium=")) {
                utmStr.append("utm_medium=")
                utmStr.append(shareChannel)
                utmStr.append(prefix)
            }
            if (!url.contains("utm_campaign=")) {
                utmStr.append("utm_campaign=")
                utmStr.append(pageSource)
            }
            var utmPart = utmStr.toString()
            // A trailing "&" remains only when utm_campaign was already present, because that is
            // the one key appended without a separator after it.
            utmPart = if (utmPart.endsWith(prefix)) {
                utmStr.substring(0, utmStr.length - 1)
            } else {
                utmStr.toString()
            }
            // Uses "&" if the URL already has a query string, otherwise starts one with "?".
            url = (url + (if (url.contains("?")) {
                prefix
            } else {
                "?"
            })) + utmPart
        }
        return url
    }

    /**
     * setPackage limits the chooser to the single app named by pkg, such as WhatsApp or Messenger
     * in shareToChannel.
     */
    fun shareToPackage(title: String?, text: String?, pkg: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/*"

        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.setPackage(pkg)

        activity?.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * The dialog and callback are built only once per manager. If ShareDialog.canShow is false,
     * nothing is shown and no toast appears.
     */
    fun shareToFacebook(shareUrl: String?) {
        activity?.let {
            if (fbShareDialog == null) {
                callbackManager = CallbackManager.Factory.create()
                fbShareDialog = ShareDialog(it)
                fbShareDialog!!.registerCallback(callbackManager!!, object : FacebookCallback<Sharer.Result> {
                    override fun onSuccess(result: Sharer.Result) {
                        ToastUtils.showLongToastText(activity!!.getString(R.string.text_share_success))
                    }

                    override fun onCancel() {
                        ToastUtils.showLongToastText(activity!!.getString(R.string.text_cancel))
                    }

                    override fun onError(error: FacebookException) {
                        // Errors show the same cancel text as a user cancel.
                        ToastUtils.showLongToastText(activity!!.getString(R.string.text_cancel))
                    }
                })
            }
            // A null URL becomes an empty URI instead of throwing.
            val shareLinkContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl ?: "")).build()
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                fbShareDialog!!.show(shareLinkContent)
            }
        }
    }

    /**
     * Opens the system chooser titled with builder.title. It throws if the activity is null.
     */
    fun shareToMore(shareUrl: String?) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        sharingIntent.type = "text/plain"
        activity!!.startActivity(Intent.createChooser(sharingIntent, builder.title))
    }

    /**
     * Each setter returns the builder for chaining, and show() is the last call in the chain.
     * Fields left unset stay null and pass through as null title, image, URL or parameters.
     */
    class Builder(val activity: FragmentActivity) : Serializable {

        var title: String? = null
        var image: String? = null
        var url: String? = null
        var content: String? = null
        var pageSource: String? = null
        var branchLink: String? = null
        var onShareListener: OnShareListener? = null

        fun setShareTitle(shareTitle: String?): Builder {
            this.title = shareTitle
            return this
        }

        fun setShareContent(shareContent: String?): Builder {
            this.content = shareContent
            return this
        }

        fun setShareImage(shareImage: String?): Builder {
            this.image = shareImage
            return this
        }

        fun setShareUrl(shareUrl: String?): Builder {
            this.url = shareUrl
            return this
        }

        fun setSharePageSource(pageSource: String?): Builder {
            this.pageSource = pageSource
            return this
        }

        fun setBranchDeeplink(branchDeeplink: String?): Builder {
            this.branchLink = branchDeeplink
            return this
        }

        fun setOnCustomerShareListener(onCustomerShareListener: OnShareListener?): Builder {
            this.onShareListener = onCustomerShareListener
            return this
        }

        /**
         * Every call makes a new ShareManager, so cached dialogs and the Facebook callback are not
         * shared between calls.
         */
        fun show(): ShareManager {
            val shareManager = ShareManager(this)
            shareManager.shareOrFetch()
            return shareManager
        }

    }

    /**
     * Receives the label from resolveChannelName after the chosen share has been dispatched.
     */
    interface OnShareListener {

        fun onShare(channel: String?)

    }

    /**
     * showAfterFetch is passed to the superclass and also decides whether the dialog opens
     * afterwards. With it set, the dialog opens on success, on a failed parse and on error, so the
     * user always reaches the share UI.
     */
    private class ShareActivityCallback(private val showAfterFetch: Boolean,
                                        private val manager: ShareManager,
                                        activity: FragmentActivity?)
        : JsonResponseCallback<NetResultData<String>>(activity, showAfterFetch) {

        override fun onSuccess(netResultData: NetResultData<String>?) {
            // Results are cached only when the response succeeds and parses. optString returns ""
            // for a missing key, and a cached "" code counts as a miss in fetchActivityCode.
            if (null != netResultData && netResultData.isSuccess) {
                try {
                    val dataJO = JSONObject(netResultData.data)
                    manager.activityCode = dataJO.optString("activity_code")
                    manager.activityType = dataJO.optString("activity_type")
                    val cacheManager = AppCacheManager
                    cacheManager.putMemory("share_activity_code", manager.activityCode)
                    cacheManager.putMemory("share_activity_type", manager.activityType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            if (showAfterFetch) {
                manager.showDialog()
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (showAfterFetch) {
                manager.showDialog()
            }
        }

    }

    /**
     * Closing the dialog triggers a silent prefetch of campaign data.
     */
    private class ShareItemClickListener(private val manager: ShareManager) : ShareCallback {

        override fun onClose() {
            manager.fetchActivityCode(false)
        }

        override fun onItemClick(view: View, shareBean: ShareItemBean, shareUrl: String) {
         AppLogger.d("onShareItemClick,openBranchShare:${manager.openBranchShare}")
            // Only exceptions thrown synchronously by shareWithBranchLink reach the catch. Those
            // fall back to sharing the dialog's URL directly.
            if (manager.openBranchShare) {
                try {
                    manager.shareWithBranchLink(shareBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                    manager.shareToTarget(shareBean, shareUrl)
                }

            } else {
                manager.shareToTarget(shareBean, shareUrl)
            }
            // The listener is notified right after dispatch, possibly before the asynchronous link
            // generation has finished.
            if (manager.builder.onShareListener != null) {
                manager.builder.onShareListener!!.onShare(manager.resolveChannelName(shareBean))
            }
        }

    }

}
