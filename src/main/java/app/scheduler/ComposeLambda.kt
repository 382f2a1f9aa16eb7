/*
 * Recalls a scheduler composable with the value, modifier, changed and defaults captured at
 * construction, so it can run again with the same inputs.
 */
package app.scheduler

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.label.SchedulerLabel
import app.ui.loading.SchedulerProgress
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes one of the scheduler composables
class ComposeLambda(
    private val value: Int,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Kind 0 draws SchedulerProgress, and every other kind draws SchedulerLabel with the same
        // arguments.
        when (kind) {
            // The stored changed value gets its lowest bit set before it goes through
            // updateChangedFlags, so 4 becomes 5.
            0 -> SchedulerProgress(
                value,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
            else -> SchedulerLabel(
                value,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
