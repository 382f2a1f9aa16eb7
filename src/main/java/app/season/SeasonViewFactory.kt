/*
 * Creates a SeasonAnimationView for a context; FACTORY is a shared instance that holds no state.
 */
package app.season

import android.content.Context

class SeasonViewFactory : (Context) -> SeasonAnimationView {
    override fun invoke(context: Context): SeasonAnimationView = SeasonAnimationView(context)

    companion object {
        val FACTORY = SeasonViewFactory()
    }
}
