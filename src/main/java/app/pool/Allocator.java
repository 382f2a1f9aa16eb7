/*
 * Declares one method, allocate, that returns a PooledBuffer.
 */
package app.pool;

public interface Allocator {
    PooledBuffer allocate();
}
