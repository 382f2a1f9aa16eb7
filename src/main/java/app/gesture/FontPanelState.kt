package app.gesture

/** Whether the font panel of the text editors is shown. */
enum class FontPanelState {
    VISIBLE,
    HIDDEN,
}
