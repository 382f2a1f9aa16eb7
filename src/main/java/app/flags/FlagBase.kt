package app.flags

/** Base of the signals the device gallery's view model sends its fragment about media access. */
open class FlagBase

/** The media-access signal: [Flag.REQUEST_PERMISSION] or [Flag.ALL_PHOTOS_ACCESS]. */
typealias PermissionResult = Flag
