/*
 * Zip code check result; valid_zipcode is null unless a value is given.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResZipCode (
    val valid_zipcode        : Boolean? = null
)
