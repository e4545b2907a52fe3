/*
 * Lets the logged-in user edit their profile: nickname, phone, gender, birthday, weight, four
 * pick-list measurements and an avatar taken by camera or chosen from a photo picker. onCreate
 * registers the save observer, loads the current user asynchronously into the views and the state
 * fields, then binds the click listeners, and every click goes through onViewClicked. The four
 * pick-lists share one lazily built popup, and pendingPosition codes 100 to 103 decide which list
 * it shows and which index field a choice writes to. Photos come back in onActivityResult and are
 * downscaled and encoded into avatarPath. Confirm checks nickname and phone, then hands all state
 * to AccountViewModel, and a successful result posts the user on EventBus and closes the page.
 */
package com.ralravo.view.activity.user

import app.adapter4.BaseListAdapter
import analytics.UserHolder
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.MyApplication
import com.ralravo.bean.user.UserBean
import com.ralravo.databinding.ActivityUserEditProfileBinding
import com.ralravo.kt_vm.AccountViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.BitmapUtils
import com.ralravo.utils.BitmapUtils2
import com.ralravo.utils.NameListFormatter
import com.ralravo.utils.RegexUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.StringCheckUtils
import com.ralravo.utils.StringUtils
import com.ralravo.utils.TextFormatUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.view.activity.system.ChoosePhotoActivity
import com.ralravo.view.widget.DimPopupWindow
import com.fz.common.permissions.DslPermissionManager
import com.fz.common.permissions.PermissionCallbacksDSL
import com.fz.common.utils.getStringArray as stringArray
import com.fz.common.view.utils.dpToPx
import com.fz.common.view.utils.setSafeClickListener
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.min

class EditProfileActivity : ZBaseActivity() {

    /**
     * Request codes that onActivityResult uses to tell a camera capture from a photo-picker
     * result.
     */
    companion object {
        private const val REQUEST_CODE_CAMERA = 2
        private const val REQUEST_CODE_ALBUM = 3
    }

    private val requestCodeCrop = 0x1001
    private val requestCodePick = 0x1002
    private lateinit var optionAdapter: OptionAdapter
    /**
     * The login user delivered by loadUserProfile, and the object posted on EventBus after a
     * successful save; it stays null until that callback delivers a user.
     */
    private var userBean: UserBean? = null
    private lateinit var optionList: RecyclerView
    /**
     * Filled by isNicknameValid from the trimmed nickname input, so it must run before the confirm
     * branch reads this field.
     */
    private var nickname = ""
    /**
     * Absolute path reserved by createImageFile for the camera output and read back when
     * REQUEST_CODE_CAMERA returns.
     */
    private var photoPath: String? = null
    /**
     * Encoded downscaled avatar from loadAvatarPreview, sent as the avatar argument on save; it
     * stays null when no new photo was picked.
     */
    private var avatarPath: String? = null
    /**
     * Gender code: 0 private, 1 male, 2 female, set both from the loaded user and from the radio
     * group.
     */
    private var sex = 0
    private var birthYear = 0
    private var birthMonth = 0
    private var birthDay = 0
    /**
     * Indices into the matching string arrays below, loaded from the user, changed by
     * applySelection and sent on save.
     */
    private var bodyShapeIndex = 0
    private var heightIndex = 0
    private var bustIndex = 0
    private var overallFitIndex = 0
    private lateinit var popupWindow: DimPopupWindow

    /**
     * Binds the layout set in onCreate, so setContentView must run before any access to binding.
     */
    private val binding by viewBinding(ActivityUserEditProfileBinding::bind)

    private val viewModel: AccountViewModel by viewModels()


