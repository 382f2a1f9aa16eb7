/*
 * Stores the arguments of one of two dialog composables so they can be invoked later. Each
 * constructor fixes the variant and fills the shared fields. The page field holds either a
 * DoublePage or a view model, and key2 holds either an l_2 or a callback. invoke casts these
 * fields back to the types that the chosen variant needs.
 */
package app.editor.pages

import androidx.compose.runtime.Composable
import app.calendar.event.EventFormScreen
import app.calendarEventForm.CalendarEventFormViewModel
import app.cover.TelroZoTitle
import app.page.DoublePage
import k0.l_2

/**
 * Shared holder for two composables: variant 0 shows the title dialog, variant 1 the event form.
 */
class DialogLambda {
    /**
     * Set only by the constructors; it alone tells invoke how to cast page and key2.
     */
    private val variant: Int
    private val key3: Int
    private val visible: Boolean
    private val sheetState: Boolean
    private val page: Any?
    private val onDismissClick: () -> Unit
    private val key2: Any?

    constructor(
        key3: Int,
        visible: Boolean,
        sheetState: Boolean,
        viewModel: CalendarEventFormViewModel,
        onDismissClick: () -> Unit,
        key2: (Any?) -> Unit
    ) {
        this.variant = 1
        this.key3 = key3
        this.visible = visible
        this.sheetState = sheetState
        this.page = viewModel
        this.onDismissClick = onDismissClick
        this.key2 = key2
    }

    constructor(
        page: DoublePage,
        visible: Boolean,
        sheetState: Boolean,
        onDismissClick: () -> Unit,
        key2: l_2
    ) {
        this.variant = 0
        this.page = page
        this.visible = visible
        this.sheetState = sheetState
        this.onDismissClick = onDismissClick
        this.key2 = key2
        // The title-dialog constructor has no key3, so it is fixed at 0, and the variant 0 branch
        // never reads it.
        this.key3 = 0
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any variant other than 0 takes the event-form path. The casts succeed only because each
        // constructor pairs its variant with matching field types.
        when (variant) {
            0 -> TelroZoTitle.showTitleDialog(
                page as DoublePage,
                visible,
                sheetState,
                onDismissClick,
                key2 as l_2
            )
            else -> EventFormScreen(
                key3,
                visible,
                sheetState,
                page as CalendarEventFormViewModel,
                onDismissClick,
                key2 as (Any?) -> Unit
            )
        }
    }
}
