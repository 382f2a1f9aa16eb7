/*
 * Holds a template's page rules, such as the layout types offered for new pages and whether linked
 * pages count once.
 */
package com.lanbedor.kustom.engine.model.dataholders

class ContentPageConfiguration (
    val forcePackColor: Boolean,
    val forcedLayouts: List<LayoutType>,
    val addNext: List<LayoutType>,
    val linkInContent: Boolean,
    val increment: Boolean
) {
    /**
     * Searches addNext before forcedLayouts, and throws NoSuchElementException if no type matches.
     */
    fun getDescriptionByFilterTypeKey(key: String): String {
        return (addNext + forcedLayouts).first { layoutType ->
            layoutType.filterTypeKey == key
        }.description
    }
}
