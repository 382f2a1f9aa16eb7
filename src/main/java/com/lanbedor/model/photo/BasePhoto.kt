package com.lanbedor.model.photo

/**
 * What every photo model shares: its id, where its image is (uri) and which provider it comes
 * from. Subclasses write these three first when parcelled.
 */
open class BasePhoto(val id: String, val uri: String, val provider: PhotoProvider)
