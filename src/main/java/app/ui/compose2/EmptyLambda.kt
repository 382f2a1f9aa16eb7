/*
 * Does nothing when invoked, whatever its variant; its three shared instances serve as no-op
 * callbacks, such as the onClick of TopBarLambda's buttons.
 */
package app.ui.compose2

class EmptyLambda
    constructor(
        private val variant: Int,
    ) : Function0<Unit> {
        override fun invoke() {
        }

        companion object {
            @JvmField val firstInstance = EmptyLambda(variant = 0)

            @JvmField val secondInstance = EmptyLambda(variant = 1)

            @JvmField val thirdInstance = EmptyLambda(variant = 2)
        }
    }
