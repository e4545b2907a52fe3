/*
 * Declares the shop-side HTTP calls as one Retrofit service, covering login, registration and
 * profile, countries and cities, catalog, wishlist, cart, checkout and orders, reviews,
 * recommendations, CMS coupons, gift cards and search. Every method is a suspend POST that sends a
 * caller-built OkHttp RequestBody unchanged. The converter turns each reply into a wrapper around
 * the typed data, which is NetResult for all calls except searchProducts. Retrofit generates the
 * implementation from these annotations, so a changed path string or return type changes the
 * request or its parsing directly. The interface holds no state, and each call is independent of
 * the others.
 */
package app.api

import com.ralravo.bean.address.CoutryCity
import com.ralravo.bean.address.NewCountyBean
import com.ralravo.bean.cart.CartListBean
import com.ralravo.bean.cart.CartRecommendResponse
import com.ralravo.bean.cart.PaidCouponResponse
import com.ralravo.bean.cart.RecommandProductBean
import com.ralravo.bean.order.CheckoutOrderBean
import com.ralravo.bean.order.OrderTrackBean
import com.ralravo.bean.product.CategoryBean
import com.ralravo.bean.product.GoodsBean
import com.ralravo.bean.product.NewProductInfo
import com.ralravo.bean.product.ProductListBean
import com.ralravo.bean.product.WishBean
import com.ralravo.bean.response.product.PayPalQuickPayBean
import com.ralravo.bean.response.product.PayPalQuickPayCheckoutBean
import com.ralravo.bean.response.product.ProductSearchResultResponse
import com.ralravo.bean.response.user.OrderListResponse
import com.ralravo.bean.special.GrapCashBean
import com.ralravo.bean.user.AccountBanner
import com.ralravo.bot.BestCouponResponse
import com.ralravo.kt_beans.BindThirdEmailBean
import com.ralravo.kt_beans.CheckThirdEmailBean
import com.ralravo.kt_beans.GiftCardBean
import com.ralravo.kt_beans.GoodsReviewBean
import com.ralravo.kt_beans.MyReviewListBean
import com.ralravo.kt_beans.NetListResult
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_beans.ReviewPreviewBean
import com.ralravo.kt_beans.ServerGoods
import com.ralravo.kt_beans.UnReviewListBean
import com.ralravo.kt_beans.UserReviewBean
import com.ralravo.kt_beans.WirteReviewInitBean
import com.ralravo.kt_beans.WriteReviewResultBean
import com.ralravo.kt_cart.bean.ExchangeGoodsBean
import com.ralravo.kt_cart.bean.NewUserPriceGoodsBean
import com.ralravo.kt_cms.bean.CmsChannelGoods
import com.ralravo.kt_cms.bean.CmsCoupon
import com.ralravo.remote.config.base.NetResultData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service for shop endpoints. Every path has no leading slash, so Retrofit appends it to
 * the base URL's path instead of replacing that path. Every path here except channel/goods-list
 * sends the valvato-profile=1 query. Because these are suspend functions that return the body,
 * a non-2xx response throws HttpException and a network failure throws IOException; neither comes
 * back as a NetResult.
 */
interface ShopApi {
    /**
     * 检验邮箱
     */
    @POST("user/check-email?valvato-profile=1")
    suspend fun checkEmail(@Body mRequestBody: RequestBody): NetResult<String>

    /**
     * 《***登录授权login**》
     */
    @POST("user/login?valvato-profile=1")
    suspend fun login(@Body mRequestBody: RequestBody): NetResult<String>

    /**
     * *** google登陆
     */
    @POST("user/google-login?valvato-profile=1")
    suspend fun googleLogin(@Body mRequestBody: RequestBody): NetResult<String>

    /**
     * Apple sign-in has no separate check call here, while Google and Facebook each have one. The
     * reply data arrives as a plain String.
     */
    @POST("user/apple-login?valvato-profile=1")
    suspend fun appleLogin(@Body mRequestBody: RequestBody): NetResult<String>

    /**
     * *** google登陆校验
     */
    @POST("user/googleCheckLogin?valvato-profile=1")
    suspend fun checkGoogleLogin(@Body mRequestBody: RequestBody): NetResult<String>

    /**
     * *** fb登录
     */
    @POST("user/facebook-login?valvato-profile=1")
    suspend fun facebookLogin(@Body mRequestBody: RequestBody): NetResult<String>

