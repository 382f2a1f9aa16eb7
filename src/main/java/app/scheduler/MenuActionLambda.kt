/*
 * Function object that turns an integer action code into one navigation step on the controller,
 * chosen when invoke is called.
 */
package app.scheduler

import androidx.navigation.NavHostController
import androidx.navigation.NavInflater

class MenuActionLambda(
    private val navigator: NavHostController,
    private val action: Int
) : () -> Any {
    /**
     * Only action 5 returns a value. Codes 1, 4 and any unknown code call navigator.popBackStack() and yield
     * Unit.
     */
    override fun invoke(): Any {
        when (action) {
            // Pops back to "album_cover_options" without removing it, so that route ends up on
            // top.
            0 -> navigator.popBackStack("album_cover_options", false)
            1 -> navigator.popBackStack()
            2 -> navigator.navigate("newsletter")
            3 -> navigator.navigate("privacy_policy")
            4 -> navigator.popBackStack()
            // Builds a new NavInflater from the controller's context and navigator provider
            // without navigating.
            5 -> return NavInflater(navigator.context, navigator.navigatorProvider)
            else -> navigator.popBackStack()
        }
        return Unit
    }
}
