package app.animation

/**
 * Two values that can be matched against another pair, as [ValuePair] holds them.
 */
interface ValueHolder<S, T> {
    val first: S
    val second: T

    fun matches(first: S, second: T): Boolean
}
