/*
 * Cached history entry with decoded content and its neighbour ids, where -1 means none.
 */
package com.lanbedor.kustom.engine.repositories

import com.lanbedor.kustom.engine.model.dataholders.CustoContent

data class ContentState(
  val content: CustoContent,
  val id: Long,
  val previousStateId: Long,
  val nextStateId: Long,
)
