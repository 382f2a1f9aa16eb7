/*
 * Exposes one static g0.b_2 built with OptionGroupResult.secondKeyContent as its third argument.
 */
package app.cart.ui2;

public abstract class CoroutineKeySecond {
    public static final g0.b_2 key = new g0.b_2(795652322, false, OptionGroupResult.secondKeyContent);
}
