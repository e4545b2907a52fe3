/*
 * Static helpers for an Android messaging client: string and email checks, permission and service
 * lookups, manifest reads, toasts shown through IMSdk.postMain, parsing of bracketed attachment
 * and emoji tags in message text, keyboard hiding and RecyclerView scrolling. The toast helpers
 * share two cached Toast objects, one for default placement and one for gravity placement, and
 * later calls reuse them so a new message replaces the text of the toast already in use. Tag
 * parsing splits text with GET_ATTACHMENT and pulls ids out with ATTACHMENT_ID and EMO_JI. The
 * meta-data readers return a default when the package lookup fails or the value is missing or
 * blank.
 */
package com.im.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.im.sdk.IMSdk;
import com.im.sdk.bean.db.ImContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utils.
 */
@SuppressLint("NewApi")
public class IMUtils {
    public static final String TAG = "IMUtils";

    /**
     * Throws so the class cannot be instantiated, even through reflection; every member is static.
     */
    private IMUtils() {
        throw new AssertionError();
    }

    static Pattern emailPattern = Pattern.compile("^[\\w.+-]+@[\\w-]+([.][\\w-]+)+$");

    /**
     * check string is or not an email address
     *
     * @param email
     * @return
     */
    public static boolean checkEmailAddress(String email) {
        return emailPattern.matcher(email).find();
    }


    /**
     * 检查配置权限
     */
    public static boolean checkPermission(Context context, String permissionName) {

        // A null context is logged and reported as not granted instead of throwing.
        if (context == null) {
            Log.e(TAG,"context is null");
            return false;
        }

        boolean result = false;
        if (context.checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }

        return result;
    }


    /**
     * whether the given service class can be resolved.
     *
     * @param context
     * @return
     */
    public static boolean isIMSdkServiceAvailable(Context context, Class classIM) {

        PackageManager packageManager = context.getPackageManager();
        // The intent names the class explicitly, so the query only matches that exact service
        // component.
        Intent i = new Intent(context, classIM);
        List<ResolveInfo> receivers =
                packageManager.queryIntentServices(i, PackageManager.MATCH_DEFAULT_ONLY);
        // Any match means the component resolves; an empty list means it does not.
        if (receivers.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * is or not main thread.
     *
     * @return
     */
    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it also counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * @param base64
     * @return
     */
    public static byte[] base64Decode(String base64) {
        if (base64 == null) {
            return null;
        }
        // Null input returns null instead of throwing; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return Base64.decode(base64.getBytes(), Base64.NO_WRAP);
    }

    /**
     * judge a string is blank.
     */
    public static boolean isBlankString(String string) {
        // trim() strips every character up to U+0020, so control characters also count as blank,
        // the same result as isEmpty(String).
        return string == null || string.trim().equals("");
    }

    /**
     * is null or its length is 0 or it is made by space
     *
     * <pre>
     * isEmpty(null) = true;
     * isEmpty(&quot;&quot;) = true;
     * isEmpty(&quot;  &quot;) = true;
     * isEmpty(&quot;a&quot;) = false;
     * isEmpty(&quot;a &quot;) = false;
     * isEmpty(&quot; a&quot;) = false;
     * isEmpty(&quot;a b&quot;) = false;
     * </pre>
     *
     * @param str
     * @return if string is null or its size is 0 or it is made by space, return
     * true, else return false.
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.trim().length() == 0);
    }

    /**
     * is not null and not made only by space
     *
     * @param str
     * @return false if string is null, empty or made by space, else true.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.trim().length() != 0;
    }

    /**
     * is not null and not made only by space
     *
     * @param str
     * @return false if the sequence is null, empty or made by space, else true.
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * is null or its length is 0 or it is made by space
     *
     * @param str
     * @return true if the sequence is null, empty or made by space, else false.
     */
    public static boolean isEmpty(CharSequence str) {
        // Converts to String and reuses the String check, so a StringBuilder or Spannable holding
        // only spaces is empty too.
        return (str == null || isEmpty(str.toString()));
    }


    /**
     * Shared by both showToast overloads and only touched inside runnables passed to
     * IMSdk.postMain; reusing one Toast lets a new message overwrite the current one instead of
     * queueing another.
     */
    private static Toast toast = null;

    /**
     * show toast message
     *
     * @param stringRes
     */
    public static void showToast(@StringRes final int stringRes) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                // The resource id is resolved when the runnable runs, against the SDK's context.
                String text = IMSdk.instance().getContext().getString(stringRes);
                // The first call creates the Toast; later calls only change its text and show it
                // again, keeping the original duration.
                if (toast == null) {
                    toast = Toast.makeText(IMSdk.instance().getContext(), text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
                toast.show();
            }
        });
    }

