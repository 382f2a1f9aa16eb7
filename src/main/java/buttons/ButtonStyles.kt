package buttons

import theme.appDimens

/** The app's button kinds: primary (filled with the brand colour) and secondary. */
object ButtonStyles {
    val primary = ButtonStyle({ it.primary }, { it.onPrimary }, appDimens().elevationLow)

    val secondary = ButtonStyle({ it.secondary }, { it.onSecondary }, appDimens().elevationLow)
}
