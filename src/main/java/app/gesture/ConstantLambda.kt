/*
 * Shared lambdas: a predicate accepting every Int, a handler ignoring its Boolean.
 */
package app.gesture

object ConstantLambda {
    val ConstantTrue: (Int) -> Boolean = { true }

    val NoOpHandler: (Boolean) -> Unit = { }
}
