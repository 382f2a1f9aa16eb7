/*
 * Stores the arguments of one composable call so it can be replayed later as a (Composer, Int)
 * lambda. Each constructor fills the same untyped fields and fixes id. invoke switches on id,
 * casts subject, extra and callback back to the parameter types of the chosen composable, and
 * calls it with the stored modifier, changed and defaults. The casts are unchecked, so the field
 * contents must match what the chosen branch expects.
 */
package app.animation3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.content.ContentItemView
import app.contentstate.ContentStateView
import app.helpers.ProductOptionsScreen
import app.model.ContentItem
import app.model.ContentState
import app.options.ProductOptionsViewModel
import app.ui.helpers.LabeledField

/**
 * Calls one of several composables again with the arguments it was first given;
 * [id] selects which one.
 */
@Suppress("UNCHECKED_CAST")
class ComposableCallWrapper : (Composer, Int) -> Unit {
    /**
     * 0 selects ContentItemView, 1 selects ContentStateView, 2 selects ProductOptionsScreen, and
     * any other value selects LabeledField.
     */
    val id: Int
    val subject: Any?
    val callback: Function<*>
    /**
     * Holds a callback for ids 0 to 2 but the text value for LabeledField, so it is typed Any?.
     */
    val extra: Any?
    val modifier: Modifier?
    val changed: Int
    val defaults: Int

    /**
     * Takes id directly; this is the only constructor that yields ids 0 or 2.
     */
    constructor(
        subject: Any?,
        callback: Function<*>,
        extra: Function<*>,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
        id: Int
    ) {
        this.id = id
        this.subject = subject
        this.callback = callback
        this.extra = extra
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Builds the LabeledField call: id 3 reaches the else branch of invoke, with label stored as
     * subject and value stored as extra.
     */
    constructor(
        modifier: Modifier?,
        label: String,
        value: String,
        onValueChange: (Any?) -> Unit,
        changed: Int,
        defaults: Int
    ) {
        this.id = 3
        this.modifier = modifier
        this.subject = label
        this.extra = value
        this.callback = onValueChange
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Builds the ContentStateView call: onAction goes to extra and onChange goes to callback, and
     * invoke passes them back in that original order.
     */
    constructor(
        state: ContentState,
        onAction: () -> Unit,
        onChange: (Any?) -> Unit,
        modifier: Modifier?,
        changed: Int,
        defaults: Int
    ) {
        this.id = 1
        this.subject = state
        this.extra = onAction
        this.callback = onChange
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (id) {
            0 -> {
                // Each branch derives its flags from the changed value stored at construction, not
                // from the changedFlags argument.
                val flags = updateChangedFlags(changed or 1)
                ContentItemView(
                    subject as ContentItem,
                    callback as (Any?) -> Unit,
                    extra as (Any?) -> Unit,
                    modifier,
                    composer,
                    flags,
                    defaults
                )
            }

            1 -> {
                val flags = updateChangedFlags(changed or 1)
                ContentStateView(
                    subject as ContentState,
                    extra as () -> Unit,
                    callback as (Any?) -> Unit,
                    modifier,
                    composer,
                    flags,
                    defaults
                )
            }

            2 -> {
                val flags = updateChangedFlags(changed or 1)
                ProductOptionsScreen(
                    subject as ProductOptionsViewModel,
                    callback as () -> Unit,
                    extra as () -> Unit,
                    modifier,
                    composer,
                    flags,
                    defaults
                )
            }

            else -> {
                // Any id other than 0, 1 or 2 lands here, so subject and extra must be Strings, or
                // the casts throw ClassCastException.
                val flags = updateChangedFlags(changed or 1)
                LabeledField(
                    modifier,
                    subject as String,
                    extra as String,
                    callback as (Any?) -> Unit,
                    composer,
                    flags,
                    defaults
                )
            }
        }
    }
}
