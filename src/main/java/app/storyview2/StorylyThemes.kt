package app.storyview2

import app.R

/** The themes of the stories' own sheets. */
object StorylyThemes {
    val StorylySuccessSheetTheme: Int
        get() = R.style.StorylySuccessSheetTheme
}
