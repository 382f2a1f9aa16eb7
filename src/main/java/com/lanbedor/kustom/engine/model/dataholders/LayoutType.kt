/*
 * Value that pairs a filter type key with its description and its default layout id.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class LayoutType(val filterTypeKey: String, val description: String, val defaultLayoutId: String)
