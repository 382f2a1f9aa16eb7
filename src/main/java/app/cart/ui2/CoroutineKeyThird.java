/*
 * Exposes one static g0.b_2 built with OptionGroupResult.thirdKeyContent as its third argument.
 */
package app.cart.ui2;

public abstract class CoroutineKeyThird {
    public static final g0.b_2 key = new g0.b_2(-1852328174, false, OptionGroupResult.thirdKeyContent);
}
