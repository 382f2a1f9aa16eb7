/*
 * Reloads the owner's current orders page by requesting it again.
 */
package app.orders

suspend fun reload(owner: OrdersViewModel) {
    owner.loadOrdersPage(owner.page)
}
