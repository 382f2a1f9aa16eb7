package app.api

/**
 * Public page calls of the Ktor back-end source: each takes the page's name (or link) and returns
 * the page's payload.
 */
interface MiscApi {

    suspend fun fetchOrderDetails(type: String): Any

    suspend fun fetchMisc(name: String): Any

    suspend fun fetchPaymentMethods(country: String): Any

    suspend fun fetchVouchers(page: String): Any

    suspend fun fetchProviders(request: String): Any

    suspend fun fetchUser(userId: String): Any

    suspend fun fetchCatalog(request: String): Any

    suspend fun fetchProduct(request: String): Any

    suspend fun fetchReviews(request: String): Any

    suspend fun fetchRecommendations(productCode: String): Any

    suspend fun fetchSearch(request: String): Any
}
