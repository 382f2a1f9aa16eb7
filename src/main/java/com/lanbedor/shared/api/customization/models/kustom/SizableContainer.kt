/*
 * Shared shape for containers with an optional key, widthTmm, heightTmm and element list, all of
 * them nullable.
 */
package com.lanbedor.shared.api.customization.models.kustom

interface SizableContainer {
    val key: String?
    val widthTmm: Int?
    val heightTmm:  Int?
    val elements: List<ApiKustomTemplateElement>?
}
