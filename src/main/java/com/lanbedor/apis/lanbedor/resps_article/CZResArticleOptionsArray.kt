/*
 * Wrapper around the array of options that the deserializer produces.
 */
package com.lanbedor.apis.lanbedor.resps_article

import com.lanbedor.apis.lanbedor.resps.PKResArticleOption

data class CZResArticleOptionsArray(
    val options: Array<PKResArticleOption>
)
