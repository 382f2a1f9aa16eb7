package app.login

import v3.w_2

/**
 * Carries the direction that LoginCallback navigates to. It prints as Direction.
 */
data class NavigateEvent(val direction: w_2): AuthEvent() {
    override fun toString(): String = "Direction(direction=$direction)"
}
