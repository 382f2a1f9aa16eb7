package app.util4

/** One row of the developer settings list. */
interface Value

typealias SettingValue = Value

/** An on/off setting stored under [key], described by the text of its current state. */
open class ToggleValue(
    val key: String,
    val title: String,
    val initialState: Boolean,
    val offStateDescription: String,
    val onStateDescription: String,
) : Value

/** A setting stored under [key] that takes one of [values]; [selectedIndex] is -1 when none is. */
open class ChoiceValue(
    val key: String,
    val title: String,
    val values: List<String>,
    val selectedIndex: Int,
) : Value

/** The row that shows the app's version. */
open class AppVersionValue(val appVersion: String) : Value
