package com.valnoro.polabox.customization.remote

/**
 * What a customizer is opened on: its custo id, the server article when there is one already (then the
 * upload updates it), the local article it was made from, and whether that was a draft.
 */
data class ArticleFromServer(
    val custoId: String,
    val articleId: Int?,
    val localArticleId: String?,
    val isProductCreatedFromDraft: Boolean,
    val productGroupTag: String?,
)
