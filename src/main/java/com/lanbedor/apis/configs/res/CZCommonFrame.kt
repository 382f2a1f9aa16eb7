/*
 * Integer rectangle whose position and size fields are all nullable, so each may be absent.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonFrame(val x: Int?, val y: Int?, val width: Int?, val height: Int?)
