/*
 * Models a cart article as exactly one of five states sharing an id: uploading, fatal or retryable
 * upload error, synchronization failure, or synchronized with its price and stock details.
 */
package com.lanbedor.feature.cart.model

sealed class UiArticle(val id: String) {
    class Uploading(
        id: String,
        val title: String,
        val uploadProgress: Int,
    ) : UiArticle(id)

    /**
     * The fatal error sheet builds this from an UploadErrorInfo, passing its errorCount as
     * fatalMediasCount.
     */
    class FatalError(
        id: String,
        val title: String,
        val fatalMediasCount: Int,
        val fatalErrorMedias: List<String>,
        val errorCodeList: List<String>,
    ) : UiArticle(id)

    /**
     * Unlike FatalError, this holds only the failed count and codes, not the list of failed
     * medias.
     */
    class RetryableError(
        id: String,
        val title: String,
        val failedMediasCount: Int,
        val errorCodeList: List<String>,
    ) : UiArticle(id)

    class SynchronizationError(
        id: String,
        val title: String,
    ) : UiArticle(id)

    class Synchronized(
        id: String,
        val quantity: Int,
        val quantityDescription: String?,
        val name: String?,
        val totalPrice: String,
        val strikedPrice: String,
        val imageUrl: String?,
        val isOutOfStock: Boolean,
        val upsellsNames: List<String>,
        val pagesAndPhotosText: String?,
        val title: String,
        val isDirectToCart: Boolean,
        val isQuantityUpdatable: Boolean,
    ) : UiArticle(id)
}
