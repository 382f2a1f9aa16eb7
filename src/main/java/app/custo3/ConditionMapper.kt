/*
 * Converts an element's API conditions into engine ElementCondition values, keeping only
 * conditions whose type is "content". Locale conditions are dropped here, since PhotoSlotMapper
 * filters elements by locale separately. Title conditions become an operator plus the raw value.
 * Page-definition keys and any unknown variable or operator make the whole call throw
 * IllegalArgumentException.
 */
package app.custo3

import com.lanbedor.kustom.engine.model.dataholders.ElementCondition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomCondition

object ConditionMapper {

    fun buildElementConditions(conditions: List<ApiKustomCondition>?): List<ElementCondition> {
        // Null and empty input both return an empty list before any filtering.
        if (conditions.isNullOrEmpty()) return emptyList()

        // Non-content conditions are skipped silently, but a bad content condition throws instead
        // of being skipped; mapNotNull removes only locale entries. Example:
        // [content/title/present, content/locale/fr] yields one PRESENT condition.
        return conditions
            .filter { it.type == "content" }
            .mapNotNull { condition ->
                when (condition.variable) {
                    "page_definition_key", "linked_page_definition_key" ->
                        throw IllegalArgumentException(
                            "Illegal condition for element: ${condition.variable}"
                        )
                    "locale" -> null
                    "title" -> ElementCondition(
                        when (condition.operator) {
                            "present" -> ElementCondition.Operator.PRESENT
                            "blank" -> ElementCondition.Operator.BLANK
                            "equal" -> ElementCondition.Operator.EQUAL
                            else -> throw IllegalArgumentException(
                                "Unknown operator condition found: ${condition.operator}"
                            )
                        },
                        condition.value
                    )
                    else -> throw IllegalArgumentException(
                        "Unknown variable condition found: ${condition.variable}"
                    )
                }
            }
    }
}
