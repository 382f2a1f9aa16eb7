/*
 * Returns the same "addons" route for any integer and ignores it.
 */
package addons

object AddonsRouteName : (Int) -> String {
    const val ROUTE = "addons"

    override fun invoke(seed: Int): String = ROUTE
}
