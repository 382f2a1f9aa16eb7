/*
 * Adapts a QualityWarningListener to a click listener, forwarding every click, whatever the view,
 * to onQualityWarningClicked.
 */
package com.valnoro.polabox.fragments.custom.crop

import android.view.View
import com.valnoro.polabox.fragments.custom.basic.QualityWarningListener

internal class QualityWarningClickListener(private val qualityWarningListener: QualityWarningListener): View.OnClickListener {
  override fun onClick(v: View?) {
    qualityWarningListener.onQualityWarningClicked()
  }
}
