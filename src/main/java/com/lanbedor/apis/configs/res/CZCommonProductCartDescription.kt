/*
 * Sealed cart description entries: each is either a Tag string or an Int torraVel value.
 */
package com.lanbedor.apis.configs.res

sealed class CZCommonProductCartDescription {
    data class Tag(val value: String) : CZCommonProductCartDescription()
    data class CZCommonTorraVelCartDescription(val torraVel: Int) : CZCommonProductCartDescription()
}
