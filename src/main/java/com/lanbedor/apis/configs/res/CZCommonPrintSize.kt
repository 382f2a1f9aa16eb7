/*
 * Print width and height as floats, without a stated unit.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonPrintSize(val width: Float, val height: Float)
