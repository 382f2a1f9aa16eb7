/*
 * Carries only the non-null tag of a paid product.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResPaymentPaypalProduct(
        val tag: String
)
