package app.storyview2

import app.R

/** The themes of the stories' own sheets. */
object PeltedorThemes {
    val PeltedorSuccessSheetTheme: Int
        get() = R.style.PeltedorSuccessSheetTheme
}
