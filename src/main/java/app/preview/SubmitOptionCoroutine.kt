package app.preview

import com.lanbedor.kustom.ui.options.OptionsActivity

class SubmitOptionCoroutine(
    private val activity: OptionsActivity,
    private val optionId: String,
    private val optionName: String
) {
    /**
     * The router (_value) is read on each call. All arguments except optionId, optionName and the
     * launcher are fixed literals or an empty list.
     */
    suspend fun submit() {
        activity._value.openGallery(
            activity,
            optionId,
            false,
            true,
            1,
            1,
            false,
            false,
            emptyList(),
            optionName,
            activity.pickerLauncher
        )
    }
}
