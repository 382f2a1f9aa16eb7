/*
 * A key predicate that always answers false, even for two nulls.
 */
package network

import model.ModelKey

object FalseComparator : Function2<ModelKey?, ModelKey?, Boolean> {
    override fun invoke(a: ModelKey?, b: ModelKey?): Boolean = false
}
