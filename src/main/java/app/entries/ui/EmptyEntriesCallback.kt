/*
 * A shared callback for entries data that ignores every value it receives.
 */
package app.entries.ui

import com.lanbedor.fentezo.page.action.EntriesData

object EmptyEntriesCallback : (EntriesData) -> Unit {

    override fun invoke(it: EntriesData) {
        // no-op
    }
}
