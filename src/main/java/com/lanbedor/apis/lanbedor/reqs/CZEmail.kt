/*
 * Wraps one email string; because it is private, other Kotlin code cannot read it back.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZEmail(
  private val email: String
)
