/*
 * Gathers Android helpers: a new-user coupon banner and dialog fed from a cached config entry,
 * login gates, reflective field copying, choice of storage permission by SDK level, null-tolerant
 * success checks, Lottie loading and URL encoding. The banner path runs bindingNewUserCoupon, then
 * a posted observeNewUserCoupon, then readNewUserCoupon, whose result drives a ConstraintSet
 * layout chosen by coupon type. The login helpers start the login screen and return false when
 * logged out, and runIfLoggedIn runs its block only when they return true.
 */
@file:JvmMultifileClass
@file:JvmName("Utils")

package com.ralravo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.ralravo.MyApplication
import com.ralravo.bean.user.HomeStartBean
import com.ralravo.bean.user.UserBean
import com.ralravo.cache.asyncRead
import com.ralravo.data.remote.HttpResponse
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.remote.config.base.NetResultData
import com.ralravo.remote.model.UserManager
import com.ralravo.view.dialog.RegisterCouponsForNewcomersDialog
import com.fz.common.utils.FieldCopier as BeanUtils
import com.fz.common.view.utils.dpToPx
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.onClick
import app.binding.CouponItemBinding
import collections.isNotNullOrEmpty

fun View.bindingNewUserCoupon(callback: (View) -> Unit) {
    val binding = CouponItemBinding.bind(this)
    // Posted so the owner lookup runs after the view sits in its hierarchy and can find an owner
    // set on an ancestor.
    binding.root.post {
        observeNewUserCoupon(binding, callback)
    }
}

