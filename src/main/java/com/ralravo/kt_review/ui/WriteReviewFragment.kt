/*
 * Runs the screen where a user writes a review for one ordered product: it loads the review setup
 * from ReviewViewModel, builds the form, and submits text, star step, fit choice, height index,
 * weight value and up to MAX_PHOTO_COUNT photos. initListeners reads the goods from the host
 * intent, and initViews asks the view model for the setup. The first observer stores the reward
 * points, preset height and weight, tips and category in fields, then calls setupViews, which
 * reads those fields, so the setters must run first. submitReview sends the form, and the second
 * observer shows a coupon dialog, a success page, or a per-photo error dialog.
 */
package com.ralravo.kt_review.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import collections.isNotNullOrEmpty
import com.ralravo.MyApplication
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_beans.UnReviewListBean
import com.ralravo.kt_beans.WirteReviewInitBean
import com.ralravo.kt_beans.WriteReviewResultBean
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_review.adapter.ReviewPhotoAdapter
import com.ralravo.kt_review.dialog.ReviewSizePickerDialog
import com.ralravo.kt_vm.ReviewViewModel
import com.ralravo.layoutmanager.WrapGridLayoutManager
import com.ralravo.module.order.OrderReviewSuccessActivity
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.RegexUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.StringCheckUtils
import com.ralravo.utils.TextUtil
import com.ralravo.utils.ToastUtils
import com.ralravo.view.activity.system.ChoosePhotoActivity
import com.ralravo.view.activity.system.PhotosPreviewActivity
import com.ralravo.view.dialog.ReviewFailDialog
import com.ralravo.view.dialog.ReviewSuccessCouponDialog
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.showIf
import compat.ColorCompat
import app.decoration.MarginDecoration
import analytics.ReviewSuccessEvent
import file.ImageFileUtils
import imagecompress.ImageCompressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import permission.PermissionRequest
import app.binding.ReviewEditBinding

class WriteReviewFragment : DLFragment<ReviewEditBinding>(R.layout.fragment_write_review) {

    /**
     * Request code that onActivityResult matches to treat the result as a camera capture into
     * currentPhotoPath.
     */
    private val requestCamera = 1

    /**
     * Request code for ChoosePhotoActivity; its result is read only when it returns RESULT_OK.
     */
    private val requestChoosePhoto = 2

    private var goodsId: String? = null
    /**
     * Limit used both by the counter colour and by addReviewTip; the counter label itself writes
     * the 500 as fixed text.
     */
    private val maxContentLength = 500

    /**
     * Upper bound on photoFiles: openPhotoChooser asks only for the remaining slots, and
     * updatePhotoUploadEnabled disables the upload text once the count equals it.
     */
    private val MAX_PHOTO_COUNT = 6

    private var starRating = 5.0f

    private var goods: UnReviewListBean.UnReviewGoods? = null

    private var goodsImage: String? = null

    private lateinit var viewModel: ReviewViewModel

    /**
     * Absolute path of the last file made by createImageFile, where the camera is told to write
     * its image.
     */
    private var currentPhotoPath: String? = null

    /**
     * Holds the compression subscriptions from addPhoto so onDestroyView can cancel them before
     * the binding goes away.
     */
    private val compressDisposables = CompositeDisposable()

    var photoAdapter: ReviewPhotoAdapter? = null
        private set

    /**
     * Gates the submit button for clothing goods: it becomes true only after the fit group
     * changes, and it is set true at once for other goods.
     */
    private var isRatingTouched = false
    private var isClothingCategory = false

    /**
     * Holds the weight value: it is preset from originReviewSize.weight, shown in weightInput by
     * initScoreInput, and parsed again from that field on submit.
     */
    private var reviewRating: Float = 0f
    private var reviewTips: List<String>? = null

    /**
     * Photos to upload in display order; addPhoto and onPhotoDel change it and then call
     * notifyDataSetChanged on the adapter built over it.
     */
    var photoFiles: MutableList<File> = ArrayList()
        private set
    /**
     * Reward points from the server config, substituted into the reward tip texts; they stay 0 if
     * the config is missing.
     */
    private var recommendPoint = 0
    private var wordPoint = 0
    private var picPoint = 0
    /**
     * Index into heightValue; 0 is shown as an empty height, so it stands for no choice.
     */
    private var heightIndex = 0
    lateinit var heightValue: Array<String>

