/*
 * Base for lambdas on the non-intercepted continuation with a fixed arity. With no completion,
 * toString renders the lambda's signature instead of the continuation text.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaContinuation(
    final override val arity: Int,
    completion: Continuation<Any?>?,
) : PlainContinuation(completion), FunctionBase<Any?> {

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
}
