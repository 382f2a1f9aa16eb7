/*
 * Wraps a string id so page types compare by id value.
 */
package com.lanbedor.shared.custo.model

data class PageType(val id: String)
