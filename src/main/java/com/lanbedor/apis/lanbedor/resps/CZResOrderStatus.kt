/*
 * Reports an order number with nullable success and pending flags; only orderNumber is declared
 * non-null.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

public class CZResOrderStatus(
    public val success: Boolean?,
    public val pending: Boolean?,
    @SerializedName("order_number") public val orderNumber: String
)
