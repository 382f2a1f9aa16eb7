/*
 * Result of a user lookup: whether the account exists, with an optional email.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResUserCheck (
    val user_exists          : Boolean,
    val email                : String?
)
