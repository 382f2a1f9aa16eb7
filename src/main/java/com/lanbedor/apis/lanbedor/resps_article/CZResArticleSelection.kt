/*
 * Selection made of nullable photo entries and nullable content strings.
 */
package com.lanbedor.apis.lanbedor.resps_article

class CZResArticleSelection(
    val photos: Array<CZArticleSelectionPhoto>?,
    val content: Array<String>?
)
