/*
 * Stateless cart action, used through its single shared INSTANCE.
 */
package app.cart;

public final class SubmitCartAction extends CartAction {
    public static final SubmitCartAction INSTANCE = new SubmitCartAction();
}
