/*
 * Declares the cart and checkout HTTP endpoints as a Retrofit interface. Each suspend method maps
 * to one GET, PUT or DELETE on a relative path that starts with an API version, 3.0 or 3.1. The
 * Retrofit instance that implements the interface supplies the base URL and the body conversion.
 * Most calls return their model wrapped in Response, and every cart-changing call replies with an
 * ApiCart.
 */
package api3

import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents
import com.lanbedor.api.model.ApiInvoiceLink
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.model.ApiPickupLocation
import com.lanbedor.api.v2.model.ApiSubscriptionCodeCheck
import com.lanbedor.api.v2.model.Response
import com.lanbedor.apis.lanbedor.reqs.ShippingRequest
import com.lanbedor.apis.lanbedor.resps.PKResCard
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CartApi {

    @GET("3.1/cart")
    suspend fun getCart(): Response<ApiCart>

    /**
     * The ShippingRequest body is serialised by the configured converter. The reply is an ApiCart
     * rather than just the option, so callers get the full cart back.
     */
    @PUT("3.1/cart_shipping_option")
    suspend fun updateShippingOption(@Body  param: ShippingRequest): Response<ApiCart>

    @PUT("3.0/cart_addresses")
    suspend fun updateCartAddresses(@Body addresses: ApiAddresses): Response<ApiAddresses>

    @GET("3.0/cart_addresses/prefill")
    suspend fun getCartAddressesPrefill(): Response<ApiAddresses>

    /**
     * promoCode is placed in the URL path, and Retrofit percent-encodes it there. A code
     * containing spaces or slashes therefore still forms a single path segment.
     */
    @PUT("3.1/update_promo_to_cart/{promoCode}")
    suspend fun addPromoToCart(@Path("promoCode") promoCode: String): Response<ApiCart>

    /**
     * Uses the same path substitution as addPromoToCart, under its own route.
     */
    @DELETE("3.1/remove_promo_from_carts/{promoCode}")
    suspend fun removePromoFromCart(@Path("promoCode") promoCode: String): Response<ApiCart>

    /**
     * Returns Any, so the reply is untyped and callers that need fields must cast it themselves.
     */
    @PUT("3.0/usercentrics")
    suspend fun updateUsercentrics(@Body requestBody: UsercentricsConsents): Any

    @GET("3.1/checkout")
    suspend fun getCheckout(): Response<ApiCart>

    @GET("3.0/credit_cards")
    suspend fun getCreditCards(): Response<PKResCard>

    @GET("3.0/invoice_links/{order_number}")
    suspend fun getInvoiceLink(@Path("order_number") orderNumber: String): Response<ApiInvoiceLink>

    @GET("3.0/subscription_codes/{code}/can_be_activated")
    suspend fun checkSubscriptionCode(@Path("code") code: String): Response<ApiSubscriptionCodeCheck>

    /**
     * Get the list of available pickup places for the specified location.
     */
    @GET("3.0/pickup_places")
    suspend fun getPickupPlaces(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("country_alpha2") countryAlpha2: String,
        @Query("address") streetAddress: String,
        @Query("zipcode") zipCode: String,
        @Query("city") city: String
    ): Response<List<ApiPickupLocation>>
}
