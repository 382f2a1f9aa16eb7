package app.ui.util

import android.content.res.Resources
import android.content.res.TypedArray
import androidx.fragment.app.FragmentTransaction

// Moved out of UiUtils' companion (same package) as top-level functions, the form its callers import.

fun FragmentTransaction.setAnimationsFromResource(res: Resources, resourceId: Int) {
  val typedArray: TypedArray = res.obtainTypedArray(resourceId)
  val length: Int = typedArray.length()
  val animations: IntArray = IntArray(length)
  var idx: Int = 0
  while (idx < length) {
    animations[idx] = typedArray.getResourceId(idx, 0)
    idx++
  }

  // Entries without a resource read as 0. The array is recycled before setAnimations runs, so
  // a wrong size still releases it.
  typedArray.recycle()
  setAnimations(animations)
}

fun FragmentTransaction.setAnimations(resArray: IntArray) {
  // Exactly 2 or 4 ids are accepted. With 2, the pop animations are reset to 0.
  when (resArray.size) {
    2 -> setCustomAnimations(resArray[0], resArray[1])
    4 -> setCustomAnimations(resArray[0], resArray[1], resArray[2], resArray[3])
    else -> throw IllegalArgumentException("The array of animations should have a size of 2 or 4")
  }
}
