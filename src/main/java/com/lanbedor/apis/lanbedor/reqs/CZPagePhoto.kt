/*
 * Places a photo by hash, crop, effect, box and shape; rotate defaults to 0 and exportedDraftPhoto
 * to null.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZPagePhoto(
  val hash: String?,
  val crop: IntArray?,
  val effect: String?,
  val x: Int?,
  val y: Int?,
  val width: Int?,
  val height: Int?,
  val shape: String?,
  val rotate: Int = 0,
  val exportedDraftPhoto: ExportedDraftPhoto? = null,
)
