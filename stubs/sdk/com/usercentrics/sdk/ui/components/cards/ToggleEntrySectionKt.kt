// Stand-in for the Usercentrics consent UI's toggle entries (com.usercentrics.sdk:usercentrics-ui is
// not served). Only what the app calls: the click hand-off of an entry.
package com.usercentrics.sdk.ui.components.cards

import android.view.View

/** One consent entry with an on/off toggle. */
class UContentToggleEntryPM(val id: String, var checked: Boolean)

object ToggleEntrySectionKt {
    /** A click on the entry's row hands the entry to [onClick]. */
    @JvmStatic
    fun a(onClick: (UContentToggleEntryPM) -> Unit, entry: UContentToggleEntryPM, view: View) {
        onClick(entry)
    }
}
