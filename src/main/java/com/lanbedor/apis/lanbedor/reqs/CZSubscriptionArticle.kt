/*
 * Wraps one article object; Gson still serializes the private field, reading it by reflection.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZSubscriptionArticle (
        private val article: CZSubscriptionArticleObject
)
