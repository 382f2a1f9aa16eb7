package com.lanbedor.apis.lanbedor.resps_article

import com.lanbedor.apis.lanbedor.resps.CZResCatalogProduct
import com.lanbedor.apis.lanbedor.resps.PKResAmounts

/** The article the older article calls give back: its product and total. */
class PKResArticleEdit(
    val product: CZResCatalogProduct,
    val total: PKResAmounts,
)
