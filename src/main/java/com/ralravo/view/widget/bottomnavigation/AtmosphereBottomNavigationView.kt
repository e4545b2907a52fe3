/*
 * A horizontal bottom navigation bar that keeps its items as data objects in a list given to an
 * adapter, which builds and binds the item views. Each item's icon is a state list that switches
 * between the selected and unselected images. addItem only fills the list; setOnItemClickListener
 * sets the callback and reloads the adapter. selectItem and updateFromInfo change the data and
 * then rebind. While attached, the bar receives badge events from the default EventBus, and it can
 * load a remote background image.
 */
package com.ralravo.view.widget.bottomnavigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics.MenuBadge
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.ralravo.bean.system.HomeV1Bean
import com.ralravo.kt_system.MainMenu
import com.fz.common.utils.LifecycleUtils
import com.ralravo.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AtmosphereBottomNavigationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defAttrStyle: Int = 0
) : LinearLayout(context, attrs, defAttrStyle) {

    /**
     * This list instance is handed to ItemAdapter in init, so the adapter is built over the same
     * items that the methods below change.
     */
    var items: MutableList<NavigationItemData> = mutableListOf()

    val adapter: BottomNavigationAdapter<out NavigationItem, out NavigationItemView2>

    init {
        orientation = HORIZONTAL
        // This works only because items is declared and set above this block; if it were declared
        // after init, null would be passed here.
        adapter = ItemAdapter(this, items)
    }

    fun addItem(
            menu: MainMenu,
            iconDrawable: Int,
            iconSelectedDrawable: Int,
            jsonData: String = "",
            tag: String,
            checked: Boolean = false,
            enabledChecked: Boolean = true): AtmosphereBottomNavigationView {
        // Returns the view so several addItem calls can be chained before the listener is set.
        items.add(createItem(menu, iconDrawable, iconSelectedDrawable, jsonData, tag, checked, enabledChecked))
        return this
    }

    fun setOnItemClickListener(callback: (Int, Int) -> Unit) {
        adapter.onItemSelectedListener = callback
        // reloadItems runs only here in this class, so items added after this call are not
        // reloaded by it.
        adapter.reloadItems()
    }

    fun createItem(
            menu: MainMenu,
            iconDrawable: Int,
            iconSelectedDrawable: Int,
            jsonData: String,
            tag: String,
            checked: Boolean,
            enabledChecked: Boolean
    ): NavigationItemData {
        // The selected state is added first and the unselected state second, so a selected view
        // shows iconSelectedDrawable and any other view shows iconDrawable.
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
                intArrayOf(android.R.attr.state_selected),
                ResourceUtils.getDrawable(this, iconSelectedDrawable)
        )
        stateListDrawable.addState(
                intArrayOf(-android.R.attr.state_selected),
                ResourceUtils.getDrawable(this, iconDrawable)
        )
        val item = NavigationItemData(
                menu.titleRes,
                stateListDrawable,
                jsonData,
                tag
        )
        // selectItem and badge lookups match on this menu id, not on the item's position in the
        // list.
        item.id = menu.menuId
        item.selected = checked
        item.enabled = enabledChecked
        return item
    }

    /**
     * 加载背景图片
     */
    fun loadBackground(bottomPic: String) {
        // If no lifecycle owner is attached to the view tree yet, nothing loads and the background
        // stays as it is.
        ViewTreeLifecycleOwner.get(this)?.apply {
            LifecycleUtils.apiWithAsyncCreated<Drawable>(this) {
                asyncCreate {
                    // submit().get() blocks until the image is ready, so it runs inside
                    // asyncCreate, and onSuccess then sets it as the background.
                    Glide.with(this@AtmosphereBottomNavigationView)
                            .asDrawable()
                            .load(bottomPic)
                            .submit()
                            .get()
                }
                onSuccess {
                    background = it
                }
            }
        }
    }

    /**
     * 选中item
     */
    fun selectItem(index: Int) {
        val select = index
        items.forEach {
            // Every item whose id equals the argument becomes selected and all others are cleared,
            // so an unknown id leaves nothing selected.
            it.selected = it.id == select
        }
        adapter.bindItems()
    }


    fun updateFromInfo(info: HomeV1Bean) {
        // Any isShow value other than 1 leaves the background and items unchanged.
        if(info.isShow!=1) return
        val android = info.android
        loadBackground(android.bottomPic)
        items.forEach {
            val atmosphereData = AtmosphereData.fromAndroid(it.tag, android)
            it.atmosData = atmosphereData
        }
        adapter.bindItems()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with unregister in onDetachedFromWindow, so events arrive
        // only while the view is attached.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomNavigationBadgeEvent(event: MenuBadge) {
        // If no view is found, or the view is not a NavigationItemView, the event is ignored.
        when (val itemView = adapter.findItemView(event.menuId)) {
            is NavigationItemView -> {
                itemView.updateBadge(event.badgeType, event.count)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }


    class ItemAdapter(rootView: ViewGroup, datas: List<NavigationItemData>)
        : BottomNavigationAdapter<NavigationItemData, NavigationItemView>(rootView, datas) {
        override fun createItemView(): NavigationItemView {
            return NavigationItemView(context)
        }

        override fun bindView(view: NavigationItemView, item: NavigationItemData) {
            view.bindItem(item)
        }
    }

}
