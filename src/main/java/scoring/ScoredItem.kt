package scoring

/** An item sorted by its score, lowest first. */
open class ScoredItem(@JvmField val score: Int)
