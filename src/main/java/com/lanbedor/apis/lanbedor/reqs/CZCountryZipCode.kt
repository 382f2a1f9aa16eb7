/*
 * Pairs a required zip code string with a required country tag.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZCountryZipCode(
  val zipcode: String,
  val country_tag: String
)
