/*
 * Lets the user pick device images from a four-column grid and returns their file paths to the
 * caller. onCreate reads the limit and the single-choice flag from the intent bundle, wires up the
 * grid and buttons, then asks for the storage permission. Once it is granted, loadAllPhotos
 * queries MediaStore and hands the paths to showPhotos. Each tap goes through
 * togglePhotoSelection, which keeps selectedPositions, the adapter's highlight state and the
 * preview and done buttons in step. Done returns the selected paths under "photos" with RESULT_OK,
 * while back, toolbar navigation and the cancel menu item all finish with RESULT_CANCELED.
 */
package com.ralravo.view.activity.system

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.MyApplication
import com.ralravo.adapter.system.ChoosePhotoAdapter
import com.ralravo.databinding.ActivityChoosePhotoBinding
import com.ralravo.layoutmanager.WrapGridLayoutManager
import com.ralravo.utils.NameListFormatter
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.ToastUtils
import com.fz.common.permissions.DslPermissionManager
import com.fz.common.permissions.PermissionCallbacksDSL
import com.fz.common.utils.apiWithAsyncCreated
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import app.decoration.EdgeSpacingDecoration
import com.ralravo.utils.StringUtils

class ChoosePhotoActivity : ZBaseActivity(), View.OnClickListener {

    private val photoAdapter by lazy { ChoosePhotoAdapter(this) }
    private val binding: ActivityChoosePhotoBinding by viewBinding(ActivityChoosePhotoBinding::bind)

    /**
     * Upper bound on selections. It stays 0 when the intent has no photoNumber, in which case no
     * photo can be selected.
     */
    private var maxPhotos = 0
    private var singleChoice = false
    /**
     * Adapter positions that are currently selected, each mapped to true. Deselection deletes the
     * key rather than storing false, so size() is the selection count.
     */
    private val selectedPositions = SparseBooleanArray()

    /**
     * Hands a copy of the paths to the adapter and redraws the whole grid, or shows the empty
     * state for an empty list.
     */
    fun showPhotos(photos: List<String>) {
        if (photos.isEmpty()) {
            binding.multiStateView.showEmpty()
        } else {
            binding.multiStateView.showContent()
            photoAdapter.setItems(photos.toMutableList())
            photoAdapter.notifyDataSetChanged()
        }
    }

