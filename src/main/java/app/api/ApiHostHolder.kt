/*
 * Supplies the main API base URL from the ApiUrls configuration constant.
 */
package app.api

import com.ralravo.configs.ApiUrls

class ApiHostHolder {
    companion object HostProvider {
        fun getApiHostUrl(): String {
            return ApiUrls.API_HOST_URL
        }
    }
}
