/*
 * Returns, by kind, either the activity's intent extras (kind 0, throwing IllegalArgumentException
 * when absent) or an EnvelopeViewModelFactory built with the activity and the article_id from its
 * extras.
 */
package app.envelope2

import app.envelope.EnvelopeViewModelFactory
import app.common.getStringAndTrace
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity

class ArgumentsLambda(val activity: EnvelopeEditionActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.intent.extras ?: throw IllegalArgumentException("Envelope Edition initialized without initial arguments")
        else -> EnvelopeViewModelFactory(activity, activity.extras.getStringAndTrace("article_id"))
    }
}
