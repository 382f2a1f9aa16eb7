package app.animation

/**
 * Holder of two values; equal to any [ValueHolder] holding equal values.
 */
class ValuePair<S, T>(
	override val first: S, override val second: T,
) : ValueHolder<S, T> {
	override fun matches(first: S, second: T): Boolean {
		return first == this.first && second == this.second
	}

	override fun equals(other: Any?): Boolean {
		// Equality is against any ValueHolder, and it matches the value-based hashCode.
		if (other is ValueHolder<*, *>) {
			if (first == other.first && second == other.second) {
				return true
			}
		}
		return false
	}

	override fun hashCode(): Int {
		// Null parts hash as 0: a first hash of 2 with a null second gives 62.
		return (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
	}
}
