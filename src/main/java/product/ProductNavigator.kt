package product

/** A screen that starts a product (a new article) from its tag. */
interface ProductNavigator {
    fun productRequest(productTag: String)
    fun requestProduct(productTag: String, num: Int?)
}
