package app.transport;

import android.content.Context;

/**
 * Holds the app context and the two clocks that are copied into every backend's creation context.
 */
public final class BackendFactoryContext {
    public final Context applicationContext;
    public final Dc.b_2 wallClock;
    public final Dc.b_2 monotonicClock;

    public BackendFactoryContext(Context applicationContext, Dc.b_2 wallClock, Dc.b_2 monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
