/*
 * Captures CZCommonSingleFrameProduct as a runtime Type for Gson through TypeToken subclassing.
 */
package com.lanbedor.apis.configs

import com.lanbedor.apis.configs.res.CZCommonSingleFrameProduct
import com.google.gson.reflect.TypeToken

class CZCommonSingleFrameProductTypeToken : TypeToken<CZCommonSingleFrameProduct>()
