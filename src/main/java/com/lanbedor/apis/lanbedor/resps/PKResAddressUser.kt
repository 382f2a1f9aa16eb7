/*
 * Wraps one nullable temporary_email for the user part of an address response.
 */
package com.lanbedor.apis.lanbedor.resps

data class PKResAddressUser(val temporary_email: String?)
