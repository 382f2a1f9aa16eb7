/*
 * Pairs an array of tag strings with a single cart product configuration.
 */
package com.lanbedor.apis.configs.res

data class CZCommonProductsCartConfig(val tags: Array<String>, val cart: CZCommonProductCart)
