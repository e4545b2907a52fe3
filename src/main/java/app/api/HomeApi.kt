/*
 * Declares the article list, home start, token verification and atmosphere list calls, each as a
 * Retrofit suspend POST that takes a caller-built body.
 */
package app.api

import com.ralravo.bean.response.system.VerifyTokenResponse
import com.ralravo.bean.system.ActivityThemeInfo
import com.ralravo.bean.system.ArticleListBean
import com.ralravo.bean.user.HomeStartBean
import com.ralravo.data.remote.HttpResponse
import com.ralravo.remote.config.base.NetResultData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HomeApi {
    /**
     * Both the list and each of its entries are nullable, so every level needs a null check.
     */
    @POST("article/list?valvato-profile=1")
    suspend fun getArticleList(@Body mRequestBody: RequestBody?): NetResultData<List<ArticleListBean?>?>

    @POST("home/start?valvato-profile=1")
    suspend fun getHomeStart(@Body request: RequestBody?): NetResultData<HomeStartBean?>

    /**
     * Unlike the other calls in this interface, the reply is parsed into HttpResponse rather than
     * NetResultData, so it has to be unwrapped differently.
     */
    @POST("user/token?valvato-profile=1")
    suspend fun verifyToken(@Body mRequestBody: RequestBody?): HttpResponse<VerifyTokenResponse?>

    @POST("atmosphere/list?valvato-profile=1")
    suspend fun getAtmosphereList(@Body mRequestBody: RequestBody?): NetResultData<ActivityThemeInfo?>
}
