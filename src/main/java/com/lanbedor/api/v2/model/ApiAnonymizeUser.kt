/*
 * Gson model for the anonymize-user reply: a nullable accepted flag and a required string list
 * read under the exact property name orders_not_delivered.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

@Keep
class ApiAnonymizeUser (
    val accepted : Boolean ?,
    val orders_not_delivered : List<String>
)