private fun observeNewUserCoupon(
    binding: CouponItemBinding,
    callback: (View) -> Unit
) {
    val layout = binding.root
    val lifecycleOwner: LifecycleOwner? = ViewTreeLifecycleOwner.get(layout)
    // Without an owner the banner keeps its current visibility and gets no click listener.
    if (lifecycleOwner == null) return
    lifecycleOwner.readNewUserCoupon { newUserCoupon ->
        if (newUserCoupon != null) {
            binding.root.visibility = View.VISIBLE
            binding.discountOffText.text = newUserCoupon.tips
            // Starts from a clone of leftLayout's current constraints; a type other than 1 or 2
            // changes nothing but is still applied and still gets the click listener.
            val constraintSet = ConstraintSet().apply {
                clone(binding.leftLayout)
                when (newUserCoupon.type) {
                    // Type 1 stacks extraUpText above discountOffText and puts newUserMsgText to
                    // the right of the discount text, bottom-aligned, 8dp apart.
                    1 -> {
                        // Clearing first drops constraints left from an earlier type-2 layout.
                        clear(binding.newUserMsgText.id)
                        setVisibility(binding.extraUpText.id, View.VISIBLE)
                        constrainWidth(binding.discountOffText.id, ConstraintSet.WRAP_CONTENT)
                        connect(
                            binding.extraUpText.id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP
                        )
                        connect(
                            binding.extraUpText.id,
                            ConstraintSet.BOTTOM,
                            binding.discountOffText.id,
                            ConstraintSet.TOP
                        )
                        connect(
                            binding.discountOffText.id,
                            ConstraintSet.TOP,
                            binding.extraUpText.id,
                            ConstraintSet.BOTTOM
                        )
                        connect(
                            binding.discountOffText.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                        val margin: Int = binding.dpToPx(8)
                        connect(
                            binding.discountOffText.id,
                            ConstraintSet.END,
                            binding.newUserMsgText.id,
                            ConstraintSet.START,
                            margin
                        )
                        connect(
                            binding.newUserMsgText.id,
                            ConstraintSet.START,
                            binding.discountOffText.id,
                            ConstraintSet.END
                        )
                        connect(
                            binding.newUserMsgText.id,
                            ConstraintSet.BOTTOM,
                            binding.discountOffText.id,
                            ConstraintSet.BOTTOM
                        )
                        connect(
                            binding.newUserMsgText.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        binding.newUserMsgText.setText(R.string.text_for_new_users_2)
                    }
                    // Type 2 hides extraUpText, lets discountOffText fill the width up to 12dp
                    // from the parent end, and puts newUserMsgText below it.
                    2 -> {
                        clear(binding.newUserMsgText.id)
                        constrainWidth(binding.discountOffText.id, ConstraintSet.MATCH_CONSTRAINT)
                        setVisibility(binding.extraUpText.id, View.GONE)
                        connect(
                            binding.discountOffText.id,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP
                        )
                        val dp12 = binding.dpToPx(12)
                        connect(
                            binding.discountOffText.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END,
                            dp12
                        )
                        connect(
                            binding.newUserMsgText.id,
                            ConstraintSet.TOP,
                            binding.discountOffText.id,
                            ConstraintSet.BOTTOM
                        )
                        connect(
                            binding.newUserMsgText.id,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                        binding.newUserMsgText.setText(R.string.text_for_new_users_1)
                    }
                }
            }
            constraintSet.applyTo(binding.leftLayout)
            binding.root.onClick {
                callback(it)
            }
        } else {
            // A null coupon hides the whole banner.
            binding.root.visibility = View.GONE
        }
    }
}


/**
 * Returns true when logged in; otherwise starts the login screen with enter_type and returns
 * false, so the caller must not go on.
 */
fun Context.requireLogin(
    enterType: String,
    mediaSourceType: Int
): Boolean {
    if (!UserManager.getInstance().isLogin) {
        val intent = Intent(this, LoginAndRegisterActivity::class.java)
        intent.putExtra("enter_type", enterType)
        if (mediaSourceType != -1) {//-1 时使用默认登录页类型
            intent.putExtra("login_page_type", mediaSourceType)
        }
        startActivity(intent)
        return false
    }
    return true
}

/**
 * Same rule as Context.requireLogin, but the intent uses the fragment's context and the fragment
 * starts it.
 */
fun Fragment.requireLogin(enterType: String, mediaSourceType: Int): Boolean {
    return if (!UserManager.getInstance().isLogin) {
        val intent = Intent(context, LoginAndRegisterActivity::class.java)
        intent.putExtra("enter_type", enterType)
        if (mediaSourceType != -1) {//-1 时使用默认登录页类型
            intent.putExtra("login_page_type", mediaSourceType)
        }
        startActivity(intent)
        false
    } else {
        true
    }
}

/**
 * Inline, so callback may return from the caller; the defaults are register_type and -1 for the
 * login page type.
 */
inline fun Context.runIfLoggedIn(
    enterType: String = "register_type",
    loginPageType: Int = -1,
    callback: () -> Unit
) {
    if (requireLogin(enterType, loginPageType)) {
        callback()
    }
}


inline fun Fragment.runIfLoggedIn(
    enterType: String = "register_type",
    loginPageType: Int = -1,
    callback: () -> Unit
) {
    if (requireLogin(enterType, loginPageType)) {
        callback()
    }
}

/**
 * 属性拷贝方法
 */
fun <T> Class<T>.copyFields(source: Any): T {
    // Needs a no-argument constructor; newInstance sits outside the try, so its exception reaches
    // the caller.
    val newInstance = newInstance()
    // 获取类的所有属性
    val dFields = source.javaClass.declaredFields
    val oFields = declaredFields
    // Fields are matched by name only, and break stops at the first match. Only each class's own
    // declared fields are seen, not inherited ones.
    for (j in oFields.indices) {
        for (i in dFields.indices) {
            try {
                val dField = dFields[i]
                val oField = oFields[j]
                if (dField.name == oField.name) {
                    // 允许修改反射属性
                    dField.isAccessible = true
                    oField.isAccessible = true
                    // 把原对象的属性赋给新的对象
                    val dValue = dField.get(source)
                    val oValue = oField.get(newInstance)
                    // A null source value leaves the new instance's default. Simple values are set
                    // directly; other values are copied into the target's existing nested object
                    // only when it is non-null, so a null nested field stays null.
                    if (dValue != null) {
                        if (BeanUtils.isSimpleValue(dValue)) {
                            oField[newInstance] = dValue
                        } else {
                            if (oValue != null) {
                                BeanUtils.copyFields(oValue, dValue)
                            }
                        }
                    }
                    break
                }
            } catch (e: Exception) {
                // A failure on one pair, such as a type mismatch on set, skips break, so the inner
                // loop tries the remaining source fields.
                e.printStackTrace()
            }
        }
    }
    return newInstance
}

/**
 * 根据目标版本和系统版本获取读取图片所需的权限
 */
fun getStoragePermission(): String {
    val targetSdk = MyApplication.getInstance()?.applicationInfo?.targetSdkVersion ?: 31
    var androidVersion = Build.VERSION.SDK_INT
    // Example: target 33 on an API 34 device gives READ_MEDIA_IMAGES; target 31 on the same device
    // gives READ_EXTERNAL_STORAGE; any target on API 27 gives WRITE_EXTERNAL_STORAGE.
    return when {
        targetSdk >= 33 -> when {
            androidVersion >= 33 -> "android.permission.READ_MEDIA_IMAGES"
            androidVersion >= 28 -> "android.permission.READ_EXTERNAL_STORAGE"
            else -> "android.permission.WRITE_EXTERNAL_STORAGE"
        }
        else -> when {
            androidVersion >= 28 -> "android.permission.READ_EXTERNAL_STORAGE"
            else -> "android.permission.WRITE_EXTERNAL_STORAGE"
        }
    }
}

/**
 * 网络请求成功的判断
 */
fun HttpResponse<*>?.isHttpSuccess(): Boolean {
    // A null response counts as failure, so callers need no separate null check.
    return this != null && this.isSuccess
}

fun NetResult<*>?.isNetResultSuccess(): Boolean {
    return this != null && this.isSuccess()
}

/**
 * For a null result isSuccess is never called, so showToast has no effect.
 */
fun NetResult<*>?.isNetResultSuccess(showToast: Boolean): Boolean {
    return this != null && this.isSuccess(showToast)
}

fun NetResultData<*>?.isNetResultDataSuccess(): Boolean {
    return this != null && this.isSuccess
}

fun NetResultData<*>?.isNetResultDataSuccess(showToast: Boolean): Boolean {
    return this != null && this.isSuccess(showToast)
}

/**
 * 播放lottie动画
 */
fun LottieDrawable.applyLottieJson(jsonName: String) {
    val task = LottieCompositionFactory.fromAsset(MyApplication.getAppContext(), jsonName)
    // The listener removes itself after the first result, so the composition is set once; no
    // failure listener is added.
    task.addListener(object : LottieListener<LottieComposition?> {
        override fun onResult(result: LottieComposition?) {
            composition = result
            task.removeListener(this)
        }
    })
}

fun LifecycleOwner.readNewUserCoupon(
    callback: (HomeStartBean.RegisterCoupon?) -> Unit
) {
    // Reads the register-coupon entry under this owner, with null as the third argument.
    asyncRead(
        "group_app_config",
        "EXTRA_REGISTER_COUPON_INFO",
        null
    ) { registerCoupon: HomeStartBean.RegisterCoupon? ->
        callback(registerCoupon)
    }
}

fun FragmentActivity.showNewUserCouponDialog(userBean: UserBean) {
    // Only a registering user gets the dialog.
    if (userBean.isRegister) {
        val activity: Activity = ActivityStack.getTopActivity() ?: this
        //新用户注册礼券
        if (activity is LoginAndRegisterActivity) { //注册页要延后弹注册券礼弹窗
            // While the login page is on top, the check is retried every 50 ms with no limit,
            // until another activity is on top.
            Handler(Looper.getMainLooper()).postDelayed({
                showNewUserCouponDialog(userBean)
            }, 50)
            return
        }
        // The dialog is built on the top activity found above, which may differ from this
        // receiver; a null coupon or a null or empty list shows nothing.
        readNewUserCoupon {
            if (it == null) {
                return@readNewUserCoupon
            }
            val coupons = it.newUserCouponList
            if (coupons.isNotNullOrEmpty()) {
                RegisterCouponsForNewcomersDialog.createBuilder(activity)
                    .setCoupons(coupons)
                    .show()
            }
        }
    }
}

fun String?.urlEncode(): String {
    var encode = ""
    try {
        // Null and empty input both give an empty string.
        if (this.isNullOrEmpty()) {
            return ""
        }
        encode = Uri.encode(this, "UTF-8")
    } catch (e: Exception) {
        // After an exception the result stays empty.
        e.printStackTrace()
    }
    return encode
}
