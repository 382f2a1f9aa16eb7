/*
 * Zero-argument lambda that calls the held PhotoItem's onClick; every variant value leads to that
 * same call.
 */
package app.custo2

import kotlin.jvm.internal.Lambda

class CallbackLambda(
    val item: PhotoItem,
    val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> item.onClick.invoke()
            else -> item.onClick.invoke()
        }
    }
}
