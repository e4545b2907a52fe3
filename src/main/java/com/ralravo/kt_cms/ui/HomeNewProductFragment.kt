/*
 * Shows the new-products home toolbar, replacing the text title with a theme image when one is
 * configured. initToolbarLayout wires the toolbar and loads the image from cached config. Later
 * ActivityThemeInfo events reload it with fresh data. Success shows the image and hides the title;
 * any error restores the title.
 */
package com.ralravo.kt_cms.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.ralravo.MyApplication
import com.ralravo.bean.system.ActivityThemeInfo
import com.ralravo.message.ui.MessageMainActivity
import com.ralravo.remote.model.AppConfigModel
import com.fz.common.fragment.apiWithAsyncCreated
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.onClick
import app.binding.ProductToolbarBinding
import com.ralravo.utils.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页新品
 */
class HomeNewProductFragment : HomeFragment("CMS1", false) {

    /**
     * Kotlin lazy caches its first result, null included, so the first access must come after the
     * toolbar is inflated.
     */
    val toolbarTitle: TextView? by lazy { findChildView<TextView>(R.id.tvToolbarTitle) }
    val titleImage: ImageView? by lazy { findChildView<ImageView>(R.id.iv_title) }

    //主题色处理： 显示 pic
    fun loadThemeInfo(bean: ActivityThemeInfo.DataJsonBean?) {
        apiWithAsyncCreated<Drawable> {
            onRequest {
                // A null argument falls back to the cached theme info.
                val themeInfo = bean ?: AppConfigModel.getInstance().cachedThemeInfo
                val androidHomeResponse = themeInfo?.homeV1
                if (androidHomeResponse != null && androidHomeResponse.isShow == 1) {
                    val androidV1 = androidHomeResponse.android
                    val url = androidV1.newTitlePic
                    if (StringUtils.isNotEmpty(url)) {
                        // get() blocks until Glide finishes loading and throws if the load fails,
                        // which routes to onError.
                        return@onRequest Glide.with(MyApplication.getContext())
                            .asDrawable()
                            .load(url)
                            .submit()
                            .get()
                    }
                }
                // Every case without an image ends here: no theme info, isShow not 1, or an empty
                // URL. The resulting error shows the text title.
                throw NullPointerException()
            }
            onSuccess { drawable: Drawable ->
                titleImage?.setImageDrawable(drawable)
                titleImage?.visibility = View.VISIBLE
                toolbarTitle?.visibility = View.GONE
            }
            onError {
                titleImage?.visibility = View.GONE
                toolbarTitle?.visibility = View.VISIBLE
            }
        }
    }

    override fun ViewGroup.createToolbarBinding(): ViewBinding {
        return ProductToolbarBinding.inflate(layoutInflater, this, false)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityThemeInfo(info: ActivityThemeInfo) {
        // Events that arrive while the fragment is not attached are ignored.
        if (isAdded) {
            loadThemeInfo(info.dataJson)
        }
    }

    override fun initToolbarLayout(binding: ViewBinding) {
        // The cast relies on the binding being the ProductToolbarBinding made by
        // createToolbarBinding.
        binding as ProductToolbarBinding
        binding.tvToolbarTitle.text = getString(R.string.text_nav_new)
        binding.ivSearch.onClick { onSearchClick(it) }
        binding.flMessage.onClick { startActivity(Intent(context, MessageMainActivity::class.java)) }
        // Passing null makes loadThemeInfo use the cached theme info.
        loadThemeInfo(null)
    }
}
