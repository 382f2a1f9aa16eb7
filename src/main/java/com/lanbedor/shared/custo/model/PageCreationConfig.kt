/*
 * Links a page type to a display name and a default layout id.
 */
package com.lanbedor.shared.custo.model

data class PageCreationConfig(
    val pageType: PageType,
    val displayName: String,
    val defaultLayoutId: String,
)
