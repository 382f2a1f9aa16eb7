/*
 * Base check that a function returns one built-in type, looked up from the function's own
 * built-ins. Failures are described through AppUtils.describeFunction.
 */
package functioncheck

import app.helpers.AppUtils
import builtins.KotlinBuiltIns
import descriptors.FunctionDescriptor
import descriptorutils.builtIns
import types.KotlinType

abstract class ReturnTypeCheck(
    val expectedType: (KotlinBuiltIns) -> KotlinType,
    returnTypeName: String,
) : Check {

    val message: String = "must return $returnTypeName"

    override fun describeFailure(functionDescriptor: FunctionDescriptor): String =
        AppUtils.describeFunction(this, functionDescriptor)

    override fun matches(functionDescriptor: FunctionDescriptor): Boolean =
        functionDescriptor.returnType == expectedType(functionDescriptor.builtIns)

    override val description: String
        get() = message
}
