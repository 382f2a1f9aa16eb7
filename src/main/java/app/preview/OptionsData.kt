package app.preview

data class OptionsData(val options: Di.b_2<*>, val isApplyToAllButtonVisible: Boolean)
