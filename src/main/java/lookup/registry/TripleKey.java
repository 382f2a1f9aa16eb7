/*
 * Immutable triple of two classes and a t7.l_2 value, set once by the constructor.
 */
package lookup.registry;

public final class TripleKey {
    public final Class first;
    public final Class second;
    public final t7.l_2 third;

    public TripleKey(Class cls, Class cls2, t7.l_2 value) {
        this.first = cls;
        this.second = cls2;
        this.third = value;
    }
}
