/*
 * Pairs a class with a t7.c_2 value; both fields are final.
 */
package lookup.registry;

public final class ClassEntry {
    public final t7.c_2 factory;
    public final Class type;

    public ClassEntry(Class cls, t7.c_2 value) {
        this.type = cls;
        this.factory = value;
    }
}
