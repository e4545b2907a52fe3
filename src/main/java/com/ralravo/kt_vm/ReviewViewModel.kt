/*
 * A view model that loads and submits product reviews over the network and publishes each reply
 * into its own LiveData. Every public request method runs launchUI with the activity and a
 * loading-dialog flag, builds a DlRequestParams body inside sendRequest, calls one commonApi
 * endpoint, and then sets the result on the matching field. Screens read these results through the
 * getter methods. Only the goods review list is changed before it is published: entries that
 * ReportManager filters out are also taken off the review count.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.ApiFactory
import com.ralravo.bean.user.UserBean
import com.ralravo.kt_beans.GoodsReviewBean
import com.ralravo.kt_beans.MyReviewListBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_beans.ReviewListBean
import com.ralravo.kt_beans.ReviewPreviewBean
import com.ralravo.kt_beans.ServerGoods
import com.ralravo.kt_beans.UnReviewListBean
import com.ralravo.kt_beans.UserReviewBean
import com.ralravo.kt_beans.WirteReviewInitBean
import com.ralravo.kt_beans.WriteReviewResultBean
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.remote.model.UserManager
import com.ralravo.works.ReportManager
import org.json.JSONObject
import java.io.File

class ReviewViewModel : BaseViewModel() {
    /**
     * Each field holds the latest reply of exactly one request method, and a new call overwrites
     * it.
     */
    private val unReviewList = MutableLiveData<NetResult<UnReviewListBean>>()
    private val myReviewList = MutableLiveData<NetResult<MyReviewListBean>>()
    private val writeReviewInit = MutableLiveData<NetResult<WirteReviewInitBean>>()
    private val writeReviewResult = MutableLiveData<NetResult<WriteReviewResultBean>>()
    private val goodsReviews = MutableLiveData<NetResult<GoodsReviewBean>>()
    private val reviewPreview = MutableLiveData<NetResult<ReviewPreviewBean>>()

    private val userReview = MutableLiveData<NetResult<UserReviewBean>>()
    private val serverGoods = MutableLiveData<NetResult<ServerGoods>>()

    /**
     * The page number and page size go to the server unchanged, under the keys "page" and "size".
     */
    fun requestMyReviewList(activity: FragmentActivity?, currentPage: Int, pageSize: Int) {
        launchUI(activity, false) {
            val result = sendRequest {
                val params = DlRequestParams()
                params.addParam("size", pageSize)
                params.addParam("page", currentPage)
                ApiFactory.commonApi.getUserReviews(params.createRequestBody())
            }
            myReviewList.setValue(result)
        }
    }

    /**
     * Sends an empty parameter set. The caller decides whether a loading dialog is shown.
     */
    fun requestUnReviewList(activity: FragmentActivity?, showLoadingDialog: Boolean) {
        launchUI(activity, showLoadingDialog) {
            val result = sendRequest {
                val params = DlRequestParams()
                ApiFactory.commonApi.getNoReviewList(params.createRequestBody())
            }
            unReviewList.setValue(result)
        }
    }

    fun requestWriteReviewInfoList(activity: FragmentActivity?, goodsId: String?) {
        launchUI(activity, false) {
            val result = sendRequest {
                val params = DlRequestParams()
                // A null goodsId leaves the key out entirely, whereas
                // requestGoodsReviewPreviewList sends an empty string instead.
                if (goodsId != null) {
                    params.addParam("goodsId", goodsId)
                }
                ApiFactory.commonApi.getWriteReviewInit(params.createRequestBody())
            }
            writeReviewInit.setValue(result)
        }
    }

    fun reviewSubmit(
        activity: FragmentActivity?,
        goodsId: String,
        content: String,
        nickName: String,
        rate: Float,
        photoList: List<File>?,
        heightIndex: Int,
        weight: Float,
        fit: Int,
        goodsBean: UnReviewListBean.UnReviewGoods?
    ) {
        // This is the only request here that always shows the loading dialog, and the only one
        // that builds a multipart body, since photo files may be attached.
        launchUI(activity, true) {
            val result = sendRequest {
                val params = DlRequestParams()
                params.addParam("goodsId", goodsId)
                params.addParam("nick_name", nickName)
                params.addParam("rate_overall", rate)
                params.addParam("content", content)
                params.addParam("Weight", weight)
                params.addParam("Height", heightIndex)
                params.addParam("Overall_Fit", fit)
                // is_permit is always sent as 1.
                params.addParam("is_permit", 1)
                if (photoList != null) {
                    // Files are keyed by their position in the list. For example, three photos
                    // become pic_0, pic_1 and pic_2. A null or empty list attaches no files.
                    for (i in photoList.indices) {
                        val key = "pic_$i"
                        val file = photoList[i]
                        params.addFile(key, file)
                    }
                }
                if (goodsBean != null) {
                    params.addParam("goods", buildGoodsJson(goodsBean))
                }
                // The user is read when the request is built. If no one is logged in, the "user"
                // field is left out, but the review is still sent.
                val userBean: UserBean? = readLoginUser()
                if (userBean != null) {
                    params.addParam("user", buildUserJson(userBean))
                }
                ApiFactory.commonApi.writeReview(params.createMultiRequestBody())
            }
            writeReviewResult.setValue(result)
        }
    }

    /**
     * Copies the image, price, SKU and title from the unreviewed goods entry. cat_id is always
     * sent as 0.
     */
    private fun buildGoodsJson(unReviewGoods: UnReviewListBean.UnReviewGoods): JSONObject {
        val json = JSONObject()
        json.put("cat_id", 0)
        json.put("pic_url", unReviewGoods.goodsImg)
        json.put("price", unReviewGoods.shopPrice)
        json.put("sku", unReviewGoods.goodsSn)
        json.put("title", unReviewGoods.goodsName)
        return json
    }

    /**
     * first_name, is_join and last_name are always sent as empty strings. Only avatar, nick name,
     * userId and email come from the logged-in user.
     */
    private fun buildUserJson(userBean: UserBean): JSONObject {
        val json = JSONObject()
        json.put("avatar", userBean.avatar)
        json.put("first_name", "")
        json.put("is_join", "")
        json.put("last_name", "")
        json.put("nick_name", userBean.nickName)
        json.put("userId", userBean.userId)
        json.put("email", userBean.email)
        return json
    }

    fun requestGoodsReviewPreviewList(
        activity: FragmentActivity?,
        goodsId: String?,
        reviewId: String?,
        currentPage: Int,
        pageSize: Int
    ) {
        launchUI(activity, false) {
            val result = sendRequest {
                val params = DlRequestParams()
                // Null ids are sent as empty strings, so the goodsId and rid keys are always
                // present. type is fixed at 1.
                params.addParam("goodsId", goodsId ?: "")
                params.addParam("pageSize", pageSize)
                params.addParam("page", currentPage)
                params.addParam("rid", reviewId ?: "")
                params.addParam("type", 1)
                ApiFactory.commonApi.getReviewImageList(params.createRequestBody())
            }
            reviewPreview.setValue(result)
        }
    }

    /**
     * These getters return the MutableLiveData itself, so callers can observe it and can also set
     * values on it.
     */
    fun getGoodsReviews() = goodsReviews

    fun getReviewPreview() = reviewPreview

    fun getMyReviewList() = myReviewList

    fun getUserReview() = userReview

    fun getServerGoods() = serverGoods

    fun getWriteReviewResult() = writeReviewResult

    fun getUnReviewList() = unReviewList

    private fun readLoginUser(): UserBean? {
        return UserManager.getInstance().loginUserBean
    }

    fun getWriteReviewInit() = writeReviewInit

    /**
     * Takes no parameters. The reply is published on userReview.
     */
    fun requestUserReviewCheck(activity: FragmentActivity?) {
        launchUI(activity, false) {
            val result = sendRequest {
                val params = DlRequestParams()
                ApiFactory.commonApi.checkUserReview(params.createRequestBody())
            }
            userReview.setValue(result)
        }
    }

    /**
     * Despite the plural name, this sends a single goodsId string. The reply goes to serverGoods.
     */
    fun requestGoodsInfoByIds(activity: FragmentActivity?, goodsId: String) {
        launchUI(activity, false) {
            val result = sendRequest {
                val params = DlRequestParams()
                params.addParam("goodsId", goodsId)
                ApiFactory.commonApi.getGoodsInfoList(params.createRequestBody())
            }
            serverGoods.setValue(result)
        }
    }

    fun requestGoodsReviewList(
        activity: FragmentActivity?,
        goodsId: String,
        reviewType: Int,
        currentPage: Int,
        pageSize: Int
    ) {
        launchUI(activity, false) {
            val result = sendRequest {
                val params = DlRequestParams()
                params.addParam("goodsId", goodsId)
                params.addParam("type", reviewType)
                params.addParam("size", pageSize)
                params.addParam("page", currentPage)
                ApiFactory.commonApi.getGoodsReviewList(params.createRequestBody())
            }
            // 根据报告结果，过滤评论列表
            val oldSize = result?.data?.reviewList?.size ?: 0
            ReportManager.filterReviewIds(result?.data?.reviewList) { it.rid.orEmpty() }
            val newSize = result?.data?.reviewList?.size ?: 0
            // If data is null, the assignment is skipped. If reviewCount is null, it is treated as
            // 0 before the filtered entries are subtracted.
            result?.data?.reviewCount = (result?.data?.reviewCount ?: 0) - (oldSize - newSize)
            goodsReviews.setValue(result)
        }
    }
}
