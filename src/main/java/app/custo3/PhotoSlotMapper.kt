/*
 * Builds a container's photo slots from its API elements. Elements are first narrowed to the
 * requested locale and then split by type: "editable-picture" elements become Editable slots
 * sorted with LayoutOrderComparator, and "forced-image" elements become Forced slots that also
 * carry an asset key and tint key. Both kinds take their layout from buildLayout and their
 * conditions from ConditionMapper. Both get an overlapping shape key only when the container is a
 * page definition. Missing elements, types, keys and asset keys are passed to
 * requireNotNullOrThrow with MissingApiFieldMessage.
 */
package app.custo3

import api.MissingApiFieldMessage
import app.mapping.buildLayout
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomPageDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplateElement
import com.lanbedor.shared.api.customization.models.kustom.SizableContainer
import validation.requireNotNullOrThrow

object PhotoSlotMapper {

    /**
     * Keeps an element if it has no locale conditions, or if any locale value equals the locale's
     * backendValue, and input order is preserved. Conditions of every type are checked here, not
     * only content ones. Example: with values ["fr","de"] and backendValue "de" the element is
     * kept; with ["fr"] it is dropped.
     */
    fun filterByLocale(
        elements: List<ApiKustomTemplateElement>,
        locale: ContentLocale
    ): ArrayList<ApiKustomTemplateElement> {
        val result = ArrayList<ApiKustomTemplateElement>()
        for (element in elements) {
            val localeValues = element.conditions
                ?.filter { it.variable == "locale" }
                ?.map { it.value }
                ?: emptyList()

            if (localeValues.isEmpty() || localeValues.contains(locale.backendValue)) {
                result.add(element)
            }
        }
        return result
    }

    fun buildPhotoSlots(
        container: SizableContainer,
        locale: ContentLocale
    ): List<PhotoSlot> {
        val missingValueMessage = MissingApiFieldMessage
        val elements = container.elements
        requireNotNullOrThrow(missingValueMessage, elements)
        val filteredElements = filterByLocale(elements, locale)

        // The type check runs on every filtered element, so an element with a null type stops the
        // mapping even when it is neither slot kind.
        val editablePhotoSlots = filteredElements
            .filter {
                val type = it.type
                requireNotNullOrThrow(missingValueMessage, type)
                type == "editable-picture"
            }
            .map { element ->
                val key = element.key
                requireNotNullOrThrow(missingValueMessage, key)
                PhotoSlot.Editable(
                    key,
                    element.buildLayout(container),
                    element.shapeKey,
                    if (container is ApiKustomPageDefinition) {
                        // Falls back from apparentShapeKey to the element's shapeKey, then to the
                        // page definition's own shapeKey; other containers get null.
                        element.apparentShapeKey ?: element.shapeKey ?: container.shapeKey
                    } else null,
                    ConditionMapper.buildElementConditions(element.conditions),
                    null
                )
            }
            .sortedWith(LayoutOrderComparator(1))

        // Forced slots are not sorted and stay in filtered element order.
        val forcedPhotoSlots = filteredElements
            .filter {
                val type = it.type
                requireNotNullOrThrow(missingValueMessage, type)
                type == "forced-image"
            }
            .map { element ->
                val key = element.key
                requireNotNullOrThrow(missingValueMessage, key)
                val layout = element.buildLayout(container)
                val shapeKey = element.shapeKey
                val overlappingShapeKey = if (container is ApiKustomPageDefinition) {
                    element.apparentShapeKey ?: element.shapeKey ?: container.shapeKey
                } else null
                val elementConditions = ConditionMapper.buildElementConditions(element.conditions)
                val assetKey = element.assetKey
                // Only forced slots require an asset key; tintColorKey may remain null.
                requireNotNullOrThrow(missingValueMessage, assetKey)
                PhotoSlot.Forced(
                    key,
                    layout,
                    shapeKey,
                    overlappingShapeKey,
                    elementConditions,
                    assetKey,
                    element.tintColorKey
                )
            }

        // The result lists every editable slot before any forced slot.
        return editablePhotoSlots + forcedPhotoSlots
    }
}
