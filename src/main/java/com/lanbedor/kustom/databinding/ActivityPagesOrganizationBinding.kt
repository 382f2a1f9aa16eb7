/*
 * Binds the pages organisation layout by hand: inflate builds the view tree once and looks up the
 * toolbar, list and validate button, so the activity reaches them as fields.
 */
package com.lanbedor.kustom.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.kustom.R
import com.google.android.material.button.MaterialButton

/** The views of the pages organisation screen (activity_pages_organization) that its activity binds. */
class ActivityPagesOrganizationBinding(
    val root: View,
    val toolbar: Toolbar,
    val recyclerView: RecyclerView,
    val btnValidate: MaterialButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPagesOrganizationBinding {
            // Inflated with no parent and not attached, so the caller must set root as its content
            // itself.
            val root = inflater.inflate(R.layout.activity_pages_organization, null, false)
            return ActivityPagesOrganizationBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.btn_validate),
            )
        }
    }
}
