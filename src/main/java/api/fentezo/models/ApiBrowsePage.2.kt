package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Every section is nullable without a default, so its key may hold null but must appear unless
 * Json allows omission.
 */
@Serializable
data class ApiBrowsePage(
    val trackingPage: ApiTrackingPage?,

    val displayedSections: List<String>?,

    val banners: List<ApiBanner>?,

    val appBar: ApiAppBar?,

    val sectionCollectionProducts: ApiSectionCollectionProducts?,

    val sectionCategoryProducts: ApiSectionCategoryProducts?,

    val sectionCollection: ItemList?,

    val sectionPhotobooth: ApiSectionPhotobooth?,

    val sectionIcons: ApiSectionIcon?,

    val sectionHero: List<ApiSectionHero>?,

    val sectionCatalog: List<ApiCatalogItem>?
)
