package com.lanbedor.apis.lanbedor.reqs

/**
 * Wraps one non-null code string.
 */
data class CZTorraVelCode(
  val code: String
)
