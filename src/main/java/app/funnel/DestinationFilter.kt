/*
 * For kind 0 it sets the E_2 builder's d to the h of
 * SharedHelpers.startDestinationOf(navController.g()) and its e to false, then returns Unit. For
 * any other kind it returns true only when the v_2's h is not a key of navController.m.
 */
package app.funnel

import app.common.SharedHelpers
import v3.B_2
import v3.E_2
import v3.v_2

class DestinationFilter(
    private val navController: B_2,
    private val kind: Int
) : (Any?) -> Any {
    override operator fun invoke(options: Any?): Any = when (kind) {
        0 -> {
            val builder = options as E_2
            builder.d = SharedHelpers.startDestinationOf(navController.g()).h
            builder.e = false
            Unit
        }

        1 -> !navController.m.containsKey((options as v_2).h)
        else -> !navController.m.containsKey((options as v_2).h)
    }
}
