/*
 * Checks how many value parameters a function has, with shared instances for none and exactly one.
 */
package functioncheck

import descriptors.FunctionDescriptor

class ParameterCountCheck(
    message: String,
    val kind: Int,
) : CheckBase(message, 1) {

    companion object {
        @JvmField
        val NO_VALUE_PARAMETERS = ParameterCountCheck("must have no value parameters", 0)
        @JvmField
        val SINGLE_VALUE_PARAMETER = ParameterCountCheck("must have a single value parameter", 1)
    }

    /**
     * Any kind other than 0 requires exactly one parameter, so kind 2 would act like
     * SINGLE_VALUE_PARAMETER.
     */
    override fun matches(functionDescriptor: FunctionDescriptor): Boolean =
        when (kind) {
            0 -> functionDescriptor.valueParameters.isEmpty()
            else -> functionDescriptor.valueParameters.size == 1
        }
}
