/*
 * Groups nullable ship, bill and user parts; callers must handle any of them missing.
 */
package com.lanbedor.apis.lanbedor.resps

data class PKResAddresses(val ship_address: CZResAddressWithShipping?,
                          val bill_address: CZResAddressWithShipping?,
                          val user: PKResAddressUser?)
