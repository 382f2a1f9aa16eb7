/*
 * Runtime exception with no message or cause, so callers can tell it apart only by its type.
 */
package com.lanbedor.gallery.provider

class GalleryEmptyDataException : RuntimeException()
