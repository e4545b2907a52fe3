package cms

import app.settings2.SettingsStore
import com.ralravo.kt_cms.bean.CmsAdvertisingPit

/**
 * Reads CMS items that were kept in the settings store, such as the boot ads that
 * AdvertisingViewModel.getStartupBanner writes under group "Advertising", key "AppBootAd".
 */
object CmsDataRepository {
    @Suppress("UNCHECKED_CAST")
    fun loadCMSInfo(group: String, key: String): List<CmsAdvertisingPit>? =
        SettingsStore.getList(group, key) as List<CmsAdvertisingPit>?
}
