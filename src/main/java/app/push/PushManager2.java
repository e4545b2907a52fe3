/*
 * Process-wide singleton that keeps one PushManager per PushType and sends push-related data to
 * the server. register asks every manager for its token, and uploadToken then sends a token.
 * reportClick and reportDisplay send click and display events. Each payload is the common device
 * and user fields plus event fields, serialised once to JSON and signed with a double-MD5
 * apiToken. Upload subscribers are kept in safeSubscribers, keyed by push type, so that
 * cancelAllSubscribers can cancel them. Deep-link order parameters are stored with their save time
 * and are attached to requests only for three days.
 */
package app.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.AppLogger;
import com.ralravo.receiver.NotificationUtils;
import app.service.api.ApiClient;
import app.settings.SettingsStore;
import app.util.CookieUtils;

import com.ralravo.MyApplication;
import com.ralravo.configs.AppConfig;
import com.ralravo.push.PushType;
import com.ralravo.push.google.FcmPushManager;
import com.ralravo.push.huawei.HuaWeiPushManager;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.DeviceInfo;
import com.ralravo.utils.DeviceUtils;
import app.util.Md5Util;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RetryWithDelay;
import com.ralravo.utils.SafeSubscriber;
import com.ralravo.utils.StringCheckUtils;
import com.valvato.app.ralravo.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PushManager2 {
	/**
	 * push 管理器
	 */
	public final HashMap<PushType, PushManager> pushManagers = new HashMap<>();
	/**
	 * 存储推送任务
	 */
	public final HashMap<String, SafeSubscriber> safeSubscribers = new HashMap<>();
	/**
	 * Preference group used by saveOrderParams, getPushOrderParams and getPushOrderTime, so all
	 * three read and write the same store.
	 */
	public static String SP_GROUP_NAME = "GROUP_PUSH";

	/**
	 * Both FCM and Huawei managers are registered up front, whether or not the device supports
	 * them. cancelAllSubscribers checks availability later, before stopping them.
	 */
	private PushManager2() {
		registerManager(PushType.TYPE_PUSH_FCM, new FcmPushManager());
		registerManager(PushType.TYPE_PUSH_HCM, new HuaWeiPushManager());
	}

	public void registerManager(PushType type, PushManager manager) {
		// HashMap.put replaces any manager already registered for the same type, so only one
		// manager per type is ever kept.
		pushManagers.put(type, manager);
	}

	public static class InstanceHolder {
		/**
		 * The JVM creates the instance when InstanceHolder is first loaded, which happens on the
		 * first getInstance call, and class loading makes that creation thread-safe.
		 */
		public static PushManager2 instance = new PushManager2();

		private InstanceHolder() {}
	}

	public static PushManager2 getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * 取消发送中的请求并停止推送
	 */
	public void cancelAll() {
		cancelAllSubscribers();
	}

	public final void cancelAllSubscribers() {
		// Each stored subscriber is cancelled, but the map is not cleared here. An entry is
		// removed only when its upload's onComplete runs.
		for (Map.Entry<String, SafeSubscriber> entry : safeSubscribers.entrySet()) {
			SafeSubscriber value = entry.getValue();
			if (value != null) {
				value.cancel();
			}
		}
		AppLogger.debug("SafeSubscriber>>>>>safeSubscribers:" + safeSubscribers.size());
		Context context = MyApplication.getAppContext();
		// FCM is stopped only when Google Play services are available. HCM is stopped only when
		// Huawei services are available and the device runs EMUI.
		if (DeviceUtils.isGooglePlayAvailable(context)) {
			stopPush(PushType.TYPE_PUSH_FCM);
		}
		if (DeviceUtils.isHuaweiServiceAvailable(context) && DeviceUtils.isEmui()) {
			stopPush(PushType.TYPE_PUSH_HCM);
		}
	}

	/** Each push service fetches its token and uploads it. */
	public void register() {
		// HashMap gives no fixed order, so the managers may fetch their tokens in any order.
		for (PushManager manager : pushManagers.values()) {
			manager.initToken();
		}
	}

	/** The same common params, put on a request's params. */
	public void addCommonParams(RequestParam param) {
		// The fields are gathered in a temporary map and copied onto the RequestParam, so both
		// overloads send exactly the same keys.
		Map<String, Object> params = new java.util.HashMap<>();
		addCommonParams(params);
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			param.put(entry.getKey(), entry.getValue());
		}
	}

	public void addCommonParams(Map<String, Object> params) {
		// The country falls back to an empty string when no country name has been saved.
		String country_code = SettingsStore.createPrefs().get("user_country_name", "");
		params.put("userid", UserManager.getInstance().getUserId());
		params.put("deviceType", "android");
		params.put("language", MyApplication.getInstance().getLanguageCode());
		params.put("apnsTopic", "sampleshop");
		params.put("deviceId", DeviceInfo.getDeviceId());
		params.put("country", country_code);
		params.put("orderCount", "0");
		// clickTime and timestamp both hold the time of this call. reportClick and reportDisplay
		// then overwrite clickTime with their own timestamp.
		params.put("clickTime", System.currentTimeMillis());
		params.put("appVersion", "7.4.1");
		params.put("osVersion", "Android " + Build.VERSION.RELEASE);
		params.put("deviceName", Build.MODEL);
		params.put("appsFlyerid", CookieUtils.getAppsFlyerId(MyApplication.getAppContext()));
		params.put("promotions", "YES");
		params.put("orderMessages", "YES");
		params.put("timestamp", System.currentTimeMillis());
		NotificationUtils notificationManager = NotificationUtils.from(MyApplication.getAppContext());
		boolean areEnabled = notificationManager.areNotificationsEnabled();
		// pushPower is "1" when notifications are enabled for the app and "0" otherwise.
		params.put("pushPower", areEnabled ? "1" : "0");
	}

	public final String buildApiToken(String data) {
		// The key is the MD5 of the test or the production resource string, chosen by
		// IS_TEST_ENVIRONMENT, plus a fixed suffix. The token is the MD5 of that key followed by
		// the exact JSON text, so callers must send that same string under "data".
		String key = (AppConfig.IS_TEST_ENVIRONMENT ? Md5Util.md5(ResourceUtils.getString(R.string.fcm_key_test) + "sampleshop") : Md5Util.md5(ResourceUtils.getString(R.string.fcm_key) + "sampleshop"));
		return Md5Util.md5(key + data);
	}

	/**
	 * 上传 token
	 *
	 * @param pushType FCM or HCM
	 */
	public void uploadToken(@NonNull String token, @NonNull final String pushType) {
		AppLogger.info("get token from FCM");
		final RequestParam param = new RequestParam();
		HashMap<String, Object> hashMap = new HashMap<>();
		addCommonParams(hashMap);
		hashMap.put("pushToken", token);
		// pushToken is always sent. The extra fcmtoken field is added only when pushType equals
		// "FCM", ignoring case, so "fcm" also matches.
		if ("FCM".equalsIgnoreCase(pushType)) {
			hashMap.put("fcmtoken", token);
		}
		hashMap.put("pushType", pushType);
		NotificationUtils notificationManager = NotificationUtils.from(MyApplication.getAppContext());
		boolean areEnabled = notificationManager.areNotificationsEnabled();
		// This re-reads the notification setting and overwrites the pushPower value already set by
		// addCommonParams.
		hashMap.put("pushPower", areEnabled ? "1" : "0");
		// The JSON is produced once, so the string that is hashed and the string that is sent are
		// identical.
		String data = new Gson().toJson(hashMap);
		String apiToken = buildApiToken(data);
		param.put("apiToken", apiToken);
		param.put("data", data);

		// The request runs on the IO scheduler and results arrive on the main thread. Errors
		// resubscribe according to RetryWithDelay(5, 5000) before onError is reached.
		SafeSubscriber<String> subscriber = ApiClient.getCommentService().uploadToken(param.createRequestBody())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.retryWhen(new RetryWithDelay(5, 5000))
				.subscribeWith(new SafeSubscriber<String>() {
					@Override
					public void onNext(String response) {
						AppLogger.debug("LockFcmSend>>>response:" + response);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						super.onError(e);
						AppLogger.debug("LockFcmSend>>>response:" + e.getMessage());
					}

					@Override
					public void onComplete() {
						// The entry is removed only on completion. After an error, the subscriber
						// stays in the map until it is replaced by another upload of that push
						// type.
						safeSubscribers.remove(pushType);
					}
				});
		// The subscriber is stored under pushType. A second upload of the same type replaces the
		// stored reference without cancelling the earlier subscriber.
		safeSubscribers.put(pushType, subscriber);
	}

	public void reportClick(
			String mediaSource,
			String campaign,
			String pushId,
			long reveiveTime,//收到推送的时间
			String pushTime) {
		// With a null or empty pushId nothing is built or sent.
		if (TextUtils.isEmpty(pushId)) {
			return;
		}
		final RequestParam param = new RequestParam();
		HashMap<String, Object> hashMap = new HashMap<>();
		addCommonParams(hashMap);
		hashMap.put("mediaSource", mediaSource);
		// The server-side keys, including "campagin", are sent exactly as spelled here, so
		// renaming one changes the payload.
		hashMap.put("campagin", campaign);
		hashMap.put("pushId", pushId);
		// This overwrites the common clickTime with the moment the click is reported.
		hashMap.put("clickTime", System.currentTimeMillis());
		hashMap.put("receiverTime", reveiveTime);
		hashMap.put("pushTime", pushTime);
		String data = new Gson().toJson(hashMap);
		String apiToken = buildApiToken(data);
		param.put("apiToken", apiToken);
		param.put("data", data);
		//点击推送
		ApiClient.getCommentService().reportClick(param.createRequestBody())
				.retryWhen(new RetryWithDelay(5, 5000))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DialogNetCallback<String>(null) {
					@Override
					public void onNext(@androidx.annotation.Nullable String response) {
						AppLogger.debug("LockFcmSend>>>response:" + response);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						super.onError(e);
						AppLogger.debug("LockFcmSend>>>response:" + e.getMessage());
					}
				});
	}


	public void reportDisplay(
			long displayTime,
			String mediaSource,
			String campaign,
			String pushId,
			String pushTime
	) {
		// As with clicks, a display without a pushId is not reported.
		if (TextUtils.isEmpty(pushId)) {
			return;
		}
		final RequestParam param = new RequestParam();
		HashMap<String, Object> hashMap = new HashMap<>();
		addCommonParams(hashMap);
		hashMap.put("mediaSource", mediaSource);
		hashMap.put("campagin", campaign);
		hashMap.put("pushId", pushId);
		hashMap.put("clickTime", System.currentTimeMillis());
		// displayTime is the receive time passed in by the caller. PushUtils.handleReceived passes
		// the bundle's receiverTime, or the current time when that is absent.
		hashMap.put("displayTime", displayTime);
		hashMap.put("pushTime", pushTime);
		String notifyData = new Gson().toJson(hashMap);
		String apiToken = buildApiToken(notifyData);
		param.put("apiToken", apiToken);
		param.put("data", notifyData);

		// No onError is overridden here, so failures left after the retries are handled only by
		// DialogNetCallback's own onError.
		ApiClient.getCommentService().reportDisplay(param.createRequestBody())
				.retryWhen(new RetryWithDelay(5, 5000))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DialogNetCallback<String>(null) {
					@Override
					public void onNext(@androidx.annotation.Nullable String response) {
						AppLogger.debug("LockFcmSend>>>response:" + response);
					}
				});
	}

	/**
	 * 获取保存的订单参数
	 */
	@Nullable
	public String getPushOrderParams() {
		// Returns null when no order parameters have been saved.
		return app.settings2.SettingsStore.getOrDefault(SP_GROUP_NAME, "pushOrderParams", null);
	}

	/**
	 * 获取订单参数的保存时间
	 */
	public long getPushOrderTime() {
		try {
			// The default is 0 when nothing is saved. Any exception during the read also gives 0,
			// which makes fillDeepLinkParams treat the parameters as expired.
			long value = app.settings2.SettingsStore.getOrDefault(SP_GROUP_NAME, "pushOrderParamsSaveThreeDay", 0L);
			return value;
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}

	/**
	 * 存储订单参数及保存时间
	 */
	public void saveOrderParams(String params) {
		try {
			// The parameters and the current time are written one after the other. If the first
			// write throws, the time is not updated.
			app.settings2.SettingsStore.setIntValue(SP_GROUP_NAME, "pushOrderParams", 0, params);
			app.settings2.SettingsStore.setIntValue(SP_GROUP_NAME, "pushOrderParamsSaveThreeDay", 0, System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void fillDeepLinkParams(RequestParam param) {
		// The window is 24*60*60*1000*3 = 259,200,000 ms, which fits in an int. A save made 2 days
		// ago (172,800,000 ms) passes, and a save time of 0 always fails.
		long saveTime = getPushOrderTime();
		String orderParams = getPushOrderParams();
		AppLogger.debug("LockDeepLink>>>orderParams>>>>>>>" + orderParams);
		//保存后 3 天内有效
		if (!StringCheckUtils.isEmpty(orderParams)
				&& (System.currentTimeMillis() - saveTime <= 24 * 60 * 60 * 1000 * 3)) {
			try {
				JSONObject object = new JSONObject(orderParams);
				// optString returns "" for a missing key, so pid, c and is_retargeting must all be
				// present and non-empty, or none of them is added. Malformed JSON is caught and
				// adds nothing.
				String pid = object.optString("pid");
				String c = object.optString("c");
				String is_retargeting = object.optString("is_retargeting");
				if (!StringCheckUtils.isEmpty(pid)
						&& !StringCheckUtils.isEmpty(c)
						&& !StringCheckUtils.isEmpty(is_retargeting)) {
					param.put("pid", pid);
					param.put("c", c);
					param.put("is_retargeting", is_retargeting);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止指定类型的推送
	 *
	 * @param type 功能项
	 */
	public final void stopPush(PushType type) {
		// A type with no registered manager is silently ignored.
		PushManager manager = pushManagers.get(type);
		if (manager != null) {
			manager.stop();
		}
	}
}
