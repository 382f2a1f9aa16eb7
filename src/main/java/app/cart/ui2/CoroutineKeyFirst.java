/*
 * Exposes one static g0.b_2 built with CalendarEventFormUiState.INSTANCE as its third argument.
 */
package app.cart.ui2;

public abstract class CoroutineKeyFirst {
    public static final g0.b_2 key = new g0.b_2(1450774447, false, CalendarEventFormUiState.INSTANCE);
}
