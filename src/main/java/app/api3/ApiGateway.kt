/*
 * Gives callers one object for remote calls: it implements ten service interfaces and answers each
 * member by forwarding to one of nine delegates passed to the constructor. Every override is a
 * one-line suspend call that passes its arguments through unchanged and returns whatever the
 * delegate returns. Nothing is caught or retried here, so exceptions and threading behaviour come
 * from the delegates. The delegates are set once at construction and never reassigned, so the
 * gateway keeps no state of its own and requires no particular call order.
 */
package app.api3

import api2.AuthApi
import api2.CountryApi
import api2.ShopApi
import api2.TrackingApi
import api3.CartApi
import api3.PublicApiV3
import app.api.MiscApi
import app.api.customization.ApiCallback
import app.api2.ExtraApi
import app.article.api.ApiSource
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents
import requests.AddressRequest
import requests.ArticleCreateRequest
import requests.ArticleOptionsRequest
import app.serialization.SettingRequest
import app.serialization.UpdateCurrencyRequest
import com.lanbedor.api.v2.model.ApiAddress
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.api.v2.model.UpdateArticleQuantityBody
import com.lanbedor.api.v2.model.tracking.ApiUserGift
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import com.lanbedor.api.v2.request.CheckProviderRequest
import com.lanbedor.api.v2.request.CheckZipCodeRequest
import com.lanbedor.api.v2.request.EmailRequest
import com.lanbedor.api.v2.request.LoginRequest
import com.lanbedor.api.v2.request.OAuthLoginRequest
import com.lanbedor.api.v2.request.OAuthRegisterRequest
import com.lanbedor.api.v2.request.OrderNumberRequest
import com.lanbedor.api.v2.request.RegisterGuestRequest
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.api.v2.request.SubActivationRequest
import com.lanbedor.api.v2.request.UpdateUser
import com.lanbedor.apis.lanbedor.reqs.CZProcessOutCards
import com.lanbedor.apis.lanbedor.reqs.CZRecoverableArticle
import com.lanbedor.apis.lanbedor.reqs.ShippingRequest
import com.lanbedor.model.geometry.RectF
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent

/**
 * When two of these interfaces declare the same signature, one override here satisfies both. Any
 * abstract member added to one of them needs a forwarding override in this class, or the class
 * stops compiling.
 */
