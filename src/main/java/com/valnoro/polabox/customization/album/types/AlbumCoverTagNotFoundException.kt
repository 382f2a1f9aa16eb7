/*
 * Thrown when a product has no cover with the given tag.
 */
package com.valnoro.polabox.customization.album.types

class AlbumCoverTagNotFoundException(tag: String, product: String) : IllegalStateException("Cover Tag $tag not found for product $product")
