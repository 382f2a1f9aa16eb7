/*
 * Lists the rules a function must meet to act as each Kotlin operator, one CheckEntry per operator
 * name, name list or component pattern. Every entry starts with a member-kind check, and all allow
 * members or extensions except equals, which must be a member. Entries then add parameter rules,
 * such as exactly one or no value parameters, or no default or vararg parameters. Some also add a
 * return type rule. Boolean returns are required for contains and hasNext, Int for compareTo and
 * Unit for the assignment operators. Set, equals, inc and dec, and componentN take their return
 * rules from AdditionalChecks.
 */
package functioncheck

import app.util3.CropUtils

/**
 * Adds no instance members; everything it defines sits in the companion object.
 */
abstract class ChecksRegistry : CropUtils() {
    companion object {
        /**
         * JvmField exposes checks to Java as a static field rather than through a getter.
         * ArgumentCountCheck gets 1 for get, 2 for set and getValue, and 3 for setValue. It is
         * built with no count for provideDelegate. The three delegate entries also require a
         * property parameter. inc and dec share one entry through a list of two names. invoke
         * carries only the member-kind check, so its parameters and return type are not restricted
         * here.
         */
        @JvmField
        val checks = listOf(
            CheckEntry(
                OperatorNames.GET,
                MemberKindCheck.MEMBER_OR_EXTENSION, ArgumentCountCheck(1)
            ),
            CheckEntry(
                OperatorNames.SET,
                MemberKindCheck.MEMBER_OR_EXTENSION, ArgumentCountCheck(2),
                expectedReturnType = AdditionalChecks.FOR_SET
            ),
            CheckEntry(
                OperatorNames.GET_VALUE,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterChecks.NO_DEFAULT_OR_VARARG, ArgumentCountCheck(2), ParameterChecks.PROPERTY_PARAMETER,
            ),
            CheckEntry(
                OperatorNames.SET_VALUE,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterChecks.NO_DEFAULT_OR_VARARG, ArgumentCountCheck(3), ParameterChecks.PROPERTY_PARAMETER,
            ),
            CheckEntry(
                OperatorNames.PROVIDE_DELEGATE,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterChecks.NO_DEFAULT_OR_VARARG, ArgumentCountCheck(), ParameterChecks.PROPERTY_PARAMETER,
            ),
            CheckEntry(
                OperatorNames.INVOKE,
                MemberKindCheck.MEMBER_OR_EXTENSION,
            ),
            CheckEntry(
                OperatorNames.CONTAINS,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.SINGLE_VALUE_PARAMETER, ParameterChecks.NO_DEFAULT_OR_VARARG,
                BooleanReturnCheck.INSTANCE,
            ),
            CheckEntry(
                OperatorNames.ITERATOR,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.NO_VALUE_PARAMETERS,
            ),
            CheckEntry(
                OperatorNames.NEXT,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.NO_VALUE_PARAMETERS,
            ),
            CheckEntry(
                OperatorNames.HAS_NEXT,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.NO_VALUE_PARAMETERS,
                BooleanReturnCheck.INSTANCE,
            ),
            CheckEntry(
                OperatorNames.RANGE_TO,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.SINGLE_VALUE_PARAMETER,
                ParameterChecks.NO_DEFAULT_OR_VARARG,
            ),
            CheckEntry(
                OperatorNames.RANGE_UNTIL,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.SINGLE_VALUE_PARAMETER,
                ParameterChecks.NO_DEFAULT_OR_VARARG,
            ),
            CheckEntry(
                OperatorNames.EQUALS,
                MemberKindCheck.MEMBER,
                expectedReturnType = AdditionalChecks.FOR_EQUALS,
            ),
            CheckEntry(
                OperatorNames.COMPARE_TO,
                MemberKindCheck.MEMBER_OR_EXTENSION, IntReturnCheck.INSTANCE,
                ParameterCountCheck.SINGLE_VALUE_PARAMETER,
                ParameterChecks.NO_DEFAULT_OR_VARARG,
            ),
            CheckEntry(
                OperatorNames.BINARY_OPERATION_NAMES,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.SINGLE_VALUE_PARAMETER,
                ParameterChecks.NO_DEFAULT_OR_VARARG,
            ),
            CheckEntry(
                OperatorNames.SIMPLE_UNARY_OPERATION_NAMES,
                MemberKindCheck.MEMBER_OR_EXTENSION, ParameterCountCheck.NO_VALUE_PARAMETERS,
            ),
            CheckEntry(
                listOf(
                    OperatorNames.INC,
                    OperatorNames.DEC
                ),
                MemberKindCheck.MEMBER_OR_EXTENSION,
                expectedReturnType = AdditionalChecks.FOR_INC_DEC,
            ),
            CheckEntry(
                OperatorNames.ASSIGNMENT_OPERATIONS,
                MemberKindCheck.MEMBER_OR_EXTENSION, UnitReturnCheck.INSTANCE, ParameterCountCheck.SINGLE_VALUE_PARAMETER,
                ParameterChecks.NO_DEFAULT_OR_VARARG,
            ),
            CheckEntry(
                OperatorNames.COMPONENT_REGEX,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterCountCheck.NO_VALUE_PARAMETERS,
                expectedReturnType = AdditionalChecks.FOR_COMPONENT,
            )
        )
    }
}
