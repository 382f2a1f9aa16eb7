/*
 * Gson model for a page found by slug. It carries an optional header, title, sections, call to
 * action, action and banners, and any of these may be null.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedPage(
    @SerializedName("slug") val slug: String,
    @SerializedName("header") val appBar: ApiAppBar?,
    @SerializedName("title") val title: String?,
    @SerializedName("sections") val sections: List<ApiDeprecatedSection>?,
    @SerializedName("cta") val button: ApiDeprecatedCallToAction?,
    @SerializedName("action") val action: ApiDeprecatedAction?,
    @SerializedName("banners") val banner: List<ApiBanner>?
)
