/*
 * Wraps a single product subscription code object.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZTorraVelActivation(
  val product_subscription: CZTorraVelCode
)
