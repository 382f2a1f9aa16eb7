package app.ui.model

/** How much a [app.ui.button.LabeledButton] stands out: Primary is filled, Secondary outlined. */
enum class ButtonEmphasis { Primary, Secondary }
