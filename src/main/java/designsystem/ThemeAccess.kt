/*
 * Reads the Material colours and typography from their composition locals through the given
 * composer. Loads a drawable as a Painter by running painterResource inside a lambda invoked with
 * that composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package designsystem

import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The theme's colours, type scale and drawables, read with an explicit composer. */
object ThemeAccess {
    fun colors(composer: Composer): Colors = composer.consume(LocalColors)

    fun typography(composer: Composer): Typography = composer.consume(LocalTypography)

    @Suppress("UNCHECKED_CAST")
    fun painter(id: Int, composer: Composer): Painter {
        var painter: Painter? = null
        val load: @Composable () -> Unit = { painter = painterResource(id) }
        (load as (Composer, Int) -> Unit).invoke(composer, 1)
        // The lambda runs synchronously inside invoke, so painter is already set when it is read
        // here.
        return painter!!
    }
}
