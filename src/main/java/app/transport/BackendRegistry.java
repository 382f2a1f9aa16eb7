/*
 * Returns a backend by name. The first request builds it through a factory from CardHolder and a
 * CreationContext made from the shared BackendFactoryContext plus the name.
 */
package app.transport;

import android.content.Context;

import app.imagestream.CardHolder;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

/**
 * Creates backends by name and keeps the ones already created.
 */
public final class BackendRegistry {
    public final HashMap backends;
    public final CardHolder factoryProvider;
    public final BackendFactoryContext config;

    public BackendRegistry(
            Context applicationContext,
            BackendFactoryContext config) {
        CardHolder provider = new CardHolder(applicationContext, 16);
        backends = new HashMap();

        this.factoryProvider = provider;
        this.config = config;
    }

    /**
     * Synchronized so that two threads asking for the same name cannot both create and store a
     * backend. A name with no factory returns null and is not cached, so later calls look it up
     * again.
     */
    public synchronized TransportBackend getOrCreateBackend(String backendName) {
        if (backends.containsKey(backendName)) {
            return (TransportBackend) backends.get(backendName);
        }

        CctBackendFactory factory = factoryProvider.getFactory(backendName);
        if (factory == null) {
            return null;
        }
        CreationContext creationContext =
                new CreationContext(
                        config.applicationContext,
                        config.wallClock,
                        config.monotonicClock,
                        backendName);
        TransportBackend transportBackend = factory.create(creationContext);
        // If create returns null, that null is cached and returned on every later call for this
        // name.
        backends.put(backendName, transportBackend);
        return transportBackend;
    }
}
