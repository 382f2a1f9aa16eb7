/*
 * Wraps each remote call in the same sequence: build the request options and the URL from the
 * shared client, read its meta, failure and info callbacks, run the HTTP call, turn any failure
 * into a typed exception, then unwrap the response. Every method returns only the `payload` of the
 * response envelope. Its `session` and `developerWarning` go to the callbacks first. The only
 * shared state is `client` and the callbacks it exposes, so the methods do not depend on call
 * order.
 */
package app.api2

import app.api.customization.QueryFieldsBlock
import app.article.api.ApiSource
import app.article.api.ArticleIdsByScreenQuery
import com.lanbedor.shared.api.customization.models.article.ApiArticle
import com.lanbedor.shared.api.customization.models.article.ApiArticleIdsByScreen
import app.error.toInternalException
import httpclient.ApiClient
import app.serialization.ApiSettings
import app.serialization.SettingRequest
import app.serialization.UpdateCurrencyRequest
import app.api3.StringUtils
import com.lanbedor.shared.error.exception.ApiContractException
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.shared.error.exception.ServerReturnedNullException
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * [ApiSource] and [ExtraApi] implementation backed by [ApiClient]. Each request runs on the IO
 * dispatcher; response metadata and errors are handed to the client's callbacks.
 */
class IdentifiedRemoteSource(val client: ApiClient) : ExtraApi, ApiSource {

    /**
     * Sends a GET with an empty query map. The `ArticleIdsByScreenQuery` configuration is applied
     * by `buildRequest`.
     */
    override suspend fun getArticlesIdsByScreen(): ApiArticleIdsByScreen {
        val params = client.buildRequest(queryParams = emptyMap(), headers = null, configure = ArticleIdsByScreenQuery)
        val fullUrl = client.buildUrl("https://_host_/api/identified/_apiVersion_", "3.0")
        // The callbacks are read once, before suspending. If `client` swaps them during the
        // request, this call still uses the earlier references.
        val onMeta = client.onMeta
        val onFailure = client.onFailure
        val onInfo = client.onInfo
        val response = try {
            withContext(Dispatchers.IO) { client.get<ApiArticleIdsByScreen>(fullUrl, params) }
        } catch (e: Exception) {
            // Only `InternalException` and converted `ResponseException` values reach
            // `checkErrorCode`. A `SerializationException` is rethrown at once as
            // `ApiContractException`, and anything else (including coroutine cancellation) is
            // rethrown unchanged. Neither of those is reported to `onFailure`.
            val error = when (e) {
                is InternalException -> e
                is ResponseException -> e.toInternalException()
                is SerializationException -> throw ApiContractException(
                    e,
                    "SerializationException " + e.message
                )
                else -> throw e
            }
            // Reports the error code before rethrowing, so the failure callback runs and the
            // caller still receives the exception.
            StringUtils.checkErrorCode(error.errorCode, onFailure)
            throw error
        }
        // The metadata callbacks fire only for non-null fields. They fire before the payload
        // check, so a response with a null payload still delivers its session and warning.
        response.session?.let { onMeta(it) }
        response.developerWarning?.let { onInfo(it) }
        // A null payload is an error, not an empty result. It throws with code 0 after the
        // callbacks have run.
        return response.payload
            ?: throw ServerReturnedNullException("Null `payload` - Server returned null instead of the expected `response`.", 0)
    }

    /**
     * Sends a DELETE whose field block carries only `articleId`. No query map is passed here,
     * unlike the GET calls.
     */
    override suspend fun deleteArticle(articleId: String): ApiArticle {
        val fields = QueryFieldsBlock(1, arrayOf(articleId))
        val fullUrl = client.buildUrl("https://_host_/api/identified/_apiVersion_", "3.0")
        val params = client.buildRequest(headers = null, configure = fields)
        val onMeta = client.onMeta
        val onFailure = client.onFailure
        val onInfo = client.onInfo
        val response = try {
            // The response envelope is typed as `ApiArticle`, so the method returns the article
            // object from the server.
            withContext(Dispatchers.IO) { client.delete<ApiArticle>(fullUrl, params) }
        } catch (e: Exception) {
            val error = when (e) {
                is InternalException -> e
                is ResponseException -> e.toInternalException()
                is SerializationException -> throw ApiContractException(
                    e,
                    "SerializationException " + e.message
                )
                else -> throw e
            }
            StringUtils.checkErrorCode(error.errorCode, onFailure)
            throw error
        }
        response.session?.let { onMeta(it) }
        response.developerWarning?.let { onInfo(it) }
        return response.payload
            ?: throw ServerReturnedNullException("Null `payload` - Server returned null instead of the expected `response`.", 0)
    }

