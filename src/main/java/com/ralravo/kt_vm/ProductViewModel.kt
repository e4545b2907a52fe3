/*
 * Fetches product data (category filters, category and promotion product lists, product detail)
 * and logs product-detail views, publishing each fetched result to a LiveData that the UI
 * observes. Each request method runs inside launchUI, builds a DlRequestParams body inside
 * sendRequest, calls ApiFactory.commonApi, then sets the returned NetResult on the matching
 * LiveData. The category and promotion list requests both write to categoryProductListResponse, so
 * its observers see whichever of the two set its value last. The detail-view log discards its
 * result.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.ApiFactory
import app.util.CookieUtils
import com.ralravo.MyApplication
import com.ralravo.bean.product.CategoryBean
import com.ralravo.bean.product.NewProductInfo
import com.ralravo.bean.product.ProductListBean
import com.ralravo.bean.request.product.ProductsListRequest
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.remote.model.ExchangeRateManager
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.NumberUtils

class ProductViewModel : BaseViewModel() {
    /**
     * Lazily created once per ViewModel and shared by requestCategoryProductList and
     * requestPromoteProductList, so observers cannot tell from this field alone which request
     * produced a given list.
     */
    val categoryProductListResponse by lazy { MutableLiveData<NetResult<ProductListBean>>() }
    val categoryFilterListResponse by lazy { MutableLiveData<NetResult<List<CategoryBean?>?>>() }
    val productDetailResponse by lazy { MutableLiveData<NetResult<NewProductInfo>>() }

    fun requestCategoryList(activity: FragmentActivity?, catId: String?) {
        // Passes a fixed false where the other requests pass the caller's showLoading flag.
        launchUI(activity, false) {
            val categoryFilterNetResult = sendRequest {
                val dlRequestParams = DlRequestParams()
                dlRequestParams.put("catId", catId)
                ApiFactory.commonApi
                    .getSpecifiedCategories(dlRequestParams.createRequestBody())
            }
            // setValue is LiveData's main-thread setter, so this line relies on the launchUI block
            // running on the main thread after sendRequest returns.
            categoryFilterListResponse.setValue(categoryFilterNetResult)
        }
    }

    fun requestCategoryProductList(
        activity: FragmentActivity?,
        showLoading: Boolean,
        catId: String?,
        recommendId: String?,
        page: Int,
        pageSize: Int,
        orderBy: Int,
        minPrice: String?,
        maxPrice: String?,
        filterParams: List<ProductsListRequest.FilterBean?>,
        virtualSubclassId: String?,
        isNewCate: Boolean
    ) {
        launchUI(activity, showLoading) {
            val productListNetResult = sendRequest {
                val dlRequestParams = DlRequestParams()
                dlRequestParams.put("catId", catId)
                dlRequestParams.put("recommend", recommendId)
                dlRequestParams.put("page", page)
                dlRequestParams.put("pageSize", pageSize)
                dlRequestParams.put("orderBy", orderBy)
                // The identify value is read from cookies when the sendRequest block runs, not
                // when this method is called.
                dlRequestParams.put("identify", CookieUtils.getIdentify(MyApplication.getAppContext()));
                // A blank minPrice leaves the priceMin key out of the body entirely. A non-blank
                // one is first passed through ExchangeRateManager.convertToBase, and that
                // converted value is what gets sent.
                if (NumberUtils.isNotBlank(minPrice)) {
                    dlRequestParams.put(
                        "priceMin",
                        ExchangeRateManager.getInstance().convertToBase(minPrice)
                    )
                }
                if (NumberUtils.isNotBlank(maxPrice)) {
                    dlRequestParams.put(
                        "priceMax",
                        ExchangeRateManager.getInstance().convertToBase(maxPrice)
                    )
                }
                // The filter list is put as is, even when empty.
                dlRequestParams.put("filter", filterParams)
                dlRequestParams.put("virtualSubclassId", virtualSubclassId)
                // appPageId is only present for new-category requests. Otherwise the key is absent
                // rather than sent with an empty value.
                if (isNewCate) {
                    dlRequestParams.put("appPageId", "get_new_goods")
                }
                ApiFactory.commonApi
                    .getGoodsList(dlRequestParams.createRequestBody())
            }
            // Writes to the same LiveData as requestPromoteProductList.
            categoryProductListResponse.setValue(productListNetResult)
        }
    }

    fun requestGoodsDetailInfo(
        activity: FragmentActivity?,
        goodsId: String?,
        specialId: String?,
        showLoading: Boolean
    ) {
        launchUI(activity, showLoading) {
            val newProductInfoNetResult = sendRequest {
                val dlRequestParams = DlRequestParams()
                dlRequestParams.put("goodsId", goodsId)
                dlRequestParams.put("specialId", specialId)
                ApiFactory.commonApi
                    .getGoodsDetail(dlRequestParams.createRequestBody())
            }
            // Only the last detail response is kept, so two quick calls for different goodsId
            // values leave whichever finished last in productDetailResponse.
            productDetailResponse.setValue(newProductInfoNetResult)
        }
    }

    fun requestPromoteProductList(
        activity: FragmentActivity?,
        showLoading: Boolean,
        catId: String?,
        promoteId: String?,
        page: Int,
        pageSize: Int,
        orderBy: Int,
        minPrice: String?,
        maxPrice: String?,
        filterParams: List<ProductsListRequest.FilterBean?>,
        virtualSubclassId: String?,
        sizeAttr: String
    ) {
        launchUI(activity, showLoading) {
            val promoteProductListNetResult = sendRequest {
                val dlRequestParams = DlRequestParams()
                dlRequestParams.put("catId", catId)
                // promoteId is sent under the key activeId, and this request goes to
                // getFullActiveGoods instead of getGoodsList.
                dlRequestParams.put("activeId", promoteId)
                dlRequestParams.put("page", page)
                dlRequestParams.put("pageSize", pageSize)
                dlRequestParams.put("orderBy", orderBy)
                dlRequestParams.put("identify", CookieUtils.getIdentify(MyApplication.getAppContext()));
                if (NumberUtils.isNotBlank(minPrice)) {
                    dlRequestParams.put(
                        "priceMin",
                        ExchangeRateManager.getInstance().convertToBase(minPrice)
                    )
                }
                if (NumberUtils.isNotBlank(maxPrice)) {
                    dlRequestParams.put(
                        "priceMax",
                        ExchangeRateManager.getInstance().convertToBase(maxPrice)
                    )
                }
                dlRequestParams.put("filter", filterParams)
                dlRequestParams.put("virtualSubclassId", virtualSubclassId)
                // Unlike the other string parameters, sizeAttr is non-nullable, so a value is
                // always put under size_attr.
                dlRequestParams.put("size_attr", sizeAttr)
                ApiFactory.commonApi
                    .getFullActiveGoods(dlRequestParams.createRequestBody())
            }
            // Promotion lists reuse categoryProductListResponse, so a screen observing it handles
            // both list kinds the same way.
            categoryProductListResponse.setValue(promoteProductListNetResult)
        }
    }

    // Only logged-in users report product detail views
    fun sendGoodsDetailLog(goodsId: String?, price: Double) {
        // Login is checked once, when this method is called. Nothing here checks it again before
        // the request is sent.
        if (UserManager.getInstance().isLogin) {
            // No activity is passed, and the sendRequest result is neither assigned nor published,
            // so no observer learns whether the log call succeeded.
            launchWithLoading(null) {
                sendRequest {
                    val dlRequestParams = DlRequestParams()
                    dlRequestParams.put("goodsId", goodsId)
                    dlRequestParams.put("price", price)
                    ApiFactory.commonApi
                        .logGoodsDetail(dlRequestParams.createRequestBody())
                }

            }

        }
    }
}
