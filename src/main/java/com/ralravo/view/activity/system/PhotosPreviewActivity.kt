/*
 * Shows a full-screen, swipeable preview of a list of image URLs and reports the viewed page back
 * to the caller when it closes. The companion launchers put the list, the start page and the
 * plus-tag flag into the intent, and onCreate reads them back, fills the adapter and links the
 * page indicator to the pager. Closing with the clear button or the back key goes through
 * returnSelectedPosition, which sets a result only when there is more than one image. Tapping an
 * image finishes with no result. When the flag is set, the first image shows a copy of its bitmap
 * with a rotated text label drawn on it.
 */
package com.ralravo.view.activity.system

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.utils.startActivityForResultWithTransition
import com.ralravo.utils.ResourceUtils
import com.fz.common.view.utils.dp2px
import com.fz.viewpager2.AutoScrollLoopViewPager2
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zz.libcore.expand.onClick
import com.zz.libcore.ui.ZBaseActivity
import app.image2.RequestListener as ImageLoadingListener
import java.util.ArrayList
import collections.isNotNullOrEmpty
import app.binding.ActivityProductPreviewBinding
import app.binding.DetailImageBinding
import ya.CartItemAdapterBase

class PhotosPreviewActivity : ZBaseActivity() {

    /**
     * Holds the intent's list so returnSelectedPosition can map the pager index back to an image
     * index. It is null when the intent has no list.
     */
    var imagePaths: List<String>? = null

    private val binding: ActivityProductPreviewBinding by viewBinding(ActivityProductPreviewBinding::bind)
    /**
     * The adapter is built lazily, so the binding is first read inside onCreate after
     * setContentView. The plus-tag flag starts false and onCreate replaces it.
     */
    private val mAdapter: DetailImageViewItemAdapter by lazy { DetailImageViewItemAdapter(binding.vpPreviewProduct, false) }

    override fun useDefaultStatusBar(): Boolean {
        return false
    }

    public override fun setupStatusBar() {
        // status bar is configured in onCreate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and the transparent status bar are set before super.onCreate, so the
        // images draw under the status bar.
        window?.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT

        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_preview)
        val intentBundle = getIntentBundle()
        val images: ArrayList<String>? = intentBundle.getStringArrayList("IMG_PREVIEW")
        val position = intentBundle.getInt("IMG_PREVIEW_POSITION", 0)
        val showPlusTag = intentBundle.getBoolean("show_plus_tag", false)
        imagePaths = images

