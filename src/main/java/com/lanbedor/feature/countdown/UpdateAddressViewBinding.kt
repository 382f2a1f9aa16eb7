package com.lanbedor.feature.countdown

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/**
 * The views of update_address_view that [CountdownView] keeps: its root, the edit button and the
 * time left.
 */
class UpdateAddressViewBinding(
    val root: View,
    val btnEdit: MaterialButton,
    val tvTime: TextView
)
