/*
 * A FontSet that is always empty: every lookup misses and iteration yields nothing.
 */
package typography;

import java.util.Collections;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * The empty FontSet: it holds no family.
 */
public final class FillPagesContinuation implements FontSet {

    @Override
    public FontFamilyInfo getFamily(FqName name) {
        // Returns null for any name, since no family is held.
        return null;
    }

    @Override
    public boolean containsFamily(FqName name) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Iterator iterator() {
        // An empty iterator, so callers can loop over the set without a null check.
        return Collections.emptyIterator();
    }
}
