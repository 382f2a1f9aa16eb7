package typography;

import markers.MappedMarker;

import names.QualifiedName;

/**
 * Families that can be iterated or looked up by qualified name.
 */
public interface FontSet extends Iterable, MappedMarker {

    FontFamilyInfo getFamily(QualifiedName arg);

    boolean containsFamily(QualifiedName arg);

    boolean isEmpty();
}
