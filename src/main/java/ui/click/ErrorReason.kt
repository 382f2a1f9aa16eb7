package ui.click

/** Why a photo source shows no photos; the empty-state view picks its content by this order. */
enum class ErrorReason {
    EMPTY_DATA,
    NO_NETWORK,
    PERMISSION_DENIED,
    CONNECT_TO_GOOGLE_PHOTOS,
}
