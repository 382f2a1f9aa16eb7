package app.session

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.kustom.KustomSession

/** Keeps the customisation [session] of article [articleId] for its screen. */
class SessionViewModel(
    application: Application?,
    val articleId: String?,
    val session: KustomSession,
) : AndroidViewModel(requireNotNull(application))
