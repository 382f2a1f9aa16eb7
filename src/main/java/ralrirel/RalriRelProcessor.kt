/*
 * Fills automated shoppable story groups with products from the configured feed. For each such
 * group it looks up products by the group name and parses every story's placeholders through
 * PlaceholderParser. It hands these templates and a mutable copy of the products to
 * STRPostProcessor. Passes over reshuffled templates repeat until a pass leaves the product count
 * unchanged or no products remain, and the generated stories replace the group's stories array.
 */
package ralrirel

import com.appsamurai.storyly.StoryGroupType
import com.appsamurai.storyly.config.StorylyProductConfig
import kotlinx.serialization.json.JsonArray
import org.json.JSONArray
import postprocess.STRPostProcessor
import utils.parseJsonArray

internal class RalriRelProcessor {
    private val placeholderParser by lazy { PlaceholderParser() }
    fun fillAutomatedStories(
        productConfig: StorylyProductConfig,
        storyGroups: JSONArray
    ) {
        // With no feed at all, every story group, automated ones included, is left untouched.
        if (productConfig.feed.isNullOrEmpty()) return

        val postProcessor = STRPostProcessor(productConfig)

        for (storyGroup in storyGroups.parseJsonArray()) {
            // Any exception moves on to the next group and leaves this group's stories as they
            // were.
            try {
                if (storyGroup["type"] != StoryGroupType.AUTOMATED_SHOPPABLE.customName) continue

                val products = productConfig.feed
                    ?.get(storyGroup.getString("name"))
                    ?.takeIf { it.isNotEmpty() }

                // A group with no products under its name is emptied rather than left with
                // unfilled templates.
                if (products == null) {
                    storyGroup.put("stories", JSONArray())
                    continue
                }

                // create a deep-copied list of products as original config should not be touched.
                // filled products for the story group.
                val filledProducts = products
                    .map { it.copy() }
                    .toMutableList()

                val allStoryJsonToAdd = storyGroup["stories"]
                    .let { it as JSONArray }
                    .parseJsonArray()
                    .toMutableList()
                    .shuffled()

                val storyTemplates = mutableListOf<RalriRelTemplate>()
                for (storyJsonToAdd in allStoryJsonToAdd) {
                    val placeholders = placeholderParser.parsePlaceholders(
                        story = storyJsonToAdd
                    ).values.toList()

                    // Stories without any parsed placeholder are not carried into the rebuilt
                    // stories list.
                    if (placeholders.isEmpty()) continue

                    val placeholderItems = placeholders.map {
                        ProductPlaceholder(it, mutableSetOf())
                    }

                    storyTemplates.add(
                        RalriRelTemplate(
                            placeholders = placeholderItems,
                            storyJSON = storyJsonToAdd
                        )
                    )
                }

                // build story json from the templates.
                val storiesToInflate = JSONArray()
                // size is read before the first pass so that the loop below can tell whether that
                // pass changed filledProducts.
                var size = filledProducts.size
                postProcessor.buildStoryJsonList(storyTemplates, filledProducts)
                    .forEach { storiesToInflate.put(it) }

                // insert remaining products.
                while (size != filledProducts.size && filledProducts.isNotEmpty()) {
                    // If filledProducts goes from 10 to 4, another pass runs; if a pass leaves it
                    // at 4, the loop ends.
                    size = filledProducts.size
                    val clonedStories = storyTemplates
                        .shuffled()
                    postProcessor.buildStoryJsonList(clonedStories, filledProducts).forEach {
                        storiesToInflate.put(it)
                    }
                }
                storyGroup.put("stories", storiesToInflate)
            } catch (ignored: Exception) {
            }
        }
    }
}
