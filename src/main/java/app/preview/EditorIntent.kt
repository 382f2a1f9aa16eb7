package app.preview

/** A user action on the page preview, handed to the options view model. */
interface EditorIntent : OptionsUiEvent
