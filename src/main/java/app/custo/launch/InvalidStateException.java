/*
 * An IllegalStateException that carries only a message, so existing IllegalStateException handlers
 * also catch it.
 */
package app.custo.launch;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(final String s) {
        super(s);
    }
}
