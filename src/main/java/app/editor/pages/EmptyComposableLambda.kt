/*
 * Variants 0 to 2 act as empty composable bodies: they skip to the group end when p2 masked with
 * 0xB equals 2 and the composer is skipping. All variants return Unit.
 */
package app.editor.pages

import androidx.compose.runtime.Composer

// Shared singleton no-op lambdas.

class EmptyComposableLambda(private val variant: Int) : (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any = when (variant) {
        0, 1, 2 -> {
            val composer = p1 as Composer
            if ((((p2 as Int) and 0xB) != 2 || !composer.skipping)) {
                // no-op
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Variants 3 and 4 only cast their String arguments, so a non-String argument throws
        // ClassCastException.
        3 -> { p1 as String; Unit }
        4 -> {
            p1 as String; p2 as String; Unit
        }

        else -> Unit
    }

    companion object {
        val VARIANT_0: EmptyComposableLambda = EmptyComposableLambda(0)
        val VARIANT_1: EmptyComposableLambda = EmptyComposableLambda(1)
        val VARIANT_2: EmptyComposableLambda = EmptyComposableLambda(2)
        val VARIANT_3: EmptyComposableLambda = EmptyComposableLambda(3)
        val VARIANT_4: EmptyComposableLambda = EmptyComposableLambda(4)

    }
}
