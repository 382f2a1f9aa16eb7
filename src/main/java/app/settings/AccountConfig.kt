/*
 * Plain holder of account settings; name and gateway may be null.
 */
package app.settings

import emoji.ViewBinderHelper

class AccountConfig(
    val id: String,
    val name: String?,
    val enabled: Boolean,
    val defaultCurrency: String,
    val gateway: ViewBinderHelper?
)
