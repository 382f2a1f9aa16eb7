@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package common

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/** Compose's `stringResource` in compiled form: the text of a string resource of the composition's context. */
object Shared {
    fun stringResource(id: Int, composer: Composer): String =
        composer.consume(LocalContext).resources.getString(id)

    fun stringResourceFormatted(id: Int, args: Array<Any?>, composer: Composer): String =
        (composer.consume(LocalContext) as Context).resources.getString(id, *args)
}
