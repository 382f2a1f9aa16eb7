/*
 * Stateless cart action, used through its single shared INSTANCE.
 */
package app.cart;

public final class ResetCartAction extends CartAction {
    public static final ResetCartAction INSTANCE = new ResetCartAction();
}
