/*
 * Grid layout manager whose m() returns true only when its own scrollEnabled flag and the parent's
 * m() are both true.
 */
package com.lanbedor.kustom.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class ScrollControllableGridLayoutManager(context: Context, spanCount: Int) :
  GridLayoutManager(context, spanCount) {
  private var scrollEnabled = true

  override fun m(): Boolean = scrollEnabled && super.m()
}
