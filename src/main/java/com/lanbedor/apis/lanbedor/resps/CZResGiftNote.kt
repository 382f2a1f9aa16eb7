/*
 * Gift note reply holding nullable text content and an availability flag.
 */
package com.lanbedor.apis.lanbedor.resps

class CZResGiftNote (
    val content: String?,
    val available: Boolean?
)
