@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

/** The steps that compiled layouts (Row, Column, Box, Layout) repeat around a layout node. */
object ComposeSteps {
    /** Stores [hash] and hands [value] to the node's key-hash setter. */
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setKeyHash: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setKeyHash)
    }

    /** Applies the node's materialized modifier and opens the content group [key]. */
    @Suppress("UNCHECKED_CAST")
    fun applyMaterialized(changed: Int, materializer: Any, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, key: Int) {
        (materializer as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /**
     * Closes a layout: three groups and its node. The flag that is set tells how many groups close
     * before the node (first: none, second: one, third: two, fourth: three).
     */
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        val before = when {
            first -> 0
            second -> 1
            third -> 2
            fourth -> 3
            else -> 1
        }
        repeat(before) { composer.endReplaceableGroup() }
        composer.endNode()
        repeat(3 - before) { composer.endReplaceableGroup() }
    }
}
