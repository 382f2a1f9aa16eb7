/*
 * Declares the shop's REST calls as Retrofit suspend functions, grouped by the section comments
 * into orders, articles, user info, addresses, passwords, subscriptions and payments. Each call
 * returns the shared Response wrapper around the model that endpoint yields, and the newsletter
 * calls declare Response<Any>, leaving the body untyped. Path placeholders are filled from @Path
 * arguments, @Query values become query parameters, and @Body objects are serialized by the
 * Retrofit converter. The payment calls are keyed by an order number, carried either in the path
 * or in an OrderNumberRequest body, and the transaction creations also take a platform query
 * value.
 */
package api2

import com.lanbedor.api.v2.model.ApiAddress
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.api.v2.model.ApiAnonymizeUser
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.ApiCheckZipCode
import com.lanbedor.api.v2.model.ApiOrder
import com.lanbedor.api.v2.model.ApiPayment
import com.lanbedor.api.v2.model.ApiSubscription
import com.lanbedor.api.v2.model.ApiUser
import com.lanbedor.api.v2.model.Response
import com.lanbedor.api.v2.model.UpdateArticleQuantityBody
import com.lanbedor.api.v2.payment.ProcessOutTransaction
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import com.lanbedor.api.v2.request.CheckZipCodeRequest
import com.lanbedor.api.v2.request.EmailRequest
import com.lanbedor.api.v2.request.OrderNumberRequest
import com.lanbedor.api.v2.request.SubActivationRequest
import com.lanbedor.api.v2.request.UpdateUser
import com.lanbedor.apis.lanbedor.reqs.CZProcessOutCards
import com.lanbedor.apis.lanbedor.reqs.CZRecoverableArticle
import com.lanbedor.apis.lanbedor.resps.CZInvoice
import com.lanbedor.apis.lanbedor.resps.CZResOrderStatus
import com.lanbedor.apis.lanbedor.resps.PKRes

import requests.AddressRequest
import requests.ArticleCreateRequest
import requests.ArticleOptionsRequest

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopApi {

    /* Orders */

    @GET("legacy/android/orders/history")
    suspend fun getOrderHistory(@Query("page") page: Int): Response<List<ApiOrder>>


    /* Articles */

    @POST("legacy/android/articles")
    suspend fun createArticle(@Body request: ArticleCreateRequest): Response<ApiArticle>

    /**
     * Three methods PUT to this same articleId path and differ only in the body they serialize, so
     * the body's fields are all that separates these update kinds on the wire.
     */
    @PUT("legacy/android/articles/{articleId}")
    suspend fun updateArticle(@Path("articleId") articleId: String, @Body request: AddressRequest): Response<ApiArticle>

    @PUT("legacy/android/articles/{articleId}")
    suspend fun updateArticleOptions(@Path("articleId") articleId: String, @Body optionsRequest: ArticleOptionsRequest?): Response<ApiArticle>

    @PUT("legacy/android/articles/{articleId}")
    suspend fun updateArticleQuantity(@Path("articleId") articleId: String, @Body body: UpdateArticleQuantityBody): Response<ApiArticle>

    /**
     * Takes no request body; the article id in the path alone names the article, and the call
     * yields an ApiArticle.
     */
    @PUT("legacy/android/article_add_to_cart/{articleId}")
    suspend fun addArticleToCart(@Path("articleId") articleId: String): Response<ApiArticle>

    /**
     * A DELETE with the article id in the path and no body.
     */
    @DELETE("legacy/article_remove_from_cart/{articleId}")
    suspend fun removeArticleFromCart(@Path("articleId") articleId: String): Response<ApiArticle>

    @POST("legacy/android/recover_articles")
    suspend fun recoverArticles(@Body recoverableArticle: CZRecoverableArticle): Response<ApiArticle>

    /* User info */

    @GET("user/anonymize")
    suspend fun getAnonymizeUser(): Response<ApiAnonymizeUser>

    /**
     * Sends an UpdateUser body and gets an ApiUser back, on a path without the legacy prefix.
     */
    @PUT("user")
    suspend fun updateUser(@Body request: UpdateUser): Response<ApiUser>

    /* Addresses */

    @PUT("legacy/android/order_addresses/{address_order_number}")
    suspend fun updateOrderAddress(
        @Path("address_order_number") addressOrderNumber: String,
        @Body address: ApiAddress,
    ): Response<ApiAddresses>

    @POST("legacy/zipcode_checks")
    suspend fun checkZipCode(@Body request: CheckZipCodeRequest): Response<ApiCheckZipCode>

    /* Passwords */

    @POST("legacy/android/passwords")
    suspend fun requestPasswordReset(@Body request: EmailRequest): Response<PKRes>

    /* Subscriptions */

    @POST("legacy/newsletter_subscriptions")
    suspend fun createNewsletterSubscription(@Query("temporary_email") temporaryEmail: String): Response<Any>

    /**
     * Takes no arguments, so nothing in the request itself names which subscription is removed.
     */
    @DELETE("legacy/newsletter_subscriptions")
    suspend fun deleteNewsletterSubscription(): Response<Any>

    /**
     * The tag is substituted into the path and URL-encoded by default, so a slash in a tag stays
     * inside one path segment instead of adding a new one.
     */
    @GET("legacy/android/product_subscriptions/{tag}")
    suspend fun getProductSubscription(@Path("tag") tag: String): Response<ApiSubscription>

    /**
     * Activation PUTs to the collection path, so the subscription is identified only through the
     * SubActivationRequest body.
     */
    @PUT("legacy/android/product_subscriptions")
    suspend fun activateProductSubscription(@Body request: SubActivationRequest): Response<ApiSubscription>

    /* Process out */

    @GET("payments/process_out_cards/{orderNumber}")
    suspend fun getProcessOutTransaction(@Path("orderNumber") orderNumber: String): Response<ProcessOutTransaction>

    /**
     * Yields the same ProcessOutTransaction type as the GET above, which looks it up by order
     * number in the path, whereas this call builds its request from the posted cards.
     */
    @POST("payments/process_out_cards")
    suspend fun processOutCards(@Body cards: CZProcessOutCards): Response<ProcessOutTransaction>

    /**
     * The order number travels inside an OrderNumberRequest body rather than the path.
     */
    @POST("payments/process_out_invoices")
    suspend fun createProcessOutInvoice(@Body orderNumber: OrderNumberRequest): Response<CZInvoice>

    /**
     * A read-only lookup by order number that returns CZResOrderStatus.
     */
    @GET("payments/status/{orderNumber}")
    suspend fun getPaymentStatus(@Path("orderNumber") orderNumber: String): Response<CZResOrderStatus>

    /* Payments */

    @POST("payments/free_transactions")
    suspend fun createFreeTransaction(@Query("platform") platform: String): Response<ApiPayment>

    /**
     * Combines a JSON body with a query string: a platform of "android" is appended as
     * ?platform=android after the path.
     */
    @POST("payments/direct_transactions")
    suspend fun createDirectTransaction(@Body orderNumber: OrderNumberRequest, @Query("platform") platform: String): Response<ApiPayment>

    /**
     * Takes the same platform query as the other transaction calls, with a
     * ProcessOutTransactionRequest as the body.
     */
    @POST("payments/process_out_transactions")
    suspend fun createProcessOutTransaction(@Body invoice: ProcessOutTransactionRequest, @Query("platform") platform: String): Response<ApiPayment>
}
