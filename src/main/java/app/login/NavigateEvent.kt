/*
 * Wraps a navigation direction as an AuthEvent for the login navigation stream.
 */
package app.login

import androidx.navigation.NavDirections

data class NavigateEvent(val direction: NavDirections): AuthEvent() {
    override fun toString(): String = "Direction(direction=$direction)"
}
