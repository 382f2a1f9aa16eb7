/*
 * A provider that always returns an empty list; EMPTY is one shared instance.
 */
package app.editor.pages

class EmptyProviderLambda : () -> List<Any?> {
    override fun invoke(): List<Any?> = emptyList()

    companion object {
        val EMPTY = EmptyProviderLambda()
    }
}
