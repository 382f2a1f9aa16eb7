package app.calendar.event

import form.FormStatus
import app.ui.compose2.ButtonStyles
import z.j_2

/**
 * Accepts any text and discards it, for use wherever a (String) -> Unit callback is required.
 */
val TEXT_IGNORER = { text: String -> }

// Uses the checked style when switching between the refreshing and empty states.
private val STATE_STYLE_PICKER = { pagingState: j_2<FormStatus> ->
    when {
        (pagingState.a() == FormStatus.REFRESHING &&
                pagingState.c() == FormStatus.EMPTY) ||
                (pagingState.a() == FormStatus.EMPTY &&
                        pagingState.c() == FormStatus.REFRESHING) ->
            ButtonStyles.DEFAULT_ICON_STYLE_CHECKED

        else -> ButtonStyles.DEFAULT_ICON_STYLE
    }
}
