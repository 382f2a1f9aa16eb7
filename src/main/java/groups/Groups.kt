package groups

import androidx.compose.runtime.Composer

/** Group steps of compiled composables. */
object Groups {
    /** Runs a layout's [content], then closes its content group and, if [endNode], its node. */
    @Suppress("UNCHECKED_CAST")
    fun invokeContent(changed: Int, content: (Any?, Any?) -> Any?, composer: Composer, endGroup: Boolean, endNode: Boolean) {
        content.invoke(composer, changed)
        composer.endReplaceableGroup()
        if (endNode) {
            composer.endNode()
        }
        if (endGroup) {
            composer.endReplaceableGroup()
        }
    }

    /** Closes the current group, opens [key] and reads its remembered value ([Composer.Empty] if [invalid]). */
    fun nextRememberedValue(composer: Composer, invalid: Boolean, key: Int): Any? {
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        val value = composer.rememberedValue()
        return if (invalid) Composer.Empty else value
    }
}
