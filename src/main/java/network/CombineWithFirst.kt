/*
 * Binds a fixed first item so that a one-argument callback combines it with each item it receives.
 */
package network

import layout.LayoutUtils
import model.ModelItem

class CombineWithFirst(
    private val layoutUtils: LayoutUtils,
    private val first: ModelItem,
) : Function1<ModelItem, Unit> {

    override fun invoke(second: ModelItem) {
        layoutUtils.combine(first, second)
    }
}
