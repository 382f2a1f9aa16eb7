package com.lanbedor.kustom.engine.utils

/**
 * Thrown when a shape is not supported.
 *
 * @param message Descriptive message explaining the unsupported shape.
 */
class `PathManager$UnsupportedShapeException`(message: String) : Exception(message)
