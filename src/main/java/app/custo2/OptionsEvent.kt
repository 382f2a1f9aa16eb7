package app.custo2

/** What the photo selection and option screens send to their handlers. */
open class OptionsEvent

/** The user left the screen with back. */
object BackPressEvent : OptionsEvent()
