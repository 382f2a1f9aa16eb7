/*
 * Holds the key that identifies one exported draft photo.
 */
package com.lanbedor.apis.lanbedor.reqs

data class ExportedDraftPhoto(val photoKey: String)
