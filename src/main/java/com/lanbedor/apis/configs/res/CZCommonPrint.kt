/*
 * Holds a single float radius for print settings, with no other fields.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonPrint(val radius: Float)
