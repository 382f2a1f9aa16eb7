/*
 * Describes one article option by tag, title, value, quantity and an OldApiAmount total. Every
 * field is nullable, so a missing key leaves that field null.
 */
package com.lanbedor.apis.lanbedor.resps

import com.lanbedor.api.v2.model.OldApiAmount
import com.google.gson.annotations.SerializedName

public class PKResArticleOption(
    @SerializedName("total")
    public val total: OldApiAmount?,
    @SerializedName("tag")
    public val tag: String?,
    @SerializedName("title")
    public val title: String?,
    @SerializedName("value")
    public val value: String?,
    @SerializedName("quantity")
    public val quantity: Int?
)
