package cart

import androidx.annotation.StringRes
import app.resources8.StringResources

/** What the cart screen shows: loading, the filled cart, the empty cart or an error. */
interface CartState

/** The cart is being fetched for the first time. */
object LoadingCartState : CartState {
    override fun toString() = "Loading"
}

/** The cart could not be fetched; the screen shows [error] with a retry. */
object ErrorCartState : CartState {
    @StringRes
    val error: Int = StringResources.cart_error_service_unavailable_message

    override fun toString() = "Error"
}

/** A load failure shown without a message, only the retry. */
object LoadErrorCartState : CartState {
    override fun toString() = "LoadError"
}

/** Nothing in the server cart and nothing pending locally; the login call to action needs [isLoggedIn]. */
data class EmptyCartState(val isLoggedIn: Boolean) : CartState
