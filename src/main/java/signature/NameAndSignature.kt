/*
 * Identifies a method by its owning class's internal name, its name, its parameter descriptor and
 * its return type. Two instances are equal when all four parts match.
 */
package signature

import naming.Identifier

class NameAndSignature(
    val classInternalName: String,
    val name: Identifier,
    val parameters: String,
    val returnType: String
) {
    val fullSignature = "$classInternalName.$name($parameters)$returnType"

    /**
     * fullSignature is derived only from the four compared fields, so it needs no comparison of
     * its own.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameAndSignature) return false

        if (classInternalName != other.classInternalName) return false
        if (name != other.name) return false
        if (parameters != other.parameters) return false
        if (returnType != other.returnType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, in order, with the usual multiplier
        // of 31, so equal instances hash alike.
        var result = classInternalName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + returnType.hashCode()
        return result
    }

    override fun toString(): String {
        return "NameAndSignature(" +
                "classInternalName=$classInternalName, " +
                "name=$name, " +
                "parameters=$parameters, " +
                "returnType=$returnType" +
                ")"
    }
}
