/*
 * Describes a stored payment card by its type and identifier, with the expiry month and year held
 * as integers.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

public class PKResCard(
    @SerializedName("card_type")
    public val cardType: String,
    @SerializedName("identifier")
    public val identifier: String,
    @SerializedName("month")
    public val month: Int,
    @SerializedName("year")
    public val year: Int
)
