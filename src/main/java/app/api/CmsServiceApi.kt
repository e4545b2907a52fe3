/*
 * Declares CMS endpoints as suspend Retrofit calls that return CmsResponse-wrapped lists. The POST
 * methods send a caller-built RequestBody to paths resolved against the service's base URL. The
 * GET variants take their URL at call time.
 */
package app.api

import com.ralravo.kt_cms.bean.CmsAdvertising
import com.ralravo.kt_cms.bean.CmsMenuData
import com.ralravo.kt_cms.bean.CmsResponse
import com.ralravo.kt_cms.bean.MenuData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Cms 接口
 */
interface CmsServiceApi {
    @POST("cms-api/get-menu")
    suspend fun getMenu(@Body request: RequestBody): CmsResponse<List<CmsMenuData>>

    @POST("cms-api/get-page")
    suspend fun getPage(@Body request: RequestBody): CmsResponse<List<MenuData>>

    @POST("app-adverts/adverts")
    suspend fun getAdverts(@Body request: RequestBody): CmsResponse<List<CmsAdvertising>>

    /**
     * A full URL passed here overrides the base URL, while a relative one is resolved against it.
     */
    @GET
    suspend fun fetchMenuByUrl(@Url url: String): CmsResponse<List<MenuData>>

    @GET
    suspend fun fetchEntriesByUrl(@Url url: String): CmsResponse<List<CmsMenuData>>
}
