/*
 * Keys a cell's colors as three nullable entries: default, active and inactive.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class CellColorDefinition(val key: String, val default: CellColor?, val activeCell: CellColor?, val inactiveCell: CellColor?)
