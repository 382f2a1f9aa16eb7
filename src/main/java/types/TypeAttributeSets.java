package types;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeAttribute;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;

/**
 * kotlin-reflect's sets of type attributes: the shared empty set and a set made from a list. Its
 * companion is reached from Java, where Kotlin callers can't see it.
 */
public final class TypeAttributeSets {
    public static final TypeAttributes EMPTY = TypeAttributes.Companion.getEmpty();

    private TypeAttributeSets() {
    }

    public static TypeAttributes create(List<? extends TypeAttribute<?>> list) {
        return TypeAttributes.Companion.create(list);
    }
}
