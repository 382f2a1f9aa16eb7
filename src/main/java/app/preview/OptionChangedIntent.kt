package app.preview

/** User set an option of the options screen to [value]; the option applies it to the view model. */
internal data class OptionChangedIntent(val option: OptionSetting, val value: Any?) : EditorIntent

/** An option that knows how to apply a chosen value to the options view model. */
internal fun interface OptionSetting {
    suspend fun applyTo(viewModel: OptionsViewModel, value: Any?)
}
