package status

/**
 * The states held in a MutableStateFlow<Status> (ObjectDelegate's kind 28): it starts [Initial],
 * may pass [Pending], and a [Ranked] state gives way only to a higher [priority]; [Final] stays.
 */
sealed interface Status {
    val priority: Int
}

object Initial : Status {
    override val priority = 0
}

object Pending : Status {
    override val priority = 0
}

class Ranked(override val priority: Int) : Status

/** Outranks every ranked state. */
object Final : Status {
    override val priority = Int.MAX_VALUE
}
