/*
 * One page text item: its string plus optional font, color, x/y position, height and alignment,
 * each defaulting to null.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZPageText(val value: String?,
                      val font_family: String? = null,
                      val color: String? = null,
                      val x: Int? = null,
                      val y: Int? = null,
                      val text_height: Int? = null,
                      val align: String? = null)
