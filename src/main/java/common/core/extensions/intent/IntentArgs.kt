package common.core.extensions.intent

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The parcelable extra [key] that the screen's opener must have put; its absence throws IllegalArgumentException. */
inline fun <reified T : Parcelable> Intent.getParcelableArg(key: String): T =
    requireNotNull(IntentCompat.getParcelableExtra(this, key, T::class.java)) { "Missing mandatory extra '$key'" }
