/*
 * Pairs one axis bleed record for x with one for y.
 */
package com.lanbedor.apis.configs.res

data class CZCommonAlbumBleed(
    val x: CZCommonAlbumAxisBleed,
    val y: CZCommonAlbumAxisBleed
)
