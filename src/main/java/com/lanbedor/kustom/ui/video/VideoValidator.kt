/*
 * Lists the outcomes of checking a video for upload and turns each into a localized title and body
 * for the user. The length and size limits are read from RemoteSettings under videoMaxLength,
 * videoMaxSize and videoMinLength and formatted into string resources. Where both title and body
 * need a limit, it is read once for each. UPLOADABLE has no message. VideoFunnelActivity builds a
 * navigation route from a state's ordinal, so the order of the constants matters.
 */
package com.lanbedor.kustom.ui.video

import android.content.Context
import androidx.annotation.Keep
import com.lanbedor.kustom.R
import settings.RemoteSettings

class VideoValidator {

    @Keep
    enum class State {
        UPLOADABLE,
        IS_TOO_LONG,
        IS_TOO_SHORT,
        IS_TOO_BIG,
        FORMAT_NOT_SUPPORTED,
        UNKNOWN_FATAL_ERROR;

        // Each limit falls back to a default value when the remote one can't be read
        @Suppress("unused")
        fun getUserMessage(context: Context): Pair<String, String> {
            return when (this) {
                // With videoMaxLength set to 60, both strings show 60. If a read throws, that
                // string shows 30. The two separate reads can disagree if the setting changes
                // between them.
                IS_TOO_LONG -> {
                    val title = context
                        .getString(
                            R.string.video_error_too_long_title,
                            try {
                                // Catching Throwable means any failure, not only a missing key,
                                // falls back to the default.
                                RemoteSettings.getInstance().getLong("videoMaxLength")
                            } catch (e: Throwable) {
                                30L
                            }
                        )
                    val body = context
                        .getString(
                            R.string.video_error_too_long_body,
                            try {
                                RemoteSettings.getInstance().getLong("videoMaxLength")
                            } catch (e: Throwable) {
                                30L
                            }
                        )
                    Pair(title, body)
                }

                // Only the title shows the size limit, 50 when the read fails. The body is a fixed
                // string.
                IS_TOO_BIG -> {
                    val title = context
                        .getString(
                            R.string.video_error_too_big_title,
                            try {
                                RemoteSettings.getInstance().getLong("videoMaxSize")
                            } catch (e: Throwable) {
                                50L
                            }
                        )
                    val body = context
                        .getString(R.string.video_error_too_big_body)
                    Pair(title, body)
                }

                // This follows the same pattern with the minimum length. When a read throws, that
                // string shows 5.
                IS_TOO_SHORT -> {
                    val title = context
                        .getString(
                            R.string.video_error_too_short_title,
                            try {
                                RemoteSettings.getInstance().getLong("videoMinLength")
                            } catch (e: Throwable) {
                                5L
                            }
                        )
                    val body = context
                        .getString(
                            R.string.video_error_too_short_body,
                            try {
                                RemoteSettings.getInstance().getLong("videoMinLength")
                            } catch (e: Throwable) {
                                5L
                            }
                        )
                    Pair(title, body)
                }

                // These texts are fixed and need no remote settings.
                FORMAT_NOT_SUPPORTED -> {
                    val title = context
                        .getString(R.string.video_error_format_not_supported_title)
                    val body = context
                        .getString(R.string.video_error_format_not_supported_body)
                    Pair(title, body)
                }

                UNKNOWN_FATAL_ERROR -> {
                    val title = context
                        .getString(R.string.video_upload_fatal_error_title)
                    val body = context
                        .getString(R.string.video_upload_fatal_error_subtitle)
                    Pair(title, body)
                }

                // UPLOADABLE is not an error, so both title and body are empty strings.
                UPLOADABLE -> Pair("", "")
            }
        }

        companion object {
            private const val CONTENT_TYPE_NOT_ALLOWED = "FBE-16"
        }
    }
}
