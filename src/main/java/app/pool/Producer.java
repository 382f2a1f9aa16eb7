/*
 * Declares one method, produce, that returns an untyped Object.
 */
package app.pool;

public interface Producer {
    Object produce();
}
