/*
 * Serializable pair of a nullable article and its nullable product configuration.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.Serializable

@Serializable
data class ApiCustoArticle(
    val article: ApiArticle?,
    val config: ApiProductConfig?,
)
