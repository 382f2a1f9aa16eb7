/*
 * Passes a string-keyed map of single-frame products to the generic
 * PhotosSelectionBottomSheetHolder base class.
 */
package com.lanbedor.apis.configs.res

import com.lanbedor.common.configs.PhotosSelectionBottomSheetHolder

class CZCommonSingleFrameConfigWrapper(configs: Map<String, CZCommonSingleFrameProduct>) :
    PhotosSelectionBottomSheetHolder<CZCommonSingleFrameProduct>(configs)
