package picker

/** Told the outcome of a permission request: each permission asked for, granted or not. */
interface PermissionCallback {
    fun onPermissionsResult(map: HashMap<*, *>)
}
