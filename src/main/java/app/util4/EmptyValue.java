/*
 * Stateless Value, with INSTANCE as one shared instance callers can reuse.
 */
package app.util4;

public final class EmptyValue implements Value {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