    /**
     * 提示吐司
     */
    public static void showToast(final String text) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(IMSdk.instance().getContext(), text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
                toast.show();
            }
        });
    }

    /**
     * A separate cache keeps the gravity placement apart from the default toast.
     */
    private static Toast gravityToast = null;

    /**
     * 自定义吐司(如果外层使用需要提供ui保证显示)
     *
     * @param stringRes
     */
    public static void showToastByGravity(@StringRes final int stringRes) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                String text = IMSdk.instance().getContext().getString(stringRes);
                showToastByGravity(text, Gravity.CENTER);
            }
        });
    }

    /**
     * 自定义吐司(如果外层使用需要提供ui保证显示)
     */
    public static void showToastByGravity(final String text) {
        showToastByGravity(text, Gravity.CENTER);
    }

    /**
     * 自定义吐司(如果外层使用需要提供ui保证显示)
     */
    public static void showToastByGravity(final String text, final int gravity) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (gravityToast == null) {
                    gravityToast = Toast.makeText(IMSdk.instance().getContext(), text, Toast.LENGTH_SHORT);
                    // Gravity is applied only when the Toast is created, so a later call keeps the
                    // first placement whatever gravity it passes: showToastByGravity("a",
                    // Gravity.TOP) then ("b", Gravity.CENTER) shows b at the top.
                    gravityToast.setGravity(gravity, 0, 0);

                } else {
                    gravityToast.setText(text);
                }
                gravityToast.show();
            }
        });
    }

    /**
     * 根据包名 获取 notificationIcon(这个IconRes主要用于消息中心的提示)
     */
    @DrawableRes
    public static int getNotifyIcon(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for an absent key, which is why 0 falls back to the
            // application icon.
            int redId = info.metaData.getInt("com.im.sdk.notify_small_icon");
            if (redId == 0) {
                redId = info.icon;
            }
            return redId;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned only when the package lookup fails.
        return 0;
    }

    /**
     * 根据包名 获取 channelId
     *
     * @param context
     * @return
     */
    public static String getNotificationChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String channelId = info.metaData.getString("com.im.sdk.notification_channel_id");
            // isNotEmpty also rejects an all-whitespace value, which then falls through to the
            // default channel.
            if (isNotEmpty(channelId)) {
                return channelId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned both for a missing or blank value and for a failed package lookup.
        return "default";
    }

    /**
     * 根据包名 获取 website_id
     */
    public static String getWebsiteId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String websiteId = info.metaData.getString("com.im.sdk.website_id");
            if (isNotEmpty(websiteId)) {
                return websiteId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * returns the authority of the ImContentProvider, or the given fallback.
     */
    public static String getAuthority(Context context, String authorityAction) {
        try {
            // Looks up the ImContentProvider entry declared in this app's manifest, so the
            // authority is whatever the manifest gives it.
            ComponentName componentName = new ComponentName(context,
                    ImContentProvider.class.getName());
            ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(componentName, 0);
            return providerInfo.authority;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including the provider not being declared, yields the caller's fallback.
        return authorityAction;
    }

    /**
     * 根据传入的附件id拼接网络获取链接
     */
    public static String getPhotoUrl(String id) {
        JSONObject object = new JSONObject();
        try {
            // The id is wrapped in a JSON object, so id abc gives baseUrl +
            // p/web_download?data={"_id":"abc"}.
            object.put("_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return IMSdk.baseUrl + "p/web_download?data=" + object.toString();
    }

    /**
     * split the text string into a list of plain text parts and attachment tags.
     */
    public static List<String> findAttache(String value) {
        List<String> attacheList = new ArrayList<>();
        List<String> matchRegex = new ArrayList<>();
        // The first pass collects every tag in order; the second pass finds each tag in the text
        // by position.
        Matcher matcher = GET_ATTACHMENT.matcher(value);
        while (matcher.find()) {
            matchRegex.add(matcher.group(0));
        }
        int regexIndex = 0;
        int matcherSize = matchRegex.size();
        // With no tags the whole text comes back as one element, even when it is empty.
        if (matcherSize == 0) {
            attacheList.add(value);
            return attacheList;
        }
        int index = 0;
        // index marks the start of the text not yet used, and each pass adds either the plain text
        // before the next tag or the tag itself. For "hi[FJ:1]yo" the first pass adds "hi", and
        // the second adds "[FJ:1]" and then the trailing "yo", giving three parts.
        while (index < value.length() && regexIndex < matcherSize) {
            String group = matchRegex.get(regexIndex);
            // indexOf finds the first occurrence, which for a repeated tag lies before index, so
            // the search is repeated starting from index.
            int newIndex = value.indexOf(group);
            if (newIndex < index) {
                newIndex = value.indexOf(group, index);
                if (newIndex == index) {
                    index = newIndex;
                    newIndex += group.length();
                    regexIndex += 1;
                }
            } else if (newIndex == index) {
                newIndex = index + group.length();
                regexIndex += 1;
            }
            // Otherwise newIndex is where the tag starts, so the gap text is added and the tag is
            // handled on the next pass.
            if (index != newIndex) {
                attacheList.add(value.substring(index, newIndex));
            }
            // After the last tag any trailing text is added once.
            if (newIndex < value.length() && regexIndex >= matcherSize) {
                attacheList.add(value.substring(newIndex, value.length()));
            }
            index = newIndex;
        }
        return attacheList;
    }

    /**
     * is there matcher the emJi text.
     */
    public final static Pattern EMO_JI = Pattern.compile("\\[U\\+(.*?)\\]");
    /**
     * The lazy .*? ends each tag at its first closing bracket, so [FJ:a][FJ:b] gives two tags,
     * each with its brackets.
     */
    public final static Pattern GET_ATTACHMENT = Pattern.compile("(\\[FJ.*?\\])");

    // checks the 8 characters starting at index
    public static String findEmoJi(int index, CharSequence value) {
        // A tag must fit inside the eight-character window from index, as [U+abcd] at index does;
        // null is returned when the window runs past the end of the text.
        int endIndex = index + 8;
        if (endIndex <= value.length()) {
            CharSequence group = value.subSequence(index, endIndex);
            Matcher matcher = EMO_JI.matcher(group);
            if (matcher.find()) {
                return matcher.group(0);
            }
        }
        return null;
    }

    public static CharSequence findEmoJiId(CharSequence value) {
        Matcher matcher = EMO_JI.matcher(value);
        if (matcher.find()) {
            // Group 1 is the text between U+ and the bracket, e.g. abcd for [U+abcd]; empty string
            // when nothing matches.
            return matcher.group(1);
        }
        return "";
    }

    public static String findAttacheId(String value) {
        Matcher matcher = ATTACHMENT_ID.matcher(value);
        if (matcher.find()) {
            // Returns the id of the first attachment tag, e.g. 12 for [FJ:12], or an empty string
            // when there is none.
            return matcher.group(1);
        }
        return "";
    }

    /**
     * find the base64 photo list from the content.
     */
    public final static Pattern BASE64 = Pattern.compile("^data\\:|(.*?)\\;|base64\\,|(([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==))");
    public final static Pattern ATTACHMENT_ID = Pattern.compile("\\[FJ:(.*?)\\]");

    /**
     * Each non-blank match of BASE64 becomes its own entry, in the order it appears.
     */
    public static List<String> findBase64(String value) {
        List<String> base64List = new ArrayList<>();
        Matcher matcher = BASE64.matcher(value);
        while (matcher.find()) {
            String group = matcher.group(0);
            if (IMUtils.isNotEmpty(group)) {
                base64List.add(group);
            }
        }
        return base64List;
    }

    public static void hideInputMethod(Context context, View target) {
        // A null view, a null context or a finishing Activity makes this do nothing.
        if (target == null) {
            return;
        }

        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        InputMethodManager input;

        try {
            input = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the target view's window token; any Throwable is swallowed, so hiding the
            // keyboard never fails to the caller.
            input.hideSoftInputFromWindow(target.getWindowToken(), 0);
        } catch (Throwable ignored) {
        }
    }


    /**
     * recyclerview scroll to position.
     *
     * @param recyclerView the recycler.
     * @param n            the position.
     */
    public static void moveToPosition(RecyclerView recyclerView, int n) {
        // Both helpers cast the layout manager to LinearLayoutManager, so the RecyclerView must
        // use one or a subclass.
        int firstItem = getFirstVisiblePosition(recyclerView);
        int lastItem = getLastVisiblePosition(recyclerView);
        // Targets at or above the first visible item are brought into view by scrollToPosition.
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // A visible item is child n - firstItem among the attached views, and scrolling by its
            // top puts it at the top edge: with first 10 and n 13, child 3 with top 240 scrolls
            // 240 pixels.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // Items below the visible range go to scrollToPosition, which only scrolls until the
            // item is visible.
            recyclerView.scrollToPosition(n);
        }
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) when no item is visible.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }


    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

}