    /**
     * *** fb登录校验
     */
    @POST("user/facebookCheckLogin?valvato-profile=1")
    suspend fun checkFacebookLogin(@Body mRequestBody: RequestBody): NetResult<String>


    /**
     * *** 绑定第三方
     */
    @POST("user/bind-third-email-by-token?valvato-profile=1")
    suspend fun bindThirdEmailByToken(@Body mRequestBody: RequestBody): NetResult<BindThirdEmailBean>

    /**
     * 校验需要绑定的第三方邮箱
     */
    @POST("user/check-third-email-by-token?valvato-profile=1")
    suspend fun checkThirdEmailByToken(@Body mRequestBody: RequestBody): NetResult<CheckThirdEmailBean>

    /**
     * 重置密码
     */
    @POST("user/reset-password?valvato-profile=1")
    suspend fun resetPassword(@Body mRequestBody: RequestBody): NetResult<String>


    /**
     * 注册
     */
    @POST("user/register?valvato-profile=1")
    suspend fun register(@Body mRequestBody: RequestBody): NetResult<String>


    /**
     * 获取用户信息
     */
    @POST("user/get-info?valvato-profile=1")
    suspend fun getUserInfo(@Body mRequestBody: RequestBody): NetResult<String>

    /**
     * Like getUserInfo, the result comes back as a String rather than a typed bean. The parameter
     * is non-null, so the compiler requires a body.
     */
    @POST("user/edit-profile?valvato-profile=1")
    suspend fun editProfile(@Body mRequestBody: RequestBody): NetResult<String>


    /**
     * 获取国家列表
     */
    @POST("country/list?valvato-profile=1")
    suspend fun getCountryList(@Body mRequestBody: RequestBody): NetResult<List<NewCountyBean>>

    /**
     * 获取城市信息
     */
    @POST("country/city?valvato-profile=1")
    suspend fun getCityList(@Body mRequestBody: RequestBody): NetResult<List<CoutryCity>>


    /**根据分类id获取多个类目产品*/
    @POST("category/specified?valvato-profile=1")
    suspend fun getSpecifiedCategories(@Body mRequestBody: RequestBody): NetResult<List<CategoryBean?>?>

    /**获取所有首页配置*/
    @POST("common/index?valvato-profile=1")
    suspend fun getIndexConfig(@Body mRequestBody: RequestBody?): NetResult<String?>

    /**
     * 首页产品流分页加载
     */
    @POST("goods/list?valvato-profile=1")
    suspend fun getGoodsList(@Body mRequestBody: RequestBody): NetResult<ProductListBean>

    /**
     * *** 获取 WISH LIST 列表
     */
    @POST("user/wish-list?valvato-profile=1")
    suspend fun getWishList(@Body mRequestBody: RequestBody): NetResult<WishBean>


    /**
     * *** 加入/取消收藏商品
     */
    @POST("collect/change?valvato-profile=1")
    suspend fun changeCollect(@Body mRequestBody: RequestBody): NetResult<WishBean>


    /**
     * *** 获取商品详情
     */
    @POST("goods/detail?valvato-profile=1")
    suspend fun getGoodsDetail(@Body mRequestBody: RequestBody): NetResult<NewProductInfo>

    /**
     * *** 查询订单列表
     */
    @POST("order/list?valvato-profile=1")
    suspend fun getOrderList(@Body mRequestBody: RequestBody?): NetResult<OrderListResponse>

    /**
     * *** 购物车
     */
    @POST("cart/list?valvato-profile=1")
    suspend fun getCartList(@Body mRequestBody: RequestBody?): NetResult<CartListBean>


    /**
     * The body is declared nullable, like the other cart calls, but Retrofit throws
     * IllegalArgumentException for a null body value at call time. Pass an empty RequestBody when
     * there are no fields.
     */
    @POST("cart/recommend-goods?valvato-profile=1")
    suspend fun getCartRecommendGoods(@Body mRequestBody: RequestBody?): NetResult<CartRecommendResponse>

    /**
     * Returns the PayPal quick-pay cart data. The related order/exp-checkout call below returns
     * PayPalQuickPayCheckoutBean instead.
     */
    @POST("cart/exp-cart?valvato-profile=1")
    suspend fun getExpCart(@Body mRequestBody: RequestBody?): NetResult<PayPalQuickPayBean>