    /**
     * Sends a GET with `filter=drafts` and an empty field array. An empty list payload is returned
     * as is; only a null payload throws.
     */
    override suspend fun getArticles(): List<ApiArticle> {
        val fields = QueryFieldsBlock(1, emptyArray())
        val queryParams = mapOf("filter" to "drafts")
        val params = client.buildRequest(queryParams = queryParams, headers = null, configure = fields)
        val fullUrl = client.buildUrl("https://_host_/api/identified/_apiVersion_", "3.0")
        val onMeta = client.onMeta
        val onFailure = client.onFailure
        val onInfo = client.onInfo
        val response = try {
            withContext(Dispatchers.IO) { client.get<List<ApiArticle>>(fullUrl, params) }
        } catch (e: Exception) {
            val error = when (e) {
                is InternalException -> e
                is ResponseException -> e.toInternalException()
                is SerializationException -> throw ApiContractException(
                    e,
                    "SerializationException " + e.message
                )
                else -> throw e
            }
            StringUtils.checkErrorCode(error.errorCode, onFailure)
            throw error
        }
        response.session?.let { onMeta(it) }
        response.developerWarning?.let { onInfo(it) }
        return response.payload
            ?: throw ServerReturnedNullException("Null `payload` - Server returned null instead of the expected `response`.", 0)
    }

    /**
     * Posts `query` as the request body to the v2 path, built with version "2.0" rather than
     * "3.0". Request options come from `SettingsInitializer`.
     */
    override suspend fun fetchItems(query: SettingRequest): ApiSettings {
        val fullUrl = client.buildUrl("https://_host_/api/v2/_lang_", "2.0")
        val params = client.buildRequest(body = query, headers = null, configure = SettingsInitializer)
        val onMeta = client.onMeta
        val onFailure = client.onFailure
        val onInfo = client.onInfo
        val response = try {
            withContext(Dispatchers.IO) { client.post<ApiSettings>(fullUrl, params) }
        } catch (e: Exception) {
            // The error mapping is the same as in the other methods, so a failed settings request
            // is reported the same way as a failed article request.
            val error = when (e) {
                is InternalException -> e
                is ResponseException -> e.toInternalException()
                is SerializationException -> throw ApiContractException(
                    e,
                    "SerializationException " + e.message
                )
                else -> throw e
            }
            StringUtils.checkErrorCode(error.errorCode, onFailure)
            throw error
        }
        response.session?.let { onMeta(it) }
        response.developerWarning?.let { onInfo(it) }
        return response.payload
            ?: throw ServerReturnedNullException("Null `payload` - Server returned null instead of the expected `response`.", 0)
    }

    /**
     * Works like `fetchItems` but posts an `UpdateCurrencyRequest` to the identified v2 path. It
     * decodes the same `ApiSettings` envelope.
     */
    override suspend fun fetchInfo(query: UpdateCurrencyRequest): ApiSettings {
        val fullUrl = client.buildUrl("https://_host_/api/v2/identified/_lang_", "2.0")
        val params = client.buildRequest(body = query, headers = null, configure = SettingsInitializer)
        val onMeta = client.onMeta
        val onFailure = client.onFailure
        val onInfo = client.onInfo
        val response = try {
            withContext(Dispatchers.IO) { client.post<ApiSettings>(fullUrl, params) }
        } catch (e: Exception) {
            val error = when (e) {
                is InternalException -> e
                is ResponseException -> e.toInternalException()
                is SerializationException -> throw ApiContractException(
                    e,
                    "SerializationException " + e.message
                )
                else -> throw e
            }
            StringUtils.checkErrorCode(error.errorCode, onFailure)
            throw error
        }
        response.session?.let { onMeta(it) }
        response.developerWarning?.let { onInfo(it) }
        // As in every method here, a missing settings payload throws `ServerReturnedNullException`
        // instead of returning a default.
        return response.payload
            ?: throw ServerReturnedNullException("Null `payload` - Server returned null instead of the expected `response`.", 0)
    }
}
