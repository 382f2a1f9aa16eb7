/*
 * Supplies the envelope color screen's startup inputs as zero-argument functions bound to one
 * activity, read lazily so the intent is used only when invoked.
 */
package app.envelope

import android.os.Bundle
import com.lanbedor.kustom.ui.envelopeColorSelection.EnvelopeColorSelectionActivity
import common.getStringAndTrace

class ActivityExtrasProvider(
    private val activity: EnvelopeColorSelectionActivity,
) : () -> Bundle {
    /**
     * Throws IllegalArgumentException with this message if the activity was started without
     * extras.
     */
    override fun invoke(): Bundle = requireNotNull(activity.intent.extras) {
        "Envelope Edition initialized without initial arguments"
    }
}

class ViewModelFactoryProvider(
    private val activity: EnvelopeColorSelectionActivity,
) : () -> EnvelopeViewModelFactory {
    /**
     * The article_id string is fetched from the activity's extras on each call.
     */
    override fun invoke(): EnvelopeViewModelFactory =
        EnvelopeViewModelFactory(activity, activity.extras.getStringAndTrace("article_id"))
}
