/*
 * Holds a paper setting's initial string and its array of allowed strings.
 */
package com.lanbedor.apis.configs.res

data class CZCommonPrintToolPaper(val initial: String, val allowed: Array<String>)
