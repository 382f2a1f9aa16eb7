/*
 * A user with id, guest flag and details; JSON keys match property names.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

@Keep
class ApiUser(
    val id: String?,
    val guest: Boolean?,
    val details: UserDetails?
)
