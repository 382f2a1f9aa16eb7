package pickerres

import com.valnoro.polabox.R

/** The attachment picker's strings. */
object PickerStrings {
    @JvmField
    val belvedere_permissions_rationale = R.string.belvedere_permissions_rationale

    @JvmField
    val belvedere_navigate_to_settings = R.string.belvedere_navigate_to_settings
}
