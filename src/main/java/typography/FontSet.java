/*
 * An iterable collection that looks up and tests FontFamilyInfo values by FqName and reports
 * whether it is empty.
 */
package typography;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface FontSet extends Iterable, KMappedMarker {

    FontFamilyInfo getFamily(FqName arg);

    boolean containsFamily(FqName arg);

    boolean isEmpty();
}
