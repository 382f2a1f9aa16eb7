package app.ui.lambdas

import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** The colour scheme of the enclosing theme; outside one, the light material colours. */
object ColorsLocal {
    @JvmField
    val Instance: ProvidableCompositionLocal<CompositionLocal> = compositionLocalOf { CompositionLocal(lightColors()) }

    @JvmField
    val LocalColors = Instance

    @JvmField
    val LOCAL_COLORS = Instance

    val current: CompositionLocal
        @Composable get() = Instance.current
}
