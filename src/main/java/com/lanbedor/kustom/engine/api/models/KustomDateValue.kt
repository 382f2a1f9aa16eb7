/*
 * Groups lists of KustomContentTextPlaceholder by calendar slot. There is one list for each of the
 * 12 months and one for each of the 7 weekdays, 19 in all. In JSON, each list sits under the
 * lowercase English name of its month or day.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every list is non-null and has no default, so the constructor needs all 19 to build an instance,
 * though any list may be empty. Parameters run from January to December and then from Monday to
 * Sunday, which callers passing arguments by position must follow.
 */
@JsonClass(generateAdapter = true)
class KustomDateValue(@Json(name = "january") val january: List<KustomContentTextPlaceholder>,
                      @Json(name = "february") val february: List<KustomContentTextPlaceholder>,
                      @Json(name = "march") val march: List<KustomContentTextPlaceholder>,
                      @Json(name = "april") val april: List<KustomContentTextPlaceholder>,
                      @Json(name = "may") val may: List<KustomContentTextPlaceholder>,
                      @Json(name = "june") val june: List<KustomContentTextPlaceholder>,
                      @Json(name = "july") val july: List<KustomContentTextPlaceholder>,
                      @Json(name = "august") val august: List<KustomContentTextPlaceholder>,
                      @Json(name = "september") val september: List<KustomContentTextPlaceholder>,
                      @Json(name = "october") val october: List<KustomContentTextPlaceholder>,
                      @Json(name = "november") val november: List<KustomContentTextPlaceholder>,
                      @Json(name = "december") val december: List<KustomContentTextPlaceholder>,
                      @Json(name = "monday") val monday: List<KustomContentTextPlaceholder>,
                      @Json(name = "tuesday") val tuesday: List<KustomContentTextPlaceholder>,
                      @Json(name = "wednesday") val wednesday: List<KustomContentTextPlaceholder>,
                      @Json(name = "thursday") val thursday: List<KustomContentTextPlaceholder>,
                      @Json(name = "friday") val friday: List<KustomContentTextPlaceholder>,
                      @Json(name = "saturday") val saturday: List<KustomContentTextPlaceholder>,
                      @Json(name = "sunday") val sunday: List<KustomContentTextPlaceholder>)
