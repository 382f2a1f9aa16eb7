/*
 * Packs fifteen values and callbacks into an object that is itself a composable () -> Unit, so the
 * EventFormContent call can be passed around as a value; each invocation forwards them unchanged.
 */
package app.calendar.event

import androidx.compose.runtime.Composable
import text.element.TextItemModel

// Re-runs EventFormContent with the captured arguments.
class BridgeLambda(
    private val enabled: Boolean, private val title: String,
    private val showIcon: Boolean,
    private val showDivider: Boolean, private val subtitle: String,
    private val style: TextItemModel, private val selected: Boolean,
    private val label: String,
    private val expanded: Boolean, private val visible: Boolean,
    private val onValueChange: (String) -> Unit,
    private val leadingContent: () -> Unit,
    private val trailingContent: () -> Unit,
    private val bodyContent: () -> Unit,
    private val onAction: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so this order must match EventFormContent's parameters;
        // swapping two of the same-typed Booleans or Strings would still compile but pass the
        // wrong values.
        EventFormContent(
            enabled, title, showIcon, showDivider,
            subtitle, style, selected, label,
            expanded, visible, onValueChange, leadingContent,
            trailingContent, bodyContent, onAction
        )
    }
}
