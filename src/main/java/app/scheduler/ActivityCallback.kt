package app.scheduler

/**
 * A bound reference to a no-argument method of [receiver] (named [name], declared by [owner]):
 * invoking it calls that method. [arity], [signature] and [flags] describe the reference as the
 * compiler does; [kind] numbers it.
 */
open class ActivityCallback(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val method = owner.getDeclaredMethod(name)
        method.isAccessible = true
        method.invoke(receiver)
    }
}
