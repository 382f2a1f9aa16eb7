/*
 * Holds a subscription article's product tag as a private field.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZSubscriptionArticleObject (
        private val product_tag: String
)
