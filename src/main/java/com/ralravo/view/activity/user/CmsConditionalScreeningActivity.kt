/*
 * Lets the user view and edit CMS advertising settings kept through CmsUtils: customer type, date,
 * time, branch name and the forceRequestS3Data flag. onCreate fills each view from its stored
 * value, using the current date or time when none is stored. It then wires each row to a picker
 * that writes the choice back as soon as it is made. The save button stores the checkbox and
 * branch name and restarts the app. The clear button removes the stored keys off the main path,
 * behind a loading dialog, and then restarts.
 */
package com.ralravo.view.activity.user

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.utils.StringUtils
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsUtils
import com.ralravo.module.base.YSBaseActivity
import com.fz.common.utils.KeyboardUtils
import com.fz.common.utils.apiWithAsyncCreated
import com.fz.common.utils.toInt
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.ViewExtensions
import app.settings2.SettingsStore
import app.util.date.DateUtils
import app.binding.CmsConfigBinding
import java.util.Calendar

class CmsConditionalScreeningActivity : YSBaseActivity() {

    val binding by viewBinding(CmsConfigBinding::bind)

    /**
     * Positions here match the stored CMS_Customer values: "0" selects the first entry and "1" the
     * second.
     */
    private val customerTypes = arrayOf("老用户", "新用户")

    override fun getLayoutId() = R.layout.activity_cms_conditional_screening

    override fun createFragment(): Fragment? = null

    override fun navigateBack() {
        // Hides the soft keyboard that branchEdit may have opened before the screen closes.
        KeyboardUtils.hideSoftInput(this, this, binding.branchEdit)

        super.navigateBack()
    }

    private fun clearCmsConfigCacheData() {
        // 清除配置文件缓存
        apiWithAsyncCreated<Unit> {
            // 开始时显示加载框
            onStart {
                showLoading()
            }

            // 异步清除本地保存的配置
            onRequest {
                SettingsStore.removeValueSync<Any>("Advertising", "CMS_Customer")
                SettingsStore.removeValueSync<Any>("Advertising", "CMS_Date")
                SettingsStore.removeValueSync<Any>("Advertising", "CMS_Time")
                SettingsStore.removeValueSync<Any>("Advertising", "forceRequestS3Data")
            }

            // 结束后关闭加载框并重启应用
            onComplete {
                dismissLoading()

                MyApplication.getApp().restartApp()
            }
        }
    }

    private fun buildDebugInfo(): String {
        val str = buildString {
            append("当前列表显示数据为：\n")
            append("\t\t\t\t\tget-menu接口为：")
            val fromLocalCacheInfo = "本地缓存数据"
            val fromS3BackupInfo = "S3备份数据"
            val fromS3LocalCacheInfo = "S3本地缓存数据"
            val fromCmsRealtimeInfo = "Cms实时接口数据"
            // The flags are checked in order F, G, H, and the first true one picks the label. For
            // example, F false and G true gives the S3 backup label. If none is true, the realtime
            // label is used.
            val menuInfo = when {
                MyApplication.isFlagF() -> fromLocalCacheInfo
                MyApplication.isFlagG() -> fromS3BackupInfo
                MyApplication.isFlagH() -> fromS3LocalCacheInfo
                else -> fromCmsRealtimeInfo
            }
            append(menuInfo)
            append("\n")
            append("\t\t\t\t\tget-page接口为：")
            append(when {
                MyApplication.isFlagI() -> fromLocalCacheInfo
                MyApplication.isFlagJ() -> fromS3BackupInfo
                MyApplication.isFlagK() -> fromS3LocalCacheInfo
                MyApplication.isFlagL() -> fromCmsRealtimeInfo
                else -> menuInfo
            })
        }

        return str
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleText("CMS 配置中心")

        // 恢复上次跳转选中的所有数据
        val cmsCustomer = CmsUtils.getAdvertisingConfig("CMS_Customer", "0")

        binding.apply {
            // With nothing stored, the default "0" shows the first customer type.
            customerText.text = customerTypes[cmsCustomer.toInt()]

            // An empty stored date only shows today's date in yyyy/MM/dd form. Nothing is written
            // back until the user picks a date.
            dateText.text = CmsUtils.getAdvertisingConfig("CMS_Date", "").let {
                if (TextUtils.isEmpty(it)) {
                    return@let DateUtils.formatTimestamp(
                        System.currentTimeMillis(),
                        "yyyy/MM/dd"
                    )
                } else {
                    return@let it
                }
            }

            timeText.text = CmsUtils.getAdvertisingConfig("CMS_Time", "").let {
                if (TextUtils.isEmpty(it)) {
                    return@let DateUtils.formatTimestamp(
                        System.currentTimeMillis(),
                        "HH:mm"
                    )
                } else {
                    return@let it
                }
            }

            branchEdit.setText(CmsUtils.getCmsBranchesName())
            selectBox.isChecked = CmsUtils.getAdvertisingConfig("forceRequestS3Data", false)
            cmsDataSource.text = buildDebugInfo()

            ViewExtensions.onClick(dateRow) {
                val c: Calendar = Calendar.getInstance()
                // The picker's month is zero-based, hence the +1. Month and day are not
                // zero-padded, so month index 2 and day 5 give ".../3/5". The default text, by
                // contrast, is padded.
                DatePickerDialog(this@CmsConditionalScreeningActivity, { _, year, month, day ->
                    val formatListItemTime = "$year/${month+ 1}/$day"

                    CmsUtils.putAdvertisingConfig("CMS_Date", formatListItemTime)

                    dateText.text = formatListItemTime
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
            }

            ViewExtensions.onClick(timeRow) {
                val c = Calendar.getInstance()
                // Only the minute is padded to two digits. Hour 9 and minute 5 give "9:05", while
                // the HH:mm default would show "09:05". The picker runs in 24-hour mode.
                TimePickerDialog(this@CmsConditionalScreeningActivity, { _, hour, minute ->
                    val min = if (minute < 10) {
                        "0$minute"
                    } else {
                        minute.toString()
                    }

                    val formatListItemTime = "$hour:$min"

                    CmsUtils.putAdvertisingConfig("CMS_Time", formatListItemTime)

                    timeText.text = formatListItemTime
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show()
            }

            ViewExtensions.onClick(customerRow) {
                AlertDialog.Builder(this@CmsConditionalScreeningActivity)
                    .setItems(customerTypes) { _, index ->
                        customerText.text = customerTypes[index]

                        // The dialog lists only the two entries of customerTypes, so only indices
                        // 0 and 1 can arrive here.
                        when (index) {
                            0 -> CmsUtils.putAdvertisingConfig("CMS_Customer", "0")
                            1 -> CmsUtils.putAdvertisingConfig("CMS_Customer", "1")
                        }
                    }
                    .show()
            }

            ViewExtensions.onClick(saveButton) {
                // The checkbox is stored only on save, unlike the date, time and customer rows,
                // which store on selection.
                CmsUtils.putAdvertisingConfig("forceRequestS3Data", selectBox.isChecked)

                // The trim predicate removes leading and trailing spaces and control characters,
                // anything at or below ' '.
                var branchesName = branchEdit.text.toString().trim { it <= ' ' }

                // An empty or blank entry falls back to "release".
                if (!StringUtils.isNotEmpty(branchesName)) {
                    branchesName = "release"
                }

                CmsUtils.putAdvertisingConfig("cmsBranchesName", branchesName)

                MyApplication.getApp().restartApp()
            }

            ViewExtensions.onClick(clearButton) {
                clearCmsConfigCacheData()
            }
        }
    }
}
