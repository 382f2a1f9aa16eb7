package com.lanbedor.common.configs

/**
 * Base of the config wrappers that hold product configs keyed by their JSON name.
 */
open class PhotosSelectionBottomSheetHolder<T>(val configs: Map<String, T>)
