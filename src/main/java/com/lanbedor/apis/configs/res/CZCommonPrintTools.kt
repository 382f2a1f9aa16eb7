/*
 * Groups four print tool settings, each of which may be null.
 */
package com.lanbedor.apis.configs.res

data class CZCommonPrintTools(
    val border: CZCommonPrintToolBorder?,
    val paper: CZCommonPrintToolPaper?,
    val canDeletePrint: Boolean?,
    val background: CZCommonPrintToolBackground?
)
