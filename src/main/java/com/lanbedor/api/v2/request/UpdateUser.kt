/*
 * Partial profile update body in which every field is nullable. Its keys match those of
 * UserDetails, and birthday is written under birth.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateUser(
    @SerializedName("firstname")
    private val firstName: String?,
    @SerializedName("lastname")
    private val lastName: String?,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("birth")
    private val birthday: String?,
    @SerializedName("has_children")
    private val hasChildren: Boolean?,
    @SerializedName("gender")
    private val gender: String?
)
