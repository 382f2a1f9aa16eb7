package app.article2

/** One of the fixed slots of [OpeningHourMapping]: three numbers, in the order they are given. */
data class OpeningHourSlot(val first: Int, val second: Int, val third: Int)
