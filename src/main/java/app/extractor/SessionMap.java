/*
 * Wraps one HashMap of entries, created empty with each instance.
 */
package app.extractor;

import java.util.HashMap;

public final class SessionMap {
    public final HashMap entries = new HashMap();
}