    override fun initListeners() {
        // Runs before initViews, so goodsId and heightValue are ready when the setup request and
        // its observer use them.
        goods = hostActivity?.intent?.getParcelableExtra("goods_bean")
        this.goodsId = goods?.goodsId
        goodsImage = goods?.goodsImg
        heightValue = resources.getStringArray(R.array.height)
    }

    override fun initViews(view: View) {
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)
        showLoading()
        // The loading state is cleared in the setup observer by showContentState, whether the
        // request succeeded or not.
        viewModel.requestWriteReviewInfoList(hostActivity, goodsId)
        observeViewModel()
    }

    override fun createBinding(contentView: View): ReviewEditBinding {
        return ReviewEditBinding.bind(contentView)
    }

    /**
     * 观察数据变化并更新 UI 的函数
     *
     * 根据 LiveData 的变化对 ViewModel 中获取到的数据更新 UI
     */
    private fun observeViewModel() {
        // Shows the server message on failure but still applies any data and always calls
        // setupViews, so the form is built even when the setup call failed.
        viewModel.getWriteReviewInit().observe(this) { writeReviewInitBeanNetResult: NetResult<WirteReviewInitBean>? ->
            showContentState()
            if (writeReviewInitBeanNetResult != null) {
                if (!writeReviewInitBeanNetResult.isSuccess()) {
                    ToastUtils.showShortToastText(writeReviewInitBeanNetResult.msg)
                }
                val data = writeReviewInitBeanNetResult.data
                if (data != null) {
                    val config = data.config
                    if (config != null) {
                        setRecommendPoint(config.recommendPoint)
                        setWordPoint(config.wordPoint)
                        setPicPoint(config.picPoint)
                    }
                    val originReviewSize = data.originReviewSize
                    if (originReviewSize != null) {
                        // Only an in-range preset is applied, because updateHeightText indexes
                        // heightValue directly; with 8 entries a preset of 8 is ignored and the
                        // index stays 0.
                        if (originReviewSize.height < heightValue.size) {
                            setHeightIndex(originReviewSize.height)
                        }
                        setRating(originReviewSize.weight.toFloat())
                    }
                    val tips = data.review_tips
                    if (tips != null) {
                        setReviewTips(tips)
                    }
                    // A value of 1 marks clothing; for other goods the fit choice is not needed,
                    // so the submit gate is opened here.
                    isClothingCategory = data.isClothingCategory == 1
                    if (!isClothingCategory) {
                        isRatingTouched = true
                    }
                }
            }
            setupViews()
        }
        viewModel.getWriteReviewResult().observe(this) { netResult: NetResult<WriteReviewResultBean>? ->
            setSubmitButtonState(true)
            if (netResult == null) {
                ToastUtils.showShortToastRes(R.string.request_failed)
            } else if (netResult.isSuccess()) {
                ToastUtils.showShortToastText(netResult.msg)
                EventBus.getDefault().post(ReviewSuccessEvent())
                val data = netResult.data
                // The coupon path is taken only when a coupon with a non-null code is present;
                // otherwise the user goes to the success page and this screen finishes.
                if (data != null && data.coupon != null && data.coupon!!.couponCode != null) {
                    // 弹出优惠券提示
                    showCouponDialog(data.coupon!!)
                } else {
                    startActivity(Intent(hostActivity, OrderReviewSuccessActivity::class.java))
                    finishActivity()
                }
            } else if (netResult.code == 6001) {
                // 错误图片数据
                handleReviewError(netResult.data)
            } else {
                ToastUtils.showShortToastText(netResult.msg)
            }
        }
    }


    private fun showCouponDialog(info: WriteReviewResultBean.CouponInfo) {
        // With no coupon message there is nothing to show, so a 3500 ms toast replaces the dialog
        // and the screen finishes at once.
        if (info.couponMsg == null || info.couponMsg!!.isEmpty()) {
            ToastUtils.showToastResDuration(R.string.review_success_point, 3500)
            finishActivity()
            return
        }
        val successCouponDialog = ReviewSuccessCouponDialog()
        val bundle = Bundle()
        bundle.putString("REVIEW_COUPON_INFO", info.couponMsg)
        bundle.putString("REVIEW_COUPON_INFO_DAYS", info.exp_days)
        successCouponDialog.arguments = bundle
        successCouponDialog.isCancelable = true
        successCouponDialog.show(childFragmentManager, "coupon")
        // The screen finishes only when the coupon dialog is dismissed, so the user sees the
        // coupon first.
        successCouponDialog.setDismissListener { finishActivity() }
    }


    private fun showReviewFailDialog(msg: String) {
        val failDialog = ReviewFailDialog()
        val bundle = Bundle()
        bundle.putString("tips", msg)
        failDialog.arguments = bundle
        failDialog.show(childFragmentManager, "msg")
    }

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_review_submit -> submitReview()
            R.id.tv_photo_upload -> showPhotoPicker()
            R.id.tv_height -> showHeightChooser()
        }
    }

    private fun submitReview() {
        // Stops when the weight text is present but malformed; isReviewValid has already turned it
        // red.
        if (!isReviewValid) {
            return
        }
        // Disabled until the submit result observer enables it again, so a second tap cannot send
        // a duplicate review.
        setSubmitButtonState(false)
        val content = bind.contentInput.text.toString()
        val rating = this.bind.weightInput.text.toString()
        val userName = UserManager.getInstance().userNickName
        // An empty weight field is sent as 0; a non-empty one has passed the isReviewValid
        // pattern, so toFloat can parse it.
        reviewRating = if (TextUtil.isNotEmpty(rating)) rating.toFloat() else 0f
        val selectedSize = selectedSize
        viewModel.reviewSubmit(
            hostActivity,
            goodsId!!,
            content,
            userName,
            bind.reviewRating.starStep,
            photoFiles,
            heightIndex,
            reviewRating,
            selectedSize,
            goods
        )
    }

    private fun showHeightChooser() {
        // The picker opens on the current heightIndex and reports the new index back through
        // onHeightSelected.
        val sizePicker = ReviewSizePickerDialog(this::onHeightSelected)
        val bundle = Bundle()
        bundle.putInt("size_index", heightIndex)
        sizePicker.arguments = bundle
        sizePicker.show(childFragmentManager, "size")
    }

    private fun showPhotoPicker() {
        // Filled by the dialog item click: choice 0 (camera) asks for image read plus CAMERA,
        // choice 1 (album) asks for image read only.
        var permissions: List<String>? = null
        AlertDialog.Builder(requireContext())
            .setItems(R.array.choose_picture) { _, which: Int ->
                // 0: 拍照, 1: 从相册选择
                if (which == 0) {
                    permissions = mutableListOf(readImagePermission(), "android.permission.CAMERA")
                } else if (which == 1) {
                    permissions = mutableListOf(readImagePermission())
                }
                val requested = permissions
                if (requested != null) {
                    PermissionRequest.with(this)
                        .permissions(requested)
                        .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                            if (allGranted) {
                                if (which == 0) {
                                    takePhoto()
                                } else {
                                    openPhotoChooser()
                                }
                            }
                        }
                }
            }
            .create()
            .show()
    }

    /**
     * 根据 targetSdkVersion 和系统版本选择读取图片所需的权限
     */
    private fun readImagePermission(): String {
        // Without an application context it assumes target 31, which takes the branch below 33.
        val targetSdkVersion = MyApplication.getAppContext()?.applicationInfo?.targetSdkVersion ?: 31
        // Outcomes: target 33+ on API 33+ gives READ_MEDIA_IMAGES; otherwise API 28 and up gives
        // READ_EXTERNAL_STORAGE and older systems give WRITE_EXTERNAL_STORAGE. For example, target
        // 33 on API 30 asks for READ_EXTERNAL_STORAGE.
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

    private fun openPhotoChooser() {
        val number = photoFiles.size
        val intent = Intent(hostActivity, ChoosePhotoActivity::class.java)
        // Passes the number of free slots, for example 6 - 2 = 4 when two photos are already
        // chosen.
        intent.putExtra("photoNumber", MAX_PHOTO_COUNT - number)
        startActivityForResult(intent, requestChoosePhoto)
    }

    private fun takePhoto() {
        if (hostActivity == null) {
            return
        }
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 确保有相机存在
        // 然后创建文件，文件创建成功后启动相机
        if (takePictureIntent.resolveActivity(hostActivity!!.packageManager) != null) {
            val photoFile: File? = createImageFile()
            // 继续执行,这个照片的URI地址通过Extra_output来传递.
            if (photoFile != null) {
                // The camera app gets a content URI from the FileProvider instead of a raw file
                // path, so it can write into this app's files directory.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                           FileProvider.getUriForFile(hostActivity!!,
                                                                      "com.valvato.app.ralravo.fileProvider",
                                                                      photoFile))
                startActivityForResult(takePictureIntent, requestCamera)
            }
        }
    }

    private fun createImageFile(): File? {
        var image: File? = null
        // Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        try {
            // createTempFile adds a unique suffix, so two captures in the same second do not
            // collide; with a null directory Java uses the default temp directory.
            image = File.createTempFile(imageFileName, ".jpg", context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            currentPhotoPath = image.absolutePath
            if (image.exists()) {
                // The empty placeholder is removed after its path is stored, so the file exists
                // again only if the camera writes to it.
                image.delete()
            }
        } catch (ex: Exception) {
            AppLogger.debug(ex.message)
        }
        // On failure image stays null and takePhoto does not launch the camera.
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked here; after a cancelled capture the file deleted in
        // createImageFile is absent, so addPhoto drops the path.
        if (requestCode == requestCamera) {
            if (currentPhotoPath != null) {
                addPhoto(currentPhotoPath!!)
            }
        } else if (requestCode == requestChoosePhoto && resultCode == Activity.RESULT_OK) {
            val photos = data?.getStringArrayListExtra("photos")
            if (photos.isNotNullOrEmpty()) {
                for (path in photos!!) {
                    addPhoto(path)
                }
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun addPhoto(path: String) {
        // Empty paths and missing files are dropped without any message.
        if (StringCheckUtils.isEmpty(path)) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val format: Bitmap.CompressFormat
        // The format follows the file extension: .png stays PNG, .gif skips compression, and
        // everything else is written as JPEG.
        if (path.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG
        } else {
            if (path.endsWith(".gif")) { // gif 不压缩, 限制大小
                // 2 * 1024 * 1024 = 2,097,152 bytes; a GIF of that size or larger is refused with
                // a toast, and a smaller one is added as it is.
                if (file.length() >= 2 * 1024 * 1024) {
                    ToastUtils.showShortToastRes(R.string.tips_limit_uploaded_gif_image_size)
                    return
                }
                photoFiles.add(file)
                photoAdapter?.notifyDataSetChanged()
                updatePhotoUploadEnabled()
                updateRewardTips()
                return
            }
            format = Bitmap.CompressFormat.JPEG
        }
        Log.d("dd", "size1=" + ImageFileUtils.formatSize(file))
        val imageCompressor = ImageCompressor(activity)
        // Scales to at most 720 x 1280 at quality 70 on a new thread; the compressed file is added
        // on the main thread, so list and adapter changes stay on the UI thread.
        compressDisposables.add(imageCompressor.setMaxWidth(720)
            .setMaxHeight(1280)
            .setQuality(70)
            .setFormat(format)
            .compressToFile(file)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { compressFile: File? ->
                if (compressFile != null) {
                    Log.d("dd", "size2=" + ImageFileUtils.formatSize(compressFile))
                    photoFiles.add(compressFile)
                    photoAdapter?.notifyDataSetChanged()
                    updatePhotoUploadEnabled()
                    updateRewardTips()
                }
            })
    }

    override fun onDestroyView() {
        // Cancels pending compressions so their callbacks cannot touch bind after the view is
        // destroyed.
        compressDisposables.clear()
        super.onDestroyView()
    }

    private fun handleReviewError(netResult: WriteReviewResultBean?) {
        if (netResult != null && !netResult.err_pic.isNullOrEmpty()) {
            val errList = netResult.err_pic
            // Starts from the first entry, and the loop keeps the message of the lowest err_type;
            // with types 3, 1, 2 the message of type 1 is shown.
            var errType = errList!![0].err_type
            var msg = errList[0].msg
            val errorImgList: MutableList<String> = ArrayList()
            for (pic in errList) {
                if (pic.err_type < errType) {
                    errType = pic.err_type
                    msg = pic.msg
                }
                // pic_index is 1-based: index 2 marks photoFiles[1]. Indexes beyond the current
                // list are skipped.
                if (photoFiles.size > 0 && photoFiles.size >= pic.pic_index) {
                    errorImgList.add(photoFiles[pic.pic_index - 1].path)
                }
            }
            if (TextUtil.isEmpty(msg)) {
                msg = getString(R.string.request_failed)
            }
            showReviewFailDialog(msg!!)
            if (photoAdapter != null) {
                // The adapter is given the paths of the rejected photos so it can mark them.
                photoAdapter!!.selectedPaths = errorImgList
                photoAdapter!!.notifyDataSetChanged()
            }
        } else {
            ToastUtils.showShortToastRes(R.string.request_failed)
        }
    }

    private fun updatePhotoUploadEnabled() {
        // Compares with equality, so the upload text is disabled only when the count is exactly
        // MAX_PHOTO_COUNT.
        this.bind.photoUploadText.isEnabled = photoFiles.size != MAX_PHOTO_COUNT
    }

    private fun addReviewTip(content: String): Boolean {
        val editText = this.bind.contentInput
        // Refuses a tip that would push the text past maxContentLength: with 495 characters and an
        // 8-character tip, 503 > 500 returns false and the tag stays unselected.
        if (content.length + editText.text.toString().length > maxContentLength) {
            return false
        }
        val index = editText.selectionStart
        val editable = editText.text
        // The tip goes in at the cursor, not at the end.
        editable.insert(index, content)
        return true
    }

    private fun removeReviewTip(content: String) {
        val editText = this.bind.contentInput
        val text = editText.text.toString()
        if (text.contains(content)) {
            // Removes every occurrence of the tip, including any the user typed by hand, then puts
            // the cursor at the end of the new text.
            val newText = text.replace(content, "")
            editText.setText(newText)
            editText.setSelection(newText.length)
        }
    }

    private val isReviewValid: Boolean
        get() {
            val heightInput = bind.weightInput.text.toString()
            if (TextUtil.isEmpty(heightInput)) {
                return true
            }
            // Accepts 0 or a 1–3 digit number without a leading zero, with up to two decimals:
            // "65.5" and "0.25" pass, "065", "1000" and "12.345" fail.
            val regex = "^(0|[1-9]\\d{0,2})(\\.\\d{1,2})?$"
            val valid = RegexUtils.matchesRegex(bind.weightInput.text.toString(), regex)
            // Getting this value also recolours the field, dark when valid and red when not, so
            // reading it changes the UI.
            if (valid) {
                bind.weightInput.setTextColor(ColorCompat.getColor(requireContext(), R.color.color_2a2a2a))
            } else {
                bind.weightInput.setTextColor(ColorCompat.getColor(requireContext(), R.color.color_ff4545))
            }
            return valid
        }

    private fun canScrollText(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        // maxScrollY is the text layout height minus the visible inner height; with a layout of
        // 800, a view of 300 and 20 px padding top and bottom it is 800 - 260 = 540.
        val maxScrollY = editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        // False when the text fits; otherwise true unless scrollY is 0 and the view is at the last
        // pixel, so a text scrolled in either direction is seen as scrollable.
        return maxScrollY != 0 && (scrollY > 0 || scrollY < maxScrollY - 1)
    }

    private fun showExtraPoints() {
        val span = ForegroundColorSpan(ColorCompat.getColor(hostActivity!!, R.color.color_FF4545))
        val tip = hostActivity!!.getString(R.string.review_get_extra_points)
        // pointTipIndex is found before "#1" is replaced, so the coloured range starts where the
        // number is inserted; a recommendPoint of 20 colours two characters from there.
        val pointTipIndex = tip.indexOf("#1") // 推荐积分位置
        val pointTipEndIndex = pointTipIndex + recommendPoint.toString().length
        val tipEndIndex = tip.indexOf("(") // 括号位置
        val newTip = tip.replace("#1", recommendPoint.toString())
        val pointTip = SpannableString(newTip)
        // The first span colours from the start up to the position of "(" found in the template
        // text.
        pointTip.setSpan(ForegroundColorSpan(ColorCompat.getColor(hostActivity!!, R.color.color_FF4545)), 0, tipEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        pointTip.setSpan(ForegroundColorSpan(ColorCompat.getColor(hostActivity!!, R.color.color_FF4545)), pointTipIndex, pointTipEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        bind.pointsRewardText.text = pointTip
        // 文字评论奖励提示
        val textReviewTip = hostActivity!!.getString(R.string.review_text_reward_tips)
        val minSize = 10.toString()
        // Both placeholder positions are taken after the earlier replacement: "#1" becomes "10"
        // first, and "#2" is then found in that text, so its span covers the wordPoint digits.
        val minSizeIndex = textReviewTip.indexOf("#1") // 最少字数位置
        val minSizeEndIndex = minSizeIndex + minSize.length
        val minSizeTip = textReviewTip.replace("#1", minSize)
        val pointIndex = minSizeTip.indexOf("#2") // 文字评论积分位置
        val pointEndIndex = wordPoint.toString().length + pointIndex
        val newTextReviewTip = minSizeTip.replace("#2", wordPoint.toString())
        val textTip = SpannableString(newTextReviewTip)
        textTip.setSpan(ForegroundColorSpan(ColorCompat.getColor(hostActivity!!, R.color.color_FF4545)), minSizeIndex, minSizeEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textTip.setSpan(ForegroundColorSpan(ColorCompat.getColor(hostActivity!!, R.color.color_FF4545)), pointIndex, pointEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        bind.textRewardTipsText.text = textTip
        // 照片评论奖励提示
        updateRewardTips()
    }

    /**
     * Called from the setup observer after the fields are filled; showExtraPoints, showReviewTips
     * and initScoreInput read them.
     */
    private fun setupViews() {
        bind.goodsImage.setUrl(goodsImage)
        // The clothing-only section is shown only when the setup marked the goods as clothing.
        bind.clothingGroup.showIf(isClothingCategory)
        initRatingAndFitListeners()
        showExtraPoints()
        showReviewTips()
        initContentInput()
        initScoreInput()
        initPhotoView()
        addViewClickListener(bind.photoUploadText)
        addViewClickListener(bind.heightText)
        addViewClickListener(bind.submitText)
    }


    private val selectedSize: Int
        get() {
            // Maps the fit choice to the submitted value: rb_large gives 1, rb_small gives 2, and
            // no choice or any other button gives 0.
            val checkedId = bind.fitGroup.checkedRadioButtonId
            if (checkedId == R.id.rb_large) {
                return 1
            }
            if (checkedId == R.id.rb_small) {
                return 2
            }
            return 0
        }

    private fun initRatingAndFitListeners() {
        bind.reviewRating.setOnRatingChangeListener { rating: Float ->
            starRating = rating
            val drawableRes: Int
            // Ratings from 1 to 2 show the sad face and exactly 3 shows the neutral one;
            // everything else is happy, including 2.5 and values below 1.
            drawableRes = if (rating >= 1 && rating <= 2) {
                R.mipmap.icon_emoji_sad
            } else if (rating == 3.0f) {
                R.mipmap.icon_emoji_normal
            } else {
                R.mipmap.icon_emoji_happy
            }
            bind.emojiIcon.setBackgroundResource(drawableRes)
        }
        bind.fitGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            isRatingTouched = true
            setSubmitButtonState(StringCheckUtils.isNotEmpty(bind.contentInput.text.toString()))
        }
    }

    private fun initContentInput() {
        // Submit starts disabled and is enabled only by typing content or by a fit change.
        setSubmitButtonState(false)
        bind.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.length >= maxContentLength) {
                    // The counter turns dark once the text reaches maxContentLength; the limit
                    // itself is not enforced here.
                    bind.inputCountText.setTextColor(ResourceUtils.getColor(R.color.color_2a2a2a))
                } else {
                    bind.inputCountText.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                }
                bind.inputCountText.text = String.format("%d/500", text.length)
                // Clothing goods also need a fit choice before submit can be enabled; other goods
                // need only non-empty text.
                if (isClothingCategory) {
                    setSubmitButtonState(StringCheckUtils.isNotEmpty(s) && isRatingTouched)
                } else {
                    setSubmitButtonState(StringCheckUtils.isNotEmpty(s))
                }
            }
        })
        bind.contentInput.setOnTouchListener { v: View, event: MotionEvent ->
            val editText = bind.contentInput
            // While the text can scroll, the parent is asked not to intercept down and move
            // events, so dragging scrolls the text box rather than the page.
            if (canScrollText(editText)) {
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the touch for cursor and scrolling.
            false
        }
    }

    private fun initScoreInput() {
        updateHeightText(heightIndex)
        // Only a positive preset weight is shown, so a preset of 0 leaves the field empty.
        if (reviewRating > 0) {
            bind.weightInput.setText(reviewRating.toString())
            bind.weightInput.clearFocus()
        }
        bind.weightInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Read only for its side effect of recolouring the weight field as the user types.
                val isValid = isReviewValid
            }
        })
    }

    private fun initPhotoView() {
        photoAdapter = ReviewPhotoAdapter(photoFiles) { i: Int -> this.onPhotoDel(i) }
        // Three photos per row, with MarginDecoration adding the 8 dp spacing.
        bind.reviewImagesList.layoutManager = WrapGridLayoutManager(hostActivity, 3)
        bind.reviewImagesList.addItemDecoration(MarginDecoration(0, ResourceUtils.getDimensionPixelSize(R.dimen.dp_8)))
        bind.reviewImagesList.adapter = photoAdapter
        photoAdapter?.setOnItemClickListener { _, v: View, position: Int ->
            val selectedPaths = ArrayList<String>()
            for (file in photoFiles) {
                selectedPaths.add(file.path)
            }
            PhotosPreviewActivity.launch(activity, v, position, selectedPaths, 0)
        }
    }

    /**
     * 显示评论标签, 点击标签在评论内容中添加或去掉该标签
     */
    private fun showReviewTips() {
        // Does nothing when no tips came with the setup data, so the tag area keeps its layout
        // content.
        if (reviewTips != null && reviewTips!!.isNotEmpty()) {
            val flexLayout = bind.flexPreContent
            // Clears earlier tags so setupViews can rebuild the tag row without duplicates.
            flexLayout.removeAllViews()
            for (tip in reviewTips!!) {
                val view: View = View.inflate(hostActivity, R.layout.item_review_cotent, null)
                (view.findViewById<View>(R.id.tv_lab) as TextView).text = tip
                view.setOnClickListener { v: View? ->
                    var result = false
                    if (view.isSelected) { //再去掉tips 标签
                        removeReviewTip(tip)
                        result = true
                    } else {
                        result = addReviewTip(tip)
                    }
                    // The tag toggles only when the text really changed, so a tag refused for
                    // length stays unselected.
                    if (result) {
                        view.isSelected = !view.isSelected
                    }
                }
                flexLayout.addView(view)
            }
        }
    }

    private fun onHeightSelected(position: Int) {
        heightIndex = position
        updateHeightText(position)
    }

    private fun onPhotoDel(position: Int) {
        // Ignores positions past the end; the button state and photo tip are refreshed either way.
        if (position < photoFiles.size) {
            photoFiles.removeAt(position)
            photoAdapter?.notifyDataSetChanged()
        }
        updatePhotoUploadEnabled()
        updateRewardTips()
    }

    fun setHeightIndex(position: Int) {
        heightIndex = position
    }

    private fun updateHeightText(position: Int) {
        // Index 0 and below show empty text, matching the meaning of heightIndex 0 as no choice.
        if (position > 0) {
            bind.heightText.text = heightValue[position]
        } else {
            bind.heightText.text = ""
        }
    }

    fun setReviewTips(tips: List<String>) {
        reviewTips = tips
    }

    private fun updateRewardTips() {
        val photoTips: String
        // With no photos the fixed tip is used; otherwise the dynamic tip gets the current count,
        // and in both cases "#1" becomes picPoint.
        photoTips = if (photoFiles.size == 0) {
            hostActivity!!.getString(R.string.review_photo_reward_tips)
        } else {
            hostActivity!!.getString(R.string.review_photo_reward_dyn_tips, photoFiles.size.toString())
        }
        val tipIndex = photoTips.indexOf("#1")
        // As in showExtraPoints, the placeholder is found before replacement, so a picPoint of 5
        // colours the one character that replaces "#1".
        val tipEndIndex = tipIndex + picPoint.toString().length
        val newTip = photoTips.replace("#1", picPoint.toString())
        val photoTip = SpannableString(newTip)
        photoTip.setSpan(ForegroundColorSpan(ColorCompat.getColor(hostActivity!!, R.color.color_FF4545)), tipIndex, tipEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        bind.photoRewardTipsText.text = photoTip
    }

    fun setPicPoint(point: Int) {
        picPoint = point
    }

    fun setRecommendPoint(point: Int) {
        recommendPoint = point
    }

    fun setWordPoint(point: Int) {
        wordPoint = point
    }

    fun setRating(rating: Float) {
        reviewRating = rating
    }

    private fun setSubmitButtonState(enabled: Boolean) {
        bind.submitText.isEnabled = enabled
        // The background colour follows the enabled state: black when enabled, grey when disabled.
        bind.submitText.setBackgroundColor(ResourceUtils.getColor(if (enabled) R.color.black else R.color.color_cccccc))
    }
}
