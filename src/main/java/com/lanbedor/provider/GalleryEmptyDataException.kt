/*
 * An unchecked exception with no message or cause, so callers can tell it apart only by its type.
 */
package com.lanbedor.provider

class GalleryEmptyDataException : RuntimeException()
