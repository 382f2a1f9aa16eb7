package lib.core.api

import app.api3.AuthManager
import app.api3.NetworkClient
import app.api3.RetrofitFactory
import com.lanbedor.api.v2.model.Response
import com.lanbedor.apis.lanbedor.reqs.CZGiftCard
import com.lanbedor.apis.lanbedor.resps_article.PKResArticleEdit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The older screens' client of the shop back end: the identified shop API (the same base and
 * signed-in client as the app's ShopApi) for the calls those screens make.
 */
object ApiClient {

    interface Service {
        /** Creates a gift card article of the chosen amount; the back end puts it in the cart. */
        @POST("legacy/android/gift_cards")
        suspend fun addGiftCard(@Body giftCard: CZGiftCard): Response<PKResArticleEdit>

        /** Changes the amount or printing of the gift card article [articleId]. */
        @PUT("legacy/android/gift_cards/{articleId}")
        suspend fun updateGiftCard(@Path("articleId") articleId: Long, @Body giftCard: CZGiftCard): Response<PKResArticleEdit>
    }

    private val shopService: Service by lazy {
        RetrofitFactory.createService(
            "https://_host_/api/v2/identified/_lang_/",
            Service::class.java,
            NetworkClient(AuthManager::registerAsGuest).service.buildClient(),
        )
    }

    fun getService(): Service = shopService
}
