/*
 * Immutable pair of a class and a t7.m_2 value.
 */
package lookup.registry;

public final class PairKey {
    public final Class first;
    public final t7.m_2 second;

    public PairKey(Class cls, t7.m_2 value) {
        this.first = cls;
        this.second = value;
    }
}