        val binding = this.binding
        // True only for two or more images. With one image or none, the indicator keeps the
        // visibility set in the layout.
        val flag = (images?.size ?: 0) > 1
        // A null or empty list leaves the adapter with no items, but the adapter is still attached
        // and linked below.
        if (images.isNotNullOrEmpty()) {
            mAdapter.setItems(images)
            mAdapter.showPlusTag = showPlusTag
            binding.tabCircleProduct.isVisible = flag

        }
        binding.vpPreviewProduct.adapter = mAdapter
        binding.tabCircleProduct.setViewPager(binding.vpPreviewProduct)
        // The start page is set only after the adapter is attached. A missing extra gives page 0.
        binding.vpPreviewProduct.currentItem = position
        binding.imgClear.setOnClickListener { returnSelectedPosition() }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Handled on key release through the same path as the clear button, so the caller still
        // gets the position. Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            returnSelectedPosition()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /** 关闭预览页，多图时回传当前图片位置  */
    private fun returnSelectedPosition() {
        val images = imagePaths
        // With one image or none, no result is set, so the caller receives RESULT_CANCELED.
        if (images != null && images.size > 1) {
            // The modulo maps the looping pager's index to an image index. For example,
            // currentItem 7 with 3 images returns 1.
            val realPosition = binding.vpPreviewProduct.currentItem % images.size
            val intent = Intent().putExtra("EXTRA_PHOTO_PREVIEW_POS", realPosition)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    class DetailImageViewItemAdapter (
        viewPger: AutoScrollLoopViewPager2,
        var showPlusTag: Boolean = false
    ) : CartItemAdapterBase<String>() {
        init {
            addDelegate(adapterDelegateViewBinding<String, String, DetailImageBinding>(
                { layoutInflater, root -> DetailImageBinding.inflate(layoutInflater, root, false) }
            ) {
                bind {
                    val binding = binding
                    // The listener is set on every bind only when the flag is on, and only the
                    // page whose real position is 0 gets the overlay.
                    if (showPlusTag) {
                        binding.loadingImage.setListener(object : ImageLoadingListener<BitmapDrawable> {
                            override fun onException(e: Exception?): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: BitmapDrawable,
                                width: Int,
                                height: Int
                            ): Boolean {
                                // getRealPosition turns the looping adapter position into the
                                // image index before checking for the first image.
                                if (viewPger.getRealPosition(bindingAdapterPosition) == 0) {
                                    resource.bitmap?.drawPlusOverlay(
                                        getString(R.string.text_plus)
                                    )?.let {
                                        binding.loadingImage.setImageBitmap(it)
                                    }
                                    return true
                                }
                                return false
                            }
                        })
                    }
                    binding.loadingImage.setImageUrl(item)
                    // A tap on any image finishes the activity without setting a result.
                    binding.loadingImage.onClick {
                        (context as Activity).finish()
                    }
                }
            })
        }
        /**
         * Returns a new ARGB_8888 bitmap the same size as the source. The original is drawn at the
         * origin, and the mark is then drawn in black at a 12ssp text size onto the rotated
         * canvas.
         */
        private fun Bitmap.drawPlusOverlay(mark: String): Bitmap {
            val width = this.width
            val height = this.height
            // 创建一个和原来图片一样大小位图
            val largeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // 创建带有largeBitmap的画布
            val canvas = Canvas(largeBitmap)
            val paintBg = android.graphics.Paint()
            // 设置颜色
            paintBg.color = Color.BLACK
            // 设置字体大小
            paintBg.textSize = ResourceUtils.getDimension(this@DetailImageViewItemAdapter, R.dimen._12ssp).toFloat()
            // 设置抗锯齿
            paintBg.isAntiAlias = true
            // canvas 画原始图片
            canvas.drawBitmap(this, 0f, 0f, paintBg)
            val bounds = Rect()
            //对要插入文字得宽度进行测量
            paintBg.getTextBounds(mark, 0, mark.length, bounds)
            // The measured text height sets the baseline offset below, so the label sits fully
            // inside the bitmap.
            val bitmapW: Int = bounds.width()
            val bitmapH: Int = bounds.height()
            val left = this@DetailImageViewItemAdapter.dp2px(12)
            val bottom = this@DetailImageViewItemAdapter.dp2px(8)

            // Rotates 270 degrees around (height/2, width/2). The text offsets then add
            // (width-height)/2: for a 1000×800 bitmap that is 100, so x = 100 + 12dp and y = 100 +
            // text height + 8dp.
            canvas.rotate(270f,height/2f,width/2f)
            canvas.drawText(
                mark,
                (width-height)/2f + left,
                (width-height)/2f + bitmapH + bottom,
                paintBg
            )
            canvas.save()
            canvas.restore()
            return largeBitmap
        }
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity?, sharedImg: View?, position: Int, images: List<String>?, requestCode: Int) {
            // Same as launchWithPlusTag with the plus tag off.
            launchWithPlusTag(activity, sharedImg, position, images, requestCode)
        }

        @JvmStatic
        fun launchWithPlusTag(activity: Activity?, sharedImg: View?, position: Int, images: List<String>?, requestCode: Int, showPlusTag: Boolean = false) {
            // A null activity starts nothing.
            if (activity == null) return
            val intent = Intent(activity, PhotosPreviewActivity::class.java)
            intent.putExtra("IMG_PREVIEW_POSITION", position)
            // The cast needs the caller's list to be an ArrayList or null. Any other List type
            // throws a ClassCastException.
            intent.putStringArrayListExtra("IMG_PREVIEW", images as ArrayList<String>?)
            intent.putExtra("show_plus_tag", showPlusTag)
            // The caller gets this request code back together with EXTRA_PHOTO_PREVIEW_POS when
            // more than one image was shown.
            activity.startActivityForResultWithTransition(
                intent,
                sharedImg,
                requestCode
            )
        }
    }

}
