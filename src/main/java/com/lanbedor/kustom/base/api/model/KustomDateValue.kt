/*
 * Maps a JSON object with one list of KustomContentTextPlaceholder for each month and each
 * weekday, nineteen lists in all, each holding locale and content pairs for that name.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The lists are declared non-null, but Gson sets fields by reflection and skips Kotlin's null
 * checks, so a month or weekday missing from the JSON can still read as null. Months run from
 * january to december and weekdays from monday to sunday, in that order.
 */
@Keep
class KustomDateValue(
  @SerializedName("january") val january: List<KustomContentTextPlaceholder>,
  @SerializedName("february") val february: List<KustomContentTextPlaceholder>,
  @SerializedName("march") val march: List<KustomContentTextPlaceholder>,
  @SerializedName("april") val april: List<KustomContentTextPlaceholder>,
  @SerializedName("may") val may: List<KustomContentTextPlaceholder>,
  @SerializedName("june") val june: List<KustomContentTextPlaceholder>,
  @SerializedName("july") val july: List<KustomContentTextPlaceholder>,
  @SerializedName("august") val august: List<KustomContentTextPlaceholder>,
  @SerializedName("september") val september: List<KustomContentTextPlaceholder>,
  @SerializedName("october") val october: List<KustomContentTextPlaceholder>,
  @SerializedName("november") val november: List<KustomContentTextPlaceholder>,
  @SerializedName("december") val december: List<KustomContentTextPlaceholder>,
  @SerializedName("monday") val monday: List<KustomContentTextPlaceholder>,
  @SerializedName("tuesday") val tuesday: List<KustomContentTextPlaceholder>,
  @SerializedName("wednesday") val wednesday: List<KustomContentTextPlaceholder>,
  @SerializedName("thursday") val thursday: List<KustomContentTextPlaceholder>,
  @SerializedName("friday") val friday: List<KustomContentTextPlaceholder>,
  @SerializedName("saturday") val saturday: List<KustomContentTextPlaceholder>,
  @SerializedName("sunday") val sunday: List<KustomContentTextPlaceholder>,
)
