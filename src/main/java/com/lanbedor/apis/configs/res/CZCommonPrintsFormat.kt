/*
 * Bundles a print's size, print settings and tools, each of them nullable.
 */
package com.lanbedor.apis.configs.res

data class CZCommonPrintsFormat(
    val printSizeCm: CZCommonPrintSize?,
    val print: CZCommonPrint?,
    val tools: CZCommonPrintTools?
)
