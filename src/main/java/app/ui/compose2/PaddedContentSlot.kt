/*
 * Content lambda with two roles picked by kind. Kind 0 treats its first argument as a Modifier. It
 * registers an autofill node built from items and onItemClick in the autofill tree, then returns
 * the modifier extended with position and focus handlers tied to that node. Any other kind treats
 * the first argument as padding values and renders items through AppUtils inside a full-size
 * padded modifier, after the usual changed-flag skip check, and returns Unit.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import app.animation.SwitchLambda
import app.helpers.AppUtils
import app.touch.TouchHandler
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalComposeUiApi::class, InternalComposeApi::class)
class PaddedContentSlot(private val items: List<*>, private val onItemClick: (Any?) -> Unit, private val kind: Int) : Lambda<Any?>(3), Function3<Any?, Composer, Int, Any?> {

    override fun invoke(arg1: Any?, arg2: Composer, arg3: Int): Any? {
        when (kind) {
            0 -> {
                val modifier = arg1 as Modifier
                // This replaceable group must be closed by the matching endReplaceableGroup before
                // returning, as is done below.
                arg2.startReplaceableGroup(72504146)
                val autofill = arg2.consume(LocalAutofill)
                // Kind 0 needs items to hold AutofillType values, because they are cast as a list
                // without a per-element check.
                @Suppress("UNCHECKED_CAST")
                val node = AutofillNode(onFill = onItemClick, autofillTypes = items as List<AutofillType>)
                // Register the node so the autofill service can fill it
                arg2.consume(LocalAutofillTree).children.put(node.id, node)
                val result = modifier.onGloballyPositioned(TouchHandler(node, 13))
                    .onFocusChanged(SwitchLambda(15, autofill, node))
                arg2.endReplaceableGroup()
                return result
            }
            else -> {
                val paddingValues = arg1 as PaddingValues
                var changed = arg3
                if ((changed and 14) == 0) {
                    changed = changed or if (arg2.changed(paddingValues)) 4 else 2
                }
                // Skips rendering when the masked flags equal 18 and the composer is skipping;
                // otherwise items are drawn inside the received padding.
                if ((changed and 91) == 18 && arg2.skipping) {
                    arg2.skipToGroupEnd()
                } else {
                    val padded = Modifier.fillMaxSize().padding(paddingValues)
                    AppUtils.renderConfigItems(items, onItemClick, padded, arg2, 8, 0)
                }
                return Unit
            }
        }
    }
}
