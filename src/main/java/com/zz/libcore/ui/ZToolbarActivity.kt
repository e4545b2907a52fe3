/*
 * Adds a Toolbar on top of ZBaseActivity. Its layout id makes initContentView inflate
 * activity_toolbar_base, and after super.onCreate the toolbar is looked up and configured from
 * overridable getters for title, navigation icon, scrolling, elevation and menu. The navigation
 * button and the back key both ask onBackIntercepted before leaving. Badge helpers reach menu
 * items whose action provider is a BadgeActionProvider.
 */
package com.zz.libcore.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import com.google.android.material.appbar.AppBarLayout
import com.zz.libcore.R
import com.zz.libcore.widget.BadgeActionProvider

/**
 * 项目中，有Toolbar的Activity 使用该基类
 */
open class ZToolbarActivity : ZBaseActivity(), Toolbar.OnMenuItemClickListener {
    /**
     * Null until initToolbar runs, or if the layout has no R.id.toolbar; every use below is
     * null-safe.
     */
    var toolbar: Toolbar? = null
        private set

    /**
     * color is a color resource id resolved through ContextCompat. The overflow drawable is
     * recolored with SRC_ATOP and set as the toolbar's overflow icon.
     */
    fun tintOverflowIcon(toolbar: Toolbar?, color: Int) {
        if (toolbar == null) return
        ContextCompat.getDrawable(toolbar.context, R.drawable.abc_ic_menu_overflow_material)?.apply {
            this.setColorFilter(ContextCompat.getColor(toolbar.context, color), PorterDuff.Mode.SRC_ATOP)
            toolbar.overflowIcon = this
        }
    }

    /**
     * 是否保留 AppBarLayout 的阴影动画
     */
    open val isElevationEnabled: Boolean
        get() = true

    /**
     * This id is positive, so ZBaseActivity.initContentView inflates it instead of
     * z_activity_base.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_toolbar_base
    }
    open fun setToolbarTitle(title: String) {
        toolbar?.setTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate sets the content view and places getFragment() in fl_root_container, so
        // the toolbar can be found after it.
        super.onCreate(savedInstanceState)
        initToolbar()
        afterToolbarInit()
    }

    /**
     * Hook that runs once initToolbar has finished, so toolbar is available here.
     */
    open fun afterToolbarInit() {}

    open fun getToolbarTitle():String{
        return "Title"
    }

    /**
     * toolbar 是否可收缩
     */
    open fun isToolbarScrollable():Boolean{
        return false
    }

    fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        val layoutParams = toolbar?.layoutParams
        // Scroll flags are set only when the toolbar's layout params are
        // AppBarLayout.LayoutParams. A value of 0 keeps the toolbar pinned.
        if(layoutParams is AppBarLayout.LayoutParams){
            if(isToolbarScrollable()){
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
            }else{
                layoutParams.setScrollFlags(0)
            }
        }

        toolbar?.setTitle(getToolbarTitle())
        toolbar?.setNavigationIcon(getNavigationIconRes())
        // Finishes the activity unless onBackIntercepted returns true.
        toolbar?.setNavigationOnClickListener {
            if(!onBackIntercepted()){
                finish()
            }
        }
        // Removing the AppBarLayout's stateListAnimator drops its elevation animation.
        if (!isElevationEnabled) {
            val parent = toolbar?.parent
            if (parent is AppBarLayout) {
                parent.stateListAnimator = null
            }
        }
        // Menu setup is skipped when getMenuRes returns 0, and the popup theme is set before
        // inflateMenu.
        if(getMenuRes() != 0){
            toolbar?.setPopupTheme(getPopupThemeRes())
            toolbar?.inflateMenu(getMenuRes())
            toolbar?.setOnMenuItemClickListener(this)
            tintOverflowIcon(toolbar, getOverflowIconColor())
        }
    }
    open fun onBackIntercepted():Boolean{
        return false
    }

    /**
     * Consumes every click by default; subclasses override this to act on items.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return true
    }

    open fun getPopupThemeRes():Int{
        return R.style.PopupMenu
    }

    open fun getMenuRes(): Int {
        return 0
    }

    open fun getOverflowIconColor():Int{
        return R.color.black
    }

    open fun getNavigationIconRes():Int{
        return R.mipmap.ic_back
    }

    /**
     * An item id that is not found does nothing. An item that is found must carry a
     * BadgeActionProvider, or the cast throws.
     */
    fun setBadgeCount(itemId : Int , count : Int){
        toolbar?.menu?.findItem(itemId)?.apply {
            val provider = MenuItemCompat.getActionProvider(this) as BadgeActionProvider
            provider.setBadge(count)
        }
    }

    fun setMenuBadgeAction(itemId: Int, icon: Int, listener: View.OnClickListener) {
        toolbar?.menu?.findItem(itemId)?.apply {
            val provider = MenuItemCompat.getActionProvider(this) as BadgeActionProvider
            provider.setIcon(icon)
            provider.setOnClickListener(listener)
        }
    }

    /**
     * Only KEYCODE_BACK consults onBackIntercepted: true consumes the key, and false falls through
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode){
            KeyEvent.KEYCODE_BACK -> {
                val consumed = onBackIntercepted()
                if(consumed) true
                else super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

}