    /**
     * 监听保存资料结果。
     */
    private fun observeSaveResult() {
        // A null result counts as a failed request, success shows a toast and closes the page, and
        // any other result shows the server's msg text.
        viewModel.editProfileResult.observe(this) { result ->
            if (result == null) {
                ToastUtils.showShortToastRes(R.string.request_failed)
            } else if (result.isSuccess()) {
                ToastUtils.showShortToastRes(R.string.success)
                // 通知其它页面用户信息已更新
                EventBus.getDefault()
                    .post(UserHolder(userBean))
                // Closes the page only on success, so after a failure the user can correct the
                // fields and confirm again.
                finish()
            } else {
                ToastUtils.showLongToastText(result.msg)
            }
        }
    }

    /**
     * Loaded on first use; each array index is the numeric value stored in the matching index
     * field.
     */
    private val heightArray: Array<String> by lazy { stringArray(R.array.height) }
    private val bodyShapeArray: Array<String> by lazy { stringArray(R.array.bodyShape) }
    private val bustSizeArray: Array<String> by lazy { stringArray(R.array.bustSize) }
    private val overallFitArray: Array<String> by lazy { stringArray(R.array.overallFit) }

    /**
     * Which pick-list the shared popup is showing (100 body shape, 101 height, 102 bust, 103
     * overall fit), set by showOptionPopup and read by applySelection when an item is tapped.
     */
    private var pendingPosition = 0
    /**
     * Birthday display format with English month names, for example year 1990, month 3, day 5
     * shows as "05 Mar 1990".
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    /**
     * Shared by loadUserProfile, the date picker's start date and its callback, so the picker
     * opens on the saved birthday when one was loaded, otherwise on today.
     */
    private val calendar = Calendar.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set here, before observeSaveResult and loadUserProfile touch
        // binding.
        setContentView(R.layout.activity_user_edit_profile)
        // 注册结果监听，负责在保存成功后回传用户信息并退出页面
        observeSaveResult()
        // The user arrives through an async callback, so the fields may fill after the listeners
        // below are bound.
        loadUserProfile()
        binding.toolbar.title = getString(R.string.edit_profile)
        // 绑定所有静态监听
        bindListeners()
    }

    override fun onStart() {
        super.onStart()
    }

    // 所有静态监听都在初始化时一次性绑定
    private fun bindListeners() {
        // Gender radio buttons map to sex codes 0 to 2, and the phone watcher runs isPhoneValid on
        // every edit so the error appears while typing. Every tappable field goes through
        // onViewClicked.
        binding.apply {
            // 性别监听
            rgProfileGender.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_profile_private -> sex = 0
                    R.id.rb_profile_male -> sex = 1
                    R.id.rb_profile_female -> sex = 2
                }
            }

            // 电话监听
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    isPhoneValid()
                }
            })

            // 初始化工具栏返回监听
            toolbar.setNavigationOnClickListener {
                finishAfterTransition()
            }

            tvProfileConfirm.setSafeClickListener { onViewClicked(it) }
            ivProfileAvatar.setSafeClickListener { onViewClicked(it) }
            flProfileAvatar.setSafeClickListener { onViewClicked(it) }

            tvBirthday.setSafeClickListener { onViewClicked(it) }
            tvBodyShape.setSafeClickListener { onViewClicked(it) }
            tvHeight.setSafeClickListener { onViewClicked(it) }
            tvBustSize.setSafeClickListener { onViewClicked(it) }
            tvOverallFit.setSafeClickListener { onViewClicked(it) }
        }
    }

    /**
     * Stores the tapped row index and its label in the list named by pendingPosition. Codes other
     * than 100 to 103 change nothing.
     */
    private fun applySelection(pos: Int) {
        binding.apply {
            // pendingPosition is read here, when the item is tapped, not when the popup opened, so
            // it must still hold the code set by the latest showOptionPopup call.
            when (pendingPosition) {
                100 -> {
                    bodyShapeIndex = pos
                    tvBodyShape.text = bodyShapeArray[pos]
                }
                101 -> {
                    heightIndex = pos
                    tvHeight.text = heightArray[pos]
                }
                102 -> {
                    bustIndex = pos
                    tvBustSize.text = bustSizeArray[pos]
                }
                103 -> {
                    overallFitIndex = pos
                    tvOverallFit.text = overallFitArray[pos]
                }
            }
        }
    }

    /**
     * Blank input or text that fails toInt gives 0, for example "1990" gives 1990 and "abc" gives
     * 0. loadUserProfile treats 0 in any birthday part as no birthday.
     */
    private fun parseIntOrZero(value: String): Int {
        var result = 0
        if (!StringUtils.isBlank(value)) {
            try {
                result = value.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Fills the form from the login user. If the callback delivers null, every field and state
     * value keeps its default.
     */
    private fun loadUserProfile() {
        try {
            UserManager.getInstance().getLoginUserBeanAsync { loginUser ->
                if (loginUser != null) {
                    userBean = loginUser
                    binding.apply {
                        tvProfileEmail.text = loginUser.email
                        etProfileNickname.setText(loginUser.nickName)
                        ivProfileAvatar.setImageUrl(loginUser.avatar)
                        // Empty or the literal text "null" (any case) leaves the phone and weight
                        // inputs empty.
                        if (StringUtils.isNotBlank(loginUser.phone) && !"null".equals(loginUser.phone, ignoreCase = true)
                        ) {
                            etPhone.setText(loginUser.phone)
                        }
                        if (StringUtils.isNotBlank(loginUser.weight) && !"null".equals(loginUser.weight, ignoreCase = true)
                        ) {
                            etWeight.setText(loginUser.weight)
                        }
                        // Codes other than 0, 1 or 2 check the private button.
                        sex = loginUser.getSex()
                        when (sex) {
                            0 -> rgProfileGender.check(R.id.rb_profile_private)
                            1 -> rgProfileGender.check(R.id.rb_profile_male)
                            2 -> rgProfileGender.check(R.id.rb_profile_female)
                            else -> rgProfileGender.check(R.id.rb_profile_private)
                        }
                        birthYear = parseIntOrZero(loginUser.birthYear)
                        birthMonth = parseIntOrZero(loginUser.birthMonth)
                        birthDay = parseIntOrZero(loginUser.birthDay)
                        // Any zero part clears the birthday text. Otherwise the stored month is
                        // 1-based and Calendar's is 0-based, so birthMonth 3 becomes Calendar
                        // month 2, March.
                        if (birthYear == 0 || birthMonth == 0 || birthDay == 0) {
                            tvBirthday.text = ""
                        } else {
                            calendar.set(birthYear, birthMonth - 1, birthDay)
                            tvBirthday.text = dateFormat.format(calendar.time)
                        }
                        bodyShapeIndex = loginUser.bodyShape
                        heightIndex = loginUser.height
                        bustIndex = loginUser.bust
                        overallFitIndex = loginUser.overallFit

                        // Only the upper bound is checked, so an index at or past the array size
                        // leaves the label at its layout default while the index is still kept for
                        // saving.
                        if (bodyShapeIndex < bodyShapeArray.size) {
                            tvBodyShape.text = bodyShapeArray[bodyShapeIndex]
                        }
                        if (heightIndex < heightArray.size) {
                            tvHeight.text = heightArray[heightIndex]
                        }
                        if (bustIndex < bustSizeArray.size) {
                            tvBustSize.text = bustSizeArray[bustIndex]
                        }
                        if (overallFitIndex < overallFitArray.size) {
                            tvOverallFit.text = overallFitArray[overallFitIndex]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog reports a 0-based month, so month 0 is stored as birthMonth 1, matching what
     * loadUserProfile reads and what is saved.
     */
    private fun showDatePicker() {
        val dp = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                birthYear = year
                birthMonth = month + 1
                birthDay = dayOfMonth
                calendar.set(year, month, dayOfMonth)
                binding.tvBirthday.text = dateFormat.format(calendar.time)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        dp.show()
    }

    /**
     * Builds the popup once, on first use, then reuses it for all four lists, swapping the data
     * and the highlighted row each time.
     */
    private fun showOptionPopup(view: View, pos: Int) {
        pendingPosition = pos
        // The popup is sized to the width of the first field tapped. Later opens keep that width.
        if (!this::popupWindow.isInitialized) {
            val contentView = View.inflate(this, R.layout.pop_profile_info, null)
            popupWindow = DimPopupWindow(this, contentView)
            popupWindow.width = view.measuredWidth
            popupWindow.elevation = dpToPx(this, 4).toFloat()
            optionList = contentView.findViewById(R.id.rv_list)!!
            optionAdapter = OptionAdapter(null)
            optionList.layoutManager = WrapLinearLayoutManager(this)
            optionList.adapter = optionAdapter
            optionAdapter.setOnItemClickListener { _, _, position ->
                applySelection(position)
                popupWindow.dismiss()
            }
        }
        // Resets the scroll before the new list is set, so the list does not start from where the
        // previous popup left it.
        optionList.smoothScrollToPosition(0)
        val data: Array<String>?
        var currentSelection = 0
        when (pos) {
            100 -> {
                data = bodyShapeArray
                currentSelection = bodyShapeIndex
            }
            101 -> {
                data = heightArray
                currentSelection = heightIndex
            }
            102 -> {
                data = bustSizeArray
                currentSelection = bustIndex
            }
            103 -> {
                data = overallFitArray
                currentSelection = overallFitIndex
            }
            else -> data = null
        }
        // Set before setList so convert highlights the current choice when the new rows bind.
        optionAdapter.selectedPosition = currentSelection
        optionAdapter.setList(data?.let { listOf(*it) })
        // Measures with unspecified size to get the full list height, then caps it at 160dp. A
        // short list fits its content and a long one scrolls.
        popupWindow.contentView.measure(0, 0)
        val targetHeight = min(popupWindow.contentView.measuredHeight, dpToPx(this, 160))
        popupWindow.height = targetHeight
        popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER)
        // Scrolls one row past the current choice so the chosen row is not at the edge, for
        // example choice 4 of 10 scrolls to 5, and the last row 9 scrolls to itself.
        val scrollPosition = if (currentSelection + 1 < data!!.size) currentSelection + 1 else currentSelection
        optionList.smoothScrollToPosition(scrollPosition)
    }

    /**
     * Needs a non-empty nickname with a display length of at least 2, then also needs a valid
     * phone, so confirm checks both.
     */
    private fun isNicknameValid(): Boolean {
        nickname = binding.etProfileNickname.text.toString().trim()
        if (StringCheckUtils.isEmptyOrNullString(nickname)) {
            ToastUtils.showShortToastRes(R.string.user_profile_nickname)
            return false
        }
        if (TextFormatUtils.getDisplayLength(nickname) < 2) {
            ToastUtils.showShortToastRes(R.string.user_profile_nickname_too_short)
            return false
        }
        return isPhoneValid()
    }

    /**
     * Shows or clears the error on tilPhone as a side effect and returns whether the phone is
     * acceptable.
     */
    private fun isPhoneValid(): Boolean {
        return binding.run {
            val phone = etPhone.text.toString().trim()
            // An empty phone is allowed. Otherwise the value must have at least six characters,
            // each a digit, "(", ")", "+" or "-". "(020)123" passes, and "+1 555" fails because of
            // the space.
            if (StringUtils.isBlank(phone) || RegexUtils.matchesRegex(phone, "^[\\d()+-]{6,}+$")) {
                tilPhone.isErrorEnabled = false
                tilPhone.error = null
                true
            } else {
                tilPhone.isErrorEnabled = true
                // Fewer than six characters shows the length message, and any other mismatch shows
                // the format message.
                tilPhone.error = this@EditProfileActivity.getString(if (phone.length < 6) R.string.phone_input_error_length else R.string.phone_input_error)
                false
            }
        }
    }

    // 按目标版本与系统版本选择读取图片所需的存储权限
    private fun getStoragePermission(): String {
        // If the app context is null, target SDK 31 is used. For example, target 33 on an API 30
        // device asks for READ_EXTERNAL_STORAGE.
        val targetSdkVersion = MyApplication.getAppContext()?.applicationInfo?.targetSdkVersion ?: 31
        return if (targetSdkVersion >= 33) {
            if (Build.VERSION.SDK_INT >= 33) {
                "android.permission.READ_MEDIA_IMAGES"
            } else if (Build.VERSION.SDK_INT >= 28) {
                "android.permission.READ_EXTERNAL_STORAGE"
            } else {
                "android.permission.WRITE_EXTERNAL_STORAGE"
            }
        } else if (Build.VERSION.SDK_INT >= 28) {
            "android.permission.READ_EXTERNAL_STORAGE"
        } else {
            "android.permission.WRITE_EXTERNAL_STORAGE"
        }
    }

    /**
     * Shared click entry point: the avatar opens a camera or album chooser, date and pick-list
     * fields open their pickers, and confirm validates and saves.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.fl_profile_avatar, R.id.iv_profile_avatar -> {
                AlertDialog.Builder(this)
                    .setItems(R.array.choose_picture) { _, which ->
                        if (which == 0) {
                            // 拍照
                            AppLogger.info("拍照")
                            // The camera path asks for storage and CAMERA together, and the intent
                            // starts only if both are granted.
                            val storagePermission = getStoragePermission()
                            DslPermissionManager.checkPermissions(
                                this,
                                PermissionCallbacksDSL().apply {
                                    onGranted {
                                        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                            // Launches the capture only when some app handles it
                                            // and a target file was created. If file creation
                                            // throws, nothing launches and only a debug log
                                            // remains.
                                            if (resolveActivity(packageManager) != null) {
                                                var photoFile: File? = null
                                                try {
                                                    photoFile = createImageFile()
                                                } catch (e: Exception) {
                                                    AppLogger.debug(e.message)
                                                }
                                                photoFile?.let {
                                                    // getUriForFile turns the file into a content URI
                                                    // for this authority, which the camera app receives
                                                    // as EXTRA_OUTPUT so the full image is written to
                                                    // photoPath.
                                                    val photoURI = FileProvider.getUriForFile(
                                                        this@EditProfileActivity,
                                                        "com.valvato.app.ralravo.fileProvider",
                                                        it
                                                    )
                                                    putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                                                    startActivityForResult(this, REQUEST_CODE_CAMERA)
                                                }
                                            }
                                        }
                                    }
                                    // Lists the denied permissions in a toast, and no intent is
                                    // started.
                                    onDenied { list ->
                                        val permissionsStr = NameListFormatter.joinQuotedNames(list)
                                        ToastUtils.showShortToastText(getString(R.string.message_denied, permissionsStr))
                                    }
                                },
                                storagePermission,
                                "android.permission.CAMERA"
                            )
                        } else if (which == 1) {
                            // 相册
                            val storagePermission = getStoragePermission()
                            DslPermissionManager.checkPermissions(
                                this,
                                PermissionCallbacksDSL().apply {
                                    onDenied { list ->
                                        val permissionsStr = NameListFormatter.joinQuotedNames(list)
                                        ToastUtils.showShortToastText(getString(R.string.message_denied, permissionsStr))
                                    }
                                    // Opens the in-app picker in single-photo mode. Its paths
                                    // return in the "photos" extra.
                                    onGranted {
                                        Intent(this@EditProfileActivity, ChoosePhotoActivity::class.java).apply {
                                            putExtra("CHOOSE_PHOTO_SINGLE", true)
                                            startActivityForResult(this, REQUEST_CODE_ALBUM)
                                        }
                                    }
                                },
                                storagePermission
                            )
                        }
                    }
                    .show()
            }
            R.id.tv_birthday -> showDatePicker()
            R.id.tv_body_shape -> showOptionPopup(view, 100)
            R.id.tv_height -> showOptionPopup(view, 101)
            R.id.tv_bust_size -> showOptionPopup(view, 102)
            R.id.tv_overall_fit -> showOptionPopup(view, 103)
            // Nothing is sent unless isNicknameValid passes, and that call also refreshes the
            // nickname field read below.
            R.id.tv_profile_confirm -> {
                if (isNicknameValid()) {
                    val phone = binding.etPhone.text.toString().trim()
                    val weight = binding.etWeight.text.toString().trim()
                    // Positional list: nickname, sex code, phone, in that order.
                    val infos = ArrayList<String>()
                    infos.add(nickname)
                    infos.add(sex.toString())
                    infos.add(phone)

                    viewModel.requestEditProfile(
                        this,
                        infos,
                        avatarPath,
                        birthYear,
                        birthMonth,
                        birthDay,
                        weight,
                        bodyShapeIndex,
                        heightIndex,
                        bustIndex,
                        overallFitIndex
                    )
                }
            }
        }
    }

    /**
     * Names the file with a timestamp to the second plus createTempFile's own suffix, under the
     * app's external Pictures directory, and records its path in photoPath before returning.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        photoPath = image.absolutePath
        // createTempFile has just created the file, so this removes it, leaving only the recorded
        // path for the camera to write to.
        if (image.exists()) {
            image.delete()
        }
        return image
    }

    /**
     * Camera results use the path saved in photoPath, and album results use the paths in the
     * returned extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.info("requestCode:$requestCode")
        AppLogger.info("resultCode:$resultCode")
        when (requestCode) {
            // The camera branch does not read resultCode. When nothing was written at photoPath,
            // the existence check in loadAvatarPreview ends the call.
            REQUEST_CODE_CAMERA -> {
                AppLogger.debug("take photo,photoPath:$photoPath")
                loadAvatarPreview(photoPath)
            }
            // With single mode each path overwrites avatarPath in turn, so the last photo wins.
            REQUEST_CODE_ALBUM -> if (resultCode == RESULT_OK) {
                val selectedPhotos = data!!.getStringArrayListExtra("photos")!!
                selectedPhotos.forEach {
                    AppLogger.info("photo path:$it")
                    loadAvatarPreview(it)
                }
            }
        }
    }

    /**
     * Null, empty or missing paths change nothing. Otherwise the image is decoded at a size
     * bounded by _75sdp in both directions and encoded into avatarPath.
     */
    private fun loadAvatarPreview(path: String?) {
        if (path.isNullOrEmpty()) return
        if (!File(path).exists()) return
        BitmapUtils.decodeSampledBitmap(
            path,
            ResourceUtils.getDimensionPixelSize(R.dimen._75sdp),
            ResourceUtils.getDimensionPixelSize(R.dimen._75sdp)
        )?.let {
            // If decoding returns null, avatarPath keeps its earlier value while the preview below
            // still shows the new file.
            avatarPath = BitmapUtils2.bitmapToString(it)
        }
        try {
            // The preview loads from the original file path, not from the downscaled bitmap.
            binding.ivProfileAvatar.setImageUrl(path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rows of the shared popup list. selectedPosition is the row drawn as selected, with its check
     * icon shown.
     */
    internal inner class OptionAdapter(data: MutableList<String>?) :
        BaseListAdapter<String, BaseViewHolder>(R.layout.pop_profile_info_item, data) {
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: String) {
            val position = helper.adapterPosition
            helper.setText(R.id.tv_name, item)
            // Every bound row sets both the selected state and the icon, so reused views never
            // keep a mark from another row.
            if (position == selectedPosition) {
                helper.setSelected(R.id.tv_name, true)
                helper.setVisible(R.id.iv_selected, true)
            } else {
                helper.setSelected(R.id.tv_name, false)
                helper.setVisible(R.id.iv_selected, false)
            }
        }
    }
}
