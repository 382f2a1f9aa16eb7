/*
 * Stores a w_2 entry for each combination of context, component and view-type class in factories,
 * under a lock on that object. DEFAULT_FACTORY is used when no entry is given.
 */
package lookup.registry;

import P7.m_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import v7.j_2;
import v7.w_2;

public final class TypeRegistry {
    public static final w_2 DEFAULT_FACTORY = new w_2(
            Object.class, Object.class, Object.class,
            Collections.singletonList(new j_2(
                    Object.class, Object.class, Object.class,
                    Collections.emptyList(),
                    new H7.e_2(0), null)
            ), null
    );
    public final x.e_2 factories = new x.e_2();
    public final AtomicReference cache = new AtomicReference<>();

    /**
     * A null itemResult is replaced with DEFAULT_FACTORY, so no null is stored; synchronizing on
     * factories makes concurrent registrations run one at a time.
     */
    public final void register(Class contextClass, Class componentClass, Class viewTypeClass,
                         w_2 itemResult) {
        synchronized (factories) {
            factories.put(
                    new m_2(contextClass, componentClass, viewTypeClass),
                    itemResult == null ? DEFAULT_FACTORY : itemResult);
        }
    }
}
