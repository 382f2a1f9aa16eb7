/*
 * Holds one shared FillPagesContinuation, created when the class loads.
 */
package typography;

public final class FontDefaults {
    public static final FillPagesContinuation instance = new FillPagesContinuation();
}
