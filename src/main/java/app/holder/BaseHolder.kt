package app.holder

/** Holds the value a subclass is built with (see app.legacy.counter.CounterHolder). */
open class BaseHolder(@JvmField val value: Int)