    // 兑换
    @POST("cart/redemption-list?valvato-profile=1")
    suspend fun getRedemptionList(@Body mRequestBody: RequestBody?): NetResult<List<ExchangeGoodsBean>>

    /**
     * Posts under the order/ prefix, yet its reply type PaidCouponResponse comes from the cart
     * bean package.
     */
    @POST("order/get-paid-coupon?valvato-profile=1")
    suspend fun getPaidCoupon(@Body mRequestBody: RequestBody?): NetResult<PaidCouponResponse>

    /**
     * Posts to order/exp-checkout and returns PayPalQuickPayCheckoutBean. The regular checkout
     * goes through order/checkout and returns CheckoutOrderBean.
     */
    @POST("order/exp-checkout?valvato-profile=1")
    suspend fun getExpCheckout(@Body mRequestBody: RequestBody?): NetResult<PayPalQuickPayCheckoutBean>


    /**
     * *** 订单结算
     */
    @POST("order/checkout?valvato-profile=1")
    suspend fun checkoutOrder(@Body mRequestBody: RequestBody?): NetResult<CheckoutOrderBean>


    /**
     * *** 删除购物车商品
     */
    @POST("cart/del-goods?valvato-profile=1")
    suspend fun deleteCartGoods(@Body mRequestBody: RequestBody?): NetResult<CartListBean>

    /**
     * 获取新人优惠
     */
    @POST("cart/new-user-price-goods-list?valvato-profile=1")
    suspend fun getNewUserPriceGoods(@Body mRequestBody: RequestBody): NetResult<List<NewUserPriceGoodsBean>>


    /**
     * *** 删除购物车赠品
     */
    @POST("cart/del-manzeng?valvato-profile=1")
    suspend fun removeGiftItem(@Body mRequestBody: RequestBody?): NetResult<Any>


    /**
     * 编辑购物车,修改属性
     */
    @POST("cart/edit-goods?valvato-profile=1")
    suspend fun editCartGoods(@Body mRequestBody: RequestBody?): NetResult<CartListBean>

    /**
     * 编辑购物车,修改属性
     */
    @POST("cart/edit-goods-attr?valvato-profile=1")
    suspend fun editCartGoodsAttr(@Body mRequestBody: RequestBody?): NetResult<CartListBean>

    /**
     * Returns a list of BestCouponResponse rather than a single coupon. An empty list is therefore
     * a valid reply, and callers must handle it before picking an entry.
     */
    @POST("cart/search-best-coupon?valvato-profile=1")
    suspend fun searchBestCoupon(@Body mRequestBody: RequestBody?): NetResult<List<BestCouponResponse>>

    /**
     * *** 获取订单追踪信息
     */
    @POST("order/new-tracking?valvato-profile=1")
    suspend fun getOrderTracking(@Body mRequestBody: RequestBody): NetResult<OrderTrackBean>


    /**
     * *** 上报用户浏览商品详情
     */
    @POST("goods/detail-log?valvato-profile=1")
    suspend fun logGoodsDetail(@Body mRequestBody: RequestBody): NetResult<Any>


    /*****************************用户评论相关接口*****************************/

    /**
     * *** 获取商品评论列表
     */
    @POST("review/list?valvato-profile=1")
    suspend fun getGoodsReviewList(@Body mRequestBody: RequestBody): NetResult<GoodsReviewBean>

    /**
     * Has the same path, query and return type as getGoodsReviewList, so for the same body the two
     * calls send identical requests. Any difference comes only from the body each caller builds.
     */
    @POST("review/list?valvato-profile=1")
    suspend fun getReviewList(@Body mRequestBody: RequestBody): NetResult<GoodsReviewBean>

    /**
     * *** 获取用户评论列表
     */
    @POST("review/user-review?valvato-profile=1")
    suspend fun getUserReviews(@Body mRequestBody: RequestBody): NetResult<MyReviewListBean>

    /**
     * Grouped with getUserReviews above, but it posts to review/no-review-list and yields
     * UnReviewListBean instead of MyReviewListBean.
     */
    @POST("review/no-review-list?valvato-profile=1")
    suspend fun getNoReviewList(@Body mRequestBody: RequestBody): NetResult<UnReviewListBean>