    private fun requestPhotoPermission() {
        // Falls back to 31 when the application is unavailable, which rules out the
        // READ_MEDIA_IMAGES branch. For example, an API 30 device gets READ_EXTERNAL_STORAGE and
        // an API 27 device gets WRITE_EXTERNAL_STORAGE.
        val targetSdkVersion = MyApplication.getApp()?.applicationInfo?.targetSdkVersion ?: 31
        // Pick the storage permission matching the target and runtime SDK
        val permission = if ((targetSdkVersion >= 33) && (Build.VERSION.SDK_INT >= 33)) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT < 28) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val callbacks = PermissionCallbacksDSL()
        callbacks.onGranted {
            binding.multiStateView.showLoading()
            loadAllPhotos()
        }
        // Shows the denied permission names, quoted, in a toast and leaves the grid in its current
        // state.
        callbacks.onDenied {
            ToastUtils.showShortToastText(
                ResourceUtils.getFormattedString(
                    R.string.message_denied,
                    NameListFormatter.joinQuotedNames(it)
                )
            )
        }
        DslPermissionManager.requestPermissions(this, callbacks, permission)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result, whatever its request code, asks for the permission again, so a
        // grant made in the meantime triggers a fresh load.
        requestPhotoPermission()
    }

    override fun onBackPressed() {
        cancelAndFinish()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_done) {
            val list = selectedPhotos
            // The done button is only clickable while something is selected, but an empty list is
            // still checked here and answered with a toast.
            if (list.size > 0) {
                val data = Intent()
                data.putStringArrayListExtra("photos", list)
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                ToastUtils.showShortToastRes(R.string.tips_not_selected_pic)
            }
        } else if (id == R.id.tv_preview) {
            val intent = Intent(this, PhotosPreviewActivity::class.java)
            intent.putStringArrayListExtra("IMG_PREVIEW", selectedPhotos)
            // The preview opens at the first selected photo.
            intent.putExtra("IMG_PREVIEW_POSITION", 0)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_photo)
        val bundle = getIntentBundle()
        maxPhotos = bundle.getInt("photoNumber")
        singleChoice = bundle.getBoolean("CHOOSE_PHOTO_SINGLE", false)
        // Single choice overrides any photoNumber limit with 1.
        if (singleChoice) {
            maxPhotos = 1
        }
        binding.toolbar.title = getString(R.string.user_write_review_choose_photo_title)
        val gridLayoutManager = WrapGridLayoutManager(this, 4)
        binding.photoList.layoutManager = gridLayoutManager
        binding.photoList.addItemDecoration(
            EdgeSpacingDecoration(
                true,
                true,
                ResourceUtils.getDimensionPixelSize(R.dimen._4sdp)
            )
        )
        photoAdapter.setOnItemClickListener { view, position, data ->
            togglePhotoSelection(view, position, data)
        }
        binding.photoList.adapter = photoAdapter
        binding.previewText.setOnClickListener(this)
        binding.doneImage.setOnClickListener(this)
        // Done stays disabled until togglePhotoSelection records a first selection.
        binding.doneImage.isClickable = false
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { cancelAndFinish() }
        requestPhotoPermission()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_choose_photo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_cancel_choose_photo) {
            cancelAndFinish()
        }
        // The cancel item still passes through to the superclass handler after finishing.
        return super.onOptionsItemSelected(item)
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun loadAllPhotos() {
        apiWithAsyncCreated<List<String>> {
            onRequest {
                // Sorting by date_modified descending lists the newest images first.
                val cursor = MyApplication.getAppContext().contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    "date_modified desc"
                )
                val photos = ArrayList<String>()
                if (cursor != null) {
                    try {
                        val columnIndex = cursor.getColumnIndex("_data")
                        // A fresh cursor already sits before the first row, and moving back keeps
                        // it there, so the first moveToNext lands on row 0.
                        cursor.moveToPrevious()
                        while (cursor.moveToNext()) {
                            // Rows without a file path are skipped rather than added as null.
                            val path: String = cursor.getString(columnIndex) ?: continue
                            photos.add(path)
                        }
                    } finally {
                        // Closing in finally keeps a read failure from leaving the cursor open. A
                        // null cursor yields an empty list and so the empty state.
                        cursor.close()
                    }
                }
                photos
            }
            onSuccess {
                showPhotos(it)
            }
            onError {
                // Any failure of the query shows the empty state instead of a partial list.
                binding.multiStateView.showEmpty()
            }
        }
    }

    /**
     * Returns the key stored at the given index of selectedPositions, or 0 if the lookup throws,
     * so a caller may receive position 0 for an entry that does not exist.
     */
    private fun getSelectedPosition(index: Int): Int {
        return try {
            selectedPositions.keyAt(index)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Builds the paths in ascending position order, not tap order: selecting positions 5 then 2
     * yields the paths at 2 and 5. Blank paths are dropped.
     */
    val selectedPhotos: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            val length = selectedPositions.size()

            for (i in 0 until length) {
                val photo = photoAdapter.getItem(getSelectedPosition(i))
                if (StringUtils.isNotEmpty(photo)) {
                    list.add(photo)
                }
            }

            return list

        }

    private fun togglePhotoSelection(view: View, position: Int, data: String) {
        // Empty data leaves the selection unchanged, but the tapped row and the buttons are still
        // refreshed below.
        if (data.isNotEmpty()) {
            if (selectedPositions[position]) {
                selectedPositions.delete(position)
            } else {
                // In single-choice mode the earlier selection is cleared and its row redrawn, so
                // the size check below always passes and a tap replaces the previous choice.
                if (singleChoice) {
                    val selected = getSelectedPosition(0)
                    selectedPositions.clear()
                    photoAdapter.notifyItemChanged(selected)
                }

                // With maxPhotos 3 and three photos selected, a fourth tap adds nothing and shows
                // the limit tip with "3". In single-choice mode the tip is never shown.
                if (selectedPositions.size() < maxPhotos) {
                    selectedPositions.put(position, true)
                } else if (!singleChoice) {
                    ToastUtils.showShortToastText(
                        ResourceUtils.getFormattedString(
                            R.string.user_write_review_choose_photo_tip,
                            "" + maxPhotos
                        )
                    )
                }
            }
        }
        // The adapter receives the same SparseBooleanArray instance, and only the tapped row is
        // redrawn.
        photoAdapter.setSelectedPosition(selectedPositions)
        photoAdapter.notifyItemChanged(position)
        // Preview and done are enabled together exactly when at least one position is selected.
        if (selectedPositions.size() == 0) {
            binding.previewText.setTextColor(ResourceUtils.getColor(R.color.color_999999))
            binding.previewText.isEnabled = false
            binding.doneImage.isClickable = false
        } else {
            binding.previewText.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            binding.previewText.isEnabled = true
            binding.doneImage.isClickable = true
        }
    }

    companion object
}
