package picker

/** A permission request in flight; its callback is cleared once the result is delivered. */
class PermissionRequest(@JvmField var callback: PermissionCallback?)
