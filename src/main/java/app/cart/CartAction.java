/*
 * Empty abstract base type that the cart action classes extend; it holds no state.
 */
package app.cart;

public abstract class CartAction {
}
