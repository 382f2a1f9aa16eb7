package hashing

/** Folds this hash into [accumulator], the way generated hash codes chain their fields. */
fun Int.combine(accumulator: Int): Int = accumulator * 31 + this
