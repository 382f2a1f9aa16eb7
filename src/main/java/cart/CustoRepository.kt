package cart

/**
 * The estimated delivery block's content: the standard and express lines (icon and dates) and the
 * texts that title them.
 */
data class CustoRepository(
    val expressIconRes: Int,
    val expressDelivery: String,
    val standardIconRes: Int,
    val standardDelivery: String,
    val estimatedDeliveryString: String,
    val standardDeliveryString: String,
    val expressDeliveryString: String,
)
