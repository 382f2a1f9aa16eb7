/*
 * Holds one list of text placeholder items for each of the twelve months and each of the seven
 * weekdays, read and written through kotlinx.serialization.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.Serializable

/**
 * Each property name is used as its serialized key. No property has a default, so decoding fails
 * unless all nineteen keys are present; an empty list is accepted for any of them.
 */
@Serializable
data class ApiKustomDateValue(
    val january: List<ApiKustomContentTextPlaceholder>,
    val february: List<ApiKustomContentTextPlaceholder>,
    val march: List<ApiKustomContentTextPlaceholder>,
    val april: List<ApiKustomContentTextPlaceholder>,
    val may: List<ApiKustomContentTextPlaceholder>,
    val june: List<ApiKustomContentTextPlaceholder>,
    val july: List<ApiKustomContentTextPlaceholder>,
    val august: List<ApiKustomContentTextPlaceholder>,
    val september: List<ApiKustomContentTextPlaceholder>,
    val october: List<ApiKustomContentTextPlaceholder>,
    val november: List<ApiKustomContentTextPlaceholder>,
    val december: List<ApiKustomContentTextPlaceholder>,
    val monday: List<ApiKustomContentTextPlaceholder>,
    val tuesday: List<ApiKustomContentTextPlaceholder>,
    val wednesday: List<ApiKustomContentTextPlaceholder>,
    val thursday: List<ApiKustomContentTextPlaceholder>,
    val friday: List<ApiKustomContentTextPlaceholder>,
    val saturday: List<ApiKustomContentTextPlaceholder>,
    val sunday: List<ApiKustomContentTextPlaceholder>,
)
