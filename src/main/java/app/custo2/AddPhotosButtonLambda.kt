/*
 * Draws the add-photos icon with its localized label through c1_2.a; since it captures no state,
 * one shared INSTANCE suffices.
 */
package app.custo2

import Q.c1_2
import androidx.compose.runtime.Composer
import app.R
import kotlin.jvm.internal.Lambda

class AddPhotosButtonLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Under mask 0xb, a value of 2 means no forced run and unchanged inputs, so the group is
        // skipped when the composer allows it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            c1_2.a(
                Bd.b_2.N(R.drawable.ic_add_photos_24, composer),
                a.a_2.I(R.string.photos_selection_drawer_add_more_photos, composer),
                null, 0L, composer, 8, 12,
            )
        }
    }

    companion object {
        @JvmField
        val INSTANCE = AddPhotosButtonLambda(2)
    }
}
