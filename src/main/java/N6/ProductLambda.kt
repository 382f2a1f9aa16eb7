/*
 * Supplies reusable one-argument functions over story, group, status and product data, and each
 * companion instance fixes one kind. Callers pass these instances where a predicate or mapper is
 * needed, for example the unavailable-item filter used when a group is set.
 */
package N6

import com.appsamurai.storyly.data.managers.product.STRProductInformation
import kotlin.jvm.internal.Lambda
import model.ProductInfoEntry
import model.StoryData
import model.StoryGroup
import model.StoryItem
import status.StatusRecord

// Several small one-argument functions, selected by kind.
class ProductLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // True for items that are not available; kinds 0 and 1 behave the same.
            0, 1 -> return !(obj as StoryItem).isAvailable
            2, 3 -> {
                androidx.fragment.app.d0_2.L(obj)
                throw NullPointerException()
            }
            // These kinds ignore the argument and return Unit.
            4, 6, 7 -> return Unit
            5, 11, 12, 16 -> {
                (obj as Xi.g_2).c = true
                return Unit
            }
            // Gives two lowercase hex digits of the value cut to a byte: 10 gives "0a", and 255
            // becomes byte -1, which gives "ff".
            8 -> return String.format("%02x", *arrayOf<Any?>((obj as Number).toByte()))
            9 -> return (obj as StatusRecord).type == 2
            10 -> {
                val storyData = obj as StoryData?
                val groups = storyData?.groups
                // Null when the data or its group list is null; otherwise one public group per
                // group, in the same order.
                return groups?.map { group -> group.toPublicGroup() }
            }

            13 -> return !(obj as StoryGroup).isSeen
            14 -> {
                val group = obj as StoryGroup
                return !group.isSeen && group.isActive
            }
            15 -> return (obj as StoryGroup).isPinned
            else -> {
                // Any other kind turns a set of ProductInfoEntry into a list of
                // STRProductInformation, one per entry in the set's iteration order; an empty set
                // gives an empty list.
                val infoSet = obj as Set<*>
                val arrayList = ArrayList<STRProductInformation>(infoSet.size)
                val it = infoSet.iterator()
                while (it.hasNext()) {
                    val entry = it.next() as ProductInfoEntry
                    arrayList.add(STRProductInformation(entry.key, entry.value))
                }
                return arrayList
            }
        }
    }

    companion object {
        /**
         * Shared instances whose names follow the kind branches above; kinds 2 and 3 have no
         * instance here.
         */
        @JvmField
        val unavailableItemFilter = ProductLambda(1, 0)

        @JvmField
        val unavailableItemCheck = ProductLambda(1, 1)

        @JvmField
        val ignoreProductItem = ProductLambda(1, 4)

        @JvmField
        val jsonConfig = ProductLambda(1, 5)

        @JvmField
        val ignoreList = ProductLambda(1, 6)

        @JvmField
        val ignoreOtherList = ProductLambda(1, 7)

        @JvmField
        val byteToHex = ProductLambda(1, 8)

        @JvmField
        val statusTypeFilter = ProductLambda(1, 9)

        @JvmField
        val groupMapper = ProductLambda(1, 10)

        @JvmField
        val jsonSettings = ProductLambda(1, 11)

        @JvmField
        val jsonOptions = ProductLambda(1, 12)

        @JvmField
        val unseenGroupFilter = ProductLambda(1, 13)

        @JvmField
        val unseenActiveGroupFilter = ProductLambda(1, 14)

        @JvmField
        val pinnedGroupFilter = ProductLambda(1, 15)

        @JvmField
        val jsonBuilderSetup = ProductLambda(1, 16)

        @JvmField
        val productInformationMapper = ProductLambda(1, 17)
    }
}
