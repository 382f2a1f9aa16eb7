/*
 * Supplies top bar action content for a row. Variants 0, 2 and 3 draw nothing, variant 1 draws an
 * IconButton showing ButtonStates.FILLED_STYLE, and any other variant draws one showing
 * BORDERED_STYLE. Both buttons get an EmptyLambda as onClick, so tapping them does nothing.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class TopBarLambda(
    private val variant: Int,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        when (variant) {
            0, 2, 3 -> Unit

            1 -> {
                val firstParameter: Function0<Unit> = EmptyLambda.firstInstance
                val style = ButtonStates.FILLED_STYLE
                // The style is cast to composable content, so a style that is not such a lambda
                // throws ClassCastException here.
                IconButton(
                    onClick = firstParameter,
                    content = style as @Composable () -> Unit,
                )
            }

            else -> {
                val firstParameter: Function0<Unit> = EmptyLambda.secondInstance
                val style = ButtonStates.BORDERED_STYLE
                IconButton(
                    onClick = firstParameter,
                    content = style as @Composable () -> Unit,
                )
            }
        }
    }

    companion object {
        @JvmField val firstInstance = TopBarLambda(variant = 0)

        @JvmField val secondInstance = TopBarLambda(variant = 1)

        @JvmField val thirdInstance = TopBarLambda(variant = 2)

        @JvmField val fourthInstance = TopBarLambda(variant = 3)

        /**
         * Of the shared instances, only this one reaches the bordered branch.
         */
        @JvmField val fifthInstance = TopBarLambda(variant = 4)
    }
}
