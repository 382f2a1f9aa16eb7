/*
 * Retrofit endpoints keyed by an order number: one reads purchase segmentations, the other PUTs a
 * gift record.
 */
package api2

import com.lanbedor.api.v2.model.Response
import com.lanbedor.api.v2.model.tracking.ApiUserGift
import com.lanbedor.api.v2.model.tracking.ApiUserPurchaseSegmentations

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TrackingApi {

    @GET("user_purchase_segmentations/{orderNumber}")
    suspend fun getUserPurchaseSegmentations(@Path("orderNumber") orderNumber: String): Response<ApiUserPurchaseSegmentations>

    /**
     * Retrofit binds by annotation, not position: orderNumber fills the path and apiUserGift
     * becomes the serialized body.
     */
    @PUT("product_process_gifts/{orderNumber}")
    suspend fun updateUserGift(
        @Body apiUserGift: ApiUserGift,
        @Path("orderNumber") orderNumber: String,
    ): Response<ApiUserGift>
}
