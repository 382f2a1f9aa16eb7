/*
 * Lists three cell color states, each with a lowercase tag string.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
enum class CellColorState(val tag: String) {
  DEFAULT("default"),
  ACTIVE("active"),
  INACTIVE("inactive"),
}
