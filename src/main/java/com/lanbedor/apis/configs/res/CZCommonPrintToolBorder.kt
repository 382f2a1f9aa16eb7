/*
 * Holds a border setting's initial Boolean and its array of allowed Booleans.
 */
package com.lanbedor.apis.configs.res

data class CZCommonPrintToolBorder(val initial: Boolean, val allowed: Array<Boolean>)