class ApiGateway : AuthApi,
                   CountryApi,
                   ShopApi,
                   TrackingApi,
                   PublicApiV3,
                   CartApi,
                   ExtraApi,
                   ApiCallback,
                   MiscApi,
                   ApiSource
{
	// Receives sign-in and account creation: login, OAuth login and registration, guest and normal
	// registration, email checks and provider checks.
	val defaultApi: AuthApi
	// Serves only fetchCountries.
	val publicApi: CountryApi
	// Takes the largest share of calls: article edits, order address, payments, invoices,
	// newsletter, product subscriptions, user update, zip code, order history and adding or
	// removing cart articles. Password reset also comes here, not to defaultApi, even though
	// checkEmail takes the same EmailRequest type.
	val identifiedApi: ShopApi
	// Handles purchase segmentation lookups and user gift updates.
	val trackingApi: TrackingApi
	// Handles cart reading, checkout, promos, cart addresses, shipping option, pickup places,
	// credit cards, invoice links, subscription codes and consent updates. Adding and removing
	// cart articles still go to identifiedApi, so a cart flow touches both delegates.
	val identifiedApiV3: CartApi
	// Handles fetchItems and fetchInfo.
	val extraApi: ExtraApi
	// Handles customization saving, kustom content, template revisions and fetching a single
	// article by id. The article list and deletion go to backendApi instead.
	val customizationApi: ApiCallback
	// Handles the fetches keyed by a name or tag, such as home, listing and category, plus
	// resolveLink.
	val miscApi: MiscApi
	// Handles the article list, article deletion and article ids by screen.
	val backendApi: ApiSource

	// The fields are vals with no initializers, so each one must be assigned exactly once in this
	// body or the class does not compile.
	constructor(defaultServiceV2: AuthApi, publicServiceV2: CountryApi, identifiedServiceV2: ShopApi, trackingServiceV2: TrackingApi, publicServiceV3: PublicApiV3, identifiedServiceV3: CartApi, extraSource: ExtraApi, customizationSource: ApiCallback, miscSource: MiscApi, backendSource: ApiSource)
	{
		defaultApi = defaultServiceV2
		publicApi = publicServiceV2
		identifiedApi = identifiedServiceV2
		trackingApi = trackingServiceV2
		identifiedApiV3 = identifiedServiceV3
		extraApi = extraSource
		customizationApi = customizationSource
		miscApi = miscSource
		backendApi = backendSource
	}

	// The return type is inferred from the delegate call, so it has to stay compatible with the
	// type the interface declares for this member.
	override suspend fun updateArticle(id: String, request: AddressRequest) = identifiedApi.updateArticle(id, request)

	override suspend fun fetchService(name: String) = miscApi.fetchService(name)

	override suspend fun login(request: LoginRequest) = defaultApi.login(request)

	override suspend fun updateArticleOptions(id: String, request: ArticleOptionsRequest?) = identifiedApi.updateArticleOptions(id, request)

	override suspend fun loginWithOAuth(request: OAuthLoginRequest) = defaultApi.loginWithOAuth(request)

	override suspend fun getAnonymizeUser() = identifiedApi.getAnonymizeUser()

	override suspend fun updateOrderAddress(id: String, request: ApiAddress) = identifiedApi.updateOrderAddress(id, request)

	override suspend fun saveCustomization(articleUuid: String, customization: ApiKustomContent) = customizationApi.saveCustomization(articleUuid, customization)

	override suspend fun updateShippingOption(request: ShippingRequest) = identifiedApiV3.updateShippingOption(request)

	override suspend fun getInvoiceLink(orderNumber: String) = identifiedApiV3.getInvoiceLink(orderNumber)

	override suspend fun getProcessOutTransaction(processOutId: String) = identifiedApi.getProcessOutTransaction(processOutId)

	override suspend fun getUserPurchaseSegmentations(email: String) = trackingApi.getUserPurchaseSegmentations(email)

	override suspend fun fetchAlerts(name: String) = miscApi.fetchAlerts(name)

	override suspend fun deleteNewsletterSubscription() = identifiedApi.deleteNewsletterSubscription()

	override suspend fun updateArticleQuantity(articleId: String, request: UpdateArticleQuantityBody) = identifiedApi.updateArticleQuantity(articleId, request)

	override suspend fun createFreeTransaction(orderId: String) = identifiedApi.createFreeTransaction(orderId)

	override suspend fun fetchNowOrLater(name: String) = miscApi.fetchNowOrLater(name)

	override suspend fun fetchCountries() = publicApi.fetchCountries()

	override suspend fun getProductSubscription(id: String) = identifiedApi.getProductSubscription(id)

	override suspend fun removePromoFromCart(infoId: String) = identifiedApiV3.removePromoFromCart(infoId)

	override suspend fun registerGuest(request: RegisterGuestRequest) = defaultApi.registerGuest(request)

	override suspend fun fetchContainer(name: String) = miscApi.fetchContainer(name)

	override suspend fun getCartAddressesPrefill() = identifiedApiV3.getCartAddressesPrefill()

	override suspend fun getArticlesIdsByScreen() = backendApi.getArticlesIdsByScreen()

	// Routed to identifiedApi rather than defaultApi, unlike checkEmail.
	override suspend fun requestPasswordReset(request: EmailRequest) = identifiedApi.requestPasswordReset(request)

	override suspend fun processOutCards(request: CZProcessOutCards) = identifiedApi.processOutCards(request)

	override suspend fun recoverArticles(request: CZRecoverableArticle) = identifiedApi.recoverArticles(request)

	override suspend fun updateCartAddresses(addressesPayload: ApiAddresses) = identifiedApiV3.updateCartAddresses(addressesPayload)

	override suspend fun createProcessOutInvoice(request: OrderNumberRequest) = identifiedApi.createProcessOutInvoice(request)

	override suspend fun fetchCategory(name: String) = miscApi.fetchCategory(name)

	override suspend fun fetchHome(name: String) = miscApi.fetchHome(name)

	// Cart additions go through identifiedApi, while getCart reads from identifiedApiV3.
	override suspend fun addArticleToCart(article: String) = identifiedApi.addArticleToCart(article)

	override suspend fun deleteArticle(articleId: String) = backendApi.deleteArticle(articleId)

	// Arguments keep their order, request then subscriptionId.
	override suspend fun createProcessOutTransaction(request: ProcessOutTransactionRequest, subscriptionId: String) = identifiedApi.createProcessOutTransaction(request, subscriptionId)

	override suspend fun getCart() = identifiedApiV3.getCart()

	override suspend fun getArticles() = backendApi.getArticles()

	override suspend fun fetchItems(request: SettingRequest) = extraApi.fetchItems(request)

	override suspend fun updateUserGift(request: ApiUserGift, userId: String) = trackingApi.updateUserGift(request, userId)

	override suspend fun fetchCollection(name: String) = miscApi.fetchCollection(name)

	// A single article comes from customizationApi, while getArticles comes from backendApi.
	override suspend fun getArticle(articleId: String) = customizationApi.getArticle(articleId)

	override suspend fun fetchProduct(tag: String) = miscApi.fetchProduct(tag)

	override suspend fun getPaymentStatus(orderNumber: String) = identifiedApi.getPaymentStatus(orderNumber)

	override suspend fun activateProductSubscription(request: SubActivationRequest) = identifiedApi.activateProductSubscription(request)

	override suspend fun fetchInfo(request: UpdateCurrencyRequest) = extraApi.fetchInfo(request)

	override suspend fun updateUser(request: UpdateUser) = identifiedApi.updateUser(request)

	override suspend fun checkProvider(request: CheckProviderRequest) = defaultApi.checkProvider(request)

	override suspend fun removeArticleFromCart(articleId: String) = identifiedApi.removeArticleFromCart(articleId)

	override suspend fun addPromoToCart(infoId: String) = identifiedApiV3.addPromoToCart(infoId)

	override suspend fun createNewsletterSubscription(request: String) = identifiedApi.createNewsletterSubscription(request)

	override suspend fun checkZipCode(request: CheckZipCodeRequest) = identifiedApi.checkZipCode(request)

	// The page number is forwarded as given, with no range check here.
	override suspend fun getOrderHistory(page: Int) = identifiedApi.getOrderHistory(page)

	override suspend fun createArticle(request: ArticleCreateRequest) = identifiedApi.createArticle(request)

	override suspend fun getKustomContent(articleId: String) = customizationApi.getKustomContent(articleId)

	override suspend fun fetchListing(name: String) = miscApi.fetchListing(name)

	override suspend fun createDirectTransaction(request: OrderNumberRequest, articleId: String) = identifiedApi.createDirectTransaction(request, articleId)

	override suspend fun updateUsercentrics(request: UsercentricsConsents) = identifiedApiV3.updateUsercentrics(request)

	override suspend fun fetchDeliveryRange(tag: String) = miscApi.fetchDeliveryRange(tag)

	override suspend fun resolveLink(link: String) = miscApi.resolveLink(link)

	override suspend fun checkSubscriptionCode(code: String) = identifiedApiV3.checkSubscriptionCode(code)

	override suspend fun fetchTemplateRevision(articleId: String) = customizationApi.fetchTemplateRevision(articleId)

	override suspend fun getCheckout() = identifiedApiV3.getCheckout()

	override suspend fun registerWithOAuth(request: OAuthRegisterRequest) = defaultApi.registerWithOAuth(request)

	override suspend fun checkEmail(request: EmailRequest) = defaultApi.checkEmail(request)

	override suspend fun getCreditCards() = identifiedApiV3.getCreditCards()

	override suspend fun register(request: RegisterRequest) = defaultApi.register(request)

	// All six arguments are Strings passed by position, so the compiler cannot catch swapped
	// coordinates or ids. The coordinates and distance are not parsed or validated here.
	override suspend fun getPickupPlaces(latitude: String, longitude: String, distanceInKm: String, shippingOptionId: String, pickupTypeId: String, cartId: String) = identifiedApiV3.getPickupPlaces(latitude, longitude, distanceInKm, shippingOptionId, pickupTypeId, cartId)

	companion object
	{
		// Lives in the companion, so every caller shares one instance. The four floats go to RectF
		// by position and must follow the order of its constructor.
		val FRANCE_BOUNDS = RectF(41.263218f, -5.4534287f, 51.26832f, 9.867834f)
		// Read-only list of four lowercase codes; contains is case-sensitive, so "FR" would not
		// match "fr".
		val SUPPORTED_LANGUAGES = listOf("fr", "en", "es", "it")
	}
}
