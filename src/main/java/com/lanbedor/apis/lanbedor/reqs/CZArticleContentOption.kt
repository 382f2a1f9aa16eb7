/*
 * Closed set of content options, one subclass per article kind, each wrapping its own nullable
 * option type so a when over them can be exhaustive.
 */
package com.lanbedor.apis.lanbedor.reqs

sealed class CZArticleContentOption {
    data class ClassicPrints(val option: CZPrintsContentOption?) : CZArticleContentOption()
    data class SinglePhoto(val options: CZContentOptionOrientation?) : CZArticleContentOption()
    data class Album(val option: CZAlbumCover?) : CZArticleContentOption()
    data class Calendar(val option: CZCalendarContentOption?) : CZArticleContentOption()
}
