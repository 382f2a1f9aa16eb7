/*
 * Holds optional x and y alignment values, both kept as strings.
 */
package com.lanbedor.apis.configs.res

data class CZCommonTextAlignment(
    val x: String?,
    val y: String?
)
