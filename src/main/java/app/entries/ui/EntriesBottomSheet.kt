/*
 * Shows a bottom sheet that decodes entries data from a JSON string argument and renders it in a
 * themed entries section. When the section dispatches, the destination of the first entry, if
 * there is one, goes to the parent fragment when that fragment is an EditingStatus. The sheet then
 * closes.
 */
package app.entries.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.lanbedor.fentezo.page.action.EntriesData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.EntriesSection
import lifecycle.JsonUtils
import app.theme.ThemeProvider.ThemedContent

/**
 * Bottom sheet showing the [EntriesData] passed in its "entries" argument.
 */
class EntriesBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    // The argument is read inside composition. A missing "entries" string
                    // therefore fails with IllegalArgumentException when the content first
                    // composes, not when the fragment is created.
                    val entries = requireArguments().getString("entries")
                    requireNotNull(entries) { "entries" }
                    // The JSON is not wrapped in remember, so it is decoded again each time this
                    // block recomposes.
                    val data = JsonUtils.fromJson(EntriesData::class.java, entries)
                    // remember keyed on the fragment keeps a single onDispatch lambda across
                    // recompositions, so EntriesSection receives a stable callback.
                    EntriesSection(
                        entries = data,
                        onDispatch = remember(this@EntriesBottomSheet) {
                            { entriesData: EntriesData -> dispatch(entriesData) }
                        },
                    )
                }
            }
        }
    }

    /**
     * Only the first entry counts. If the list is empty, the destination is null or the parent is
     * not an EditingStatus, nothing is forwarded, but the sheet still dismisses.
     */
    private fun dispatch(entries: EntriesData) {
        // The page that showed the sheet opens where the tapped entry leads.
        entries.entries.firstOrNull()?.destination?.let { (parentFragment as? EditingStatus)?.onEntrySelected(it) }
        dismiss()
    }
}
