/*
 * A titled group of product cards that implements ImageSource; its items list may be null.
 */
package com.lanbedor.fentezo.page.elements

import androidx.annotation.Keep
import fentezo.container.ImageSource

@Keep
class SectionCollectionProducts(
    val title: String,
    val items: List<CollectionProductItem>?,
) : ImageSource
