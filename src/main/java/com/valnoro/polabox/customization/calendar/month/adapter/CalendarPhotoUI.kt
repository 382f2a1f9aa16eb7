/*
 * Pairs a photo path and an original flag with a crop model, and forwards every CroppableModel
 * member to croppableModel.
 */
package com.valnoro.polabox.customization.calendar.month.adapter

import com.valnoro.polabox.fragments.custom.crop.CroppableModel

class CalendarPhotoUI(
  val path: String,
  private val croppableModel: CroppableModel,
  val isOriginal: Boolean
) : CroppableModel by croppableModel
