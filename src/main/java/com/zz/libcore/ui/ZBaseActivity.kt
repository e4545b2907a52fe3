/*
 * Base activity that sets up content, orientation, status bar and a log line in onCreate, and
 * offers helpers to its subclasses. Subclasses steer the setup by overriding open getters such as
 * the layout id, the fragment to place and the status-bar color. One field caches the loading
 * dialog, which is shown or dismissed either directly or through handleMessage codes. Activity
 * results pass through a single launcher registered at construction and a single listener slot.
 */
package com.zz.libcore.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fz.dialog.LoadingDialogFragment
import com.zz.libcore.R
import handler.MessageHandler2
import statusbar.StatusBarUtil

/**
 * 项目中所有Activity继承的基类
 * 1、显示/关闭 加载圈
 *
 */
open class ZBaseActivity : AppCompatActivity(), Handler.Callback {
    companion object {
        const val MSG_SHOW_LOADING = 0x1011
        const val MSG_DISMISS_LOADING = 0x1012
    }

    private val handler = MessageHandler2(this)
    /**
     * Null means no dialog is cached: none has been shown yet, or the last one was dismissed, so
     * the next showLoading creates a new one.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    open fun getRootContainerId(): Int {
        return R.id.fl_root_container
    }

    open fun getStatusBarColor():Int{
        return R.color.status_bar_default_color
    }

    /**
     * Zero, or any id that is not positive, makes initContentView fall back to z_activity_base.
     */
    open fun getLayoutId():Int{
        return 0
    }

    open fun isLightStatusBar():Boolean{
        return true
    }


    fun logComponentName(){
        Log.d("onCreate", this.componentName.className)
    }

    /**
     * 该Activity 是否启用沉浸式状态栏
     */
    open fun useDefaultStatusBar() :Boolean{
        return true
    }

    /**
     * 状态栏初始化
     */
    open fun setupStatusBar(){
        // When this returns false, nothing is applied and the status bar is left to the subclass.
        if(useDefaultStatusBar()){
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, getStatusBarColor()), isLightStatusBar())
        }
    }

    /**
     * initContentView must run first, because the fragment transaction targets getRootContainerId
     * inside the layout it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContentView()
        lockPortraitOrientation()
        setupStatusBar()
        logComponentName()
    }



    open fun getFragment() : Fragment?{
        return null
    }
    /**
     * For example, getLayoutId() = 0 selects z_activity_base. A non-null fragment replaces
     * whatever sits in getRootContainerId, with tag "", through an asynchronous commit, so it is
     * not yet attached when this method returns.
     */
    fun initContentView(){
        val layoutId = getLayoutId()
        if(layoutId > 0){
            setContentView(layoutId)
        }else{
            setContentView(R.layout.z_activity_base)
        }
        getFragment()?.apply {

            supportFragmentManager.beginTransaction().replace(getRootContainerId(),this,"").commit()
        }
    }


    /**
     * Returns the first child of the window's android.R.id.content frame, which is normally the
     * root of the layout set by setContentView. Returns null if there is no child or if the lookup
     * throws.
     */
    fun getContentChild():View?{
        var contentChild : View? = null
        try{
            contentChild = (findViewById<ViewGroup>(android.R.id.content))?.getChildAt(0)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return contentChild
    }
    /**
     * Reads the Bundle stored under the key intent_bundle and falls back the same way
     * getBundleFromIntent does.
     */
    fun getIntentBundle():Bundle{
        return getBundleExtra("intent_bundle")
    }


    /**
     * 获取Activity Intent传过来的参数
     * @param intent
     * @param bundleKey
     * @return
     */
    fun getBundleFromIntent(intent: Intent?,bundleKey:String?):Bundle {
        // Never returns null. The Bundle under bundleKey wins, then all extras, then a new empty
        // Bundle. For example, navigate(clazz, b) merges b's entries straight into the extras, so
        // getIntentBundle on the target finds no intent_bundle and returns the whole extras.
        var bundle: Bundle? = null
        intent?.apply {
            bundle = this.getBundleExtra(bundleKey)
            if (bundle == null) {
                bundle = this.extras
            }
        }
        if (bundle == null) bundle = Bundle()
        return bundle!!
    }

    /**
     * 获取Activity Intent传过来的参数
     * @param bundleKey
     * @return
     */
    fun getBundleExtra(bundleKey:String?):Bundle {
        return getBundleFromIntent(getIntent(),bundleKey)
    }


    fun isPortraitLocked():Boolean{
        return true
    }

    /**
     * 锁定竖屏模式
     */
    fun lockPortraitOrientation(){
        // isPortraitLocked always returns true and cannot be overridden, so portrait is always
        // requested.
        if(isPortraitLocked()){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Returning false for any other code lets the Handler pass the message on to its own
     * handleMessage.
     */
    override fun handleMessage(msg: Message):Boolean {
        return when(msg.what){
            MSG_DISMISS_LOADING -> {
                dismissLoading()
                true
            }
            MSG_SHOW_LOADING -> {
                showLoading()
                true
            }
            else -> {

                false
            }
        }
    }


    /**
     * 展示加载圈
     */
    fun showLoading() {
        // If the cached dialog is already added, this returns without showing a second copy. The
        // field is stored only after showNow returns.
        var loadingDialog = this.loadingDialog
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
            loadingDialog.setCanceledOnTouchOutsideOverride(false)
        } else if (loadingDialog.isAdded) {
            return
        }
        loadingDialog.showNow(supportFragmentManager, "loading_dialog")
        this.loadingDialog = loadingDialog
    }




    /**
     * 关闭加载圈
     */
    private fun dismissLoading(){
        // The field is cleared before dismissing, so a later showLoading builds a fresh dialog
        // instead of reusing this one.
        val loadingDialog = this.loadingDialog
        this.loadingDialog = null
        loadingDialog?.dismissAllowingStateLoss()
    }


    fun navigate(clazz: Class<out Activity>) {
        navigate(clazz, null)
    }

    /**
     * putExtras copies the bundle's entries to the top level of the extras, not under a key.
     */
    fun navigate(clazz: Class<out Activity>, bundle: Bundle?) {
        val intent = Intent(this, clazz)
        bundle?.apply {
            intent.putExtras(this)
        }
        startActivity(intent)
    }

    private var resultListener: ResultListener? = null

    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * AndroidX result API requires. This one launcher and one listener slot serve every launch.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        resultListener?.onResult(it)

    }

    /**
     * Overwrites any earlier listener, so if two launches overlap, both results go to the latest
     * listener.
     */
    fun launchForResult(intent: Intent, listener: ResultListener?) {
        resultListener = listener
        resultLauncher.launch(intent)
    }

    fun launchForResult(clazz: Class<out Activity>, bundle: Bundle?, listener: ResultListener?) {
        val intent = Intent(this, clazz)
        bundle?.apply {
            intent.putExtras(this)
        }
        launchForResult(intent, listener)
    }

    interface ResultListener {

        fun onResult(result: ActivityResult)
    }

}
