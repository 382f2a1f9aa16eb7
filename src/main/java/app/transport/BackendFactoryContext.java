/*
 * Bundles the application Context with a wall clock and a monotonic clock. BackendRegistry reads
 * all three fields to build the CreationContext it passes to each backend factory.
 */
package app.transport;

import android.content.Context;

public final class BackendFactoryContext {
    public final Context applicationContext;
    public final com.google.android.datatransport.runtime.time.Clock wallClock;
    public final com.google.android.datatransport.runtime.time.Clock monotonicClock;

    public BackendFactoryContext(Context applicationContext, com.google.android.datatransport.runtime.time.Clock wallClock, com.google.android.datatransport.runtime.time.Clock monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
