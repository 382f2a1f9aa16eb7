/*
 * Declares the lookups that turn Kotlin protobuf metadata into annotation objects and constant
 * values for each kind of declaration: class, callable, backing or delegate field, enum entry,
 * parameter, type and type parameter. Callables arrive as a MessageLite with an int kind, so one
 * method serves functions, properties and accessors. Names inside type protos are resolved through
 * the NameResolver that is passed in.
 */
package app.dispatch5

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Loads the annotations and compile-time constants that Kotlin metadata stores for a declaration.
 * [kind] is the ordinal of kotlin-reflect's AnnotatedCallableKind (1 property, 2 getter, 3 setter).
 */
interface AnnotationLoader {
    fun loadClassAnnotations(container: ProtoContainer.Class): List<Any>

    fun loadCallableAnnotations(container: ProtoContainer, proto: MessageLite, kind: Int): List<Any>

    fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<Any>

    fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<Any>

    fun loadEnumEntryAnnotations(container: ProtoContainer.Class, proto: ProtoBuf.EnumEntry): List<Any>

    /**
     * parameterIndex is the position of the parameter in the callable given by callableProto and
     * kind.
     */
    fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        kind: Int,
        parameterIndex: Int,
        proto: ProtoBuf.ValueParameter
    ): List<Any>

    fun loadExtensionReceiverParameterAnnotations(container: ProtoContainer, callableProto: MessageLite, kind: Int): List<Any>

    fun loadTypeAnnotations(proto: ProtoBuf.Type, nameResolver: NameResolver): List<Any>

    fun loadTypeParameterAnnotations(proto: ProtoBuf.TypeParameter, nameResolver: NameResolver): List<Any>

    /**
     * expectedType is the type the stored constant is read as, and the result is nullable.
     */
    fun loadPropertyConstant(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): Any?

    fun loadAnnotationDefaultValue(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): Any?
}
