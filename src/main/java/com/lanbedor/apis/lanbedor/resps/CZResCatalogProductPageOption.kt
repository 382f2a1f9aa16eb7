/*
 * Tag and value pair, listed as defaultOptions by CZResCatalogProductPageChoiceEntry.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResCatalogProductPageOption (
    val tag: String,
    val value: String
)
