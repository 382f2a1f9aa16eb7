package typography;

import java.util.Map;

import names.QualifiedName;

import sources.Source;

import types.TypeRef;

/**
 * One family entry, found in a FontSet by its qualified key.
 */
public interface FontFamilyInfo {

    Source getSource();

    QualifiedName getKey();

    TypeRef getType();

    Map getAttributes();
}
