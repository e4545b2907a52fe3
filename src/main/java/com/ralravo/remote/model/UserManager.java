/*
 * Keeps the signed-in user's session and profile in the group_user cache group of AppCacheManager
 * and exposes them through getters with empty defaults. saveUser marks the session as logged in
 * and writes each field plus the whole UserBean. logout wipes the group but writes the email back,
 * resets the analytics user ids and posts a LogoutEvent. handleSignUpResult links sign-up to
 * saveUser, analytics and a LoginSuccessEvent, and showAccountFreezeDialog shows an alert about a
 * frozen account.
 */
package com.ralravo.remote.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.ralravo.bean.user.UserBean;
import com.ralravo.cache.AppCacheManager;
import com.valvato.app.ralravo.R;

import analytics.AnalyticsTracker;
import compat.ColorCompat;
import analytics.AnalyticsEvents;
import analytics.LoginSuccessEvent;
import analytics.LogoutEvent;

import java.lang.reflect.Field;

import common.rx.observer.RequestObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/*
 *说明：用户系统相关的管理
 */
public class UserManager {
    public static String CACHE_GROUP = "group_user";
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static UserManager mUserManager;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (mUserManager == null) {
            mUserManager = new UserManager();
        }
        return mUserManager;
    }

    public void logout() {
        try {
            // Read before the group is cleared so it can be written back, which leaves the last
            // email filled in after logout.
            String email = getUserEmail();
            AppCacheManager cacheManager = AppCacheManager.instance;

            //清空分组的缓存
            cacheManager.bindGroup(CACHE_GROUP, null);

            //退出登录需要清空分享的优惠码
            cacheManager.removeMemory("share_activity_code");
            // The share type is removed together with the share code.
            cacheManager.removeMemory("share_activity_type");
            setUserEmail(email);

            // The analytics and AppsFlyer user ids are set to "0", not cleared.
            AnalyticsTracker.getInstance().setUserId("0");
            //appsFlyer CustomerUserId 设置为0
            AppsFlyerLib.getInstance().setCustomerUserId("0");
            // Posted last; if any earlier step throws, the catch skips everything after it, this
            // event included.
            EventBus.getDefault().post(new LogoutEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLogin() {
        // false when nothing is stored, so a fresh install counts as signed out.
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "isLogin", false);
    }

    public boolean isNewUser() {
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "is_new_user", false);
    }

    public String getUserToken() {
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "user_token", "");
    }

    public String getUserAddressId() {
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "user_address_id", "");
    }

    public String getUserEmail() {
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "user_email", "");
    }

    public String getUserId() {
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "user_id", "");
    }

    public UserBean getLoginUserBean() {
        // null when signed out; the other getters default to empty strings, false or 0.
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "login_user_bean", null);
    }

    public void getLoginUserBeanAsync(Function1<UserBean, Unit> callback) {
        AppCacheManager.instance.asyncRead(CACHE_GROUP, "login_user_bean", null, callback);
    }

    public String getUserNickName() {
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "user_nick_name", "");
    }

    /**
     * 获取性别，默认0
     */
    public int getGender() {
        return AppCacheManager.instance.readFromGroup(CACHE_GROUP, "gender", 0);
    }


    public void saveUser(UserBean userBean) {
        AppCacheManager cacheManager = AppCacheManager.instance;

        // isLogin is always set to true here, and the bean's fields are copied as they are.
        cacheManager.saveToGroup(CACHE_GROUP, "isLogin", true);
        cacheManager.saveToGroup(CACHE_GROUP, "is_new_user", userBean.isNewUser);
        cacheManager.saveToGroup(CACHE_GROUP, "user_token", userBean.token);
        cacheManager.saveToGroup(CACHE_GROUP, "user_id", userBean.userId);
        cacheManager.saveToGroup(CACHE_GROUP, "user_nick_name", userBean.nickName);
        cacheManager.saveToGroup(CACHE_GROUP, "gender", userBean.sex);

        // Email and address go through their setters, which write the same keys the getters read.
        setUserEmail(userBean.email);
        setUserAddressId(userBean.addressId);

        //缓存整个到 分组中
        cacheManager.putToGroup(CACHE_GROUP, "login_user_bean", userBean);
    }

    /**
     * 显示账号冻结的提示框
     */
    public void showAccountFreezeDialog(FragmentActivity activity) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activity);
        // show() is called before getButton because an AlertDialog's buttons exist only once the
        // dialog is shown.
        AlertDialog dialog = dialogBuilder.
                setMessage(R.string.text_account_freeze_content).
                setPositiveButton(R.string.text_got_it,
                        null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
        // 通过反射修改提示内容的颜色和字号
        try {
            // Reads AlertDialog's private field named a, then that object's mMessageView. If
            // either field is absent, the NoSuchFieldException is caught and the message keeps its
            // default style.
            Field mAlert = AlertDialog.class.getDeclaredField("a");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(ColorCompat.getColor(activity, R.color.color_8a000000));
            // setTextSize with a plain number uses sp units.
            mMessageView.setTextSize(16);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public String readLoginUserId() {
        return getUserId();
    }

    public String getAddressId() {
        return getUserAddressId();
    }

    /** The signed-in user (an empty UserBean when signed out), read from the cache on the io thread and handed to the observer on the main thread. */
    public void getUserInfo(RequestObserver<UserBean> observer) {
        // RxJava 2 does not allow null items, so an empty UserBean is emitted instead when no user
        // is cached.
        Observable.fromCallable(() -> {
                    UserBean user = getLoginUserBean();
                    return user != null ? user : new UserBean();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The signed-in user (null when signed out), handed to the callback on the main thread. */
    public void getUserInfo(Function1<UserBean, Unit> callback) {
        getLoginUserBeanAsync(callback);
    }

    /** Runs the block with the signed-in user (null when signed out) on the main thread. */
    public void withLoginUser(Function1<UserBean, Unit> block) {
        getLoginUserBeanAsync(block);
    }

    public void fetchUserInfo(Function1<UserBean, Unit> callback) {
        getLoginUserBeanAsync(callback);
    }

    // The setters of a social sign-in: each writes its key at once, under the keys the getters read.
    public void setToken(String token) {
        AppCacheManager.instance.saveToGroup(CACHE_GROUP, "user_token", token);
    }

    public void setUserId(String userId) {
        AppCacheManager.instance.saveToGroup(CACHE_GROUP, "user_id", userId);
    }

    public void setNickName(String nickName) {
        AppCacheManager.instance.saveToGroup(CACHE_GROUP, "user_nick_name", nickName);
    }

    public void setEmail(String email) {
        setUserEmail(email);
    }

    public void setAddressId(String addressId) {
        setUserAddressId(addressId);
    }

    public void setUser(UserBean userBean) {
        // Goes through saveUser, so it also marks the session as logged in.
        saveUser(userBean);
    }

    /** Ends a run of the setters above; they have already written their values. */
    public void commit() {
    }

    //设置用户地址id
    public void setUserAddressId(String addressID) {
        AppCacheManager.instance.saveToGroup(CACHE_GROUP, "user_address_id", addressID);
    }

    //设置email
    public void setUserEmail(String email) {
        AppCacheManager.instance.saveToGroup(CACHE_GROUP, "user_email", email);
    }


    /**
     * 处理SignUP注册 成功的结果
     */
    public void handleSignUpResult(Context context,
                                   UserBean user,
                                   String srcEvent,
                                   String SignUpType,
                                   String srcPosition,
                                   int position) {
        // Returns before any write if either argument is null.
        if (user == null || context == null) return;
        // Only the type DefaultSignUp counts as a registration; any other type takes the other
        // analytics branch below.
        boolean isRegister = "DefaultSignUp".equals(SignUpType);
        // Stored with putMemory, not in the user group, so the group wipe in logout does not touch
        // these values.
        AppCacheManager.instance.putMemory("is_register", isRegister);
        AppCacheManager.instance.putMemory("EXTRA_REGISTER_COUPON_OFF", user.couponYouhui);
        AppCacheManager.instance.putMemory("EXTRA_REGISTER_COUPON_EXP_DAYS", user.couponExpireDate);

        saveUser(user);

        // Analytics failures are caught so that the login event below is still posted.
        try {
            AppsFlyerLib.getInstance().setCustomerUserId(user.getUserId());
            if (isRegister) {
                AnalyticsEvents.sendSourceEvent(srcEvent, position);
            } else {
                AnalyticsEvents.sendCartRegisterEvent(user.userId, srcEvent, position);
            }
            AnalyticsTracker.getInstance().setUserId(user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted after saveUser, so subscribers that read UserManager see the new user.
        LoginSuccessEvent event = new LoginSuccessEvent(user);
        EventBus.getDefault().post(event);
    }
}
