/*
 * Stores one argument list in untyped fields and, when invoked, casts them to the parameter types
 * of the composable picked by kind, so the same fields mean different things per branch.
 */
package app.contentpage

import F.d0_2
import F.v_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.StringUtils
import app.helpers.AppUtils
import app.profile.ProfileTextField
import app.ui.lambdas.TelroZoCallbacks

/**
 * Re-invokes one of several composables, selected by [kind], with the captured arguments.
 */
internal class ContentBlockLambda(
    private val items: Any,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val onSelect: Any,
    private val onAction: Any,
    private val label: Any,
    private val content: Any,
    private val kind: Int,
) {
    /**
     * The suppression covers the casts to List and function types, which the runtime cannot fully
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // For example, kind 1 passes items and onSelect both as ProfileTextField and label as a
        // callback; any value other than 0, 1 or 2 falls to the last branch.
        when (kind) {
            0 -> StringUtils.ItemList(
                items as List<Any?>,
                enabled,
                onSelect as (Any?, Any?) -> Unit,
                onAction as (Any?) -> Unit,
                label as TelroZoCallbacks,
                content as () -> Unit,
                modifier,
            )
            // Here enabled comes first, ahead of items, matching the parameter order of
            // ProfileFields.
            1 -> AppUtils.ProfileFields(
                enabled,
                items as ProfileTextField,
                onSelect as ProfileTextField,
                onAction as (Any?) -> Unit,
                label as (Any?) -> Unit,
                content as () -> Unit,
                modifier,
            )
            // The last two branches differ only in the receiver type items is cast to, which
            // decides which AnimatedVisibility overload applies.
            2 -> with(items as d0_2) {
                AnimatedVisibility(
                    enabled,
                    modifier,
                    onSelect as EnterTransition,
                    onAction as ExitTransition,
                    label as String,
                    content = content as @Composable AnimatedVisibilityScope.() -> Unit,
                )
            }
            else -> with(items as v_2) {
                AnimatedVisibility(
                    enabled,
                    modifier,
                    onSelect as EnterTransition,
                    onAction as ExitTransition,
                    label as String,
                    content = content as @Composable AnimatedVisibilityScope.() -> Unit,
                )
            }
        }
    }
}
