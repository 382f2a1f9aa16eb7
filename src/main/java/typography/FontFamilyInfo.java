/*
 * Describes a FontSet member by its source element, FqName key, Kotlin type and an attribute map.
 */
package typography;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface FontFamilyInfo {

    SourceElement getSource();

    FqName getKey();

    KotlinType getType();

    Map getAttributes();
}