    /**
     * Posts under the user/ prefix even though it sits with the review calls. The path must stay
     * exactly as written to reach the same server endpoint.
     */
    @POST("user/check-user-review?valvato-profile=1")
    suspend fun checkUserReview(@Body mRequestBody: RequestBody): NetResult<UserReviewBean>

    /**
     * Posts to review/write-review-info and returns WirteReviewInitBean. The submission itself
     * goes through writeReview to review/write.
     */
    @POST("review/write-review-info?valvato-profile=1")
    suspend fun getWriteReviewInit(@Body mRequestBody: RequestBody): NetResult<WirteReviewInitBean>

    /**
     * The method takes no multipart parts, so everything in the review, including any image
     * references, must be encoded into the single RequestBody the caller builds.
     */
    @POST("review/write?valvato-profile=1")
    suspend fun writeReview(@Body mRequestBody: RequestBody): NetResult<WriteReviewResultBean>

    /**
     * Returns ReviewPreviewBean for review images. Like the other review calls, it requires a
     * non-null body.
     */
    @POST("review/get-review-img-list?valvato-profile=1")
    suspend fun getReviewImageList(@Body mRequestBody: RequestBody): NetResult<ReviewPreviewBean>


    /*****************************用户评论相关接口*****************************/


    /**
     * *** 获取商品列表详情, 批量获取
     */
    @POST("goods/list-goods-info?valvato-profile=1")
    suspend fun getGoodsInfoList(@Body mRequestBody: RequestBody): NetResult<ServerGoods>

    /**
     * 获取列表空结果页 Recommend
     */
    @POST("goods/get-list-empty-recommend?valvato-profile=1")
    suspend fun getCategoryRecommend(@Body mRequestBody: RequestBody): NetResult<List<RecommandProductBean>>

    /**
     * 获取搜索空结果页 Recommend
     */
    @POST("goods/get-search-empty-recommend?valvato-profile=1")
    suspend fun getDefaultRecommend(@Body mRequestBody: RequestBody): NetResult<List<RecommandProductBean>>

    /**
     * 账户Banner
     */
    @POST("user/user-center-activity?valvato-profile=1")
    suspend fun getUserCenterActivity(@Body mRequestBody: RequestBody): NetResult<AccountBanner>


    /**
     * 觉得你会喜欢
     */
    @POST("user/just-for-you?valvato-profile=1")
    suspend fun getJustForYou(@Body mRequestBody: RequestBody): NetResult<List<GoodsBean>>

    //************* CMS
    @POST("channel/goods-list")
    suspend fun getChannelGoodsList(@Body mRequestBody: RequestBody): NetResult<CmsChannelGoods>

    //********** Coupon
    @POST("coupon/get-cms-coupon-list?valvato-profile=1")
    suspend fun getCmsCouponList(@Body mRequestBody: RequestBody?): NetResult<List<CmsCoupon>>

    /**
     * Only a String payload comes back, so the outcome is judged from the NetResult wrapper. Like
     * getCmsCouponList above, it declares a nullable body.
     */
    @POST("coupon/send-coupon-center?valvato-profile=1")
    suspend fun sendCouponCenter(@Body mRequestBody: RequestBody?): NetResult<String>

    //抢优惠券
    @POST("user/get-grab-coupon?valvato-profile=1")
    suspend fun getGrabCoupon(@Body mRequestBody: RequestBody): NetResult<GrapCashBean>

    /**
     * Returns ProductListBean, the same reply type as getGoodsList, so the code that parses that
     * product feed can also handle this one.
     */
    @POST("goods/full-active?valvato-profile=1")
    suspend fun getFullActiveGoods(@Body mRequestBody: RequestBody): NetResult<ProductListBean>
    //************* CMS

    //********* 礼品卡
    @POST("user/gift-card?valvato-profile=1")
    suspend fun getGiftCards(@Body mRequestBody: RequestBody): NetResult<NetListResult<GiftCardBean>>

    /**
     * The only ShopApi call whose reply is NetResultData rather than NetResult. Code that unwraps
     * NetResult replies must be adapted before it can handle this result.
     */
    @POST("search/index?valvato-profile=1")
    suspend fun searchProducts(@Body mRequestBody: RequestBody): NetResultData<ProductSearchResultResponse>

    //新人价
    @POST("cart/switch-new-user-price?valvato-profile=1")
    suspend fun switchNewUserPrice(@Body mRequestBody: RequestBody): NetResult<Any>
}
