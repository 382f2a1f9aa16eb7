/*
 * Flags a buffer as released, after which checkNotReleased throws IllegalStateException.
 */
package app.pool;

public final class PooledBuffer {


    public volatile boolean released = false;

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
