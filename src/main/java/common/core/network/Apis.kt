package common.core.network

import api2.ShopApi
import app.api3.AuthManager
import app.api3.NetworkClient
import app.api3.RetrofitFactory
import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.Response
import com.lanbedor.apis.lanbedor.reqs.PKArticle
import requests.ArticleCreateRequest
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** The article calls of the one-step customizers, made on the app's identified shop service. */
object Apis {

    private val contentApi: ArticleContentApi by lazy {
        RetrofitFactory.createService(
            "https://_host_/api/v2/identified/_lang_/",
            ArticleContentApi::class.java,
            NetworkClient(AuthManager::registerAsGuest).service.buildClient(),
        )
    }

    fun articleApi(): ArticleApi = ArticleApi(SessionRepository.apiService, contentApi)
}

/** The article's content and options go to the same PUT route as the shop service's other article updates. */
interface ArticleContentApi {
    @PUT("legacy/android/articles/{articleId}")
    suspend fun updateArticle(@Path("articleId") articleId: String, @Body article: PKArticle): Response<ApiArticle>
}

/** Creates an article of a product, sends it its content, and puts it in the cart. */
class ArticleApi(private val shop: ShopApi, private val content: ArticleContentApi) {

    /** Only the product and the quantity make the new article; its content is sent by [updateArticle]. */
    suspend fun createArticle(article: PKArticle): Response<ApiArticle> =
        shop.createArticle(ArticleCreateRequest(article.productTag, article.quantity))

    suspend fun updateArticle(articleId: Long, article: PKArticle): Response<ApiArticle> =
        content.updateArticle(articleId.toString(), article)

    suspend fun addToCart(articleId: String): Response<ApiArticle> = shop.addArticleToCart(articleId)
}
