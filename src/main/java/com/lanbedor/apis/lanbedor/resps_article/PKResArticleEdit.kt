package com.lanbedor.apis.lanbedor.resps_article

import com.lanbedor.apis.lanbedor.resps.CZResCatalogProduct
import com.lanbedor.apis.lanbedor.resps.PKResAmounts

/** The article the older article calls give back: its id, product and total. */
class PKResArticleEdit(
    val id: Long,
    val product: CZResCatalogProduct,
    val total: PKResAmounts,
)
