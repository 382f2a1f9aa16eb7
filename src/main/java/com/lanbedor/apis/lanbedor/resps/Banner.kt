/*
 * A response banner with an optional message and link.
 */
package com.lanbedor.apis.lanbedor.resps

data class Banner(val message: String?, val link: String?)
