/*
 * Describes the browse page payload decoded with kotlinx.serialization. Each property maps to a
 * snake_case JSON key. The section collections entry goes through ApiSectionCollectionSerializer
 * into an ItemList instead of a generated serializer.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, but only sectionStories has a default, so under default Json settings
 * every other key must be present in the input, even as null.
 */
@Serializable
data class ApiBrowsePage(
    @SerialName("tracking")
    val trackingPage: ApiTrackingPage?,
    @SerialName("displayed_sections")
    val displayedSections: List<String>?,
    val banners: List<ApiBanner>?,
    @SerialName("app_bar")
    val appBar: ApiAppBar?,
    @SerialName("section_collection_products")
    val sectionCollectionProducts: ApiSectionCollectionProducts?,
    @SerialName("section_category_products")
    val sectionCategoryProducts: ApiSectionCategoryProducts?,
    @SerialName("section_collections")
    @Serializable(with = ApiSectionCollectionSerializer::class)
    val sectionCollection: ItemList?,
    @SerialName("section_photobooth")
    val sectionPhotobooth: ApiSectionPhotobooth?,
    @SerialName("section_icons")
    val sectionIcons: ApiSectionIcon?,
    @SerialName("section_hero")
    val sectionHero: List<ApiSectionHero>?,
    @SerialName("section_catalog")
    val sectionCatalog: List<ApiCatalogItem>?,
    @SerialName("section_stories")
    val sectionStories: ApiSectionStories? = null,
)
