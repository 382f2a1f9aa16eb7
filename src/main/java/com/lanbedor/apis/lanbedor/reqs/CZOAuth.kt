/*
 * Pairs a token with a name, both private to this class.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZOAuth(
  private val token: String,
  private val name: String
)
